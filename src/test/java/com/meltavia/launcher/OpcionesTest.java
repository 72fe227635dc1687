/*
 * Robolectric tests for the Opciones screen that opens from Inicio's "Noticias" tile, plus helpers
 * that other test classes reuse to read and tap cells by their label. labels and tap both walk the
 * adapter and build each cell with getView, matching on a TextView id, so they work on any
 * AbsListView without layout or scrolling. The tests cover three cases. Tapping an option opens
 * Detalle, or titulares for Titulares. Options unticked in OpcionesChecked disappear from the
 * grid. Apps ticked in AplicacionesOpcionesChecked come ahead of the built-in options and launch
 * their package.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.meltavia.launcher.UserSteps.next;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpcionesTest {
    /**
     * The built-in options in the order the grid shows them by default. Expected sizes come from
     * its length: 10 − 2 = 8 after two options are unticked, and 10 + 2 = 12 after two apps are
     * ticked.
     */
    static final String[] NOTICIAS = {"Titulares", "Nacional", "Deportes", "Corazon", "Tecnologia", "Regional", "Variada",
            "Sorteos", "Tendencias", "Inter nacional"};

    /** The labels of a grid or list, in order; each cell must show an icon. */
    static List<String> labels(AbsListView list, int text, int icon) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh cell for each position, so every row of the
            // adapter is checked, even rows a real screen would not have laid out.
            android.view.View cell = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) cell.findViewById(text)).getText().toString());
            android.graphics.drawable.Drawable d = ((ImageView) cell.findViewById(icon)).getDrawable();
            // A RoundedBitmapDrawable must hold a bitmap, and any other drawable must simply be
            // present; the label serves as the failure message.
            assertNotNull(shown.get(i), d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap() : d);
        }
        return shown;
    }

    /** Taps the cell or row showing this label, as a user does. */
    static void tap(AbsListView list, int text, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View cell = list.getAdapter().getView(i, null, list);
            if (((TextView) cell.findViewById(text)).getText().toString().equals(label)) {
                // performItemClick fires the list's OnItemClickListener as a touch would, and only
                // the first cell with a matching label is tapped.
                list.performItemClick(cell, i, 0);
                return;
            }
        }
        // A missing label fails the test instead of silently tapping nothing.
        throw new AssertionError("no " + label);
    }

    static Inicio inicio() {
        // setup runs create, start and resume, so the grid is filled before it is used.
        return Robolectric.buildActivity(Inicio.class).setup().get();
    }

    static Opciones noticias() {
        Inicio inicio = inicio();
        tap(inicio.findViewById(R.id.listado), R.id.descripcion, "Noticias");
        return next(inicio, Opciones.class);
    }

    @Test
    public void noticiasTileShowsItsOptionsAndOpensDetalleOrTitulares() {
        Opciones opciones = noticias();
        assertEquals("Noticias", opciones.getSupportActionBar().getTitle());
        AbsListView grid = opciones.findViewById(R.id.listado);
        assertEquals(java.util.Arrays.asList(NOTICIAS), labels(grid, R.id.descripcion, R.id.titular));

        tap(grid, R.id.descripcion, "Deportes");
        // The chosen entry is stored as one semicolon-separated string under "tipo" in
        // "LauncherDetalle" before Detalle opens.
        assertEquals("Noticias;Deportes;;dknoticias;dkdeportes;nohaynada", UserSteps.prefs("LauncherDetalle").getString("tipo", ""));
        Detalle detalle = next(opciones, Detalle.class);
        assertEquals("Deportes", detalle.getSupportActionBar().getTitle());
        List<String> rows = labels(detalle.findViewById(R.id.listado), R.id.descripcion, R.id.titular);
        assertEquals(10, rows.size());
        assertTrue(rows.contains("Marca") && rows.contains("Mundo deportivo"));

        // Tapping the same grid again after Detalle shows that Titulares goes straight to the
        // titulares screen rather than to Detalle.
        tap(grid, R.id.descripcion, "Titulares");
        assertEquals(titulares.class.getName(), shadowOf(opciones).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void untickedOptionsLeaveOpciones() {
        Opciones opciones = noticias();
        shadowOf(opciones).clickMenuItem(R.id.configurar);
        OpcionesChecked checked = next(opciones, OpcionesChecked.class);
        AbsListView list = checked.findViewById(R.id.checklistV_main);
        // A second picker's list leaves this one's rows alone.
        UserSteps.install(RuntimeEnvironment.getApplication(), "Alfa Diario", "com.example.alfa", 0xFF2E86C1);
        shadowOf(opciones).clickMenuItem(R.id.aplicaciones);
        next(opciones, AplicacionesOpcionesChecked.class);
        tap(list, R.id.name, "Deportes");
        tap(list, R.id.name, "Sorteos");
        // irainicio returns to Opciones, whose rebuilt grid no longer holds the two unticked
        // options.
        checked.findViewById(R.id.irainicio).performClick();

        List<String> shown = labels(next(checked, Opciones.class).findViewById(R.id.listado), R.id.descripcion, R.id.titular);
        assertEquals(NOTICIAS.length - 2, shown.size());
        assertTrue(!shown.contains("Deportes") && !shown.contains("Sorteos") && shown.contains("Nacional"));
    }

    @Test
    public void tickedAppsComeFirstInOpcionesAndLaunch() {
        UserSteps.install(RuntimeEnvironment.getApplication(), "Zeta Noticias", "com.example.zeta", 0xFF2E86C1);
        UserSteps.install(RuntimeEnvironment.getApplication(), "Alfa Diario", "com.example.alfa", 0xFF2E86C1);
        Opciones opciones = noticias();
        shadowOf(opciones).clickMenuItem(R.id.aplicaciones);
        AplicacionesOpcionesChecked checked = next(opciones, AplicacionesOpcionesChecked.class);
        AbsListView list = checked.findViewById(R.id.checklistV_main);
        // Labels are matched as the list shows them, so the app installed as "Zeta Noticias" is
        // tapped as "Zeta noticias"; tap would throw if that form were absent.
        tap(list, R.id.name, "Zeta noticias");
        tap(list, R.id.name, "Alfa diario");
        checked.onBackPressed();

        opciones = next(checked, Opciones.class);
        AbsListView grid = opciones.findViewById(R.id.listado);
        List<String> shown = labels(grid, R.id.descripcion, R.id.titular);
        assertEquals(NOTICIAS.length + 2, shown.size());
        // "Alfa diario" leads even though Zeta was installed and ticked first, and both apps come
        // before the first built-in option.
        assertEquals(java.util.Arrays.asList("Alfa diario", "Zeta noticias", "Titulares"), shown.subList(0, 3));

        tap(grid, R.id.descripcion, "Zeta noticias");
        // Tapping an app cell launches that app's package.
        assertEquals("com.example.zeta", shadowOf(opciones).getNextStartedActivity().getComponent().getPackageName());

        // A saved selection that no option matches any more leaves the apps alone.
        UserSteps.prefs("NoticiasOpcionesFondoInfo").edit().putString("inicio", "Noticias;Antigua;;dknoticias;dkantigua;nohaynada;;;;;").commit();
        // noticias() builds a new Inicio and a new Opciones, so the saved value is read again;
        // exactly the two ticked apps remain.
        assertEquals(java.util.Arrays.asList("Alfa diario", "Zeta noticias"), labels(noticias().findViewById(R.id.listado), R.id.descripcion, R.id.titular));
    }
}
