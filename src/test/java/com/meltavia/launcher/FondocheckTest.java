/*
 * Checks the background picker reached from Inicio's menu: its seven themed rows, and how picking
 * a theme recolours the rebuilt Inicio's toolbar, list and cells. Picking the sky theme a second
 * time clears the saved choice and restores the default colours.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FondocheckTest {

    /** Opens Fondocheck from Inicio's menu, taps the theme at position and builds the Inicio it reopens. */
    static Inicio pick(Inicio inicio, int position) {
        // Each call goes through the menu again, so the same Inicio can be reused for several
        // picks.
        shadowOf(inicio).clickMenuItem(R.id.fondo);
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        assertEquals(Fondocheck.class.getName(), intent.getComponent().getClassName());
        Fondocheck fondocheck = Robolectric.buildActivity(Fondocheck.class, intent).setup().get();
        // A single tap both saves the theme and starts Inicio, with no back press needed.
        UserSteps.tap((ListView) fondocheck.findViewById(R.id.checklistV_main), position);
        Intent back = shadowOf(fondocheck).getNextStartedActivity();
        assertEquals(Inicio.class.getName(), back.getComponent().getClassName());
        return Robolectric.buildActivity(Inicio.class, back).setup().get();
    }

    static int color(View view) {
        // Throws ClassCastException when the background is an image rather than a plain colour, as
        // with the sky theme's list.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static View cell(Inicio inicio) {
        GridView grid = inicio.findViewById(R.id.listado);
        // Only the first cell is sampled.
        return grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void listsSevenSwatchesAndRecoloursInicioInGreen() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        shadowOf(inicio).clickMenuItem(R.id.fondo);
        Fondocheck fondocheck = Robolectric.buildActivity(Fondocheck.class, shadowOf(inicio).getNextStartedActivity()).setup().get();
        ListView list = fondocheck.findViewById(R.id.checklistV_main);
        String[] names = {"Azul", "Morado", "Rojo", "Verde", "Rosa", "Cielo", "Oscuro"};
        int[] swatches = {R.drawable.azul, R.drawable.morado, R.drawable.rojo, R.drawable.verde, R.drawable.rosa, R.drawable.fondocielo, R.drawable.fondowindow};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            // Each swatch's icon must come from the matching drawable resource.
            assertEquals(names[i], swatches[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            // Only Azul, the first row, is ticked on a fresh install.
            assertEquals(names[i], i == 0, ((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
        }

        // Position 3 is Verde; its green fills the toolbar, the list and the sampled cell.
        Inicio verde = pick(inicio, 3);
        assertEquals(Color.rgb(24, 106, 59), color(verde.findViewById(R.id.toolbar)));
        assertEquals(Color.rgb(24, 106, 59), color(verde.findViewById(R.id.llistado)));
        assertEquals(Color.rgb(24, 106, 59), color(cell(verde)));
    }

    @Test
    public void skyUsesTheTransparentLayoutAndPickingItAgainClearsIt() {
        Inicio cielo = pick(Robolectric.buildActivity(Inicio.class).setup().get(), 5);
        // The activity's root view, the first child of the content frame.
        View root = ((android.view.ViewGroup) cielo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.TRANSPARENT, color(root));
        assertEquals(Color.rgb(23, 32, 42), color(cielo.findViewById(R.id.toolbar)));
        // The sky image sits behind the list, and the cells are transparent so that it shows
        // through.
        assertEquals(R.drawable.fondocielo, shadowOf(cielo.findViewById(R.id.llistado).getBackground()).getCreatedFromResId());
        assertEquals(Color.TRANSPARENT, color(cell(cielo)));

        // Picking the active sky theme again works as a toggle: the saved choice becomes an empty
        // string and the default colours return.
        Inicio sinFondo = pick(cielo, 5);
        assertEquals("", cielo.getSharedPreferences("FondoInfo", 0).getString("inicio", null));
        assertEquals(Color.rgb(21, 67, 96), color(sinFondo.findViewById(R.id.toolbar)));
        assertEquals(Color.WHITE, color(sinFondo.findViewById(R.id.llistado)));
        assertEquals(Color.WHITE, color(cell(sinFondo)));
    }
}
