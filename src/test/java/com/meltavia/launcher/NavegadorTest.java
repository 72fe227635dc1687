/*
 * Robolectric tests that open the in-app browser Navegador from a stored favourite and drive its
 * menu, back handling and text size. Each test checks what the screen loaded, which intents it
 * started and what it wrote to shared preferences. openFromFavourites is the shared entry point:
 * it seeds Favoritos with one entry, taps that entry and takes the Navegador it opened. Both tests
 * use the "Appletra" preferences file, whose "tamano" key carries the text size from one screen to
 * the next.
 */
package com.meltavia.launcher;

import static com.meltavia.launcher.UserSteps.next;
import static com.meltavia.launcher.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavegadorTest {
    /**
     * The application context, used to preset and read the preferences the screen keeps.
     */
    Context context = RuntimeEnvironment.getApplication();

    /** Opens the news favourite "Efe" from Mis favoritos, which shows it in Navegador. */
    Navegador openFromFavourites() {
        Favoritos favoritos = FavoritosTest.openWith(context, "Noticias;Efe;Nacional;https://efe.com;efenew;nohaynada");
        // Position 0 is the only row, since the seed holds a single entry.
        tap(favoritos.findViewById(R.id.listado), 0);
        return next(favoritos, Navegador.class);
    }

    @Test
    public void loadsThePageAndItsMenuAndBackWork() {
        Navegador navegador = openFromFavourites();
        // The shadow records loads, reloads and goBack calls on the real WebView; the asserts
        // below read those records.
        ShadowWebView web = shadowOf((WebView) navegador.findViewById(R.id.webkit));
        assertEquals("Efe", navegador.getSupportActionBar().getTitle());
        assertEquals("https://efe.com", web.getLastLoadedUrl());

        shadowOf(navegador).clickMenuItem(R.id.iraweb);
        // iraweb starts a chooser, and the real target sits in EXTRA_INTENT, so it is unwrapped to
        // check the URL.
        Intent chooser = shadowOf(navegador).getNextStartedActivity();
        assertEquals("https://efe.com", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        shadowOf(navegador).clickMenuItem(R.id.compartir);
        // compartir also wraps its ACTION_SEND intent in a chooser, with the page URL as the
        // shared text.
        Intent share = shadowOf(navegador).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://efe.com", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(navegador).clickMenuItem(R.id.volver);
        // Picking the first size item gives zoom 120 and stores "1" under "tamano"; the stored
        // value is what lets the size outlive the screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(120, ((WebView) navegador.findViewById(R.id.webkit)).getSettings().getTextZoom());
        assertEquals("1", context.getSharedPreferences("Appletra", 0).getString("tamano", ""));

        shadowOf(navegador).clickMenuItem(R.id.actualizar);
        assertEquals(1, web.getReloadInvocations());

        // Three history entries give the two back steps below somewhere to go.
        for (String visited : new String[] {"https://efe.com", "https://efe.com/espana", "https://efe.com/espana/tiempo"}) {
            web.pushEntryToHistory(visited);
        }
        navegador.onBackPressed();
        navegador.findViewById(R.id.fab).performClick();
        // The back press and the fab click each called goBack once, so the count is 2, and neither
        // of them started another activity.
        assertEquals(2, web.getGoBackInvocations());
        assertNull(shadowOf(navegador).getNextStartedActivity());
        navegador.onBackPressed();
        next(navegador, Favoritos.class);
    }

    @Test
    public void keepsTheTextSizeAndInicioLeavesAtOnce() {
        // Storing "2" before the screen opens shows that the size is read at start: the zoom comes
        // out as 144.
        context.getSharedPreferences("Appletra", 0).edit().putString("tamano", "2").commit();
        Navegador navegador = openFromFavourites();
        WebView web = navegador.findViewById(R.id.webkit);
        assertEquals(144, web.getSettings().getTextZoom());

        shadowOf(web).pushEntryToHistory("https://efe.com");
        shadowOf(web).pushEntryToHistory("https://efe.com/espana");
        // inicio leaves for Favoritos without a single goBack call, even though the history holds
        // two entries.
        shadowOf(navegador).clickMenuItem(R.id.inicio);
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        next(navegador, Favoritos.class);
    }
}
