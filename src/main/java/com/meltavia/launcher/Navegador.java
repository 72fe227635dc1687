/*
 * Shows one web page in a WebView inside an activity whose toolbar colour, text size, title, start
 * page and return screen all come from shared preferences written elsewhere. Toolbar, menu,
 * floating-button and back-key actions each store a code in vienede and call displayInterstitial.
 * That method either runs accion at once or first shows a loaded interstitial ad, whose dismiss or
 * show-failure callback then calls accion, so vienede must still hold the same code when the ad
 * closes. Leaving the page goes through vuelvemenu, which releases the WebView before starting the
 * return activity. Other helpers append links to preference strings made of ';'-separated fields,
 * each record ending in ";;;;;".
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Navegador extends AppCompatActivity {

    private WebView browser;
    private String pagina;
    private ProgressBar progressBar;

    /**
     * Title and address offered by the favourites dialog; its No button resets both to empty.
     */
    String titfav = "";
    String urlfav = "";
    String mensaje = "";

    Intent intent;
    String tamano = "";
    /**
     * Signed count of text-size steps, kept as a string under "tamano" in "Appletra": n greater
     * than zero means the zoom was multiplied by 1.2 n times, and n less than zero means it was
     * divided by 1.2 that many times.
     */
    Integer letras = 0;
    SharedPreferences settingsletra;
    SharedPreferences.Editor editlettra;
    String titulo = "";
    String volver = "";
    /**
     * Code of the pending action, read by accion possibly after an ad closes: "0" back key, "1"
     * open in an external app, "2" share, "3" floating button, "4" reload, "6" return to the
     * calling screen.
     */
    String vienede="0";
    String fondo="";
    /**
     * Fields of the "inicio" preference; only the first field, a colour name, is read.
     */
    String[] fondos={""};
    /**
     * Holds a loaded ad that has not been shown yet; it is null before loading finishes, after a
     * failed load and once the ad has been shown, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup shows a toast and returns before the ad request, so actions
        // then run without an ad.
        try {
            setContentView(R.layout.activity_navegador);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The default colour is set first so the toolbar is coloured even when no theme is
            // stored or the stored name matches none below.
            toolbar.setBackgroundColor(Color.rgb(21, 67, 96));

            mensaje = "Realizando conexión, espere por favor ...";

            SharedPreferences settings = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
            fondo=settings.getString("inicio", "").toString();

            // Only values longer than five characters are parsed; for "Verde;..." the split gives
            // "Verde" first and the toolbar turns green, and an unknown name leaves the default
            // colour.
            if (fondo.length()>5){
                fondos=fondo.split(";");

                if (fondos[0].equals("Azul")){
                    toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
                }
                if (fondos[0].equals("Rojo")){
                    toolbar.setBackgroundColor(Color.rgb(100, 30, 22));
                }
                if (fondos[0].equals("Morado")){
                    toolbar.setBackgroundColor(Color.rgb(74, 35, 90));
                }
                if (fondos[0].equals("Verde")){
                    toolbar.setBackgroundColor(Color.rgb(24, 106, 59));
                }
                if (fondos[0].equals("Rosa")){
                    toolbar.setBackgroundColor(Color.rgb(222, 49, 99));
                }
                if (fondos[0].equals("Cielo")){
                    toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
                }
                if (fondos[0].equals("Oscuro")){
                    toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
                }
            }

            browser = findViewById(R.id.webkit);

            progressBar = findViewById(R.id.progressbar);
            progressBar.setVisibility(View.VISIBLE);

            settingsletra = getSharedPreferences("Appletra", Context.MODE_PRIVATE);
            // An empty value means no steps. A non-numeric value makes parseInt throw, which the
            // outer catch turns into the failure toast.
            tamano=settingsletra.getString("tamano", "").toString();

            if (tamano.equals("")){
                letras=0;
            }else{
                letras=Integer.parseInt(tamano);
            }

            // Replays the stored steps, and each cast truncates: from 100, letras=2 gives 120 and
            // then 144, while letras=-2 gives 83 (from 83.33) and then 69 (from 69.17).
            if (letras>0){
                for (int i = 1; i <= letras; i++) {
                    browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()*1.2));
                }
            }

            if (letras<0){
                for (int i = 1; i <= StrictMath.abs(letras); i++) {
                    browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()/1.2));
                }
            }

            // Reuses the variable for a second preferences file holding the title, the return
            // target and the page to open.
            settings = getSharedPreferences("NavegadorInfo", Context.MODE_PRIVATE);
            titulo=settings.getString("titulo", "").toString();
            volver=settings.getString("volver", "").toString();
            pagina = settings.getString("pagina", "").toString();

            try {
                //Acepta cookies, también las de terceros
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The third-party cookie call needs Lollipop or later. Failures here are
                    // swallowed so that cookie setup can't stop the page from loading.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(browser, true);
                }
                CookieManager.getInstance().setAcceptCookie(true);
            } catch (Exception ex) {
            }

            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            browser.getSettings().setDisplayZoomControls(false);
            browser.getSettings().setDomStorageEnabled(true);

            // Pages on every host except the one tested here are laid out to the wide viewport and
            // zoomed out to fit; that host keeps the device-width layout.
            if (pagina.indexOf("lema.rae.es") < 0) {
                browser.getSettings().setLoadWithOverviewMode(true);
                browser.getSettings().setUseWideViewPort(true);
            }

            try {
                FloatingActionButton fab = findViewById(R.id.fab);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The floating button behaves like the back key, going back in history or
                        // leaving, but with its own toast text.
                        vienede="3";
                        displayInterstitial();
                    }
                });
            } catch (Exception e) {
            }

            toolbar.setNavigationIcon(R.drawable.backk);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon always leaves the page for the return screen, showing a
                    // loaded ad first.
                    vienede="6";
                    displayInterstitial();
                }
            });

            // All spaces are removed from the stored title before it is shown.
            getSupportActionBar().setTitle(titulo.replaceAll(" ", ""));

            browser.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Resetting to 0 and then incrementing sets the bar to exactly the reported
                    // value, and the bar is hidden only when loading reaches 100.
                    progressBar.setProgress(0);
                    progressBar.incrementProgressBy(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            browser.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every followed link inside this WebView instead of
                    // handing it to another app.
                    return false;
                }
            });

            if (pagina.equals("http://meneame.net")){
                // This one stored address is rewritten to its https form before loading.
                pagina="https://meneame.net";
            }

            try {
                browser.loadUrl(pagina);
            }catch (Exception e){
                Toast.makeText(Navegador.this, "No se ha podido abrir el navegador ...", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            Toast.makeText(Navegador.this, "No se ha podido abrir el navegador ...", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous. Until it finishes, or if it fails, mInterstitialAd is null
            // and displayInterstitial runs accion directly.
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Both dismissal and failure to show call accion, so the action that
                            // triggered the ad still runs, using whatever vienede holds at that
                            // moment.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    accion();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    accion();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The ad is cleared as soon as it appears, and only one ad is
                                    // requested per onCreate, so later actions run without any ad.
                                    mInterstitialAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }catch (Exception ex){}
    }

    /**
     * The back key goes back in page history when it can; otherwise it shows a loaded ad and then
     * leaves.
     */
    public void onBackPressed() {
        vienede="0";
        displayInterstitial();
    }

    /**
     * Codes "1", "2", "4", "7" and "8" never show an ad. For "0" and "3" an ad is shown only when
     * the page can't go back, meaning the user is leaving, or after libera has set browser to
     * null. Any other code, such as "6", shows a loaded ad first, and an exception from the
     * history check falls back to the same ad-or-action choice.
     */
    public void displayInterstitial(){
        if ((vienede.equals("1")) || (vienede.equals("2")) || (vienede.equals("4")) || (vienede.equals("7")) || (vienede.equals("8"))){
            accion();
        }else{
            if ((vienede.equals("0") || (vienede.equals("3")))){
                try {
                    if (browser!=null) {
                        if (browser.canGoBack()) {
                            accion();
                        }else {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(this);
                            } else {
                                accion();
                            }
                        }
                    }else{
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(this);
                        } else {
                            accion();
                        }
                    }
                }catch (Exception ex){
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        accion();
                    }
                }
            }else{
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                } else {
                    accion();
                }
            }
        }
    }

    public void accion(){
        // The checks are separate ifs, but vienede holds a single code, so at most one branch does
        // anything.
        if ((vienede.equals("0"))){
          try {
              if (browser!=null) {
                  // With history the WebView goes back; without it, or once browser is null, the
                  // screen is closed through vuelvemenu.
                  if (browser.canGoBack()) {
                      Toast.makeText(Navegador.this, "Cargando página, espere por favor ...", Toast.LENGTH_SHORT).show();
                      browser.goBack();
                  } else {
                      vuelvemenu();
                  }
              }else{
                  vuelvemenu();
              }
          }catch (Exception ex){
              vuelvemenu();
          }
        }
        if ((vienede.equals("6"))){
            vuelvemenu();
        }
        if ((vienede.equals("1"))){
            String url = browser.getUrl();
            // The current address is opened through a chooser so the user picks an external app,
            // and a failure to start it only shows a toast.
            if ((url!="") && (url!=null)) {
                try {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Select Browser"));
                } catch (Exception e) {
                    Toast.makeText(Navegador.this, "No se ha podido abrir el navegador, perdone las molestias.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if ((vienede.equals("2"))){
            String url = browser.getUrl();
            if ((url!="") && (url!=null)) {
                try {
                    // The current address is sent as plain text through a chooser with an empty
                    // title.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(sendIntent, ""));
                }catch (Exception e){
                    Toast.makeText(Navegador.this, "No se ha podido compartir, perdone las molestias.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if ((vienede.equals("3"))){
            try {
                if (browser != null) {
                    if (browser.canGoBack()) {
                        Toast.makeText(Navegador.this, "Cargando página anterior, espere por favor ...", Toast.LENGTH_SHORT).show();
                        browser.goBack();
                    } else {
                        vuelvemenu();
                    }
                } else {
                    vuelvemenu();
                }
            } catch (Exception ex) {
                vuelvemenu();
            }
        }
        if ((vienede.equals("4"))){
            // Reloading is skipped once libera has released the WebView.
            if (browser!=null) {
                browser.reload();
            }
        }

    }

    /**
     * libera runs first, so any later back or history check sees a null browser. The target
     * activity is chosen from volver, and FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of
     * it, closing the activities above it, this one included. Any exception while starting it
     * falls back to finish().
     */
    public void vuelvemenu(){
        Toast.makeText(Navegador.this, "Cerrando navegador, espere por favor ...", Toast.LENGTH_SHORT).show();
        libera();
        try {
            intent = new Intent();
            if (volver.equals("detalle")){
                intent.setClass(Navegador.this, Detalle.class);
            }
            if (volver.equals("favoritos")){
                intent.setClass(Navegador.this, Favoritos.class);
            }
            if (volver.equals("titulares")){
                intent.setClass(Navegador.this, titulares.class);
            }

            if (volver.equals("mipueblo")){
                intent.setClass(Navegador.this, Mipueblo.class);
            }
            if (volver.equals("mipueblotiempo")){
                intent.setClass(Navegador.this, MiPuebloTiempo.class);
            }

            if (volver.equals("buscar")){
                intent.setClass(Navegador.this, Buscar.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }catch (Exception ex){
            finish();
        }
    }

    /**
     * Stops loading, clears history and cache, including files on disk, loads a blank page and
     * drops the reference, so the WebView no longer holds the old page.
     */
    private void libera(){
        if (browser!=null){
            browser.stopLoading();
            browser.clearHistory();
            browser.clearCache(true);
            browser.loadUrl("about:blank");
            browser=null;
        }
    }

    /**
     * Offers three choices. The first two apply one 1.2 step and store the new count; the third
     * undoes the stored steps, forces zoom 100 and stores 0. clear() removes every other key in
     * "Appletra" before the count is written, and commit writes synchronously.
     */
    private void letra(){
        final CharSequence[] items = {"Aumentar", "Disminuir", "Predeterminada"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Navegador.this);
        builder.setTitle("Tamaño de letra:");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0){
                    // One step up from 100 gives 120, and one step down from 120 gives 100 again.
                    browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()*1.2));
                    letras=letras+1;

                    editlettra = settingsletra.edit();
                    editlettra.clear();
                    editlettra.putString("tamano",letras.toString());
                    editlettra.commit();
                }
                if (item == 1){
                    browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()/1.2));
                    letras=letras-1;

                    editlettra = settingsletra.edit();
                    editlettra.clear();
                    editlettra.putString("tamano",letras.toString());
                    editlettra.commit();
                }
                if (item == 2){
                    if (letras>0){
                        for (int i = 1; i <= letras; i++) {
                            browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()/1.2));
                        }
                    }
                    if (letras<0){
                        for (int i = 1; i <= StrictMath.abs(letras); i++) {
                            browser.getSettings().setTextZoom((int)(browser.getSettings().getTextZoom()*1.2));
                        }
                    }
                    // The steps above round down, so the default zoom is set exactly.
                    browser.getSettings().setTextZoom(100);
                    letras=0;
                    editlettra = settingsletra.edit();
                    editlettra.clear();
                    editlettra.putString("tamano",letras.toString());
                    editlettra.commit();
                }
            }
        });

        // The handler does nothing, so this button only closes the dialog.
        builder.setPositiveButton("Cerrar", new DialogButtonClickHandler());
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_navegador, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu mapping: iraweb sets "1", compartir sets "2", actualizar sets "4" and inicio sets
        // "6", each going through displayInterstitial; volver opens the text-size dialog directly,
        // with no ad.
        int id = item.getItemId();

        if (id == R.id.iraweb){
            vienede="1";
            displayInterstitial();
        }

        if (id == R.id.compartir){
            vienede="2";
            displayInterstitial();
        }

        if (id == R.id.volver){
            letra();
        }

        if (id == R.id.actualizar){
            vienede="4";
            displayInterstitial();
        }

        if (id == R.id.inicio){
            vienede="6";
            displayInterstitial();
        }

        // The superclass result is returned after handling, so the item is never reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    private void guardaenlace(){
        String url="";
        try {
            url = browser.getUrl();
        }catch (Exception ex){}
        // Null addresses and local file addresses are refused with a toast.
        if ((url=="") || (url==null) || (url.indexOf("file:///")>=0)){
            Toast.makeText(Navegador.this, "No se ha podido añadir el enlace.", Toast.LENGTH_SHORT).show();
            return;
        }

        String titulo=browser.getTitle();
        if (titulo==null) titulo="";
        // Both the title and the address must be longer than one character.
        if ((titulo.length()>1 )&& (url.length()>1)){

            Toast.makeText(Navegador.this, "Guardando artículo, espere por favor ...", Toast.LENGTH_SHORT).show();

            // Titles longer than 90 characters keep only their first 89.
            if (titulo.length()>90){
                titulo=titulo.substring(0,89);
            }

            SharedPreferences settings = getSharedPreferences("MisPaginasInfoArticulos", Context.MODE_PRIVATE);
            String enlaces=settings.getString("pagina", "").toString();

            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            // Semicolons are stripped because they separate fields, and the first letter is
            // upper-cased.
            titulo=titulo.replaceAll(";","");
            titulo=titulo.substring(0,1).toUpperCase() + titulo.substring(1,titulo.length());
            url=url.replaceAll(";","");

            if ((url.indexOf("http") < 0)&&(url.indexOf("file://") < 0)){
                url="http://"+url;
            }
            String enlacenuevo="Externo"+";"+titulo+";"+url+";"+url+";"+"externo";
            enlacenuevo=enlaces+enlacenuevo+";;;;;";

            editor.putString("pagina", enlacenuevo);
            editor.commit();

        }else{
            Toast.makeText(Navegador.this, "No se ha podido guardar el enlace.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before saving the pending title and address. A title longer than 20
     * characters is both shown and saved cut to its first 20. Si saves through anadirenlace, and
     * No clears both pending values.
     */
    private void anadirfavoritos() {

        if (titfav.length()>20) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(Navegador.this);
            builderSingle.setTitle("Favoritos");
            builderSingle.setMessage("¿Quieres añadir " + titfav.substring(0, 20) + " a tus favoritos?");
            builderSingle.setNeutralButton("Si", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    anadirenlace(titfav.substring(0, 20), urlfav);
                }

            });
            builderSingle.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    titfav = "";
                    urlfav = "";
                }
            });
            builderSingle.show();
        }else{
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(Navegador.this);
            builderSingle.setTitle("Favoritos");
            builderSingle.setMessage("¿Quieres añadir " + titfav + " a tus favoritos?");
            builderSingle.setNeutralButton("Si", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    anadirenlace(titfav, urlfav);
                }

            });
            builderSingle.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    titfav = "";
                    urlfav = "";
                }
            });
            builderSingle.show();
        }
    }

    /**
     * Builds the record "Externo;title;Enlace externo;link;externo" and refuses it with a toast
     * when that exact text already appears in "prensa" of "NoticiasFavoritos". Otherwise it
     * appends the record and re-sorts every record by title. clear() wipes the other keys of that
     * file before saving.
     */
    private void anadirenlace(String titular, String link){
        List<String> claves = new ArrayList<>();
        Toast.makeText(Navegador.this, "Añadiendo enlace, espere por favor ...", Toast.LENGTH_SHORT).show();

        if ((titular.length()>1 )&& (link.length()>1)){
            SharedPreferences settings = getSharedPreferences("NoticiasFavoritos", Context.MODE_PRIVATE);
            String prensaordenada = "";
            String prensatxt = settings.getString("prensa", "").toString();

            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            titular=titular.replaceAll(";","");
            titular=titular.substring(0,1).toUpperCase() + titular.substring(1,titular.length());
            link=link.replaceAll(";","");

            if (link.indexOf("http") < 0){
                link="http://"+link;
            }

            String enlace="Externo;"+titular+";"+"Enlace externo"+";"+link+";externo";
            if (!prensatxt.contains(enlace)){
                prensatxt=prensatxt+enlace+";;;;;";

                if (prensatxt != ""){
                    String [] separaprensa= prensatxt.split(";;;;;");

                    // Ordena las entradas por título anteponiéndolo como clave
                    for (int i=0; i < separaprensa.length; i++) {
                        // Each key is the title, then the "88888888" marker, then the full record
                        // with its terminator, then "999999999". Plain string sorting therefore
                        // orders records by title, case-sensitively, and by the rest of the record
                        // when titles tie.
                        claves.add(separaprensa[i].split(";")[1] + "88888888" + separaprensa[i]+ ";;;;;"+"999999999");
                    }
                    Collections.sort(claves);

                    for (int i=0; i < claves.size(); i++) {
                        // Strips the title prefix and the trailing marker to recover each record
                        // with its ";;;;;" ending, joining them in sorted order. For example,
                        // records titled "Zeta" and then "Alfa" come out with "Alfa" first.
                        prensaordenada = prensaordenada + claves.get(i).toString().split("88888888")[1].split("999999999")[0];
                    }
                    claves.clear();
                    prensatxt=prensaordenada;
                }

                editor.putString("prensa", prensatxt);
                editor.commit();
            }else{
                Toast.makeText(Navegador.this, "Ya ha añadido este enlace", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Click listener that ignores the click, used for buttons that should only dismiss a dialog.
     */
    public class DialogButtonClickHandler implements DialogInterface.OnClickListener{
        public void onClick( DialogInterface dialog, int clicked ){
        }
    }

}
