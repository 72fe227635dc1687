/*
 * Drives the headlines screen end to end under Robolectric, the way a user reaches it. Each test
 * saves the chosen sources, serves feed files through a local Internet object and taps from Inicio
 * through Opciones to titulares. It then runs the held feed tasks and reads the list back as
 * "title | date" strings. The @Before hook swaps the AsyncTask executor for a list, so the
 * progress dialog can be checked before any feed work runs. runFeedTasks must be called while the
 * Internet is still open, or the tasks find nothing served.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TitularesTest {
    /** Two sources as titularescheck saves them: Elpais is fetched over https, Xataka over http. */
    static final String ELPAIS = "1005;Elpais;http://ep00.epimg.net/rss/elpais/portada.xml;elpais;;;;;";
    static final String XATAKA = "4013;Xataka;http://feeds.weblogssl.com/xataka2;xataka;;;;;";
    /**
     * feeds() serves its files at exactly these two addresses, which differ from the one stored
     * for Elpais in ELPAIS.
     */
    static final String ELPAIS_FEED = "https://feeds.elpais.com/mrss-s/pages/ep/site/elpais.com/portada";
    static final String XATAKA_FEED = "http://feeds.weblogssl.com/xataka2";

    /** The feed task is held here and run on demand, so the progress dialog can be seen first. */
    static final List<Runnable> background = new ArrayList<>();
    /**
     * The screens read their preferences through the application, so values written here are the
     * ones they see.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void holdFeedTasks() {
        // background is static and so shared across tests; without clearing, a task queued by an
        // earlier test would run in the next one.
        background.clear();
        // Every AsyncTask is now appended to the list instead of being executed, until
        // runFeedTasks takes it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /**
     * Runs each queued task on its own thread, oldest first, and waits up to 20 seconds for it. A
     * task still running after that fails the test rather than hanging it.
     */
    static void runFeedTasks() throws InterruptedException {
        while (!background.isEmpty()) {
            Thread worker = new Thread(background.remove(0));
            worker.start();
            worker.join(20000);
            assertFalse("the feed task still waits", worker.isAlive());
        }
        // Idling the main looper delivers the tasks' results to the UI, which dismisses the
        // progress dialog and fills the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A served feed file, its {HOY} and {Z} set to today's date and zone offset. */
    static String feed(String name) throws Exception {
        try (InputStream in = TitularesTest.class.getResourceAsStream("/titulares/" + name)) {
            // The English locale keeps day and month names in the feed's format whatever the
            // device locale is. Replacing {HOY} with today makes the items show as "hoy", and {Z}
            // becomes an offset such as +0100.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{HOY}", new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH).format(new Date()))
                    .replace("{Z}", new SimpleDateFormat("Z", Locale.ENGLISH).format(new Date()));
        }
    }

    /**
     * The returned Internet must be closed by the caller; every use here is a try-with-resources
     * block.
     */
    static Internet feeds() throws Exception {
        return new Internet().answer(ELPAIS_FEED, feed("elpais.xml")).answer(XATAKA_FEED, feed("xataka.xml")).start();
    }

    /** Inicio → Noticias tile → Opciones → Titulares, as a user goes. */
    static titulares openFromInicio() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        GridView tiles = inicio.findViewById(R.id.listado);
        // Position 5 is the Noticias tile, and its id is passed as the position too.
        tiles.performItemClick(tiles.getAdapter().getView(5, null, tiles), 5, 5);
        Opciones opciones = Robolectric.buildActivity(Opciones.class, shadowOf(inicio).getNextStartedActivity()).setup().get();
        GridView options = opciones.findViewById(R.id.listado);
        int position = 0;
        // Finds the option by its label rather than by a fixed index. If no option reads
        // "Titulares", getView goes past the end and throws.
        while (!((TextView) options.getAdapter().getView(position, null, options).findViewById(R.id.descripcion)).getText().toString().equals("Titulares")) {
            position++;
        }
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
        Intent intent = shadowOf(opciones).getNextStartedActivity();
        assertEquals(titulares.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(titulares.class, intent).setup().get();
    }

    void chooseSources(String sources) {
        // The entries are concatenated as they stand, with nothing added between them.
        context.getSharedPreferences("FuentesTitularesInfo", 0).edit().putString("fuentestitulares", sources).commit();
    }

    static List<String> rows(titulares screen) {
        ListView list = screen.findViewById(R.id.listatitulares);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Titles are trimmed so rows compare as plain strings; the date text is taken as
            // shown.
            rows.add(((TextView) row.findViewById(R.id.descripcion)).getText().toString().trim() + " | "
                    + ((TextView) row.findViewById(R.id.fecha)).getText());
        }
        return rows;
    }

    /**
     * Closes its Internet once loading ends, so a test that fetches again needs its own feeds().
     */
    titulares loaded() throws Exception {
        chooseSources(ELPAIS + XATAKA);
        titulares screen;
        try (Internet net = feeds()) {
            screen = openFromInicio();
            runFeedTasks();
        }
        return screen;
    }

    @Test
    public void showsTheChosenFeedsMergedNewestFirst() throws Exception {
        chooseSources(ELPAIS + XATAKA);
        try (Internet net = feeds()) {
            titulares screen = openFromInicio();
            // The dialog is visible at this point only because the feed task is still waiting in
            // background.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            runFeedTasks();

            assertFalse(progress.isShowing());
            List<String> rows = rows(screen);
            // Merged by time: 10:15 Xataka, 09:30 Elpais, 08:00 Xataka. The older Elpais item
            // comes last and is checked only by its prefix.
            assertEquals(Arrays.asList("Xataka nueva | Xataka (hoy 10:15:00)", "Elpais uno | Elpais (hoy 09:30:00)",
                    "Xataka temprana | Xataka (hoy 08:00:00)"), rows.subList(0, 3));
            assertTrue(rows.get(3), rows.get(3).startsWith("Elpais antiguo | Elpais (2024/12/0"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Titulares cargados: "));
            ListView list = screen.findViewById(R.id.listatitulares);
            ImageView icon = list.getAdapter().getView(1, null, list).findViewById(R.id.icono);
            // Row 1 is the Elpais item, so its icon must come from R.drawable.elpais.
            assertEquals(R.drawable.elpais, shadowOf(icon.getDrawable()).getCreatedFromResId());
            View layout = screen.getLayoutInflater().inflate(R.layout.titularesiconos, list, false).findViewById(R.id.icono);
            // Sizing the icon from the titularesiconos layout shows the adapter keeps that
            // layout's size and does not resize the icon.
            assertEquals(layout.getLayoutParams().width, icon.getLayoutParams().width);
            assertEquals(layout.getLayoutParams().height, icon.getLayoutParams().height);
        }
    }

    @Test
    public void reusesTheSavedListForFortyFiveMinutes() throws Exception {
        List<String> shown = rows(loaded());

        titulares again = openFromInicio();
        // No task was queued, so the second screen took its list from what was saved.
        assertTrue(background.isEmpty());
        assertEquals(shown, rows(again));

        SharedPreferences saved = context.getSharedPreferences("DetalleTitularesMostrados", 0);
        // Backdates "hora" by 46 minutes (46 × 60000 = 2,760,000 ms), just past the 45-minute
        // window, so reopening queues a new fetch.
        saved.edit().putString("hora", String.valueOf(System.currentTimeMillis() - 46 * 60000L)).commit();
        openFromInicio();
        assertFalse(background.isEmpty());
    }

    @Test
    public void ordersBySourceFromTheMenu() throws Exception {
        titulares screen = loaded();
        try (Internet net = feeds()) {
            // Choosing this order fetches the feeds again, so they must be served anew.
            shadowOf(screen).clickMenuItem(R.id.ordenar);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            runFeedTasks();
        }
        List<String> titles = new ArrayList<>();
        for (String row : rows(screen)) {
            titles.add(row.split(" \\| ")[0]);
        }
        // Rows are grouped by source, Elpais first, and each group stays newest first.
        assertEquals(Arrays.asList("Elpais uno", "Elpais antiguo", "Xataka nueva", "Xataka temprana"), titles);
    }

    @Test
    public void searchTapAndLongPressUseTheFilteredRows() throws Exception {
        titulares screen = loaded();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView()).setQuery("xataka", false);
        List<String> rows = rows(screen);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).startsWith("Xataka temprana"));

        ListView list = screen.findViewById(R.id.listatitulares);
        // In the filtered list, position 1 is "Xataka temprana", while in the full list it is
        // "Elpais uno". The link checked below shows the tap resolves against the filtered rows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals(Navegador.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences navegador = context.getSharedPreferences("NavegadorInfo", 0);
        assertEquals("http://www.xataka.com/temprana", navegador.getString("pagina", ""));
        assertEquals("titulares", navegador.getString("volver", ""));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        // The started activity is a chooser, so the send intent is read from its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.xataka.com/nueva", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuChangesTextSizeAndInicioAndBackLeave() throws Exception {
        titulares screen = loaded();
        shadowOf(screen).clickMenuItem(R.id.volver);
        // Option 0 restarts titulares with a larger text size, read here as 20 sp.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        titulares bigger = Robolectric.buildActivity(titulares.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = bigger.findViewById(R.id.listatitulares);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.descripcion);
        // Compares pixels, converting 20 sp with the screen metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, bigger.getResources().getDisplayMetrics()), title.getTextSize(), 0.01);

        shadowOf(bigger).clickMenuItem(R.id.inicio);
        assertEquals(Inicio.class.getName(), shadowOf(bigger).getNextStartedActivity().getComponent().getClassName());
        bigger.onBackPressed();
        assertEquals(Opciones.class.getName(), shadowOf(bigger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsSinConexionWhenNoFeedAnswers() throws Exception {
        chooseSources(ELPAIS + XATAKA);
        // Only the Xataka address is set to stall and Elpais is not served. Neither source yields
        // items, and the list holds one "Sin conexión" row with an empty date.
        try (Internet net = new Internet().stall(XATAKA_FEED).start()) {
            titulares screen = openFromInicio();
            runFeedTasks();
            assertEquals(Arrays.asList("Sin conexión | "), rows(screen));
        }
    }
}
