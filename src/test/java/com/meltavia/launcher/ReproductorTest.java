/*
 * Robolectric tests for the player screen Reproductor and the ReproductorServicio it starts.
 * openPlayer reaches the screen through radio with "Cadena Ser" chosen. run plays the system's
 * part: it builds the service from the intent the screen started, delivers one start command and
 * idles the main looper. The tests check the extras the screen sends, the MediaPlayer and
 * foreground notification the service keeps, restarting and stopping, the sleep timer, and the
 * no-network case. The @Before hook registers the stream with ShadowMediaPlayer so that a player
 * pointed at it can prepare.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReproductorTest {
    /**
     * The same URL that RadioTest expects to be saved for "Cadena Ser".
     */
    static final String STREAM = "https://21263.live.streamtheworld.com/CADENASER.mp3";

    /**
     * Runs before each test, because ShadowMediaPlayer needs media info for a data source before a
     * player using it can prepare. The duration 10 × 3600 × 1000 is 36,000,000 ms, with no
     * preparation delay.
     */
    @Before
    public void streamIsOnTheAir() {
        // A live stream: ready at once, and it would last longer than any timer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(10 * 3600 * 1000, 0));
    }

    /** radio → "Cadena Ser" → Reproductor. */
    static Reproductor openPlayer() {
        radio stations = RadioTest.openRadio();
        OpcionesTest.tap(stations.findViewById(R.id.listado), R.id.descripcion, "Cadena Ser");
        return Robolectric.buildActivity(Reproductor.class, shadowOf(stations).getNextStartedActivity()).setup().get();
    }

    /** The service as the system runs it for the intent the screen started. */
    static ServiceController<ReproductorServicio> run(Intent started) {
        assertEquals(ReproductorServicio.class.getName(), started.getComponent().getClassName());
        // The start id 1 marks the first delivery; later calls use 2 to act as a second start of
        // the same service.
        ServiceController<ReproductorServicio> service = Robolectric.buildService(ReproductorServicio.class, started).create().startCommand(0, 1);
        // Idling runs posted work, such as the player's callbacks, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void showsTheStationTimerChoicesAndTheNoticeOnce() {
        Reproductor player = openPlayer();
        assertEquals("Cadena Ser", ((TextView) player.findViewById(R.id.emisora)).getText().toString());
        assertEquals(R.drawable.cadenaser, shadowOf(((ImageView) player.findViewById(R.id.iconoemisora)).getDrawable()).getCreatedFromResId());
        Spinner spinner = player.findViewById(R.id.spinner);
        assertEquals(5, spinner.getAdapter().getCount());
        // The spinner offers five choices and starts on "Sin tiempo".
        assertEquals("Sin tiempo", spinner.getSelectedItem().toString());
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Para poder detener la radio"));
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second Reproductor must show no new notice: the latest dialog stays the same object,
        // so the notice appears only once.
        Robolectric.buildActivity(Reproductor.class).setup();
        assertSame(notice, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void playStartsTheServiceAndStopEndsIt() {
        Reproductor player = openPlayer();
        player.findViewById(R.id.btn_play).performClick();
        Intent started = shadowOf(player).getNextStartedService();
        assertEquals(STREAM, started.getStringExtra("radio"));
        assertEquals("Cadena Ser", started.getStringExtra("emisora"));
        assertEquals("cadenaser", started.getStringExtra("icono"));
        // "tiempo" carries the spinner's label text as it is shown.
        assertEquals("Sin tiempo", started.getStringExtra("tiempo"));

        ServiceController<ReproductorServicio> service = run(started);
        // The test reads the service's mediaPlayer field directly.
        assertTrue(shadowOf(service.get().mediaPlayer).isReallyPlaying());
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(service.get().mediaPlayer).getDataSource());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Radio", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Cadena Ser", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Stop", notification.actions[0].title.toString());
        ShadowMediaPlayer first = shadowOf(service.get().mediaPlayer);
        // A second start command leaves the first player in END and sets up a new one that is
        // playing.
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertTrue(shadowOf(service.get().mediaPlayer).isReallyPlaying());

        player.findViewById(R.id.btn_stop).performClick();
        // Stop asks the system to stop the service. Robolectric does not destroy it, so destroy is
        // called by hand next.
        assertEquals(ReproductorServicio.class.getName(), shadowOf(player).getNextStoppedService().getComponent().getClassName());
        ShadowMediaPlayer playing = shadowOf(service.get().mediaPlayer);
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        // Destroying the service ends its player and takes it out of the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void theNotificationStopActionStopsTheService() {
        Reproductor player = openPlayer();
        player.findViewById(R.id.btn_play).performClick();
        ServiceController<ReproductorServicio> service = run(shadowOf(player).getNextStartedService());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The Stop action's PendingIntent is unwrapped to its saved intent and delivered as a new
        // start command, as tapping the action would do.
        service.withIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void choosingATimeRestartsPlaybackThatStopsWhenItRunsOut() {
        Reproductor player = openPlayer();
        Spinner spinner = player.findViewById(R.id.spinner);
        // Choosing position 1 ("15 minutos") stops the running service and starts it again with
        // the new time.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReproductorServicio.class.getName(), shadowOf(player).getNextStoppedService().getComponent().getClassName());
        Intent started = shadowOf(player).getNextStartedService();
        assertEquals("15 minutos", started.getStringExtra("tiempo"));

        ServiceController<ReproductorServicio> service = run(started);
        // Started again after 10 minutes: the time counts from the latest start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        service.startCommand(0, 2);
        // Trace: the restart happens at minute 10. At minute 24, 14 minutes later, it is still
        // running, and at minute 25 it stops itself. Counting from the first start, it would
        // already have stopped at minute 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withoutNetworkNothingStarts() {
        Reproductor player = openPlayer();
        // With no active network, the play button only shows a toast.
        shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        player.findViewById(R.id.btn_play).performClick();
        assertEquals("No se ha detectado conexión a Internet ... ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedService());
    }
}
