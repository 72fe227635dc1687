/*
 * Covers Detalle, the grid of rows behind an Inicio tile or an Opciones subgroup, and the pickers
 * it opens. The static helpers are shared with other tests: they reach a Detalle, find a cell by
 * its label and check what a tap started, whether an app, a browser chooser or Navegador with its
 * NavegadorInfo preferences. Each check takes the next started activity, so the checks must follow
 * the same order as the taps.
 */
package com.meltavia.launcher;

import static com.meltavia.launcher.UserSteps.install;
import static com.meltavia.launcher.OpcionesTest.labels;
import static com.meltavia.launcher.UserSteps.next;
import static com.meltavia.launcher.OpcionesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetalleTest {

    /**
     * Finds the Inicio tile by its label, so callers do not depend on tile positions.
     */
    static Detalle tile(String label) {
        Inicio inicio = OpcionesTest.inicio();
        tap(inicio.findViewById(R.id.listado), R.id.descripcion, label);
        return next(inicio, Detalle.class);
    }

    /** Opens a Noticias subgroup from Opciones. */
    static Detalle subgroup(String label) {
        Opciones opciones = OpcionesTest.noticias();
        tap(opciones.findViewById(R.id.listado), R.id.descripcion, label);
        return next(opciones, Detalle.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks one activity and
     * the next call sees the one that followed.
     */
    static void started(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Long-presses the cell showing this label. */
    static void longPress(AbsListView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter, and that same view is passed to the
            // long-click listener with its position and an id of zero.
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.descripcion)).getText().toString().equals(label)) {
                grid.getOnItemLongClickListener().onItemLongClick(grid, cell, i, 0);
                return;
            }
        }
        // Fails the test, instead of pressing nothing, when no cell carries the label.
        throw new AssertionError("no " + label);
    }

    /** Long-press asks, "Si" appends the row to the favourites, a second long-press says it is there. */
    static void addsToFavouritesOnce(AbsListView grid, String label, String row) {
        longPress(grid, label);
        // The long-press must ask first, naming the label in the question.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Quieres añadir " + label + " a tus favoritos?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The dialog's click reaches its listener only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is stored followed by ";;;;;", and as the only favourite it makes up the whole
        // "prensa" string.
        assertEquals(row + ";;;;;", UserSteps.prefs("LauncherFavoritos").getString("prensa", ""));
        longPress(grid, label);
        assertEquals("Ya has añadido " + label + " a tus favoritos.", ShadowToast.getTextOfLatestToast());
        // Unchanged after the second long-press, so the row was not appended twice.
        assertEquals(row + ";;;;;", UserSteps.prefs("LauncherFavoritos").getString("prensa", ""));
    }

    static void choosesBrowserFor(Activity from, String address) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select Browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real intent, whose data must be the row's address.
        assertEquals(address, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /**
     * Checks that Navegador was started and that NavegadorInfo holds the title, the name of the
     * screen to go back to and the page address.
     */
    static void opensNavegador(Activity from, String titulo, String volver, String pagina) {
        started(from, Navegador.class);
        assertEquals(titulo, UserSteps.prefs("NavegadorInfo").getString("titulo", ""));
        assertEquals(volver, UserSteps.prefs("NavegadorInfo").getString("volver", ""));
        assertEquals(pagina, UserSteps.prefs("NavegadorInfo").getString("pagina", ""));
    }

    @Test
    public void socialTileListsItsRowsAndOpensAppOrBrowserChooser() {
        Detalle detalle = tile("Social");
        assertEquals("Social", detalle.getSupportActionBar().getTitle());
        AbsListView grid = detalle.findViewById(R.id.listado);
        List<String> rows = labels(grid, R.id.descripcion, R.id.titular);
        assertEquals(21, rows.size());
        assertEquals("Whatsapp", rows.get(0));

        // Without the Twitter app the row falls back to a browser chooser; once the package is
        // installed, the same tap launches the app instead.
        tap(grid, R.id.descripcion, "Twitter");
        choosesBrowserFor(detalle, "https://www.twitter.com");
        install(RuntimeEnvironment.getApplication(), "Twitter", "com.twitter.android", 0xFF2E86C1);
        tap(grid, R.id.descripcion, "Twitter");
        assertEquals("com.twitter.android", shadowOf(detalle).getNextStartedActivity().getComponent().getPackageName());

        addsToFavouritesOnce(grid, "Forocoches", "Social;Forocoches;Conecta;https://www.forocoches.com;forocoches;nohaynada");

        detalle.onBackPressed();
        started(detalle, Inicio.class);
    }

    @Test
    public void tiempoAndRadioRowsOpenTheirScreensAndNewsSitesOpenNavegador() {
        Detalle tiempo = tile("Tiempo");
        AbsListView grid = tiempo.findViewById(R.id.listado);
        // The Tiempo row opens Mipueblo, while news sites such as Infonieve and Aemet go to
        // Navegador with "detalle" as the way back.
        tap(grid, R.id.descripcion, "Tiempo");
        started(tiempo, Mipueblo.class);
        tap(grid, R.id.descripcion, "Infonieve");
        opensNavegador(tiempo, "Infonieve", "detalle", "https://infonieve.es");
        tap(grid, R.id.descripcion, "Aemet");
        opensNavegador(tiempo, "Aemet", "detalle", "https://www.aemet.es");

        Detalle radio = tile("Radio");
        tap(radio.findViewById(R.id.listado), R.id.descripcion, "Reproductor");
        started(radio, radio.class);
    }

    @Test
    public void fromOpcionesShowsTheSubgroupAndGoesBackToOpcionesOrHome() {
        Detalle detalle = subgroup("Sorteos");
        assertEquals("Sorteos", detalle.getSupportActionBar().getTitle());
        AbsListView grid = detalle.findViewById(R.id.listado);
        // Every row in Sorteos must open a browser chooser.
        for (String row : labels(grid, R.id.descripcion, R.id.titular)) {
            tap(grid, R.id.descripcion, row);
            Intent opened = shadowOf(detalle).getNextStartedActivity();
            assertTrue(row, Intent.ACTION_CHOOSER.equals(opened.getAction()));
        }

        // Back returns to Opciones because this Detalle was opened from there, while the home menu
        // item leads to Inicio.
        detalle.onBackPressed();
        started(detalle, Opciones.class);
        shadowOf(detalle).clickMenuItem(R.id.inicio);
        started(detalle, Inicio.class);
    }

    @Test
    public void aRowOfSevenFieldsStaysTicked() {
        Detalle detalle = subgroup("Regional");
        shadowOf(detalle).clickMenuItem(R.id.configurar);
        DetalleChecked checked = next(detalle, DetalleChecked.class);
        AbsListView list = checked.findViewById(R.id.checklistV_main);
        // Unticks "El dia"; "El dia de cordoba" starts the same way and must stay, so rows are
        // removed by their whole name.
        tap(list, R.id.name, "El dia");
        checked.findViewById(R.id.irainicio).performClick();

        List<String> rows = labels(next(checked, Detalle.class).findViewById(R.id.listado), R.id.descripcion, R.id.titular);
        assertTrue(!rows.contains("El dia") && rows.contains("El dia de cordoba"));
    }

    @Test
    public void untickedRowsLeaveDetalle() {
        Detalle detalle = tile("Social");
        shadowOf(detalle).clickMenuItem(R.id.configurar);
        DetalleChecked checked = next(detalle, DetalleChecked.class);
        AbsListView list = checked.findViewById(R.id.checklistV_main);
        assertEquals(21, labels(list, R.id.name, R.id.icon).size());
        // Unticking one of the 21 rows leaves 20, and other rows such as Discord remain.
        tap(list, R.id.name, "Facebook");
        checked.findViewById(R.id.irainicio).performClick();

        List<String> rows = labels(next(checked, Detalle.class).findViewById(R.id.listado), R.id.descripcion, R.id.titular);
        assertEquals(20, rows.size());
        assertTrue(!rows.contains("Facebook") && rows.contains("Discord"));
    }

    @Test
    public void tickedAppsComeFirstInDetalle() {
        install(RuntimeEnvironment.getApplication(), "Mapas", "com.example.mapas", 0xFF2E86C1);
        // Installed but never ticked, so it must not appear in Detalle.
        install(RuntimeEnvironment.getApplication(), "¡?", "com.example.vacia", 0xFF2E86C1);
        Detalle detalle = tile("Social");
        shadowOf(detalle).clickMenuItem(R.id.aplicaciones);
        AplicacionesDetalleChecked checked = next(detalle, AplicacionesDetalleChecked.class);
        tap(checked.findViewById(R.id.checklistV_main), R.id.name, "Mapas");
        checked.onBackPressed();

        detalle = next(checked, Detalle.class);
        AbsListView grid = detalle.findViewById(R.id.listado);
        List<String> rows = labels(grid, R.id.descripcion, R.id.titular);
        // The 21 Social rows plus the one ticked app, which comes first.
        assertEquals(22, rows.size());
        assertEquals("Mapas", rows.get(0));
        tap(grid, R.id.descripcion, "Mapas");
        assertEquals("com.example.mapas", shadowOf(detalle).getNextStartedActivity().getComponent().getPackageName());

        // A saved selection that no row matches any more leaves the apps alone.
        UserSteps.prefs("Social").edit().putString("inicio", "Social;Antigua;Conecta;https://antigua.es;antigua;nohaynada;;;;;").commit();
        // With a saved selection that matches no row, the grid stays shown and holds only the
        // ticked app.
        grid = tile("Social").findViewById(R.id.listado);
        assertTrue(grid.isShown());
        assertEquals(java.util.Arrays.asList("Mapas"), labels(grid, R.id.descripcion, R.id.titular));
    }
}
