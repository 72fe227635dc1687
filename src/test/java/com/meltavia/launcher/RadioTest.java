/*
 * Robolectric tests for the radio station grid. They cover its default list, saving a tapped
 * station for the player, updating the list over the network, and toolbar navigation. openRadio
 * walks from Inicio to Detalle to radio, building each activity from the intent the previous one
 * started, so the real intents and their extras are used. update answers the confirmation dialog,
 * then polls the main looper until the toast stops reading "Actualizando", which lets a background
 * download be waited on without a fixed delay. The list is kept under "emisorasinfo" in
 * "MiRadioEmisoras", which the update tests compare before and after.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * The address the update requests; Internet is set to answer it with a canned XML body.
     */
    static final String LIST = "http://emisoras.example/img/emisoras.xml";

    /** Inicio → Radio tile → Detalle → "Reproductor" row → radio. */
    static radio openRadio() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        OpcionesTest.tap(inicio.findViewById(R.id.listado), R.id.descripcion, "Radio");
        // Detalle is built from the intent Inicio started, so it gets whatever extras the Radio
        // tile set.
        Detalle detalle = Robolectric.buildActivity(Detalle.class, shadowOf(inicio).getNextStartedActivity()).setup().get();
        OpcionesTest.tap(detalle.findViewById(R.id.listado), R.id.descripcion, "Reproductor");
        Intent intent = shadowOf(detalle).getNextStartedActivity();
        // Checking the target here makes a wrong screen fail with a clear message instead of
        // failing inside buildActivity.
        assertEquals(radio.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(radio.class, intent).setup().get();
    }

    /** Menu actualizar, Aceptar, then waits for the download to end and returns its toast. */
    static String update(radio screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.actualizar);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("¿Quieres actualizar el dial de las emisoras?", shadowOf(dialog).getMessage().toString());
        // The neutral button is the one that accepts the update.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Up to 200 rounds of 50 ms, about 10 seconds, before giving up. Idling the main looper
        // each round lets the finished task post its final toast.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (!toast.startsWith("Actualizando")) {
                return toast;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the update did not end");
    }

    @Test
    public void showsTheDefaultStationsWithIconsAndNames() {
        GridView grid = openRadio().findViewById(R.id.listado);
        // The default grid holds 56 stations, and every cell needs a rounded bitmap icon; the
        // first and last names pin down the order.
        assertEquals(56, grid.getAdapter().getCount());
        for (int i = 0; i < 56; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertNotNull(((RoundedBitmapDrawable) ((ImageView) cell.findViewById(R.id.titular)).getDrawable()).getBitmap());
        }
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Cadena 100", ((TextView) first.findViewById(R.id.descripcion)).getText().toString());
        View last = grid.getAdapter().getView(55, null, grid);
        assertEquals("RockRock", ((TextView) last.findViewById(R.id.descripcion)).getText().toString());
    }

    @Test
    public void tappingAStationSavesItAndOpensThePlayer() {
        radio screen = openRadio();
        OpcionesTest.tap(screen.findViewById(R.id.listado), R.id.descripcion, "Cadena Ser");
        // The tap stores the name, the icon key and the stream URL in "ReproductorInfo" before
        // Reproductor starts.
        SharedPreferences info = screen.getSharedPreferences("ReproductorInfo", 0);
        assertEquals("Cadena Ser", info.getString("emisora", ""));
        assertEquals("cadenaser", info.getString("iconoradio", ""));
        assertEquals("https://21263.live.streamtheworld.com/CADENASER.mp3", info.getString("radio", ""));
        assertEquals(Reproductor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDownloadsAndShowsTheNewStations() throws Exception {
        // Two stations of semicolon-separated fields. After the update the rebuilt grid must show
        // 2 cells, the second being "Otra Radio".
        String dial = "Radio;Nueva FM;Online Nueva;http://nueva.example/s.mp3;cope;;;;; Radio;Otra Radio;Online Otra;http://otra.example/s.mp3;rtve;";
        radio screen = openRadio();
        // try-with-resources closes the fake server once the update ends, whether it passed or
        // failed.
        try (Internet net = new Internet().answer(LIST, "<radio><emisoras><dial>" + dial + "</dial></emisoras></radio>").start()) {
            assertEquals("Fin de la actualización.", update(screen));
        }
        // The dial text is stored exactly as it was received.
        assertEquals(dial, screen.getSharedPreferences("MiRadioEmisoras", 0).getString("emisorasinfo", ""));
        // A successful update restarts radio; building that new instance shows the stored list.
        Intent again = shadowOf(screen).getNextStartedActivity();
        GridView grid = Robolectric.buildActivity(radio.class, again).setup().get().findViewById(R.id.listado);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Otra Radio", ((TextView) cell.findViewById(R.id.descripcion)).getText().toString());
    }

    @Test
    public void failedUpdateKeepsTheOldList() throws Exception {
        radio screen = openRadio();
        String before = screen.getSharedPreferences("MiRadioEmisoras", 0).getString("emisorasinfo", "");
        // A server given no answers makes the download fail.
        try (Internet net = new Internet().start()) {
            assertEquals("No se ha podido realizar la actualización.", update(screen));
        }
        assertEquals(before, screen.getSharedPreferences("MiRadioEmisoras", 0).getString("emisorasinfo", ""));
        // On failure nothing is started, and the 56 defaults stay on screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(56, ((GridView) screen.findViewById(R.id.listado)).getAdapter().getCount());
    }

    @Test
    public void backArrowGoesToDetalleAndMenuInicioToInicio() {
        radio screen = openRadio();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Clicking every ImageButton child of the toolbar reaches the navigation arrow without
        // needing an id for it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(Detalle.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.inicio);
        assertEquals(Inicio.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
