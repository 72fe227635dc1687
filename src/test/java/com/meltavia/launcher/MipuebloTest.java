/*
 * Drives the town picker, reached from Inicio through the Tiempo tile and Detalle. The first run
 * loads every town under a progress dialog and lists 52 provinces. A province expands to its
 * towns, and a town opens its forecast and joins the history. The tests also search by typed name
 * and by voice, and they delete, sort and clear the history. Several actions restart Mipueblo
 * through an intent, so the tests rebuild it from getNextStartedActivity. The static helpers are
 * reused by MiPuebloTiempoTest.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.meltavia.launcher.UserSteps.prefs;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MipuebloTest {

    /** Inicio → Tiempo tile → the "Tiempo" row of Detalle, then waits for the first load of the towns. */
    static Mipueblo abreMipueblo() throws Exception {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        // Each step builds the next screen from the intent that the previous tap started.
        Detalle detalle = Robolectric.buildActivity(Detalle.class, toca(inicio, R.id.listado, "Tiempo")).setup().get();
        Mipueblo mipueblo = Robolectric.buildActivity(Mipueblo.class, toca(detalle, R.id.listado, "Tiempo")).setup().get();
        // The latest dialog at this point is Mipueblo's loading dialog.
        espera((ProgressDialog) ShadowDialog.getLatestDialog());
        return mipueblo;
    }

    /** Runs the main looper until the screen's progress dialog is dismissed by its background task. */
    static void espera(ProgressDialog dialog) throws Exception {
        // Polls up to 1000 times with a 10 ms sleep, about ten seconds, running main-looper work
        // each round so the dismissal posted by the background task is delivered.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(dialog.isShowing());
    }

    /** Taps the row or tile showing texto and returns the intent the screen started. */
    static Intent toca(Activity activity, int lista, String texto) {
        AbsListView grid = activity.findViewById(lista);
        // Grid cells carry their label in R.id.descripcion, and list rows in R.id.titulo.
        OpcionesTest.tap(grid, grid instanceof GridView ? R.id.descripcion : R.id.titulo, texto);
        // This returns null when the tap started nothing, which the province test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    static ArrayList<String> filas(Activity activity, int lista) {
        ListView list = activity.findViewById(lista);
        ArrayList<String> filas = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            filas.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.titulo)).getText().toString());
        }
        return filas;
    }

    static void busca(Mipueblo mipueblo, int opcion) {
        shadowOf(mipueblo).clickMenuItem(R.id.buscar);
        // The option indexes used are 0 for the history view, 1 for the name search and 3 for
        // voice search.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opcion);
    }

    /** Searches by name and picks the town, as a user does; returns the forecast screen's intent. */
    static Intent elige(Mipueblo mipueblo, String nombre, String municipio) {
        busca(mipueblo, 1);
        ((EditText) mipueblo.findViewById(R.id.texto)).setText(nombre);
        return toca(mipueblo, R.id.Municipios, municipio);
    }

    static void acepta() {
        // The neutral button confirms the dialog, and idling lets its result run before the next
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunLoadsTheTownsAndAProvinceTownOpensItsForecast() throws Exception {
        Mipueblo mipueblo = abreMipueblo();
        assertEquals("Carga inicial de municipios, espere por favor ...",
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("1", prefs("CargaInicialInfo").getString("primeravez", ""));
        assertEquals(View.VISIBLE, mipueblo.findViewById(R.id.Provincias).getVisibility());
        assertEquals(52, filas(mipueblo, R.id.Provincias).size());

        // Tapping a province starts nothing and replaces the rows with that province's towns.
        assertEquals(null, toca(mipueblo, R.id.Provincias, "Jaén"));
        assertEquals(Arrays.asList("Jaén (Jaén)", "Sabiote (Jaén)"), filas(mipueblo, R.id.Provincias));
        Intent tiempo = toca(mipueblo, R.id.Provincias, "Sabiote (Jaén)");

        assertEquals(MiPuebloTiempo.class.getName(), tiempo.getComponent().getClassName());
        // History is stored as names each followed by a comma, newest first.
        assertEquals("Sabiote (Jaén),", prefs("MipuebloInfo").getString("municipiosg", ""));
        // The town is stored as code;name, and the code reappears in the forecast address and the
        // preference names.
        assertEquals("23077;Sabiote (Jaén)", prefs("LocalidadInfo").getString("localidad", ""));
        assertEquals("38.0696;-3.3131", prefs("LocalidadInfo").getString("posicion", ""));
        assertEquals(Arrays.asList("Sabiote (Jaén)"), filas(mipueblo, R.id.Historico));
    }

    @Test
    public void searchesByNameAndVoiceAndANameWithNoTownShowsNone() throws Exception {
        Mipueblo mipueblo = abreMipueblo();
        busca(mipueblo, 1);
        EditText texto = mipueblo.findViewById(R.id.texto);
        texto.setText("sa");
        // "sa" and the unmatched "sabiq" both give a single empty row rather than an empty list,
        // while "sabi" matches one town.
        assertEquals(Arrays.asList(""), filas(mipueblo, R.id.Municipios));
        texto.setText("sabi");
        assertEquals(Arrays.asList("Sabiote (Jaén)"), filas(mipueblo, R.id.Municipios));
        toca(mipueblo, R.id.Municipios, "Sabiote (Jaén)");

        busca(mipueblo, 1);
        texto.setText("sabiq");
        assertEquals(Arrays.asList(""), filas(mipueblo, R.id.Municipios));
        assertEquals(Arrays.asList("Sabiote (Jaén)"), filas(mipueblo, R.id.Historico));

        busca(mipueblo, 3);
        Intent voz = shadowOf(mipueblo).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voz.getAction());
        // The first recognition result is copied into the search field, which then filters the
        // towns.
        shadowOf(mipueblo).receiveResult(voz, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Jaén", "Jaen"))));
        assertEquals("Jaén", texto.getText().toString());
        assertEquals(Arrays.asList("Jaén (Jaén)"), filas(mipueblo, R.id.Municipios));

        busca(mipueblo, 0);
        assertEquals(View.VISIBLE, mipueblo.findViewById(R.id.Historico).getVisibility());
        assertEquals("Consultados:", ((TextView) mipueblo.findViewById(R.id.mihistorial)).getText().toString());
    }

    @Test
    public void historyEntryIsDeletedByLongPressThenSortedAndCleared() throws Exception {
        Mipueblo mipueblo = abreMipueblo();
        elige(mipueblo, "zamo", "Zamora (Zamora)");
        elige(mipueblo, "sabi", "Sabiote (Jaén)");
        elige(mipueblo, "avila", "Ávila (Ávila)");
        elige(mipueblo, "jaen", "Jaén (Jaén)");
        // Four picks give four names, newest first.
        assertEquals("Jaén (Jaén),Ávila (Ávila),Sabiote (Jaén),Zamora (Zamora),", prefs("MipuebloInfo").getString("municipiosg", ""));

        ListView historico = mipueblo.findViewById(R.id.Historico);
        // Position 1 is "Ávila (Ávila)". After confirming, the screen restarts and lists the other
        // three.
        historico.getOnItemLongClickListener().onItemLongClick(historico, null, 1, 0);
        acepta();
        mipueblo = Robolectric.buildActivity(Mipueblo.class, shadowOf(mipueblo).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Jaén (Jaén)", "Sabiote (Jaén)", "Zamora (Zamora)"), filas(mipueblo, R.id.Historico));

        // Sorting keeps the three names in this order and writes them back to the preference after
        // a restart.
        shadowOf(mipueblo).clickMenuItem(R.id.ordenar);
        mipueblo = Robolectric.buildActivity(Mipueblo.class, shadowOf(mipueblo).getNextStartedActivity()).setup().get();
        assertEquals("Jaén (Jaén),Sabiote (Jaén),Zamora (Zamora),", prefs("MipuebloInfo").getString("municipiosg", ""));

        shadowOf(mipueblo).clickMenuItem(R.id.eliminar);
        acepta();
        // Clearing empties the preference as soon as it is confirmed, before the screen restarts.
        assertEquals("", prefs("MipuebloInfo").getString("municipiosg", ""));
        mipueblo = Robolectric.buildActivity(Mipueblo.class, shadowOf(mipueblo).getNextStartedActivity()).setup().get();
        // With no history the restarted screen shows the province list again.
        assertEquals(View.VISIBLE, mipueblo.findViewById(R.id.Provincias).getVisibility());
    }

    @Test
    public void mapaOpensNavegadorOnTheAemetMapAndItsBackReturnsHere() throws Exception {
        Mipueblo mipueblo = abreMipueblo();
        shadowOf(mipueblo).clickMenuItem(R.id.mapa);
        Intent mapa = shadowOf(mipueblo).getNextStartedActivity();
        assertEquals(Navegador.class.getName(), mapa.getComponent().getClassName());
        assertEquals("http://www.aemet.es/es/eltiempo/prediccion/espana?a=pb#tab1", prefs("NavegadorInfo").getString("pagina", ""));

        Navegador navegador = Robolectric.buildActivity(Navegador.class, mapa).setup().get();
        navegador.onBackPressed();
        // Navegador's back returns to Mipueblo, the screen that opened the map.
        assertEquals(Mipueblo.class.getName(), shadowOf(navegador).getNextStartedActivity().getComponent().getClassName());
    }
}
