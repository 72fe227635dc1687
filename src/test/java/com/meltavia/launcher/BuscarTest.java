/*
 * Opens Buscar from Inicio's menu and checks its grid against the rows the activity holds in
 * dopciones. Every name from a non-internal row must show once, in sort order, and the list must
 * narrow as text is typed. The test also covers a tap, a long-press and a search that matches
 * nothing.
 */
package com.meltavia.launcher;

import static com.meltavia.launcher.OpcionesTest.labels;
import static com.meltavia.launcher.UserSteps.next;
import static com.meltavia.launcher.OpcionesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BuscarTest {

    @Test
    public void listsEveryNameOnceSortedAndFiltersAsYouType() {
        Inicio inicio = OpcionesTest.inicio();
        shadowOf(inicio).clickMenuItem(R.id.buscar);
        Buscar buscar = next(inicio, Buscar.class);
        assertEquals("Buscar", buscar.getSupportActionBar().getTitle());
        AbsListView grid = buscar.findViewById(R.id.listado);

        // Sorted by name as ordenar's key "name88888888row" orders them ("Abc sevilla" before "Abc").
        TreeSet<String> names = new TreeSet<>(java.util.Comparator.comparing((String name) -> name + "88888888"));
        // The name is the second ";" field, and the TreeSet drops repeated names, so the grid must
        // show each name only once.
        for (String row : buscar.dopciones) {
            if (!row.contains(";appinterna;")) names.add(row.split(";")[1]);
        }
        assertEquals(names.size(), grid.getAdapter().getCount());
        assertEquals(new java.util.ArrayList<>(names), labels(grid, R.id.descripcion, R.id.titular));

        // Runs the tasks pending on the main looper before the search view is used.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) ((Toolbar) buscar.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        // Typed without the accent, to show that matching strips accents the way removerTildes
        // does.
        search.setQuery("clinica", false);
        List<String> found = labels(grid, R.id.descripcion, R.id.titular);
        assertTrue(found.toString(), found.contains("Clínica Navarra"));
        for (String name : found) assertTrue(name, Buscar.removerTildes(name).toLowerCase().contains("clinica"));

        // Clínica Navarra opens a browser chooser, while Madrid salud opens inside Navegador with
        // "buscar" as the screen to return to.
        tap(grid, R.id.descripcion, "Clínica Navarra");
        DetalleTest.choosesBrowserFor(buscar, "https://www.cun.es/");
        DetalleTest.addsToFavouritesOnce(grid, "Clínica Navarra", "Salud;Clínica Navarra;Salud;https://www.cun.es/;cun;nohaynada");
        search.setQuery("madrid salud", false);
        tap(grid, R.id.descripcion, "Madrid salud");
        DetalleTest.opensNavegador(buscar, "Madrid salud", "buscar", "https://www.comunidad.madrid/servicios/salud");

        search.setQuery("zzqxw", false);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
