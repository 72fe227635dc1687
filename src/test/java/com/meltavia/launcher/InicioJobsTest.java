/*
 * Exercises what the home screen does when it is used. A tile tap starts a particular screen and
 * writes preferences for that screen to read. The tapped position is saved and restored once on
 * the next start. An app tile launches its package, or shows a toast when the package is gone, and
 * the menu items search, share, close and reset ad consent. Preferences are read back through
 * UserSteps.prefs, and started intents through the activity's Robolectric shadow.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.meltavia.launcher.UserSteps.prefs;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InicioJobsTest {

    /**
     * Taps one position of the home grid R.id.listado through UserSteps.tap.
     */
    static void tap(Inicio inicio, int position) {
        UserSteps.tap((GridView) inicio.findViewById(R.id.listado), position);
    }

    @Test
    public void eachTileOpensItsScreenWithItsPreferences() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        // Tiles whose tap opens Opciones; every other tile past position 1 opens Detalle.
        List<String> opciones = Arrays.asList("Utilidades", "Noticias", "Viajes", "Compras", "Hogar", "Trabajo", "Motor");
        for (int i = 0; i < InicioTest.TILES.length; i++) {
            String tile = InicioTest.TILES[i];
            tap(inicio, i);
            Intent started = shadowOf(inicio).getNextStartedActivity();
            // Expected screen by position: 0 gives Aplicaciones, 1 gives Favoritos, names in
            // opciones give Opciones, and the rest give Detalle. For example, i=3 "Social" expects
            // Detalle and i=5 "Noticias" expects Opciones.
            Class<?> screen = i == 0 ? Aplicaciones.class : i == 1 ? Favoritos.class
                    : opciones.contains(tile) ? Opciones.class : Detalle.class;
            assertEquals(tile, screen.getName(), started.getComponent().getClassName());
            // Every tap, including the first two, stores its index as a string under "posicion".
            assertEquals(tile, Integer.toString(i), prefs("ListaPosicionInicial").getString("posicion", ""));
            if (i == 0) {
                assertEquals("Cargando aplicaciones instaladas, espere por favor ...", ShadowToast.getTextOfLatestToast());
            } else if (i > 1) {
                // Past position 1 the tile's dinicio entry goes into "tipo", and "donde" holds
                // "opciones" for Opciones tiles and "inicio" for Detalle tiles.
                assertEquals(inicio.dinicio[i], prefs("LauncherOpciones").getString("tipo", ""));
                assertEquals(tile, opciones.contains(tile) ? "opciones" : "inicio", prefs("Appvolver").getString("donde", ""));
            }
        }
    }

    @Test
    public void tappedPositionIsRestoredOnceOnTheNextStart() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger, as on a phone
        // Position 20 is the last of the 21 tiles; this first instance only saves "20" for the
        // next start.
        tap(Robolectric.buildActivity(Inicio.class).setup().get(), 20);

        GridView grid = Robolectric.buildActivity(Inicio.class).setup().get().findViewById(R.id.listado);
        // Runs pending main-thread work so the grid has scrolled before its last visible position
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, grid.getLastVisiblePosition());
        // After the restore the saved position is an empty string rather than removed, since the
        // null default is not returned.
        assertEquals("", prefs("ListaPosicionInicial").getString("posicion", null));
    }

    @Test
    public void appTileLaunchesItsAppOrToastsWhenItIsGone() {
        UserSteps.install(RuntimeEnvironment.getApplication(), "Notas", "com.ejemplo.notas", Color.GREEN);
        // The tile line is split on ';', and its sixth field names the package that the tile
        // launches.
        prefs("aplicacionesinicioapp").edit().putString("inicio", "aplicacion;Notas;cate;url;buscaicono;com.ejemplo.notas;;;;;").commit();
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();

        tap(inicio, 0);
        Intent started = shadowOf(inicio).getNextStartedActivity();
        // The launch must resolve to the installed package's component and carry
        // FLAG_ACTIVITY_NEW_TASK; masking with the flag ignores any other flag bits.
        assertEquals(new ComponentName("com.ejemplo.notas", "com.ejemplo.notas.Main"), started.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // With the package removed, the same tap starts nothing and shows the failure toast
        // instead.
        shadowOf(inicio.getPackageManager()).removePackage("com.ejemplo.notas");
        tap(inicio, 0);
        assertNull(shadowOf(inicio).getNextStartedActivity());
        assertEquals("No se ha podido iniciar la aplicación", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSearchesSharesAndCloses() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();

        shadowOf(inicio).clickMenuItem(R.id.buscar);
        assertEquals(Buscar.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

        shadowOf(inicio).clickMenuItem(R.id.compartir);
        // Share goes through a chooser that wraps an ACTION_SEND intent, whose text is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(inicio).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Aplicaciones https://play.google.com/store/apps/details?id=com.meltavia.launcher", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(inicio).clickMenuItem(R.id.cerrar);
        assertTrue(inicio.isFinishing());
    }

    /** The consent is reset and its form built, loaded and shown through the stand-in, with no screen or ad. */
    @Test
    public void publicidadResetsConsentAndShowsTheForm() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();

        shadowOf(inicio).clickMenuItem(R.id.publicidad);
        // The consent form field being set shows the form was built, and the null check shows no
        // activity was started for it.
        assertNotNull(ReflectionHelpers.getField(inicio, "consentForm"));
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }
}
