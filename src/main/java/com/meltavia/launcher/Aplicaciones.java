/*
 * Shows a themed grid of the user's saved launcher apps and starts the one that is tapped.
 * onCreate reads a theme name from the "FondoInfo" preferences and a saved list from
 * "DetalleAplicacionesInfo". Each entry in that list has the form "Name;package", and entries are
 * separated by ";;;;;". Entries whose package no longer has a launcher activity are dropped, and
 * the rest go into madapter (the full list) and dinicio (the list currently shown). Searching
 * rebuilds dinicio from madapter, and ImageAdapter reads dinicio each time the grid redraws. Back
 * and toolbar navigation show a loaded interstitial first, otherwise they go straight to Inicio.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Aplicaciones extends AppCompatActivity {

    /**
     * Entries currently shown, each "Name;package". Grid positions and clicks index into it. It is
     * set to null when a search matches nothing. Before any list is loaded it holds one empty
     * entry, so the adapter reports one cell.
     */
    String[] dinicio = {""};
    String[] aplicacion = {""};
    String frase="";
    String inicio="";
    String fondo="";
    /**
     * The stored theme string split on ";", where element 0 is the theme name. The {""} default
     * lets ImageAdapter compare fondos[0] even when no theme was saved.
     */
    String[] fondos = {""};
    SharedPreferences userDetails2;
    List<ResolveInfo> packs;
    LinearLayout informacion1;
    Button button1;
    LinearLayout cabecera;
    LinearLayout l1;
    GridView grid_main2;
    String nombre;
    String nombreOriginal;
    /**
     * Non-null only from a successful load until the ad is shown. Back and navigation handling
     * test it to decide between showing the ad and leaving directly.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Full filtered list that searches start from. Searching only ever rewrites dinicio, so this
     * copy keeps every entry.
     */
    String[] madapter = {""};
    SharedPreferences.Editor edit1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences shared = getSharedPreferences ( "FondoInfo", MODE_PRIVATE );
        // The theme is kept under the key "inicio", the same key name the app list uses in its own
        // preferences file.
        fondo=shared.getString("inicio", "").toString();


        // Values of five characters or fewer count as "no theme". For example, "Cielo" on its own
        // (length 5) gets the default layout, while "Cielo;x" (length 7) gets the transparent one.
        if (fondo.length()>5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Cielo")) {
                setContentView(R.layout.activity_aplicacionestransparente);
            } else {
                if (fondos[0].equals("Oscuro")) {
                    setContentView(R.layout.activity_aplicacionestransparente);
                 }else{
                    setContentView(R.layout.activity_aplicaciones);
                }
            }
        }
        else{
            setContentView(R.layout.activity_aplicaciones);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Default toolbar colour. The theme block further down may overwrite it.
        toolbar.setBackgroundColor( Color.rgb(21,67,96 ) );
        toolbar.setNavigationIcon(R.drawable.dkback);

        // Behaves the same as onBackPressed. When an ad is showing, its dismiss or show-failure
        // callback does the navigation instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mInterstitialAd != null) {
                    mInterstitialAd.show(Aplicaciones.this);
                } else {
                   Intent intent = new Intent();
                   intent.setClass(Aplicaciones.this, Inicio.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
                   startActivity(intent);

                }
            }
        });


        frase = "Mis aplicaciones";
        getSupportActionBar().setTitle(frase);


        userDetails2 =getSharedPreferences("DetalleAplicacionesInfo",MODE_PRIVATE);
        inicio=userDetails2.getString("inicio", "").toString();
        // Removes the text "null" from the stored value before the length test.
        inicio=inicio.replace("null", "");

        // Saved lists of 10 characters or fewer are treated as empty, and the grid is hidden in
        // the else branch.
        if (inicio!=null && inicio !="" && inicio.length()>10) {
            informacion1 = findViewById(R.id.informacion);
            informacion1.setVisibility(View.GONE);
            final String[] seleccion = inicio.split(";;;;;");
            // Lists every activity that answers MAIN/LAUNCHER, which is the set of launchable
            // installed apps used to check the saved packages.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final PackageManager pm = getPackageManager();
            packs = pm.queryIntentActivities(mainIntent, 0);
            // Keep only the saved apps that are still installed
            String nuevo ="";
            for (int i = 0; i < seleccion.length; i++) {
                String selecc = seleccion[i];
                // Entries of 10 characters or fewer are skipped. For a longer entry, ss[0] is the
                // display name and ss[1] the package.
                if (selecc != null && selecc != "" && selecc.length()>10) {
                    final String[] ss = selecc.split(";");
                    for (int k = 0; k < packs.size(); k++) {
                        ResolveInfo unapp = packs.get(k);
                        // An app with more than one launcher activity is appended once, at its
                        // first match.
                        if (ss[1].equals(unapp.activityInfo.packageName)) {
                            // Rebuilds the list in the saved order and format. For example,
                            // "Mapas;com.a.maps" is appended as "Mapas;com.a.maps;;;;;".
                            nuevo=nuevo+ss[0]+";"+ss[1]+";;;;;";
                            break;
                        }
                    }
                }
            }

            if (nuevo!=null && nuevo !="" && nuevo.length()>10) {
                // The same list goes into both arrays. madapter stays whole while search narrows
                // dinicio.
                dinicio = nuevo.split(";;;;;");
                madapter = nuevo.split(";;;;;");
            }
            else
            {
                // None of the saved apps is still installed, so the grid is hidden and the
                // information panel is shown.
                informacion1 = findViewById(R.id.llistado);
                informacion1.setVisibility(View.GONE);
                informacion1 = findViewById(R.id.informacion);
                informacion1.setVisibility(View.VISIBLE);
            }
        }
        else
        {

            // Nothing is saved. informacion1 is still pointed at the information panel so the
            // theme colouring below can reach it, and its visibility stays as the layout sets it.
            informacion1 = findViewById(R.id.llistado);
            informacion1.setVisibility(View.GONE);
            informacion1 = findViewById(R.id.informacion);

        }

        // After the user confirms, replaces the saved list with every installed launcher app
        // through anadetodas.
        button1 = findViewById(R.id.btn_todas);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Aplicaciones.this);
                builder.setTitle("Aplicaciones");
                builder.setMessage("\u00BFEstas seguro que quieres a\u00F1adir todas tus aplicaciones a esta secci\u00F3n. Para quitarlas, deber\u00E1 ir deseleccionando cada una de ellas en el men\u00FA de a\u00F1adir aplicaciones?");
                builder.setNeutralButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        anadetodas();

                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){

                    }
                });
                builder.show();
            }
        });

        cabecera = findViewById(R.id.cabecera);
        l1 = findViewById(R.id.llistado);

        grid_main2=findViewById(R.id.listado);

        // The adapter reads dinicio directly, so invalidateViews after dinicio is reassigned is
        // enough to redraw the grid.
        grid_main2.setAdapter(new ImageAdapter(this));
        grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,long id) {

                // The position indexes dinicio, so while a search is active it refers to the
                // filtered list.
                cargaplicacion(position);
            }

        });

        // Applies the theme colour to toolbar, list, information panel and header in turn. Theme
        // names not listed here keep the layout defaults. "Cielo" and "Oscuro" share one dark
        // toolbar and header colour but use different drawables for the list and panel.
        if (fondo.length()>5) {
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

            if (fondos[0].equals("Azul")) {
                l1.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if (fondos[0].equals("Rojo")) {
                l1.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")) {
                l1.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")) {
                l1.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")) {
                l1.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")) {
                l1.setBackgroundResource(R.drawable.fondocielo);
            }
            if (fondos[0].equals("Oscuro")) {
                l1.setBackgroundResource(R.drawable.fondowindow);
            }


            // Every branch above leaves informacion1 pointing at the R.id.informacion panel, so
            // this block always colours that view.
            if (fondos[0].equals("Azul")) {
                informacion1.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if (fondos[0].equals("Rojo")) {
                informacion1.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")) {
                informacion1.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")) {
                informacion1.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")) {
                informacion1.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")) {
                informacion1.setBackgroundResource(R.drawable.fondocielo);
            }
            if (fondos[0].equals("Oscuro")) {
                informacion1.setBackgroundResource(R.drawable.fondowindow);
            }

            if (fondos[0].equals("Azul")) {
                cabecera.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if (fondos[0].equals("Rojo")) {
                cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")) {
                cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")) {
                cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")) {
                cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")) {
                cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if (fondos[0].equals("Oscuro")) {
                cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
            }
        }



        // Any exception while setting up ads is swallowed. mInterstitialAd then stays null and
        // back navigation leaves directly.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            String inicio=this.inicio;
            if (inicio==null || inicio =="")
            {
            }else {

                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept in the field so onBackPressed and the toolbar navigation can show
                        // it.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Leaves for Inicio only after the user closes the ad. The
                                // show-failure callback below does the same, so back never strands
                                // the user here.
                                Intent intent = new Intent();
                                intent.setClass(Aplicaciones.this, Inicio.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                             }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Intent intent = new Intent();
                                intent.setClass(Aplicaciones.this, Inicio.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so a later back press
                                // navigates instead of trying to show the same ad again.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }catch(Exception e){

        }
    }

    /**
     * Rebuilds the saved list from every installed launcher activity except the one labelled
     * "Aplicaciones". It normalizes the names, sorts the entries, saves them and shows the grid.
     * Packages with several launcher activities produce one entry per activity here.
     */
    public void anadetodas()
    {
        String inicioa="";
        String[] cadena = {""};
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = getPackageManager();
        packs = pm.queryIntentActivities(mainIntent, 0);
        // Sorts by display label first. The loop below keeps that order until the string sort
        // further down.
        Collections.sort(packs,new ResolveInfo.DisplayNameComparator(
                getPackageManager()));
        inicio="";

        for (int i=0;i<packs.size();i++) {

            ResolveInfo unapp = packs.get(i);
             nombreOriginal = unapp.activityInfo.loadLabel(pm).toString();
              nombre=nombreOriginal;
            // Skips any activity whose label is exactly "Aplicaciones".
            if (!nombre.equals("Aplicaciones")) {
                nombre = nombre.toString();
                nombre = nombre.trim();
                nombre = nombre.toLowerCase();
                // Normalization steps: trim, lowercase, strip accented vowels and punctuation,
                // then capitalize. For example, " ¡Hola (Beta)! " becomes "Hola beta". Removing
                // ";" keeps a name from breaking the "Name;package" separator.
                nombre = nombre.replaceAll("á", "a");
                nombre = nombre.replaceAll("é", "e");
                nombre = nombre.replaceAll("í", "i");
                nombre = nombre.replaceAll("ó", "o");
                nombre = nombre.replaceAll("ú", "u");
                nombre = nombre.replaceAll("[?]", "");
                nombre = nombre.replaceAll("[¡]", "");

                nombre = nombre.replaceAll("[!]", "");
                nombre = nombre.replaceAll("[;]", "");
                nombre = nombre.replaceAll("[+]", "");
                nombre = nombre.replaceAll("[(]", "");
                nombre = nombre.replaceAll("[)]", "");
                nombre = nombre.replaceAll("[|]", "");
                nombre = nombre.replaceAll("\\[","");
                nombre = nombre.replaceAll("\\]","");
                // Uppercases the first character and keeps the rest lowercase. The length check
                // avoids substring errors on a name that became empty.
                if (nombre.length() > 0) nombre = nombre.substring(0, 1).toUpperCase() + nombre.substring(1).toLowerCase();
                inicio=inicio+nombre+";"+unapp.activityInfo.packageName+";;;;;";

            }
        }

        SharedPreferences userDetails =getSharedPreferences("DetalleAplicacionesInfo",MODE_PRIVATE);
        edit1 = userDetails.edit();
        // clear() removes every key in this preferences file, not only "inicio", before the new
        // list is stored.
        edit1.clear();

        // Sort the entries by name; the marker is stripped again afterwards
        ArrayList<String> dynamicList = new ArrayList<>();
        // Splitting drops the trailing ";;;;;". Each entry gets ";;;;;999999999" appended, and the
        // strings are sorted case-sensitively. Splitting on "999999999" then keeps
        // "Name;package;;;;;". For example, "Mapas;com.x" comes back as "Mapas;com.x;;;;;".
        final String[] seleccion = inicio.split(";;;;;");
        for (int f=0;f<seleccion.length;f++)
        {
            dynamicList.add(seleccion[f]+";;;;;999999999");
        }
        Collections.sort(dynamicList);
        for (int q=0;q<dynamicList.size();q++)
        {
             String[] partes=dynamicList.get(q).toString().split("999999999");
            inicioa=inicioa+partes[0];
        }
        dynamicList.clear();

        edit1.putString("inicio",inicioa);
        // commit writes synchronously, so the preferences hold the list before the grid is
        // refreshed.
        edit1.commit();

        // Resets both arrays to the full new list, which discards any search filter that was
        // active.
        dinicio = inicioa.split(";;;;;");
        madapter = inicioa.split(";;;;;");

        // Hides the information panel and shows the grid, reversing the empty-list state set in
        // onCreate.
        informacion1 = findViewById(R.id.informacion);
        informacion1.setVisibility(View.GONE);
        informacion1 = findViewById(R.id.llistado);
        informacion1.setVisibility(View.VISIBLE);

        grid_main2.invalidateViews();

    }


    /**
     * Starts the app at the given position in dinicio. An out-of-range position, a null dinicio,
     * or a package with no launch intent (getLaunchIntentForPackage returns null) all end in the
     * catch and show a toast.
     */
    private  void cargaplicacion(Integer cual)
    {
        try{
            aplicacion = dinicio[cual].split(";");
            Intent launchIntent = null;
            launchIntent=getPackageManager().getLaunchIntentForPackage(aplicacion[1]);
            // NEW_TASK starts the chosen app in its own task, separate from this launcher's.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        }catch (Exception e)
        {
            Toast.makeText(Aplicaciones.this, "No se ha podido iniciar la aplicaci\u00F3n",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Cells are identified only by position into dinicio. getItem returns null and getItemId
     * returns 0.
     */
    public class ImageAdapter extends BaseAdapter
    {
        int registros;
        final float scale = getResources().getDisplayMetrics().density;

        Context mContext;
        public static final int ACTIVITY_CREATE=10;


        public ImageAdapter(Context c)
        {
            mContext = c;
        }

        public int getCount()
        {
            // A null dinicio, left by a search with no matches, gives an empty grid.
            registros=dinicio==null  ? 0: dinicio.length;
            return registros;

        }

        public Object getItem(int position)
        {
            return null;
        }

        public long getItemId(int position)
        {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {


            View vistaactual=convertView;

            // The layout is chosen only when a view is first inflated, and a matching theme
            // replaces the default layout. Recycled views keep the layout they were inflated with.
            if (vistaactual == null) {  // if it's not recycled, initialize some attributes

                LayoutInflater li = getLayoutInflater();
                vistaactual = li.inflate(R.layout.inicioiconosgrid, null);
                if (fondos[0].equals("Azul")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridazul, null);
                }
                if (fondos[0].equals("Rojo")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridrojo, null);
                }
                if (fondos[0].equals("Morado")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridmorado, null);
                }
                if (fondos[0].equals("Verde")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridverde, null);
                }
                if (fondos[0].equals("Rosa")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridrosa, null);
                }
                if (fondos[0].equals("Cielo")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridtransparente, null);
                }
                if (fondos[0].equals("Oscuro")) {
                    vistaactual = li.inflate(R.layout.inicioiconosgridtransparente, null);
                }


            }

            ImageView icono =vistaactual.findViewById(R.id.titular);
            TextView descripcion =vistaactual.findViewById(R.id.descripcion);

            try{

                    if (dinicio!=null){
                        // Writes the shared aplicacion field, which cargaplicacion also
                        // overwrites.
                        aplicacion = dinicio[position].split(";");
                        try{
                            // The icon is looked up by package name. If the package can no longer
                            // be found, the exception is swallowed here.
                            icono.setImageDrawable(getPackageManager().getApplicationIcon(aplicacion[1]));
                            descripcion.setText(aplicacion[0]);

                        } catch (Exception e){
                        }
                    }

            } catch (Exception e)
            {
            }


            return vistaactual;

        }
    }

    @Override
    public void onBackPressed() {
        // If an ad is loaded, it is shown, and its callbacks navigate to Inicio. Otherwise the
        // user is sent there directly with CLEAR_TOP and no animation.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Aplicaciones.this);
        } else {
            Intent intent = new Intent();
            intent.setClass(Aplicaciones.this, Inicio.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Used by search so that accented and plain vowels compare equal. Only acute-accented A, E, I,
     * O and U are replaced, in both cases.
     */
    static String removerTildes(String cadena) {
        // Reemplazamos los caracteres especiales.
        return cadena.replace("Á", "A").replace("É", "E").replace("Í", "I").replace("Ó", "O")
                .replace("Ú", "U").replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o")
                .replace("ú", "u");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_aplica, menu);
        // Both listener methods filter madapter the same way into dinicio. Submitting also clears
        // focus from the search box.
        final SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Filtering only runs when there is more than one entry. A single saved app, such
                // as "A;p;;;;;", splits to a one-element array and is never filtered.
                if (madapter.length>1)
                {
                    final String[] ss={""};
                    String nuevo="";
                    for (int q=0;q<madapter.length;q++)
                    {
                        final String[] seleccion = madapter[q].split(";");
                        // A match means the name, with accents stripped, lowercased and all
                        // whitespace removed, contains the query processed the same way. For
                        // example, "goo gle" matches "Google Maps". An empty query matches every
                        // entry and restores the full list.
                        if (query.equals("") || removerTildes(seleccion[0]).toLowerCase().replaceAll("\\s+","").contains(removerTildes(query).toLowerCase().replaceAll("\\s+","")))
                        {
                            nuevo=nuevo+madapter[q]+";;;;;";
                        }
                    }
                    if (nuevo.equals(""))
                    {
                        // No matches gives a null dinicio, which makes getCount return 0.
                        dinicio=null;
                    }
                    else{
                        dinicio = nuevo.split(";;;;;");
                    }

                    grid_main2.invalidateViews();
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs the same filter on every keystroke, so the grid narrows while the user
                // types.
                if (madapter.length>1)
                {
                    final String[] ss={""};
                    String nuevo="";
                    for (int q=0;q<madapter.length;q++)
                    {
                        final String[] seleccion = madapter[q].split(";");
                        if (newText.equals("") || removerTildes(seleccion[0]).toLowerCase().replaceAll("\\s+","").contains(removerTildes(newText).toLowerCase().replaceAll("\\s+","")))
                        {
                            nuevo=nuevo+madapter[q]+";;;;;";
                        }
                    }
                    if (nuevo.equals(""))
                    {
                        dinicio=null;
                    }
                    else{
                        dinicio = nuevo.split(";;;;;");
                    }

                    grid_main2.invalidateViews();
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens AplicacionesChecked, with CLEAR_TOP and no animation, to edit which apps are
        // saved.
        if (id == R.id.configurar) {
            Intent intent = new Intent();
            intent.setClass(Aplicaciones.this, AplicacionesChecked.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


}
