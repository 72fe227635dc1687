/*
 * Shows one web page inside a WebView and lets the user leave it, move back through its history,
 * or save it as a favourite. On creation it reads the toolbar colour ("FondoInfo"), a text zoom
 * step count ("Appletra") and the page address and title ("NavegadorInfo") from shared
 * preferences, then loads that page. The back key, toolbar navigation and floating button each set
 * the vienede code and call displayInterstitial, which hands off to accion. That either steps back
 * in history or calls vuelvemenu, which releases the WebView through libera and starts Favoritos.
 * The menu either loads a typed address or captures the current title and URL into titfav and
 * urlfav for the favourites dialog, which appends and sorts the entry in the "prensa" string of
 * "LauncherFavoritos".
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Navegadorfavoritos extends AppCompatActivity {
    /**
     * Title and address of the page being saved as a favourite. They are filled from the WebView
     * in onOptionsItemSelected, the title is edited in anadirfavoritos, and both are reset to ""
     * when that dialog is cancelled.
     */
    String titfav = "";
    String urlfav = "";
    String mensaje = "";
    String tamano = "";
    /**
     * Signed count of zoom steps. Each positive step multiplies the text zoom by 1.2 and each
     * negative step divides it by 1.2.
     */
    Integer letras = 0;
    SharedPreferences settingsletra;
    SharedPreferences.Editor editlettra;
    String titulo = "";
    String volver = "";
    Intent intent;
    /**
     * Set to null by libera, which is why accion and libera test it before use.
     */
    private WebView browser;
    // Incluimos el id de la ProgressBar
    private ProgressBar progressBar;
    private String pagina;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Action code read by accion: "0" back key, "3" floating button and "6" toolbar navigation are
     * set in this class; the branches for "1", "2" and "4" open the page elsewhere, share it and
     * reload it.
     */
    String vienede = "0";
    String fondo = "";
    /**
     * Starts as a one-element array so that index 0 exists even before any split.
     */
    String[] fondos = {""};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_navegadorfavoritos);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The default blue is applied first so that it stays when the preference is missing,
            // short or names no known colour.
            toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
            SharedPreferences ajustesfondo;
            ajustesfondo = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
            fondo = ajustesfondo.getString("inicio", "").toString();
            // The stored value is expected as "Colour;…", and only the first field is used. Short
            // or unknown values keep the default blue set above.
            if (fondo.length() > 5) {
                fondos = fondo.split(";");
                if (fondos[0].equals("Azul")) {
                    toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
                }
                if (fondos[0].equals("Rojo")) {
                    toolbar.setBackgroundColor(Color.rgb(100, 30, 22));
                }
                if (fondos[0].equals("Morado")) {
                    toolbar.setBackgroundColor(Color.rgb(74, 35, 90));
                }
                if (fondos[0].equals("Verde")) {
                    toolbar.setBackgroundColor(Color.rgb(24, 106, 59));
                }
                if (fondos[0].equals("Rosa")) {
                    toolbar.setBackgroundColor(Color.rgb(222, 49, 99));
                }
                if (fondos[0].equals("Cielo")) {
                    toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
                }
                if (fondos[0].equals("Oscuro")) {
                    toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
                }
            }
            mensaje = "Realizando conexión, espere por favor ...";
            // Inicializamos el WebView
            browser = findViewById(R.id.webkit);
            // Referenciando el ProgressBar
            progressBar = findViewById(R.id.progressbar);
            // Configuramos la visibilidad como visible
            progressBar.setVisibility(View.VISIBLE);
            settingsletra = getSharedPreferences("Appletra", Context.MODE_PRIVATE);
            tamano = settingsletra.getString("tamano", "").toString();
            if (tamano.equals("")) {
                letras = 0;
            } else {
                // A non-numeric stored value makes parseInt throw, and the outer catch then shows
                // the error toast, skipping all setup after this point.
                letras = Integer.parseInt(tamano);
            }
            if (letras > 0) {
                // The zoom is truncated to an int after every step. Example from 100: two steps
                // give 120, then 144; one negative step gives 100 / 1.2 = 83.33, stored as 83.
                for (int i = 1; i <= letras; i++) {
                    browser.getSettings().setTextZoom((int) (browser.getSettings().getTextZoom() * 1.2));
                }
            }
            if (letras < 0) {
                for (int i = 1; i <= StrictMath.abs(letras); i++) {
                    browser.getSettings().setTextZoom((int) (browser.getSettings().getTextZoom() / 1.2));
                }
            }

            SharedPreferences ajustes = getSharedPreferences("NavegadorInfo", Context.MODE_PRIVATE);
            titulo = ajustes.getString("titulo", "").toString();
            volver = ajustes.getString("volver", "").toString();
            pagina = ajustes.getString("pagina", "").toString();
            try {
                // Third-party cookies can only be switched on from API 21. Any failure here is
                // ignored so that the page still loads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(browser, true);
                }
                CookieManager.getInstance().setAcceptCookie(true);
            } catch (Exception e) {
            }
            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setBuiltInZoomControls(true);
            browser.getSettings().setDisplayZoomControls(false);
            browser.getSettings().setDomStorageEnabled(true);
            // Pages whose address contains "lema.rae.es" keep the default viewport settings. Every
            // other page is laid out wide and zoomed out to fit the screen width.
            if (pagina.indexOf("lema.rae.es") < 0) {
                browser.getSettings().setLoadWithOverviewMode(true);
                browser.getSettings().setUseWideViewPort(true);
            }
            try {
                FloatingActionButton fab = findViewById(R.id.fab);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The floating button follows the same path as the back key: it steps back
                        // in history if possible, otherwise it closes.
                        vienede = "3";
                        displayInterstitial();
                    }
                });
            } catch (Exception e) {
            }
            toolbar.setNavigationIcon(R.drawable.dkback);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Code "6" always returns to the favourites screen, even when the page has
                    // history to go back through.
                    vienede = "6";
                    displayInterstitial();
                }
            });
            getSupportActionBar().setTitle(titulo);
            browser.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Actualizamos el progreso recibido.
                    progressBar.setProgress(0);
                    // The bar is reset before incrementing so that it shows exactly the reported
                    // percentage instead of adding each report to the last.
                    progressBar.incrementProgressBy(progress);
                    //Si el progreso recibido es 100
                    if (progress == 100) {
                        // Ocultamos la barra de progreso
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            browser.setWebViewClient(new WebViewClient() {
                // Las URLs se cargan dentro del propio WebView
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load the link itself, keeping navigation
                    // inside this activity.
                    return false;
                }
            });
            // Cargamos la página indicada
            try {
                browser.loadUrl(pagina);
            } catch (Exception e) {
                Toast.makeText(this, "No se ha podido abrir el navegador ...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "No se ha podido abrir el navegador ...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Code "0" makes back first walk the WebView history and close only when there is none.
        vienede = "0";
        displayInterstitial();
    }

    /**
     * Callers must set vienede before calling, because accion decides what to do only from that
     * field.
     */
    public void displayInterstitial() {
        accion();
    }

    /**
     * Each branch tests vienede on its own; since the field holds a single value, at most one
     * branch runs per call.
     */
    public void accion() {
        if (vienede.equals("0")) {
            try {
                // After libera the field is null, so a later back press goes straight to
                // vuelvemenu instead of touching the released view.
                if (browser != null) {
                    if (browser.canGoBack()) {
                        Toast.makeText(this, "Cargando página, espere por favor ...", Toast.LENGTH_SHORT).show();
                        browser.goBack();
                    } else {
                        vuelvemenu();
                    }
                } else {
                    vuelvemenu();
                }
            } catch (Exception e) {
                vuelvemenu();
            }
        }
        if (vienede.equals("6")) {
            vuelvemenu();
        }
        if (vienede.equals("1")) {
            String url = browser.getUrl();
            if (url != "" && url != null) {
                try {
                    // Offers a chooser so the current address can be opened in another browser
                    // app.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            "Select Browser"));
                } catch (Exception e) {
                    Toast.makeText(this, "No se ha podido abrir el navegador, perdone las molestias.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (vienede.equals("2")) {
            String url = browser.getUrl();
            if (url != "" && url != null) {
                try {
                    // Shares the current address as plain text through the system share sheet.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, ""));
                } catch (Exception e) {
                    Toast.makeText(this, "No se ha podido compartir, perdone las molestias.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (vienede.equals("3")) {
            try {
                if (browser != null) {
                    if (browser.canGoBack()) {
                        Toast.makeText(this, "Cargando página anterior, espere por favor ...", Toast.LENGTH_SHORT).show();
                        browser.goBack();
                    } else {
                        vuelvemenu();
                    }
                } else {
                    vuelvemenu();
                }
            } catch (Exception e) {
                vuelvemenu();
            }
        }
        if (vienede.equals("4")) {
            if (browser != null) {
                browser.reload();
            }
        }
    }

    /**
     * libera runs before Favoritos starts so that the page stops loading and its history and cache
     * are dropped. With CLEAR_TOP, if Favoritos is already in the task, the activities above it,
     * this one included, are closed. If starting it throws, this activity just finishes.
     */
    public void vuelvemenu() {
        Toast.makeText(this, "Cerrando navegador, espere por favor ...", Toast.LENGTH_SHORT).show();
        libera();
        try {
            intent = new Intent();
            intent.setClass(this, Favoritos.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (Exception e) {
            finish();
        }
    }

    private void libera() {
        if (browser != null) {
            browser.stopLoading();
            browser.clearHistory();
            browser.clearCache(true);
            // Loading a blank page stops any running page content before the reference is dropped.
            browser.loadUrl("about:blank");
            browser = null;
        }
    }

    public class DialogButtonClickHandler implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int clicked) {
        }
    }

    /**
     * The field is prefilled with "http", and "Ir a" loads whatever text is in it, as it stands,
     * into the current WebView.
     */
    private void anadirenlace() {
        AlertDialog.Builder ad;
        ad = new AlertDialog.Builder(this);
        ad.setTitle("Aplicaciones");
        ad.setMessage("Indice la url a la que desea acceder:");
        final EditText edittext = new EditText(this);
        edittext.setText("http");
        ad.setView(edittext);
        ad.setNeutralButton("Ir a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                browser.loadUrl(edittext.getText().toString());
            }
        });
        ad.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ad.show();
    }

    private void anadirfavoritos() {
        AlertDialog.Builder ad;
        ad = new AlertDialog.Builder(this);
        ad.setTitle("Aplicaciones");
        ad.setMessage("¿Quieres añadir este enlace a tus favoritos?");
        final EditText edittext = new EditText(this);
        edittext.setGravity(Gravity.CENTER);
        // Only the first 20 characters of a long title are offered for editing; for example, a
        // 25-character title shows its first 20.
        if (titfav.length() > 20) {
            edittext.setText(titfav.substring(0, 20));
        } else {
            edittext.setText(titfav);
        }
        ad.setView(edittext);
        ad.setNeutralButton("Guardar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                titfav = edittext.getText().toString();
                // The edited title is saved together with the address captured when the menu item
                // was chosen.
                anadirenlace(titfav, urlfav);
            }
        });
        ad.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                titfav = "";
                urlfav = "";
            }
        });
        ad.show();
    }

    /**
     * Each favourite is stored as six ";"-separated fields, "Externo;title;Enlace
     * externo;url;externo;nohaynada", and entries are joined by ";;;;;". Nothing is saved unless
     * both the title and the URL are longer than one character, although the toast is shown
     * anyway.
     */
    private void anadirenlace(String enlacetitu, String enlaceurl) {
        List<String> webOptions = new ArrayList<String>();
        String[] opciones;
        Toast.makeText(this, "Añadiendo enlace, espere por favor ...", Toast.LENGTH_SHORT).show();
        if (enlacetitu.length() > 1) {
            if (enlaceurl.length() > 1) {
                String webOption = "";
                SharedPreferences ajustes = getSharedPreferences("LauncherFavoritos", Context.MODE_PRIVATE);
                String webOptionscodigo = ajustes.getString("prensa", "").toString();
                SharedPreferences.Editor editor = ajustes.edit();
                // clear() removes every key in "LauncherFavoritos" when committed, so "prensa" is
                // the only key left after a save. On the duplicate path there is no commit, so
                // nothing is removed.
                editor.clear();
                // Semicolons are stripped so the title cannot split into extra fields.
                enlacetitu = enlacetitu.replaceAll(";", "");
                // Capitalise only the first letter. The checks above require more than one
                // character, but a title made only of ";" is empty by now.
                enlacetitu = enlacetitu.substring(0, 1).toUpperCase() + enlacetitu.substring(1, enlacetitu.length());
                enlaceurl = enlaceurl.replaceAll(";", "");
                if (enlaceurl.indexOf("http") < 0) {
                    enlaceurl = "http://" + enlaceurl;
                }
                webOption = "Externo;" + enlacetitu + ";" + "Enlace externo;" + enlaceurl + ";externo;nohaynada";
                // Duplicates are found by substring search on the whole stored string, so only an
                // entry with the same title and URL counts.
                if (!webOptionscodigo.contains(webOption)) {
                    webOptionscodigo = webOptionscodigo + webOption + ";;;;;";
                    if (!webOptionscodigo.equals("")) {
                        opciones = webOptionscodigo.split(";;;;;");
                        // Se antepone el título a cada entrada para ordenarlas alfabéticamente
                        for (int i = 0; i < opciones.length; i++) {
                            // Each sort key is the title, then the "88888888" marker, then the
                            // entry and its separator, then "999999999". Sorting therefore orders
                            // entries by title, in case-sensitive String order. This relies on
                            // every stored entry having the title in field 1.
                            webOptions.add(opciones[i].split(";")[1] + "88888888" + opciones[i] + ";;;;;999999999");
                        }
                        Collections.sort(webOptions);
                        webOptionscodigo = "";
                        for (int i = 0; i < webOptions.size(); i++) {
                            // Splitting on the marker gives the title and the tail; cutting the
                            // tail at "999999999" leaves the entry with its trailing ";;;;;", so
                            // the rebuilt string keeps the format it was read in.
                            opciones = webOptions.get(i).toString().split("88888888");
                            webOptionscodigo = webOptionscodigo + opciones[1].split("999999999")[0];
                        }
                        webOptions.clear();
                    }
                    editor.putString("prensa", webOptionscodigo);
                    // commit() writes the preferences synchronously before the method returns.
                    editor.commit();
                } else {
                    Toast.makeText(this, "Ya ha añadido este enlace", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_navegadorfavoritos, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.editar) {
            // Opens the dialog for typing an address to load in this WebView.
            anadirenlace();
        }
        if (id == R.id.guardar) {
            titfav = browser.getTitle();
            // getTitle can be null before a page has loaded, and the dialog calls length() on
            // titfav, so null is replaced with "".
            if (titfav == null) titfav = "";
            urlfav = browser.getUrl();
            anadirfavoritos();
        }
        return super.onOptionsItemSelected(item);
    }
}
