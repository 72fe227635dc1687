/*
 * Checks the town forecast screen against a forecast file served through Internet. The days become
 * icon and text rows that depend on the current hour, and a saved forecast is reused for two hours
 * before the server is asked again. A day row opens the hourly detail. Without an answer a single
 * no-connection row is shown, while the map, radar, location and exit links still work. Expected
 * rows are built from today's date in Spanish so they hold on any day. The screen is reached
 * through MipuebloTest's helpers, from Inicio through Mipueblo and its name search.
 */
package com.meltavia.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MiPuebloTiempoTest {
    /**
     * Forecast address for town code 23077, the code that Mipueblo stores for Sabiote.
     */
    static final String AEMET = "https://www.aemet.es/xml/municipios/localidad_23077.xml";

    /** The forecast file of Sabiote, its four days moved to today and the three days after. */
    static String pronostico() throws Exception {
        try (InputStream in = MiPuebloTiempoTest.class.getResourceAsStream("/localidad_23077.xml")) {
            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The resource's dates 2000-01-01 to 2000-01-04 are rewritten to today through today
            // plus three; for example, 2000-01-03 becomes the date two days ahead.
            for (int d = 0; d < 4; d++) {
                xml = xml.replace("2000-01-0" + (d + 1), LocalDate.now().plusDays(d).toString());
            }
            return xml;
        }
    }

    /** Picks Sabiote in Mipueblo and opens its forecast while the server answers with respuesta (null: no forecast). */
    static MiPuebloTiempo abreTiempo(String respuesta) throws Exception {
        Mipueblo mipueblo = MipuebloTest.abreMipueblo();
        // With null the Internet has no answers, so the forecast request gets a 404. The servers
        // stay up only until espera returns, which is after the forecast has loaded.
        try (Internet net = respuesta == null ? new Internet().start() : new Internet().answer(AEMET, respuesta).start()) {
            return espera(MipuebloTest.elige(mipueblo, "sabi", "Sabiote (Jaén)"));
        }
    }

    static MiPuebloTiempo espera(Intent tiempo) throws Exception {
        MiPuebloTiempo activity = Robolectric.buildActivity(MiPuebloTiempo.class, tiempo).setup().get();
        // The forecast loads under a progress dialog, so waiting for its dismissal means the rows
        // are in the list.
        MipuebloTest.espera((ProgressDialog) ShadowDialog.getLatestDialog());
        return activity;
    }

    /** Each row as "icon | texts", lower case. */
    static List<String> filas(Activity activity, int... textos) {
        ListView list = activity.findViewById(R.id.listatiempo);
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View fila = list.getAdapter().getView(i, null, list);
            ImageView icono = fila.findViewById(R.id.estadotiempo);
            // The icon is named by its drawable's resource entry name, for example "despejado".
            String texto = activity.getResources().getResourceEntryName(shadowOf(icono.getDrawable()).getCreatedFromResId());
            for (int id : textos) {
                texto += " | " + ((TextView) fila.findViewById(id)).getText();
            }
            // Lower case makes day and month names comparable with dia.
            filas.add(texto.toLowerCase());
        }
        return filas;
    }

    static Intent toca(Activity activity, int posicion) {
        ListView list = activity.findViewById(R.id.listatiempo);
        // performItemClick with a fresh row view runs the list's item listener, as a tap would.
        list.performItemClick(list.getAdapter().getView(posicion, null, list), posicion, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Day d from today as the screens write it, with pattern "EEEE" or a date pattern. */
    static String dia(int d, String patron) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, d);
        // Spanish names are lower-cased. With d=1 and "EEEE" this gives tomorrow's weekday, and
        // with "dd MMMM" its day and month.
        return new SimpleDateFormat(patron, new Locale("es")).format(c.getTime()).toLowerCase();
    }

    static String fila(String icono, int d, String parte, String cielo, String lluvia, String temperaturas) {
        // For example, ("cubierto", 1, " (am)", "cubierto", "40", "máx: 18  mín: 9") gives
        // "cubierto | <weekday> (am) (<dd month>) | cubierto | prob. lluvia: 40%  máx: 18  mín:
        // 9", with the double spaces kept.
        return icono + " | " + dia(d, "EEEE") + parte + " (" + dia(d, "dd MMMM") + ") | " + cielo + " | prob. lluvia: " + lluvia + "%  " + temperaturas;
    }

    static String nombre(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void servedForecastBecomesDayRowsSavedForTwoHoursAndADayOpensItsDetail() throws Exception {
        MiPuebloTiempo tiempo = abreTiempo(pronostico());

        assertEquals("Sabiote (Jaén)", ((TextView) tiempo.findViewById(R.id.eltiempoen)).getText().toString());
        List<String> esperadas = new ArrayList<>();
        // From 12:00 onward today's morning row is not shown, which moves every later row up by
        // one.
        boolean tarde = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 11;
        if (!tarde) {
            esperadas.add(fila("despejado", 0, " (am)", "despejado", "0", "máx: 16  mín: 4"));
        }
        // Today and tomorrow are split into am and pm rows, while the next two days get one row
        // each.
        esperadas.addAll(Arrays.asList(
                fila("intervalosnubosos", 0, " (pm)", "intervalos nubosos", "10", "máx: 16  mín: 4"),
                fila("cubierto", 1, " (am)", "cubierto", "40", "máx: 18  mín: 9"),
                fila("nubosoconlluvia", 1, " (pm)", "nuboso con lluvia", "90", "máx: 18  mín: 9"),
                fila("poconuboso", 2, "", "nubes altas", "0", "máx: 15  mín: 3"),
                fila("cubiertoconnieve", 3, "", "cubierto con nieve", "100", "máx: 2  mín: -3")));
        assertEquals(esperadas, filas(tiempo, R.id.fecha, R.id.descripcion, R.id.detalle));

        // Within two hours the saved forecast is shown again without asking the server.
        tiempo.onBackPressed();
        Intent atras = shadowOf(tiempo).getNextStartedActivity();
        assertEquals(Mipueblo.class.getName(), nombre(atras));
        Mipueblo mipueblo = Robolectric.buildActivity(Mipueblo.class, atras).setup().get();
        // A changed answer, where only the last day differs, reveals whether the server was asked
        // again.
        String despejado = pronostico().replace("Cubierto con nieve", "Despejado");
        try (Internet net = new Internet().answer(AEMET, despejado).start()) {
            // Reopening within two hours shows the same rows, and the changed answer is ignored.
            tiempo = espera(MipuebloTest.toca(mipueblo, R.id.Historico, "Sabiote (Jaén)"));
            assertEquals(esperadas, filas(tiempo, R.id.fecha, R.id.descripcion, R.id.detalle));
            Calendar c = Calendar.getInstance();
            // "horac" holds year, zero-based month, day and hour of the save; moving the hour back
            // two makes the saved forecast old enough to refetch.
            UserSteps.prefs("DetalleTiempoInfo23077").edit().putString("horac", c.get(Calendar.YEAR) + "," + c.get(Calendar.MONTH)
                    + "," + c.get(Calendar.DAY_OF_MONTH) + "," + (c.get(Calendar.HOUR_OF_DAY) - 2)).commit();
            tiempo = espera(MipuebloTest.toca(mipueblo, R.id.Historico, "Sabiote (Jaén)"));
            // After the refetch, the last row shows the changed sky of day three.
            assertEquals("despejado | despejado", filas(tiempo, R.id.descripcion).get(esperadas.size() - 1));
        }

        // Tomorrow's morning row is at index 1 in the afternoon and at index 2 in the morning.
        Intent detalle = toca(tiempo, tarde ? 1 : 2);
        assertEquals(MiPuebloTiempoDetalle.class.getName(), nombre(detalle));
        // The chosen day is stored as an offset from today, here "1" for tomorrow.
        assertEquals("1", UserSteps.prefs("LocalidadDetalle").getString("detalle", ""));
    }

    @Test
    public void withoutForecastShowsSinConexionAndLinksOpenMapRadarAndLocation() throws Exception {
        MiPuebloTiempo tiempo = abreTiempo(null);
        // With a 404 the list holds one row with the rain icon and the apology text.
        assertEquals(Arrays.asList("lluvia | sin conexión | perdone las molestias."), filas(tiempo, R.id.fecha, R.id.descripcion));

        tiempo.findViewById(R.id.tiempogeneral).performClick();
        Intent mapa = shadowOf(tiempo).getNextStartedActivity();
        assertEquals(Navegador.class.getName(), nombre(mapa));
        // Navegador takes its page from the NavegadorInfo preference, not from the intent.
        assertEquals("http://www.aemet.es/es/eltiempo/prediccion/espana?a=pb#tab1", UserSteps.prefs("NavegadorInfo").getString("pagina", ""));
        Navegador navegador = Robolectric.buildActivity(Navegador.class, mapa).setup().get();
        navegador.onBackPressed();
        // Navegador's back returns to the forecast screen because "volver" was set to
        // "mipueblotiempo".
        assertEquals(MiPuebloTiempo.class.getName(), nombre(shadowOf(navegador).getNextStartedActivity()));

        tiempo.findViewById(R.id.radargeneral).performClick();
        assertEquals(Navegador.class.getName(), nombre(shadowOf(tiempo).getNextStartedActivity()));
        assertEquals("http://www.aemet.es/es/eltiempo/observacion/radar", UserSteps.prefs("NavegadorInfo").getString("pagina", ""));
        assertEquals("mipueblotiempo", UserSteps.prefs("NavegadorInfo").getString("volver", ""));

        tiempo.findViewById(R.id.tiempolocalizar).performClick();
        // Location opens through a chooser, and the wrapped intent's map address uses the stored
        // position 38.0696;-3.3131 joined with a comma.
        Intent sitio = shadowOf(tiempo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://maps.google.es/?q=38.0696,-3.3131&t=h&z=10&layer=t", sitio.getDataString());

        shadowOf(tiempo).clickMenuItem(R.id.salir);
        assertEquals(Inicio.class.getName(), nombre(shadowOf(tiempo).getNextStartedActivity()));
    }

    @Test
    public void detailShowsTheHoursOfTheChosenDayWithNightIconsAndBackReturns() throws Exception {
        MiPuebloTiempo tiempo = abreTiempo(pronostico());
        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Opens the detail of tomorrow's morning row, using the same index rule as above.
        MiPuebloTiempoDetalle detalle = Robolectric.buildActivity(MiPuebloTiempoDetalle.class, toca(tiempo, hora > 11 ? 1 : 2)).setup().get();

        assertEquals("Sabiote (Jaén)", ((TextView) detalle.findViewById(R.id.eltiempoen)).getText().toString());
        assertEquals(dia(1, "EEEE") + " (" + dia(1, "dd MMMM yyyy") + ")", ((TextView) detalle.findViewById(R.id.diacompleto)).getText().toString().toLowerCase());
        assertEquals("Máx: 18  Mín: 9", ((TextView) detalle.findViewById(R.id.temperatura)).getText().toString());
        List<String> horas = filas(detalle, R.id.horas, R.id.descripcion, R.id.viento);
        // A whole day gives 25 hourly rows, matching the today case below, where starting at hour
        // h leaves 25 - h.
        assertEquals(25, horas.size());
        assertEquals("cubierto | 0:00 - prob. lluvia: 30% | cubierto | viento: s   vel.: 10 km/h   temp.: 9\nhumedad: 95%    sens. térmica: 7", horas.get(0));
        assertEquals("intervalosnubososconlluvia | 20:00 - prob. lluvia: 70% | intervalos nubosos con lluvia noche"
                + " | viento: so   vel.: 20 km/h   temp.: 10\nhumedad: 85%   sens. térmica: 8", horas.get(20));
        // From the 21:00 row onward the icon switches to the night variant.
        assertEquals("intervalosnubososconlluvianoche", horas.get(21).split(" ")[0]);

        ViewGroup toolbar = detalle.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, which includes its up button; the result must
        // start MiPuebloTiempo.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MiPuebloTiempo.class.getName(), nombre(shadowOf(detalle).getNextStartedActivity()));

        // Today's hours start at the current hour.
        detalle = Robolectric.buildActivity(MiPuebloTiempoDetalle.class, toca(tiempo, 0)).setup().get();
        horas = filas(detalle, R.id.horas);
        // At 15:00, for example, there are 10 rows, and the first row's tokens "icon", "|",
        // "15:00" put the hour at index 2.
        assertEquals(25 - hora, horas.size());
        assertEquals(hora + ":00", horas.get(0).split(" ")[2]);
    }
}
