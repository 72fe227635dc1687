/*
 * Shows a multi-day weather forecast for the locality saved in preferences, as a list of morning,
 * afternoon and whole-day rows. onCreate reads the locality and theme, ties every tap to a
 * navigation target held in pulsado, and starts ProgressTask. The task's background step,
 * cargaxml, either downloads and parses the locality's XML forecast into strings split by ';' per
 * day and ',' per period, or leaves them empty so that onPostExecute falls back to a per-locality
 * cache. onPostExecute turns those strings into parallel row arrays, using damefechatexto to drop
 * past dates and name weekdays and dameicono to pick icons, and ImageAdapter renders one row per
 * array entry. Every navigation goes through displayInterstitial, which shows a loaded
 * interstitial first and calls cargaopcion when it closes, or calls cargaopcion straight away.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.net.URL;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MiPuebloTiempo extends AppCompatActivity {
    /**
     * userDetails2 is the per-locality forecast cache opened in onCreate. It must be set before
     * ProgressTask runs, because both cargaxml and onPostExecute read it.
     */
    SharedPreferences userDetails2, userDetailsDetalle;
    /**
     * pulsado names the pending navigation target: "atras", "inicio", "detalle", "mapa", "radar"
     * or "sitio". It is set just before displayInterstitial, so cargaopcion still knows where to
     * go even when it runs later, after the ad closes.
     */
    String pulsado = "";
    String fondo = "";
    SharedPreferences.Editor edit1, editdetalle;
    File imagePath;
    Intent intent;
    ImageAdapter adapter;
    ListView grid_main;
    Bitmap bitmap;
    String localidad = "";
    String municipio = "";
    String posicion = "";
    /**
     * cargadatos holds the locality preference split on ';'. Index 0 is the code used in the
     * forecast address and the cache name, and index 1 is the name shown in the header.
     */
    String[] cargadatos = {""};
    String interhora;
    Integer wk = 2;
    /**
     * posi holds the saved position split on ';', and the "sitio" action reads it as latitude and
     * longitude.
     */
    String[] posi = {""};
    String[] iconos = {""};
    String[] fecha = {""};
    String[] fechacompleta = {""};
    String[] descripcion = {""};
    String intervaloradar;
    /**
     * iconos, fecha, fechacompleta, descripcion, detalle and detalletemperatura are parallel
     * arrays with one entry per list row, rebuilt in onPostExecute. ImageAdapter sizes the list
     * from fecha and reads the other arrays at the same index.
     */
    String[] detalle = {""}, detalletemperatura = {""}, fondos = {""};
    /**
     * These raw forecast strings are filled by cargaxml or restored from the cache. Each holds one
     * ';'-terminated segment per <dia>, and each segment holds one ','-terminated value per period
     * or child element, so the i-th segment of every field belongs to the same day.
     */
    String fechas = "", estados = "", temperaturas2 = "", vientodireccion = "", vientovelocidad = "", humedad = "", temperaturas = "", termica = "", probabilidades = "", dfechascompleta = "";
    /**
     * onPostExecute appends one ';'-terminated entry per row to each of these d-strings, then
     * splits them into the parallel row arrays.
     */
    String dfechas = "", ddescripcion = "", ddetalle = "", ddetalletemperatura = "", diconos = "", intervalo, annos, mess, dias;
    /**
     * These are intermediate splits: the c-arrays hold one entry per day, and the cc-arrays hold
     * the ','-separated periods of the day being processed.
     */
    String[] cfechasdetalle = {""}, cfechas = {""}, cdescripcion = {""}, cdetalle1 = {""}, cdetalle2 = {""}, ccdescripcion = {""}, ccdetalle1 = {""}, ccdetalle2 = {""};
    Calendar c = Calendar.getInstance();
    /**
     * fechastextodetalle gets one entry per row, holding the XML day index that row came from, so
     * a tapped position can be turned back into a day. imprime becomes "S" once the first XML day
     * is shown as today. fechatexto, diaenletra and iconotexto are outputs of damefechatexto and
     * dameicono, and the caller reads them right after each call.
     */
    String fechatexto = "", fechastextodetalle = "", diaenletra = "", imprime = "N", iconotexto = "", horac = "";
    /**
     * These record when the activity started. mmes is the zero-based Calendar month both when it
     * is written into the cache stamp and when cargaxml compares against it, so the two stay
     * consistent.
     */
    Integer manno, mmes, mdia, mhora;
    private ProgressDialog dialog;
    AlertDialog.Builder alertbox111111;
    /**
     * numerodelasemana counts the dates damefechatexto has accepted so far and offsets today's
     * weekday to name each one. It starts at 0, so the first accepted date gets today's name.
     */
    Integer numerodelasemana = 0;
    Integer anno, mes, dia;
    TextView posigeneral, radargeneral, mapageneral, nombre;
    /**
     * mInterstitialAd is non-null only between a successful load and the moment the ad is shown.
     * displayInterstitial uses it to choose between showing the ad and navigating at once.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * onCreate builds the screen, applies the saved theme, reads the locality, wires the taps,
     * starts the forecast task and then loads ads. If reading the locality or wiring the views
     * throws, an error dialog replaces all of this and the ad setup is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_pueblo_tiempo);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Failures while initialising ads are swallowed, so the forecast screen still opens.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        } catch (Exception eeee) {
        }
        myToolbar.setNavigationIcon(R.drawable.backk);
        // The toolbar arrow takes the same route as the system back button, through
        // displayInterstitial.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pulsado = "atras";
                displayInterstitial();
            }
        });
        myToolbar.setBackgroundColor(Color.rgb(21, 67, 96));
        // The theme preference is a ';'-separated string whose first token names the colour
        // scheme. Values of five characters or fewer keep the default toolbar colour set just
        // above.
        SharedPreferences sharePrefs1a = getSharedPreferences("FondoInfo", MODE_PRIVATE);
        fondo = sharePrefs1a.getString("inicio", "").toString();
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul"))
                myToolbar.setBackgroundColor(Color.rgb(21, 67, 96));
            if (fondos[0].equals("Rojo"))
                myToolbar.setBackgroundColor(Color.rgb(100, 30, 22));
            if (fondos[0].equals("Morado"))
                myToolbar.setBackgroundColor(Color.rgb(74, 35, 90));
            if (fondos[0].equals("Verde"))
                myToolbar.setBackgroundColor(Color.rgb(24, 106, 59));
            if (fondos[0].equals("Rosa"))
                myToolbar.setBackgroundColor(Color.rgb(222, 49, 99));
            if (fondos[0].equals("Cielo"))
                myToolbar.setBackgroundColor(Color.rgb(23, 32, 42));
            if (fondos[0].equals("Oscuro"))
                myToolbar.setBackgroundColor(Color.rgb(23, 32, 42));
        }

        LinearLayout cabecera = findViewById(R.id.cabecera);
        // The header uses the same theme token. "Cielo" and "Oscuro" get drawable backgrounds, and
        // if setting either drawable throws, the catch falls back to a solid colour.
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul"))
                cabecera.setBackgroundColor(Color.rgb(21, 67, 96));
            if (fondos[0].equals("Rojo"))
                cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
            if (fondos[0].equals("Morado"))
                cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
            if (fondos[0].equals("Verde"))
                cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
            if (fondos[0].equals("Rosa"))
                cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
            try {
                if (fondos[0].equals("Cielo")) {
                    cabecera.setBackgroundResource(R.drawable.fondocielo);
                }
                if (fondos[0].equals("Oscuro")) {
                    cabecera.setBackgroundResource(R.drawable.fondowindow);
                }
            } catch (Exception eN) {
                if (fondos[0].equals("Cielo"))
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
                if (fondos[0].equals("Oscuro"))
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
            }
        }


        try {
            SharedPreferences userDetails = getSharedPreferences("LocalidadInfo", MODE_PRIVATE);
            localidad = userDetails.getString("localidad", "").toString();
            posicion = userDetails.getString("posicion", "").toString();
            // A locality string without a ';' yields a one-element array. Reading index 1 then
            // throws, and the catch below shows the error dialog instead of the forecast.
            cargadatos = localidad.split(";");
            posi = posicion.split(";");
            localidad = cargadatos[0];
            municipio = cargadatos[1];
            anno = c.get(Calendar.YEAR);
            mes = c.get(Calendar.MONTH) + 1;
            dia = c.get(Calendar.DAY_OF_MONTH);
            annos = anno.toString();
            mess = mes.toString();
            dias = dia.toString();
            // Month and day are zero-padded to two digits, so month 3 becomes "03".
            if (mess.length() == 1) {
                mess = "0" + mess;
            }
            if (dias.length() == 1) {
                dias = "0" + dias;
            }
            // Hours after 12 pick the second half-day name; hour 12 itself still picks the first.
            if (c.get(Calendar.HOUR_OF_DAY) > 12) {
                intervalo = "1224_p01wesp0.jpg";
            } else {
                intervalo = "0012_p01wesp0.jpg";
            }
            interhora = String.valueOf(c.get(Calendar.HOUR_OF_DAY) - 2);
            if (interhora.length() < 2) {
                interhora = "0" + interhora;
            }
            // Every branch sets the same radar page address, so the radar target does not depend
            // on the hour.
            if (c.get(Calendar.HOUR_OF_DAY) > 1) {
                intervaloradar = "http://www.aemet.es/es/eltiempo/observacion/radar";
            } else {


                if (c.get(Calendar.HOUR_OF_DAY) == 1) {
                    intervaloradar = "http://www.aemet.es/es/eltiempo/observacion/radar";
                } else {
                    intervaloradar = "http://www.aemet.es/es/eltiempo/observacion/radar";
                }
            }

            nombre = findViewById(R.id.eltiempoen);
            nombre.setText(municipio);
            // The progress dialog stays up until onPostExecute dismisses it.
            dialog = new ProgressDialog(MiPuebloTiempo.this);
            dialog.setMessage("Accediendo a la información elaborada por la Agencia Estatal de Meteorología (Ministerio de Agricultura, Alimentación y Medio Ambiente). Espere por favor ...");
            dialog.show();


            // The three icons and the three text labels below pair up on the same three actions:
            // map, radar and position.
            ImageView ima = findViewById(R.id.iconod);

            ima.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "mapa";
                    displayInterstitial();

                }
            });


            ImageView im = findViewById(R.id.iconor);

            im.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "radar";
                    displayInterstitial();

                }
            });

            ImageView i = findViewById(R.id.iconoh);

            i.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "sitio";
                    displayInterstitial();
                }
            });


            mapageneral = findViewById(R.id.tiempogeneral);

            mapageneral.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "mapa";
                    displayInterstitial();

                }
            });

            radargeneral = findViewById(R.id.radargeneral);

            radargeneral.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "radar";
                    displayInterstitial();

                }
            });

            posigeneral = findViewById(R.id.tiempolocalizar);

            posigeneral.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    pulsado = "sitio";
                    displayInterstitial();
                }
            });
            grid_main = findViewById(R.id.listatiempo);
            adapter = new ImageAdapter(this);
            grid_main.setAdapter(adapter);
            // A row tap stores that row's day index from fechastextodetalle in the
            // LocalidadDetalle preferences, which are cleared first so only this value remains,
            // and then navigates to the detail screen. Example: with the list built at 10:00 the
            // string is "0;0;1;1;2;3;...", so tapping position 3 stores "1".
            grid_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    cfechasdetalle = fechastextodetalle.split(";");
                    userDetailsDetalle = getSharedPreferences("LocalidadDetalle",
                            MODE_PRIVATE);
                    editdetalle = userDetailsDetalle.edit();
                    editdetalle.clear();
                    editdetalle.putString("detalle", cfechasdetalle[position]);
                    editdetalle.commit();
                    pulsado = "detalle";
                    displayInterstitial();
                }
            });
            // These values must be set before the task starts, because cargaxml compares them with
            // the cache stamp and onPostExecute writes them into it.
            manno = c.get(Calendar.YEAR);
            mmes = c.get(Calendar.MONTH);
            mdia = c.get(Calendar.DAY_OF_MONTH);
            mhora = c.get(Calendar.HOUR_OF_DAY);
            // The cache name includes the locality code, so each locality keeps its own saved
            // forecast.
            userDetails2 = getSharedPreferences(
                    "DetalleTiempoInfo" + localidad, MODE_PRIVATE);
            // The task downloads off the main thread and updates the list in onPostExecute on the
            // main thread.
            new ProgressTask().execute();

        } catch (Exception eqqqqq) {


            // This is reached when any step above throws, most directly when the locality
            // preference has no name part. The only button goes back through displayInterstitial.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MiPuebloTiempo.this);

            alertDialog.setTitle("El tiempo");

            alertDialog.setMessage("No se ha podido acceder al tiempo. Inténtelo de nuevo. Perdone las molestias.");

            alertDialog.setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    pulsado = "atras";
                    displayInterstitial();
                }
            });

            alertDialog.show();

            // Returning here skips the ad setup below, so mInterstitialAd stays null and the back
            // action navigates at once.
            return;

        }


        try {


            this.mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            this.mAdView.loadAd(adRequest);


            // The interstitial loads asynchronously, and until onAdLoaded runs, taps navigate
            // without an ad.
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    // Both dismissal and a failure to show run cargaopcion, so the pending
                    // navigation happens whether or not the ad appears.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            cargaopcion();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            cargaopcion();

                        }

                        // Clearing the reference makes later taps skip the ad and navigate
                        // directly, since nothing here loads another one.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when the ad is shown; it can only be shown once.
                            mInterstitialAd = null;

                        }
                    });

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    // The previous mInterstitialAd reference will be null.
                    mInterstitialAd = null;
                }
            });


        } catch (Exception aaaa) {

        }


    }


    /**
     * Dispatches on pulsado. The three screen targets start activities with
     * FLAG_ACTIVITY_CLEAR_TOP, "mapa" and "radar" open a page through cargapagina, and "sitio"
     * opens the saved position in a map. Any other value does nothing.
     */
    public void cargaopcion() {

        if (pulsado.equals("atras")) {

            intent = new Intent();
            intent.setClass(this, Mipueblo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


        if (pulsado.equals("inicio")) {

            intent = new Intent();
            intent.setClass(this, Inicio.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (pulsado.equals("detalle")) {

            intent = new Intent();
            intent.setClass(this, MiPuebloTiempoDetalle.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


        if (pulsado.equals("mapa")) {
            cargapagina("http://www.aemet.es/es/eltiempo/prediccion/espana?a=pb#tab1");
        }
        if (pulsado.equals("radar")) {
            cargapagina(intervaloradar);
        }
        if (pulsado.equals("sitio")) {
            // This requires the position preference to hold latitude and longitude separated by
            // ';'.
            cargamapa(posi[0], posi[1]);
        }

    }


    /**
     * Shows the interstitial when one is loaded and leaves navigation to its callbacks; otherwise
     * navigates immediately.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            cargaopcion();
        }
    }

    /**
     * Back is routed through the interstitial and then to Mipueblo, instead of the default finish.
     */
    @Override
    public void onBackPressed() {

        pulsado = "atras";
        displayInterstitial();
    }

    /**
     * Runs cargaxml off the main thread, then builds the list rows on the main thread from
     * whatever data, fresh or cached, is left in the fields.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPostExecute(final Boolean resul) {

            try {


                // An empty fechas here means either that no fetch happened or that the fetch
                // failed, even after some <dia> was read. In both cases the last forecast saved
                // for this locality is shown instead.
                if (fechas.equals("")) {
                    fechas = userDetails2.getString("fechas", "").toString();
                    estados = userDetails2.getString("estados", "").toString();
                    probabilidades = userDetails2.getString("probabilidades", "").toString();
                    temperaturas = userDetails2.getString("temperaturas", "").toString();
                    vientodireccion = userDetails2.getString("vientodireccion", "").toString();
                    vientovelocidad = userDetails2.getString("vientovelocidad", "").toString();
                    temperaturas2 = userDetails2.getString("temperaturas2", "").toString();
                    humedad = userDetails2.getString("humedad", "").toString();
                    termica = userDetails2.getString("termica", "").toString();
                } else {
                    // A non-empty result was just downloaded. It replaces the whole cache,
                    // together with a stamp "year,month,day,hour" (month zero-based) that cargaxml
                    // uses on the next visit to decide whether to download again.
                    edit1 = userDetails2.edit();
                    edit1.clear();
                    edit1.putString("fechas", fechas);
                    edit1.putString("estados", estados);
                    edit1.putString("probabilidades", probabilidades);
                    edit1.putString("temperaturas", temperaturas);
                    edit1.putString("vientodireccion", vientodireccion);
                    edit1.putString("vientovelocidad", vientovelocidad);
                    edit1.putString("temperaturas2", temperaturas2);
                    edit1.putString("humedad", humedad);
                    edit1.putString("termica", termica);
                    edit1.putString("horac", manno.toString()+","+mmes.toString()+","+mdia.toString()+","+mhora.toString());
                    edit1.commit();
                }


                // With neither fresh nor cached data, a single placeholder row is built. Splitting
                // on ',' drops the trailing empty token, so each of these arrays gets exactly one
                // entry.
                if (fechas.equals("")) {
                    diconos = "lluvia,";
                    dfechas = "Sin conexión,";
                    ddescripcion = "Perdone las molestias.,";
                    ddetalle = "";
                    iconos = diconos.split(",");
                    fecha = dfechas.split(",");
                    descripcion = ddescripcion.split(",");
                    detalle = ddetalle.split(",");

                } else {

                    // Each split gives one entry per day. Within a day, index 0 feeds whole-day
                    // rows and indexes 1 and 2 feed the (AM) and (PM) rows, while the temperature
                    // segment holds the maximum at 0 and the minimum at 1.
                    cfechas = fechas.split(";");
                    cdescripcion = estados.split(";");
                    cdetalle1 = probabilidades.split(";");
                    cdetalle2 = temperaturas.split(";");

                    for (Integer i = 0; i < cfechas.length; i++) {

                        ccdescripcion = cdescripcion[i].split(",");
                        ccdetalle1 = cdetalle1[i].split(",");
                        ccdetalle2 = cdetalle2[i].split(",");

                        // For a date already past, damefechatexto leaves fechatexto empty, so that
                        // day produces no row and does not advance the weekday counter.
                        damefechatexto(cfechas[i], i);

                        if (fechatexto != "") {

                            // The first XML day is today. After 11:00 only its afternoon row is
                            // shown, otherwise both half-day rows are, and each is recorded as day
                            // 0 in fechastextodetalle.
                            if (i == 0) {
                                imprime = "S";


                                if (c.get(Calendar.HOUR_OF_DAY) > 11) {
                                    dameicono(ccdescripcion[2], ccdetalle1[2]);
                                    diconos = diconos + iconotexto + ";";
                                    dfechas = dfechas + diaenletra + " (PM);";
                                    dfechascompleta = dfechascompleta + fechatexto + ";";
                                    ddescripcion = ddescripcion + ccdescripcion[2] + ";";
                                    ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
                                    ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                    fechastextodetalle = fechastextodetalle + "0" + ";";
                                } else {

                                    dameicono(ccdescripcion[1], ccdetalle1[1]);
                                    diconos = diconos + iconotexto + ";";
                                    dfechas = dfechas + diaenletra + " (AM);";
                                    dfechascompleta = dfechascompleta + fechatexto + ";";
                                    ddescripcion = ddescripcion + ccdescripcion[1] + ";";
                                    ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[1] + "%;";
                                    ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                    dameicono(ccdescripcion[2], ccdetalle1[2]);
                                    diconos = diconos + iconotexto + ";";
                                    dfechas = dfechas + diaenletra + " (PM);";
                                    dfechascompleta = dfechascompleta + fechatexto + ";";
                                    ddescripcion = ddescripcion + ccdescripcion[2] + ";";
                                    ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
                                    ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                    fechastextodetalle = fechastextodetalle + "0" + ";";
                                    fechastextodetalle = fechastextodetalle + "0" + ";";
                                }
                            } else {

                                // The second XML day gets two half-day rows when the first day was
                                // shown as today. If the first was skipped as past, this day is
                                // the user's today and follows the same hour rule as day 0 above.
                                if (i == 1) {

                                    if (imprime.equals("S")) {
                                        dameicono(ccdescripcion[1], ccdetalle1[1]);
                                        diconos = diconos + iconotexto + ";";
                                        dfechas = dfechas + diaenletra + " (AM);";
                                        dfechascompleta = dfechascompleta + fechatexto + ";";
                                        ddescripcion = ddescripcion + ccdescripcion[1] + ";";
                                        ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[1] + "%;";
                                        ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                        dameicono(ccdescripcion[2], ccdetalle1[2]);
                                        diconos = diconos + iconotexto + ";";
                                        dfechas = dfechas + diaenletra + " (PM);";
                                        dfechascompleta = dfechascompleta + fechatexto + ";";
                                        ddescripcion = ddescripcion + ccdescripcion[2] + ";";
                                        ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
                                        ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                        fechastextodetalle = fechastextodetalle + "1" + ";";
                                        fechastextodetalle = fechastextodetalle + "1" + ";";

                                    } else {


                                        if (c.get(Calendar.HOUR_OF_DAY) > 11) {
                                            dameicono(ccdescripcion[2], ccdetalle1[2]);
                                            diconos = diconos + iconotexto + ";";
                                            dfechas = dfechas + diaenletra + " (PM);";
                                            dfechascompleta = dfechascompleta + fechatexto + ";";
                                            ddescripcion = ddescripcion + ccdescripcion[2] + ";";
                                            ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
                                            ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                            fechastextodetalle = fechastextodetalle + "1" + ";";
                                        } else {

                                            dameicono(ccdescripcion[1], ccdetalle1[1]);
                                            diconos = diconos + iconotexto + ";";
                                            dfechas = dfechas + diaenletra + " (AM);";
                                            dfechascompleta = dfechascompleta + fechatexto + ";";
                                            ddescripcion = ddescripcion + ccdescripcion[1] + ";";
                                            ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[1] + "%;";
                                            ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                            dameicono(ccdescripcion[2], ccdetalle1[2]);
                                            diconos = diconos + iconotexto + ";";
                                            dfechas = dfechas + diaenletra + " (PM);";
                                            dfechascompleta = dfechascompleta + fechatexto + ";";
                                            ddescripcion = ddescripcion + ccdescripcion[2] + ";";
                                            ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
                                            ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                            fechastextodetalle = fechastextodetalle + "1" + ";";
                                            fechastextodetalle = fechastextodetalle + "1" + ";";
                                        }
                                    }
                                } else {
                                    // Later days get one whole-day row built from period 0 and
                                    // recorded with their XML index. Example at 10:00 with seven
                                    // XML days starting today: the rows are today AM, today PM,
                                    // tomorrow AM, tomorrow PM, then one each for days 2 to 6,
                                    // nine in all, and fechastextodetalle is "0;0;1;1;2;3;4;5;6;".
                                    // At 15:00 the first row is left out, giving eight.
                                    dameicono(ccdescripcion[0], ccdetalle1[0]);
                                    diconos = diconos + iconotexto + ";";
                                    dfechas = dfechas + diaenletra + ";";
                                    dfechascompleta = dfechascompleta + fechatexto + ";";
                                    ddescripcion = ddescripcion + ccdescripcion[0] + ";";
                                    ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[0] + "%;";
                                    ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
                                    fechastextodetalle = fechastextodetalle + i.toString() + ";";
                                }
                            }
                        }
                    }


                    // Splitting on ';' drops the trailing empty token, so each array has one entry
                    // per row built above.
                    iconos = diconos.split(";");
                    fecha = dfechas.split(";");
                    fechacompleta = dfechascompleta.split(";");
                    descripcion = ddescripcion.split(";");
                    detalle = ddetalle.split(";");
                    detalletemperatura = ddetalletemperatura.split(";");


                }
            } catch (Exception ewwww) {

                // Any failure while building rows, such as a day segment with fewer periods than
                // the indexes used, replaces the list with the single placeholder row.
                diconos = "lluvia,";
                dfechas = "Sin conexión,";
                ddescripcion = "Perdone las molestias.,";
                ddetalle = "";
                iconos = diconos.split(",");
                fecha = dfechas.split(",");
                descripcion = ddescripcion.split(",");
                detalle = ddetalle.split(",");
            }


            // The dialog is dismissed only while it is showing and the activity is not finishing.
            if ((dialog != null) && dialog.isShowing() && (!isFinishing())) {
                dialog.dismiss();
            }


            // The adapter reads the row arrays directly and recounts from fecha, so the list is
            // redrawn and the adapter notified after the arrays are replaced.
            grid_main.invalidateViews();
            grid_main.setSelectionAfterHeaderView();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Boolean doInBackground(final Void... args) {
            // Errors are swallowed and true is always returned, because onPostExecute works from
            // the fields, not from this result.
            try {
                cargaxml();
            } catch (Exception ert) {
            }
            return true;
        }
    }

    /**
     * Decides from the cache stamp whether to download; if so, it fills the raw forecast fields
     * from the locality's XML. Leaving fechas empty tells onPostExecute to use the cache instead.
     * It runs on the background thread and touches only fields and preferences.
     */
    private void cargaxml() {
        String actualizar = "";
        String ultimo[] = {""};

        try {
            horac = userDetails2.getString("horac", "").toString();
            String msg = userDetails2.getString("fechas", "").toString();

            // No stamp means nothing was ever saved for this locality, so a download is needed.
            if (horac == "") {
                actualizar = "si";
            } else {


                // A cached date string containing "conexión" after its first character also forces
                // a download.
                if (msg.indexOf("conexión") > 0) {
                    actualizar = "si";
                } else {
                    // The stamp is "year,month,day,hour", and the cache is reused only on the same
                    // calendar day and less than two hours later. Example: saved at hour 9,
                    // opening at 10 gives 1 and reuses it, while opening at 11 gives 2 and
                    // downloads. A stamp that fails to parse throws and ends in the catch, leaving
                    // fechas empty.
                    ultimo = horac.split(",");
                    Integer ho = Integer.parseInt(ultimo[3]);
                    Integer diffhor = mhora - ho;

                    if (ultimo[0].equals(manno.toString()) && ultimo[1].equals(mmes.toString()) && ultimo[2].equals(mdia.toString()) && diffhor < 2) {
                        actualizar = "no";
                    } else {
                        actualizar = "si";
                    }
                }
            }

            if (actualizar.equals("si")) {
                // The locality code from preferences selects the municipal XML file, and opening
                // the stream performs the network request.
                URL url = new URL("https://www.aemet.es/xml/municipios/localidad_" + localidad + ".xml");
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(url.openStream()));
                doc.getDocumentElement().normalize();

                // Each <dia> element adds one ';'-terminated segment to every field, which keeps
                // the fields aligned by day.
                NodeList nodeListDay = doc.getElementsByTagName("dia");
                for (int i = 0; i < nodeListDay.getLength(); i++) {
                    Node node = nodeListDay.item(i);

                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element firstElement = (Element) node;
                        // Example of the layout: two days with three precipitation periods each
                        // give probabilidades "0,10,5,;20,30,10,;", which onPostExecute splits
                        // first into days and then into periods.
                        fechas = fechas + firstElement.getAttribute("fecha") + ";";

                        NodeList nodeListProbP = firstElement.getElementsByTagName("prob_precipitacion");
                        for (int s = 0; s < nodeListProbP.getLength(); s++) {
                            Node node0 = nodeListProbP.item(s);
                            // An empty period element still adds a value, "0", so period positions
                            // match those in the XML.
                            if (node0.hasChildNodes()) {
                                probabilidades = probabilidades + node0.getFirstChild().getNodeValue() + ",";
                            } else {
                                probabilidades = probabilidades + "0" + ",";
                            }
                        }
                        probabilidades = probabilidades + ";";

                        NodeList nodeListEC = firstElement.getElementsByTagName("estado_cielo");
                        for (int s = 0; s < nodeListEC.getLength(); s++) {
                            Node node1 = nodeListEC.item(s);

                            // Sky state comes from the descripcion attribute. Elements without
                            // content are recorded as "Despejado noche", which dameicono maps to
                            // the clear-sky icon.
                            if (node1.hasChildNodes()) {
                                Element firstElement1 = (Element) node1;
                                estados = estados + firstElement1.getAttribute("descripcion") + ",";
                            } else {
                                estados = estados + "Despejado noche,";
                            }
                        }
                        estados = estados + ";";


                        // Only the first maxima and the first minima of each temperatura element
                        // are read, and empty ones are written as "--". The maximum and minimum
                        // end up at positions 0 and 1 of the day segment.
                        NodeList nodeListTemp = firstElement.getElementsByTagName("temperatura");
                        for (int s = 0; s < nodeListTemp.getLength(); s++) {
                            Element element2 = (Element) nodeListTemp.item(s);
                            NodeList nodeListTemp1 = element2.getElementsByTagName("maxima");
                            if (nodeListTemp1.item(0).hasChildNodes()) {
                                temperaturas = temperaturas + element2.getElementsByTagName("maxima").item(0).getFirstChild().getNodeValue() + ",";
                            } else {
                                temperaturas = temperaturas + "--" + ",";
                            }
                            NodeList nodeListTemp11 = element2.getElementsByTagName("minima");
                            if (nodeListTemp11.item(0).hasChildNodes()) {
                                temperaturas = temperaturas + element2.getElementsByTagName("minima").item(0).getFirstChild().getNodeValue();
                            } else {
                                temperaturas = temperaturas + "--" + ",";
                            }
                        }
                        temperaturas = temperaturas + ";";

                        // temperaturas2 records the text of every element child of each
                        // temperatura element in document order, so it includes the maximum and
                        // minimum as well as any further children. The element-type check skips
                        // whitespace text nodes.
                        NodeList nodeListTemp2 = firstElement.getElementsByTagName("temperatura");
                        for (int s = 0; s < nodeListTemp2.getLength(); s++) {
                            Element element3 = (Element) nodeListTemp2.item(s);
                            NodeList nodeListTemp12 = element3.getChildNodes();

                            for (int st = 0; st < nodeListTemp12.getLength(); st++) {
                                Node nst = nodeListTemp12.item(st);
                                if (nst.getNodeType() == Node.ELEMENT_NODE) {
                                    if (nst.hasChildNodes()) {
                                        temperaturas2 = temperaturas2 + nst.getFirstChild().getNodeValue() + ",";
                                    } else {
                                        temperaturas2 = temperaturas2 + "--" + ",";
                                    }
                                }
                            }
                        }
                        temperaturas2 = temperaturas2 + ";";


                        // Feels-like temperature and relative humidity are flattened the same way,
                        // one value per element child, with "--" for empty ones.
                        NodeList nodeListTermica = firstElement.getElementsByTagName("sens_termica");
                        for (int s = 0; s < nodeListTermica.getLength(); s++) {
                            Element element4 = (Element) nodeListTermica.item(s);
                            NodeList nodeListTemp13 = element4.getChildNodes();

                            for (int st = 0; st < nodeListTemp13.getLength(); st++) {
                                Node nst1 = nodeListTemp13.item(st);
                                if (nst1.getNodeType() == Node.ELEMENT_NODE) {
                                    if (nst1.hasChildNodes()) {
                                        termica = termica + nst1.getFirstChild().getNodeValue() + ",";
                                    } else {
                                        termica = termica + "--" + ",";
                                    }
                                }
                            }
                        }
                        termica = termica + ";";

                        NodeList nodeListHumedad = firstElement.getElementsByTagName("humedad_relativa");
                        for (int s = 0; s < nodeListHumedad.getLength(); s++) {
                            Element element5 = (Element) nodeListHumedad.item(s);
                            NodeList nodeListTemp14 = element5.getChildNodes();

                            for (int st = 0; st < nodeListTemp14.getLength(); st++) {
                                Node nst2 = nodeListTemp14.item(st);
                                if (nst2.getNodeType() == Node.ELEMENT_NODE) {
                                    if (nst2.hasChildNodes()) {
                                        humedad = humedad + nst2.getFirstChild().getNodeValue() + ",";
                                    } else {
                                        humedad = humedad + "--" + ",";
                                    }
                                }
                            }
                        }
                        humedad = humedad + ";";


                        // Wind direction and speed are read as a pair from the first direccion and
                        // velocidad of each viento element. When direccion is empty both get "--",
                        // which keeps the two strings the same length.
                        NodeList nodeListViento = firstElement.getElementsByTagName("viento");
                        for (int s = 0; s < nodeListViento.getLength(); s++) {
                            Element element16 = (Element) nodeListViento.item(s);
                            NodeList nodeListTemp15 = element16.getElementsByTagName("direccion");
                            if (nodeListTemp15.item(0).hasChildNodes()) {
                                vientodireccion = vientodireccion + element16.getElementsByTagName("direccion").item(0).getFirstChild().getNodeValue() + ",";
                                vientovelocidad = vientovelocidad + element16.getElementsByTagName("velocidad").item(0).getFirstChild().getNodeValue() + ",";
                            } else {
                                vientodireccion = vientodireccion + "--" + ",";
                                vientovelocidad = vientovelocidad + "--" + ",";
                            }
                        }
                        vientodireccion = vientodireccion + ";";
                        vientovelocidad = vientovelocidad + ";";
                    }
                }

            }


        } catch (Exception eee) {
            // Any failure, from the network or the parser, empties fechas so onPostExecute falls
            // back to the cache. The other fields may hold partial data, but that path overwrites
            // them from the cache.
            fechas = "";
        }

    }


    /**
     * Sets iconotexto to a drawable name for a sky description. Night variants share the day icon,
     * so for example "Nubes altas noche" gives "poconuboso".
     */
    private void dameicono(String texto, String probabilidad) {

        String resultado = "";

        if (texto.equals("Despejado"))
            resultado = "despejado";
        if (texto.equals("Despejado noche"))
            resultado = "despejado";
        if (texto.equals("Poco nuboso"))
            resultado = "poconuboso";
        if (texto.equals("Poco nuboso noche"))
            resultado = "poconuboso";
        if (texto.equals("Intervalos nubosos"))
            resultado = "intervalosnubosos";
        if (texto.equals("Intervalos nubosos noche"))
            resultado = "intervalosnubosos";
        if (texto.equals("Nuboso"))
            resultado = "nuboso";
        if (texto.equals("Bruma"))
            resultado = "nuboso";
        if (texto.equals("Nuboso noche"))
            resultado = "nuboso";
        if (texto.equals("Muy nuboso"))
            resultado = "muynuboso";
        if (texto.equals("Cubierto"))
            resultado = "cubierto";
        if (texto.equals("Nubes altas"))
            resultado = "poconuboso";
        if (texto.equals("Nubes altas noche"))
            resultado = "poconuboso";
        if (texto.equals("Intervalos nubosos con lluvia escasa"))
            resultado = "intervalosnubososconlluviaescasa";
        if (texto.equals("Intervalos nubosos con lluvia escasa noche"))
            resultado = "intervalosnubososconlluviaescasa";
        if (texto.equals("Nuboso con lluvia escasa"))
            resultado = "nubosoconlluviaescasa";
        if (texto.equals("Nuboso con lluvia escasa noche"))
            resultado = "nubosoconlluviaescasa";
        if (texto.equals("Muy nuboso con lluvia escasa"))
            resultado = "muynubosoconlluviaescasa";
        if (texto.equals("Cubierto con lluvia escasa"))
            resultado = "cubiertoconlluviaescasa";
        if (texto.equals("Intervalos nubosos con lluvia"))
            resultado = "intervalosnubososconlluvia";
        if (texto.equals("Intervalos nubosos con lluvia noche"))
            resultado = "intervalosnubososconlluvia";
        if (texto.equals("Nuboso con lluvia"))
            resultado = "nubosoconlluvia";
        if (texto.equals("Nuboso con lluvia noche"))
            resultado = "nubosoconlluvia";
        if (texto.equals("Muy nuboso con lluvia"))
            resultado = "muynubosoconlluvia";
        if (texto.equals("Cubierto con lluvia"))
            resultado = "cubiertoconlluvia";
        if (texto.equals("Intervalos nubosos con nieve escasa"))
            resultado = "intervalosnubososconnieveescasa";
        if (texto.equals("Intervalos nubosos con nieve escasa noche"))
            resultado = "intervalosnubososconnieveescasa";
        if (texto.equals("Nuboso con nieve escasa"))
            resultado = "nubosoconnieveescasa";
        if (texto.equals("Nuboso con nieve escasa noche"))
            resultado = "nubosoconnieveescasa";
        if (texto.equals("Muy nuboso con nieve escasa"))
            resultado = "muynubosoconnieveescasa";
        if (texto.equals("Cubierto con nieve escasa"))
            resultado = "cubiertoconnieveescasa";
        if (texto.equals("Intervalos nubosos con nieve"))
            resultado = "intervalosnubososconnieve";
        if (texto.equals("Intervalos nubosos con nieve noche"))
            resultado = "intervalosnubososconnieve";
        if (texto.equals("Nuboso con nieve"))
            resultado = "nubosoconnieve";
        if (texto.equals("Nuboso con nieve noche"))
            resultado = "nubosoconnieve";
        if (texto.equals("Muy nuboso con nieve"))
            resultado = "muynubosoconnieve";
        if (texto.equals("Cubierto con nieve"))
            resultado = "cubiertoconnieve";
        if (texto.equals("Intervalos nubosos con tormenta"))
            resultado = "intervalosnubososcontormenta";
        if (texto.equals("Intervalos nubosos con tormenta noche"))
            resultado = "intervalosnubososcontormenta";
        if (texto.equals("Nuboso con tormenta"))
            resultado = "nubosocontormenta";
        if (texto.equals("Nuboso con tormenta noche"))
            resultado = "nubosocontormenta";
        if (texto.equals("Muy nuboso con tormenta"))
            resultado = "nubosocontormenta";
        if (texto.equals("Cubierto con tormenta"))
            resultado = "cubiertocontormenta";
        if (texto.equals("Intervalos nubosos con tormenta y lluvia escasa"))
            resultado = "intervalosnubososcontormentaylluviaescasa";
        if (texto.equals("Intervalos nubosos con tormenta y lluvia escasa noche"))
            resultado = "intervalosnubososcontormentaylluviaescasa";
        if (texto.equals("Nuboso con tormenta y lluvia escasa"))
            resultado = "nubosocontormentaylluviaescasa";
        if (texto.equals("Nuboso con tormenta y lluvia escasa noche"))
            resultado = "nubosocontormentaylluviaescasa";
        if (texto.equals("Muy nuboso con tormenta y lluvia escasa"))
            resultado = "muynubosocontormentaylluviaescasa";
        if (texto.equals("Cubierto con tormenta y lluvia escasa"))
            resultado = "cubiertocontormentaylluviaescasa";

        // Descriptions not listed above, including empty ones, fall back to the "nuboso" icon.
        if (resultado.equals(""))
            resultado = "nuboso";

        iconotexto = resultado;
    }


    /**
     * Turns a "YYYY-MM-DD" date from the XML into display text and a weekday name, or blanks
     * fechatexto and diaenletra when the date is judged past relative to today.
     */
    private void damefechatexto(String fcompleta, Integer contador) {

        // The fixed positions read the year from characters 0-3, the month from 5-6 and the day
        // from 8-9. A shorter string throws, and onPostExecute's catch turns that into the
        // placeholder row.
        String anno = fcompleta.substring(0, 4);
        String mes1 = fcompleta.substring(5, 7);
        String dia1 = fcompleta.substring(8, 10);

        if (mes1.length() == 1) {
            mes1 = "0" + mes1;
        }

        String mes2 = "";

        if (mes1.equals("01"))
            mes2 = "Enero";
        if (mes1.equals("02"))
            mes2 = "Febrero";
        if (mes1.equals("03"))
            mes2 = "Marzo";
        if (mes1.equals("04"))
            mes2 = "Abril";
        if (mes1.equals("05"))
            mes2 = "Mayo";
        if (mes1.equals("06"))
            mes2 = "Junio";
        if (mes1.equals("07"))
            mes2 = "Julio";
        if (mes1.equals("08"))
            mes2 = "Agosto";
        if (mes1.equals("09"))
            mes2 = "Septiembre";
        if (mes1.equals("10"))
            mes2 = "Octubre";
        if (mes1.equals("11"))
            mes2 = "Noviembre";
        if (mes1.equals("12"))
            mes2 = "Diciembre";


        Integer mesactual = c.get(Calendar.MONTH);
        Integer meslegal = Integer.parseInt(mes1);
        mesactual = mesactual + 1;
        Integer diahoy = c.get(Calendar.DAY_OF_WEEK);
        Integer diaactual = c.get(Calendar.DAY_OF_MONTH);
        Integer diafecha = Integer.parseInt(dia1);
        diafecha = diafecha - diaactual;


        // A date is past when it falls earlier in the current month, or in another month with a
        // larger day number. Example on the 3rd: day 2 of this month is past; day 1 of next month
        // gives 1-3 = -2 and is kept; day 30 of last month gives 27 and is past.
        if ((diafecha < 0 && mesactual == meslegal) || (meslegal != mesactual && diafecha > 0)) {
            fechatexto = "";
            diaenletra = "";

        } else {

            // The weekday of an accepted date is today's Calendar.DAY_OF_WEEK (Sunday 1 to
            // Saturday 7) plus the number of dates accepted before it, wrapped into 1-7. Example:
            // on a Friday (6), the fourth accepted date gives 6 + 3 = 9, minus 7 is 2, so it is
            // named Monday.
            Integer diasemana = diahoy + numerodelasemana;
            if (diasemana > 7) {
                diasemana = diasemana - 7;
            }

            Integer thisDay =0;
            if (diasemana < 1) {
                thisDay = diasemana + 7;
            }
            else
            {
                thisDay = diasemana ;
            }

            String diaenl = "";

            switch (thisDay) {

                case Calendar.SUNDAY:
                    diaenl = "Domingo";
                    break;
                case Calendar.MONDAY:
                    diaenl = "Lunes";
                    break;
                case Calendar.TUESDAY:
                    diaenl = "Martes";
                    break;
                case Calendar.WEDNESDAY:
                    diaenl = "Miércoles";
                    break;
                case Calendar.THURSDAY:
                    diaenl = "Jueves";
                    break;
                case Calendar.FRIDAY:
                    diaenl = "Viernes";
                    break;
                case Calendar.SATURDAY:
                    diaenl = "Sábado";
                    break;


            }


            // The counter advances only here, after a date has been accepted.
            numerodelasemana = numerodelasemana + 1;

            // The text is the day, the month name and the year separated by spaces. ImageAdapter
            // later cuts the last five characters to drop the year.
            fechatexto = dia1 + " " + mes2 + " " + anno;
            diaenletra = diaenl;


        }
    }

    /**
     * Opens a map query at the given coordinates through an app chooser.
     */
    private void cargamapa(String latitud, String longitud) {

        String uri = "https://maps.google.es/?q=" + latitud + "," + longitud + "&t=h&z=10&layer=t";

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        startActivity(Intent.createChooser(i, "Select Browser"));

    }


    /**
     * Clears the NavegadorInfo preferences, writes the page address with its title, return key and
     * colour key, then starts Navegador with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void cargapagina(String opcion) {

        SharedPreferences sharevariables = getSharedPreferences("NavegadorInfo", MODE_PRIVATE);
        SharedPreferences.Editor editorvariables = sharevariables.edit();
        editorvariables.clear();
        editorvariables.putString("titulo", "MapaTiempo");
        editorvariables.putString("volver", "mipueblotiempo");
        editorvariables.putString("pagina", opcion);
        editorvariables.putString("color", "ytiempo");
        editorvariables.commit();
        intent = new Intent();
        intent.setClass(this, Navegador.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mipueblotiempo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The exit item goes to Inicio through the interstitial path.
        if (id == R.id.salir) {
            pulsado = "inicio";
            displayInterstitial();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders rows from the activity's parallel arrays rather than holding its own data, so it
     * always shows whatever onPostExecute last assigned.
     */
    public class ImageAdapter extends BaseAdapter {
        Context mContext;
        int registros;
        public static final int ACTIVITY_CREATE = 10;
        String sinano;


        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * The count is read from fecha on each call, so every other array read in getView must
         * have at least as many entries.
         */
        public int getCount() {

            registros = fecha.length;
            return registros;
        }

        /**
         * Items and ids are not needed, because the row tap handler works from the position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // builds the row for one forecast period
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is passed in. Every field below
            // is set on each call, so no content from a reused row remains.
            if (convertView == null) {
                LayoutInflater li = getLayoutInflater();
                convertView = li.inflate(R.layout.mipueblotiempoiconos, null);

            }

            ImageView icono = convertView.findViewById(R.id.estadotiempo);

            TextView txtfecha = convertView.findViewById(R.id.fecha);

            TextView titulo = convertView.findViewById(R.id.descripcion);
            TextView txtdetalle = convertView.findViewById(R.id.detalle);

            // The icon name from dameicono is looked up as a drawable resource in this package.
            icono.setImageResource(mContext.getResources().getIdentifier(iconos[position], "drawable", getPackageName()));
            sinano = fechacompleta[position];

            // Cutting five characters removes the trailing space and four-digit year, so only day
            // and month appear. The result is shown in parentheses after the row's weekday label
            // when it is not empty.
            if (sinano.length() > 5) {
                sinano = sinano.substring(0, sinano.length() - 5);
            }

            if (sinano != "") {
                txtfecha.setText(fecha[position] + " (" + sinano + ")");
            } else {
                txtfecha.setText(fecha[position]);
            }

            titulo.setText(descripcion[position]);
            txtdetalle.setText(detalle[position] + "  " + detalletemperatura[position]);


            // Half-day rows, whose label contains " (AM)" or " (PM)", get a different background;
            // whole-day rows and the placeholder row stay white.
            if (fecha[position].indexOf("(") > 0)
                convertView.setBackgroundColor(Color.rgb(246, 246, 246));
            else
                convertView.setBackgroundColor(Color.rgb(255, 255, 255));


            return convertView;
        }
    }

}
