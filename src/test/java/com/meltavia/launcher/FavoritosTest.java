/*
 * Tests the "Mis favoritos" screen, reached from Inicio's second tile, with favourites saved in
 * the same "prensa" string that Detalle's long-press writes. It checks sorting, icons and how each
 * favourite opens, deletion by long-press down to the empty notice, and adding a typed address
 * from Navegadorfavoritos. Icons are fetched by Picasso in the background, so the tests that need
 * them start the Internet helper and poll with iconOnceLoaded. Native graphics mode is on so that
 * bitmaps hold real pixels for the comparisons.
 */
package com.meltavia.launcher;

import static com.meltavia.launcher.AplicacionesTest.names;
import static com.meltavia.launcher.UserSteps.next;
import static com.meltavia.launcher.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritosTest {
    /**
     * Each row has six ";" fields: group, name, category, address, a short key, and the app
     * package or "nohaynada" when there is none.
     */
    static final String WIKIPEDIA = "Utilidades;Wikipedia;Diccionarios;https://es.wikipedia.org/;wikipedia;org.wikipedia";
    static final String FOROCOCHES = "Social;Forocoches;Conecta;https://www.forocoches.com;forocoches;nohaynada";
    static final String TRADUCTOR = "Utilidades;Traductor;Diccionarios;https://translate.google.es;translate;com.google.android.apps.translate";
    static final String BLOG = "Externo;Mi blog;Enlace externo;http://blog.ejemplo.es/hoy;externo;nohaynada";
    Context context = RuntimeEnvironment.getApplication();

    /** Saves favourites as Detalle's long-press does, then opens "Mis favoritos" from home. */
    static Favoritos openWith(Context context, String... favourites) {
        String prensa = "";
        for (String favourite : favourites) {
            // Each favourite is closed by ";;;;;", the form Detalle saves, so an empty list gives
            // an empty string.
            prensa = prensa + favourite + ";;;;;";
        }
        context.getSharedPreferences("LauncherFavoritos", 0).edit().putString("prensa", prensa).commit();
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        // Position 1 on a fresh Inicio is the favourites tile.
        tap(inicio.findViewById(R.id.listado), 1);
        return next(inicio, Favoritos.class);
    }

    /** Presses a dialog button; the dialog hands the click to its listener on the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Picasso fetch in the background and deliver on the main thread until the cell shows a picture. */
    static Drawable iconOnceLoaded(GridView grid, int position) throws InterruptedException {
        // Uses the grid's laid-out child rather than a freshly built cell, so it watches the view
        // the grid is showing.
        ImageView icon = grid.getChildAt(position).findViewById(R.id.titular);
        // At most 100 rounds of 100 ms of real sleep plus 250 ms of looper time, about 10 s of
        // wall time; the result is null if no picture arrived.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
        return icon.getDrawable();
    }

    @Test
    public void showsFavouritesSortedAndOpensEachByTheRule() throws Exception {
        UserSteps.install(context, "Traductor", "com.google.android.apps.translate", Color.RED);
        try (Internet net = new Internet().start()) {
            Favoritos favoritos = openWith(context, WIKIPEDIA, FOROCOCHES, BLOG, TRADUCTOR);
            GridView grid = favoritos.findViewById(R.id.listado);
            assertTrue(grid.isShown());
            // Sorted by name, not in the saved order.
            assertEquals("[Forocoches, Mi blog, Traductor, Wikipedia]", names(grid, R.id.descripcion));
            ImageView icon = grid.getAdapter().getView(3, null, grid).findViewById(R.id.titular);
            // Wikipedia's cell, at position 3, already has a rounded bitmap without any waiting.
            assertNotNull(((RoundedBitmapDrawable) icon.getDrawable()).getBitmap());
            // The blog's favicon is refused, so its cell shows the bundled placeholder.
            Bitmap placeholder = ((RoundedBitmapDrawable) iconOnceLoaded(grid, 1)).getBitmap();
            assertTrue(placeholder.sameAs(BitmapFactory.decodeResource(context.getResources(), R.drawable.externo)));
        }
        // Without Mi blog, the order is Forocoches, Traductor, Wikipedia.
        Favoritos favoritos = openWith(context, WIKIPEDIA, FOROCOCHES, TRADUCTOR);
        GridView grid = favoritos.findViewById(R.id.listado);

        // Wikipedia names a package that is not installed, so it opens in Navegador with
        // "favoritos" as the way back.
        tap(grid, 2);
        assertEquals(Navegador.class.getName(), shadowOf(favoritos).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://es.wikipedia.org/", context.getSharedPreferences("NavegadorInfo", 0).getString("pagina", ""));
        assertEquals("favoritos", context.getSharedPreferences("NavegadorInfo", 0).getString("volver", ""));

        // Forocoches has no package and gets a browser chooser.
        tap(grid, 0);
        Intent chooser = shadowOf(favoritos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://www.forocoches.com", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // Traductor's package was installed at the start of the test, so it is launched directly.
        tap(grid, 1);
        assertEquals("com.google.android.apps.translate", shadowOf(favoritos).getNextStartedActivity().getComponent().getPackageName());

        // Health sites open inside, the hospitals in a browser.
        favoritos = openWith(context, "Salud;Cdc;Salud;https://www.cdc.gov/spanish/;cdc;nohaynada",
                "Salud;Quiron salud;Salud;https://www.quironsalud.es/;quiron;nohaynada");
        // Both sites share the same group and "nohaynada", so the choice between Navegador and a
        // chooser depends on the site itself.
        tap(favoritos.findViewById(R.id.listado), 0);
        assertEquals(Navegador.class.getName(), shadowOf(favoritos).getNextStartedActivity().getComponent().getClassName());
        tap(favoritos.findViewById(R.id.listado), 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(favoritos).getNextStartedActivity().getAction());
    }

    @Test
    public void longPressDeletesUntilTheInformationShows() {
        Favoritos favoritos = openWith(context, WIKIPEDIA, FOROCOCHES);
        GridView grid = favoritos.findViewById(R.id.listado);
        assertFalse(favoritos.findViewById(R.id.informacion).isShown());

        for (String left : new String[] {"[Wikipedia]", "[]"}) {
            // Each round long-presses position 0, which is Forocoches and then Wikipedia.
            grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
            press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
            assertEquals(left, names(grid, R.id.descripcion));
            // The grid's own count must follow the adapter, so the deletion refreshes the view and
            // not just the data.
            assertEquals(grid.getAdapter().getCount(), grid.getCount());
        }
        // Deleting the last favourite leaves an empty string, not a missing key.
        assertEquals("", context.getSharedPreferences("LauncherFavoritos", 0).getString("prensa", null));
        assertTrue(favoritos.findViewById(R.id.informacion).isShown());
        assertFalse(grid.isShown());

        // Opening with nothing saved shows the notice straight away.
        assertTrue(openWith(context).findViewById(R.id.informacion).isShown());
    }

    @Test
    public void browseTypeAnAddressSaveItAndSeeItWithItsFavicon() throws Exception {
        Favoritos favoritos = openWith(context);
        shadowOf(favoritos).clickMenuItem(R.id.configurar);
        Navegadorfavoritos navegador = next(favoritos, Navegadorfavoritos.class);
        WebView web = navegador.findViewById(R.id.webkit);
        // Navegadorfavoritos starts on the Google search page.
        assertEquals("https://www.google.es", shadowOf(web).getLastLoadedUrl());

        shadowOf(navegador).clickMenuItem(R.id.editar);
        AlertDialog address = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(address).getView()).setText("https://www.ejemplo.es/recetas");
        press(address, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("https://www.ejemplo.es/recetas", shadowOf(web).getLastLoadedUrl());

        // Saves the same address twice: the first save adds it and the second is refused with a
        // toast.
        for (String toast : new String[] {"Añadiendo enlace, espere por favor ...", "Ya ha añadido este enlace"}) {
            shadowOf(navegador).clickMenuItem(R.id.guardar);
            AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(save).getView()).setText("recetas");
            press(save, AlertDialog.BUTTON_NEUTRAL);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // Saved once, with the typed name capitalised, group Externo and no package.
        assertEquals("Externo;Recetas;Enlace externo;https://www.ejemplo.es/recetas;externo;nohaynada;;;;;",
                context.getSharedPreferences("LauncherFavoritos", 0).getString("prensa", ""));

        navegador.onBackPressed();
        // A one-pixel BMP: all its bytes are ASCII, so it is served as text unchanged.
        String bmp = new String(new byte[] {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 19, 11, 0, 0, 19, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 64, 96, 0}, StandardCharsets.US_ASCII);
        // Serves the bitmap at the address Favoritos.dameurl derives from the saved page.
        try (Internet net = new Internet().answer(Favoritos.dameurl("https://www.ejemplo.es/recetas"), bmp).start()) {
            Favoritos shown = next(navegador, Favoritos.class);
            GridView grid = shown.findViewById(R.id.listado);
            assertEquals("[Recetas]", names(grid, R.id.descripcion));
            // A BitmapDrawable, not the RoundedBitmapDrawable placeholder shown when the favicon
            // fails, proves that the served image was used.
            assertTrue(iconOnceLoaded(grid, 0) instanceof BitmapDrawable);
        }
    }
}
