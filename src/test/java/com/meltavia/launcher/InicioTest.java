/*
 * Checks the home screen's first look. Started from the package's launcher intent, it shows its
 * title and the 21 tiles in TILES order, each with a rounded bitmap icon, and its window is
 * rendered to a PNG. With the dark background preference, the layout and cells turn transparent,
 * the toolbar turns dark and the chosen window drawable is used. TILES is shared by the other
 * home-screen tests as the expected grid order.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InicioTest {
    /**
     * Home tile names, where the index equals the grid position. Other tests index into this
     * array, such as 0 for the app list and 3 and 4 for "Social" and "Tiempo".
     */
    static final String[] TILES = {"Mis aplicaciones", "Mis favoritos", "Utilidades", "Social", "Tiempo", "Noticias",
            "Televisión", "Cine", "Radio", "Música", "Juegos", "Cocina", "Viajes", "Compras", "Ocio", "Motor", "Salud",
            "Hogar", "Trabajo", "Bancos", "Seguros"};

    /** Starts the app from its launcher intent, as the home screen does, and saves its first screen to target/inicio.png. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void startsFromLauncherWithTheTwentyOneTiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is resolved from the manifest's launcher entry instead of naming Inicio.
        // asSubclass throws ClassCastException if that entry is not an Inicio.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Inicio inicio = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Inicio.class), launch)
                .setup().get();

        assertEquals("¿Qué quieres hacer?", inicio.getSupportActionBar().getTitle());
        GridView grid = inicio.findViewById(R.id.listado);
        assertEquals(TILES.length, grid.getAdapter().getCount());
        for (int i = 0; i < TILES.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(TILES[i], ((TextView) cell.findViewById(R.id.descripcion)).getText().toString());
            assertNotNull(TILES[i], ((RoundedBitmapDrawable) ((ImageView) cell.findViewById(R.id.titular)).getDrawable()).getBitmap());
        }

        // The w411dp-h891dp qualifier gives the decor view a laid-out size; createBitmap throws on
        // a zero width or height.
        View screen = inicio.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so FileOutputStream throws if
        // the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/inicio.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void darkThemeUsesTheTransparentLayoutAndDarkToolbar() {
        Context context = RuntimeEnvironment.getApplication();
        // The value is split on ';': the first field picks the dark theme and the second names the
        // window background drawable checked below.
        context.getSharedPreferences("FondoInfo", 0).edit().putString("inicio", "Oscuro;fondowindow;;;;;").commit();
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();

        // The first child of the content frame is the root of the layout the theme chose.
        View root = ((android.view.ViewGroup) inicio.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) root.getBackground()).getColor());
        Toolbar toolbar = inicio.findViewById(R.id.toolbar);
        assertEquals(Color.rgb(23, 32, 42), ((ColorDrawable) toolbar.getBackground()).getColor());
        // getCreatedFromResId ties the list background to the fondowindow resource named in the
        // preference.
        assertEquals(R.drawable.fondowindow, shadowOf(inicio.findViewById(R.id.llistado).getBackground()).getCreatedFromResId());
        GridView grid = inicio.findViewById(R.id.listado);
        View cell = grid.getAdapter().getView(0, null, grid);
        // Cells get a transparent background too, so the window drawable shows through the grid.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) cell.getBackground()).getColor());
    }
}
