/*
 * Drives the Aplicaciones screen, reached by tapping Inicio's first tile, with four apps installed
 * before each test. One test adds every app through the add-all button and its dialog, then checks
 * sorting, icons, accent-insensitive search, launching and going back. The other ticks a subset in
 * AplicacionesChecked and checks that only those come back. Names are compared as one
 * Arrays.toString string, so both the order and any empty labels count.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.meltavia.launcher.UserSteps.install;
import static com.meltavia.launcher.UserSteps.next;
import static com.meltavia.launcher.UserSteps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AplicacionesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        install(context, "reloj", "com.example.reloj", Color.RED);
        install(context, " ¡Cámara Web!", "com.example.camara", Color.GREEN);
        install(context, "Mapas (Beta)", "com.example.mapas", Color.BLUE);
        install(context, "¡?", "com.example.vacia", Color.GRAY);
    }

    /**
     * Builds each cell through the adapter rather than reading laid-out children, then joins the
     * texts in the form "[a, b]".
     */
    static String names(AdapterView<?> grid, int textId) {
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names[i] = ((TextView) cell.findViewById(textId)).getText().toString();
        }
        return Arrays.toString(names);
    }

    Aplicaciones openFromHome() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        tap(inicio.findViewById(R.id.listado), 0);
        return next(inicio, Aplicaciones.class);
    }

    @Test
    public void addAllFillsTheGridAndSearchTapAndBackWork() {
        Aplicaciones aplicaciones = openFromHome();
        // Before anything is added, the grid is hidden and only the add-all button is offered.
        assertFalse(aplicaciones.findViewById(R.id.listado).isShown());
        assertTrue(aplicaciones.findViewById(R.id.btn_todas).isShown());

        aplicaciones.findViewById(R.id.btn_todas).performClick();
        FavoritosTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);

        GridView grid = aplicaciones.findViewById(R.id.listado);
        assertTrue(grid.isShown());
        assertFalse(aplicaciones.findViewById(R.id.informacion).isShown());
        // The label "¡?" cleans to an empty name, which sorts first.
        assertEquals("[, Camara web, Mapas beta, Reloj]", names(grid, R.id.descripcion));
        ImageView icon = grid.getAdapter().getView(2, null, grid).findViewById(R.id.titular);
        // Position 2 is Mapas beta, whose icon was installed as blue.
        assertEquals(Color.BLUE, ((ColorDrawable) icon.getDrawable()).getColor());

        Toolbar toolbar = aplicaciones.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView();
        // Upper case with an accent still finds "Mapas beta", so the filter ignores both case and
        // accents.
        search.setQuery("MAPÁS", false);
        assertEquals("[Mapas beta]", names(grid, R.id.descripcion));

        // Position 0 now means the first filtered row, so this tap launches the maps package.
        tap(grid, 0);
        Intent launched = shadowOf(aplicaciones).getNextStartedActivity();
        assertEquals("com.example.mapas", launched.getComponent().getPackageName());

        aplicaciones.onBackPressed();
        next(aplicaciones, Inicio.class);
    }

    @Test
    public void configurarKeepsExactlyTheTickedApps() {
        Aplicaciones aplicaciones = openFromHome();
        shadowOf(aplicaciones).clickMenuItem(R.id.configurar);
        AplicacionesChecked checked = next(aplicaciones, AplicacionesChecked.class);

        AdapterView<?> list = checked.findViewById(R.id.checklistV_main);
        assertEquals("[, Camara web, Mapas beta, Reloj]", names(list, R.id.name));
        // Reloj, at position 3, is tapped twice and ends unticked, while Camara web and Mapas beta
        // stay ticked.
        tap(list, 3);
        tap(list, 1);
        tap(list, 2);
        tap(list, 3);

        checked.onBackPressed();
        Aplicaciones shown = next(checked, Aplicaciones.class);
        // Only the ticked apps come back, still in name order.
        assertEquals("[Camara web, Mapas beta]", names(shown.findViewById(R.id.listado), R.id.descripcion));
    }
}
