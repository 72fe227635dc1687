/*
 * Walks the home screen's app picker end to end under Robolectric. Four apps are installed and the
 * picker is opened from Inicio's menu. Two apps are ticked, and the choice is checked both in the
 * saved preferences and in the rebuilt Inicio grid. The expected names show how the picker cleans
 * labels: " ¡Zoom! (beta)" becomes "Zoom beta", "Álbum" becomes "Album" and "¡?" ends up empty.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AplicacionesInicioCheckedTest {

    @Test
    public void tickedAppsComeFirstOnInicioSortedByName() {
        UserSteps.install(RuntimeEnvironment.getApplication(), " ¡Zoom! (beta)", "com.ejemplo.zoom", Color.BLUE);
        UserSteps.install(RuntimeEnvironment.getApplication(), "Álbum", "com.ejemplo.album", Color.RED);
        UserSteps.install(RuntimeEnvironment.getApplication(), "Notas $", "com.ejemplo.notas", Color.GREEN);
        UserSteps.install(RuntimeEnvironment.getApplication(), "¡?", "com.ejemplo.vacia", Color.GRAY);
        Drawable zoom = new ColorDrawable(Color.BLUE);
        Drawable album = new ColorDrawable(Color.RED);
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        // The icons are registered after this Inicio is built, so the assertSame checks further
        // down pass only if the later screens read them from the package manager afresh.
        shadowOf(inicio.getPackageManager()).setApplicationIcon("com.ejemplo.zoom", zoom);
        shadowOf(inicio.getPackageManager()).setApplicationIcon("com.ejemplo.album", album);

        shadowOf(inicio).clickMenuItem(R.id.aplicaciones);
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        assertEquals(AplicacionesInicioChecked.class.getName(), intent.getComponent().getClassName());
        AplicacionesInicioChecked checked = Robolectric.buildActivity(AplicacionesInicioChecked.class, intent).setup().get();
        ListView list = checked.findViewById(R.id.checklistV_main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        // Order is not asserted here, only that there are four rows and that all four cleaned
        // names are among them.
        assertEquals(4, names.size());
        assertEquals(true, names.containsAll(Arrays.asList("Zoom beta", "Album", "Notas $", "")));

        UserSteps.tap(list, names.indexOf("Zoom beta"));
        UserSteps.tap(list, names.indexOf("Album"));
        // Tapping Notas twice leaves it unticked, so only Album and Zoom beta should be saved.
        UserSteps.tap(list, names.indexOf("Notas $"));
        UserSteps.tap(list, names.indexOf("Notas $"));
        // Each saved app is six ";" fields, with its cleaned name second and its package sixth,
        // followed by ";;;;;". The rows come in name order, Album before Zoom beta.
        assertEquals("aplicacion;Album;cate;url;buscaicono;com.ejemplo.album;;;;;aplicacion;Zoom beta;cate;url;buscaicono;com.ejemplo.zoom;;;;;",
                checked.getSharedPreferences("aplicacionesinicioapp", 0).getString("inicio", ""));
        checked.onBackPressed();

        Intent back = shadowOf(checked).getNextStartedActivity();
        GridView grid = Robolectric.buildActivity(Inicio.class, back).setup().get().findViewById(R.id.listado);
        // Back rebuilds Inicio with the two ticked apps added before its usual tiles, in name
        // order, so "Mis aplicaciones" moves down to position 2.
        assertEquals(InicioTest.TILES.length + 2, grid.getAdapter().getCount());
        String[] first = {"Album", "Zoom beta", "Mis aplicaciones"};
        Drawable[] icons = {album, zoom};
        for (int i = 0; i < first.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(first[i], ((TextView) cell.findViewById(R.id.descripcion)).getText().toString());
            if (i < icons.length) {
                assertSame(icons[i], ((ImageView) cell.findViewById(R.id.titular)).getDrawable());
            }
        }
    }
}
