/*
 * Drives the home screen's configure menu into the checklist screen and checks that every tile
 * starts ticked, with its name and its icon. It then unticks two categories, goes back, and
 * verifies that the rebuilt home grid drops exactly those two and keeps the rest in order. Rows
 * and cells are read straight from their adapters with getView, so no layout pass is needed.
 * InicioTest.TILES gives the expected order.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode gives decodeResource and Bitmap.sameAs real pixel data to compare in the
 * icon check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InicioCheckedTest {

    @Test
    public void untickedCategoriesLeaveTheHomeGrid() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        shadowOf(inicio).clickMenuItem(R.id.configurar);
        // The configure item must have started InicioChecked, and that same intent is then used to
        // build the checklist screen.
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        assertEquals(InicioChecked.class.getName(), intent.getComponent().getClassName());
        InicioChecked checked = Robolectric.buildActivity(InicioChecked.class, intent).setup().get();

        ListView list = checked.findViewById(R.id.checklistV_main);
        assertEquals(InicioTest.TILES.length, list.getAdapter().getCount());
        for (int i = 0; i < InicioTest.TILES.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(InicioTest.TILES[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertTrue(InicioTest.TILES[i], ((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
        }
        // Position 2 is "Utilidades", whose icon bitmap must match the lutilidades drawable pixel
        // for pixel.
        View utilidades = list.getAdapter().getView(2, null, list);
        assertTrue(((RoundedBitmapDrawable) ((ImageView) utilidades.findViewById(R.id.icon)).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(checked.getResources(), R.drawable.lutilidades)));

        // Positions 3 and 4 are "Social" and "Tiempo" in TILES, so tapping them unticks those two
        // categories.
        UserSteps.tap(list, 3);
        UserSteps.tap(list, 4);
        // A row built fresh with no convert view still shows the box unticked, so the tick state
        // is held outside the row views.
        assertFalse(((CheckBox) list.getAdapter().getView(3, null, list).findViewById(R.id.checkBox1)).isChecked());
        // Back must start Inicio again, and the grid built from that intent has to reflect the
        // unticked categories.
        checked.onBackPressed();

        Intent back = shadowOf(checked).getNextStartedActivity();
        assertEquals(Inicio.class.getName(), back.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(Inicio.class, back).setup().get().findViewById(R.id.listado);
        // Expected grid is TILES without the two unticked names: the 21 tiles become 19, and
        // "Utilidades" at position 2 is followed directly by "Noticias".
        List<String> shown = new ArrayList<>(Arrays.asList(InicioTest.TILES));
        shown.removeAll(Arrays.asList("Social", "Tiempo"));
        assertEquals(shown.size(), grid.getAdapter().getCount());
        for (int i = 0; i < shown.size(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(shown.get(i), ((TextView) cell.findViewById(R.id.descripcion)).getText().toString());
        }
    }
}
