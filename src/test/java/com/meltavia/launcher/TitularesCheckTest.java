/*
 * Robolectric tests for the headline source picker titularescheck, opened from the configurar menu
 * of titulares. Ticking a row appends that source's entry to "fuentestitulares" in
 * "FuentesTitularesInfo", and unticking a row removes it. The first test then follows the back
 * arrow to titulares with fake feeds to see which sources load. holdFeedTasks sends AsyncTask work
 * into TitularesTest.background, so feed downloads run only when TitularesTest.runFeedTasks is
 * called. row, tap and ticked read the list through its adapter, building a fresh view for each
 * position.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitularesCheckTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The stored source selection; each test seeds it before opening the picker.
     */
    final SharedPreferences fuentes = context.getSharedPreferences("FuentesTitularesInfo", 0);

    @Before
    public void holdFeedTasks() {
        // The queue is static and shared with TitularesTest, so it is emptied first to keep tasks
        // from an earlier test from running here.
        TitularesTest.background.clear();
        // Each task is handed to the queue instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(TitularesTest.background::add);
    }

    /** Titulares (from Inicio) → menu configurar. */
    titularescheck openFromTitulares() {
        titulares screen = TitularesTest.openFromInicio();
        shadowOf(screen).clickMenuItem(R.id.configurar);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(titularescheck.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(titularescheck.class, intent).setup().get();
    }

    static View row(titularescheck picker, int position) {
        ListView list = picker.findViewById(R.id.checklistV_main);
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(titularescheck picker, int position) {
        ListView list = picker.findViewById(R.id.checklistV_main);
        // The position is passed as both the position and the row id.
        list.performItemClick(row(picker, position), position, position);
    }

    static List<Integer> ticked(titularescheck picker) {
        ListView list = picker.findViewById(R.id.checklistV_main);
        List<Integer> ticked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row counts as ticked when the checkbox of a freshly built view is checked, so the
            // result reflects the adapter's state.
            if (((CheckBox) row(picker, i).findViewById(R.id.checkBox1)).isChecked()) {
                ticked.add(i);
            }
        }
        return ticked;
    }

    @Test
    public void tapsChangeTheSourcesAndTitularesFetchesTheNewOnes() throws Exception {
        fuentes.edit().putString("fuentestitulares", TitularesTest.ELPAIS).commit();
        titularescheck picker = openFromTitulares();
        ListView list = picker.findViewById(R.id.checklistV_main);
        // There are 29 sources, each with an icon; with only ELPAIS stored, only row 7 ("Elpais")
        // is ticked.
        assertEquals(29, list.getAdapter().getCount());
        for (int i = 0; i < 29; i++) {
            assertNotNull(((RoundedBitmapDrawable) ((ImageView) row(picker, i).findViewById(R.id.icon)).getDrawable()).getBitmap());
        }
        assertEquals("Elpais", ((TextView) row(picker, 7).findViewById(R.id.name)).getText().toString());
        assertEquals("Xataka", ((TextView) row(picker, 28).findViewById(R.id.name)).getText().toString());
        assertEquals(Arrays.asList(7), ticked(picker));

        // Seeding this value lets the test see that changing sources clears "descripciones".
        context.getSharedPreferences("DetalleTitularesMostrados", 0).edit().putString("descripciones", "guardado").commit();
        tap(picker, 28);
        // Ticking Xataka (row 28) appends its entry after the one already stored.
        assertEquals(TitularesTest.ELPAIS + TitularesTest.XATAKA, fuentes.getString("fuentestitulares", ""));
        assertEquals("", context.getSharedPreferences("DetalleTitularesMostrados", 0).getString("descripciones", null));
        // Unticking Elpais removes its entry, leaving only Xataka's.
        tap(picker, 7);
        assertEquals(TitularesTest.XATAKA, fuentes.getString("fuentestitulares", ""));
        assertEquals(Arrays.asList(28), ticked(picker));

        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The back arrow starts titulares as a new activity, which the test builds from that
        // intent.
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(titulares.class.getName(), back.getComponent().getClassName());
        try (Internet net = TitularesTest.feeds()) {
            titulares screen = Robolectric.buildActivity(titulares.class, back).setup().get();
            // The held feed tasks run here, while the fake feed server is still up.
            TitularesTest.runFeedTasks();
            List<String> rows = TitularesTest.rows(screen);
            assertEquals(2, rows.size());
            for (String row : rows) {
                // Each of the 2 rows names Xataka as its source.
                assertTrue(row, row.contains("| Xataka ("));
            }
        }
    }

    @Test
    public void eliminarRestoresTheDefaultSources() {
        fuentes.edit().putString("fuentestitulares", TitularesTest.ELPAIS).commit();
        titularescheck picker = openFromTitulares();
        shadowOf(picker).clickMenuItem(R.id.eliminar);
        // The neutral button confirms the reset, and idling lets its work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String restored = fuentes.getString("fuentestitulares", "");
        // The restored string splits into 29 pieces, matching the 29 rows that the reloaded picker
        // shows as ticked.
        assertEquals(29, restored.split(";;;;;").length);
        // The picker starts itself again after the reset; building from that intent shows the
        // restored ticks.
        titularescheck reloaded = Robolectric.buildActivity(titularescheck.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals(29, ticked(reloaded).size());
    }
}
