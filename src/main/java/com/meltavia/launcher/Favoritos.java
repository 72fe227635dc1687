/*
 * Shows the user's saved favorites as a themed icon grid and lets the user open, launch or delete
 * them. Favorites are stored in the "LauncherFavoritos" preferences under "prensa" as one string.
 * Records in that string are separated by ";;;;;", and each record has ";"-separated fields:
 * category, name, subcategory, URL, icon source, and package or "nohaynada". onCreate sorts that
 * string by name through ordenar and splits it into dinicio, and ImageAdapter draws one cell per
 * record. A tap hands the record to cargapagina, and a confirmed long press calls eliminarlargo,
 * which rewrites the stored string and has refresca rebuild the grid. The theme stored in
 * "FondoInfo" picks the layouts and colours, and "ListaPosicionInicialFav" keeps the scroll
 * position between visits.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Favoritos extends AppCompatActivity {

    //Invocamos a las clases Picasso
    private LruCache picassoLruCache;
    /**
     * Built in onCreate over picassoLruCache. A failure while building it is swallowed, so this
     * field can stay null.
     */
    private Picasso picasso;

    private AdView mAdView;
    /**
     * cabecera, informacion1 and l1 are the views that the theme block in onCreate colours.
     * informacion1 ends up pointing at the "informacion" panel, which is shown when there are no
     * favorites.
     */
    LinearLayout cabecera; LinearLayout informacion1; LinearLayout l1;
    GridView grid_main2;
    /**
     * Holds one favorite record per element, split from the stored string on ";;;;;". refresca
     * sets it to null once the last favorite is removed, and getCount then reports 0.
     */
    String[] dinicio = {
            ""
    };
    String[] madapter = {
            ""
    };

    ImageAdapter adapter;
    String frase = "";
    Calendar c = Calendar.getInstance();
    /**
     * Shared by the tap handler and onCreate. A tap writes the first visible grid position here,
     * and onCreate reads it back once and resets it.
     */
    SharedPreferences userDetailsLista;
    SharedPreferences.Editor editlista;
    String tipo = "";
    String fondo = "";
    /**
     * Starts as one empty entry, so reads of fondos[0] have an element when no theme string of
     * more than five characters is stored. With that empty entry, no theme comparison matches and
     * the default layouts are used.
     */
    String[] fondos = {
            ""
    };
    Integer posiciona; String posicionguardada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fuente diferente de fondo según color
        SharedPreferences prefs  = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
        // The theme string is ";"-separated, and only its first token, the theme name, is compared
        // in this class.
        fondo = prefs.getString("inicio", "").toString();
        if(fondo.length()>5) {
            fondos = fondo.split(";");
            // Both "Cielo" and "Oscuro" use the transparent layout. Every other value, including
            // an unknown name, uses the standard layout.
            if(fondos[0].equals("Cielo")){ setContentView(R.layout.activity_favoritostransparente); }
            else if(fondos[0].equals("Oscuro")){ setContentView(R.layout.activity_favoritostransparente); }
            else setContentView(R.layout.activity_favoritos);
        }
        else setContentView(R.layout.activity_favoritos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Sets a default toolbar colour first, so a theme name that none of the checks further
        // down match still gets a coloured toolbar.
        toolbar.setBackgroundColor(Color.rgb(21,67,96));
        toolbar.setNavigationIcon(R.drawable.dkback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass( Favoritos.this, Inicio.class );
                // CLEAR_TOP removes the activities above an existing Inicio instead of stacking a
                // new one on top. This is the same navigation that onBackPressed uses.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION );
                startActivity( intent );

            }
        });

        // Any exception while setting up the Picasso cache is swallowed, so the screen still opens
        // without it.
        try {
            //Iniciamos los elementos del caché de RAM
            picassoLruCache = new LruCache(this);
            //Iniciamos la instancia de Picasso
            picasso = new Picasso.Builder(this).memoryCache(picassoLruCache).build();

        } catch (Exception e) {}

        frase = "Mis favoritos";
        getSupportActionBar().setTitle(frase);

        SharedPreferences preferences1;
        preferences1 = getSharedPreferences("LauncherFavoritos", Context.MODE_PRIVATE);
        tipo = preferences1.getString("prensa", "").toString();
        // With saved favorites, the empty-state panel is hidden and the string is sorted by
        // ordenar, which rewrites the tipo field before the split below. With no favorites, the
        // list container llistado is hidden instead. Both branches leave informacion1 pointing at
        // the "informacion" view, so the theme block colours that view either way.
        if(tipo != null && !tipo.equals("")){
            informacion1 = findViewById(R.id.informacion); informacion1.setVisibility(View.GONE);
            ordenar(tipo);
            // ordenar ends every record with ";;;;;". String.split drops the trailing empty piece,
            // so "A;..;;;;;B;..;;;;;" yields exactly two records.
            dinicio = tipo.split(";;;;;");  madapter = tipo.split(";;;;;");
        }
        else{
            informacion1 = findViewById(R.id.llistado); informacion1.setVisibility(View.GONE);
            informacion1 = findViewById(R.id.informacion);
        }

        cabecera = findViewById(R.id.cabecera);
        l1 = findViewById(R.id.llistado);

        grid_main2 = findViewById(R.id.listado);
        // The adapter reads dinicio, the activity's field, directly, so replacing that array and
        // notifying the adapter is enough to change what the grid shows.
        grid_main2.setAdapter(new ImageAdapter(this));
        grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int posicion, long id) {

                // guardar posicion actual scroll
                userDetailsLista = getSharedPreferences("ListaPosicionInicialFav", Context.MODE_PRIVATE);
                editlista = userDetailsLista.edit();
                editlista.clear();
                editlista.putString("posicion", Integer.toString(grid_main2.getFirstVisiblePosition()));
                editlista.commit();

                // The grid position indexes dinicio directly, because the adapter draws cell n
                // from dinicio[n].
                cargapagina(dinicio[posicion], posicion);
            }
        });

        // Kept so that refresca can call notifyDataSetChanged after a deletion.
        adapter = (ImageAdapter) grid_main2.getAdapter();
        grid_main2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, final int posicion, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Favoritos.this);
                builder.setTitle("Aplicaciones");
                builder.setMessage("¿Está seguro que quiere eliminar el enlace de favoritos?");
                builder.setNeutralButton("Aceptar", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface arg0, int arg1){
                        // Deletion runs only when the user presses "Aceptar". "Cancelar" just
                        // closes the dialog.
                        eliminarlargo(posicion);
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface arg0, int arg1){ }
                });
                builder.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the favorite.
                return true;
            }
        });


        // fuente diferente de fondo según color
        if(fondo.length()>5) {
            fondos = fondo.split(";");
            if(fondos[0].equals("Azul")) toolbar.setBackgroundColor(Color.rgb(21,67,96));
            if(fondos[0].equals("Rojo")) toolbar.setBackgroundColor(Color.rgb(100,30,22));
            if(fondos[0].equals("Morado")) toolbar.setBackgroundColor(Color.rgb(74,35,90));
            if(fondos[0].equals("Verde")) toolbar.setBackgroundColor(Color.rgb(24,106,59));
            if(fondos[0].equals("Rosa")) toolbar.setBackgroundColor(Color.rgb(222,49,99));
            if(fondos[0].equals("Cielo")) toolbar.setBackgroundColor(Color.rgb(23,32,42));
            if(fondos[0].equals("Oscuro")) toolbar.setBackgroundColor(Color.rgb(23,32,42));

            if(fondos[0].equals("Azul")) l1.setBackgroundColor(Color.rgb(21,67,96));
            if(fondos[0].equals("Rojo")) l1.setBackgroundColor(Color.rgb(100,30,22));
            if(fondos[0].equals("Morado")) l1.setBackgroundColor(Color.rgb(74,35,90));
            if(fondos[0].equals("Verde")) l1.setBackgroundColor(Color.rgb(24,106,59));
            if(fondos[0].equals("Rosa")) l1.setBackgroundColor(Color.rgb(222,49,99));
            if(fondos[0].equals("Cielo")) l1.setBackgroundResource(R.drawable.fondocielo);
            if(fondos[0].equals("Oscuro")) l1.setBackgroundResource(R.drawable.fondowindow);

            if(fondos[0].equals("Azul")) informacion1.setBackgroundColor(Color.rgb(21,67,96));
            if(fondos[0].equals("Rojo")) informacion1.setBackgroundColor(Color.rgb(100,30,22));
            if(fondos[0].equals("Morado")) informacion1.setBackgroundColor(Color.rgb(74,35,90));
            if(fondos[0].equals("Verde")) informacion1.setBackgroundColor(Color.rgb(24,106,59));
            if(fondos[0].equals("Rosa")) informacion1.setBackgroundColor(Color.rgb(222,49,99));
            if(fondos[0].equals("Cielo")) informacion1.setBackgroundResource(R.drawable.fondocielo);
            if(fondos[0].equals("Oscuro")) informacion1.setBackgroundResource(R.drawable.fondowindow);

            if(fondos[0].equals("Azul")) cabecera.setBackgroundColor(Color.rgb(21,67,96));
            if(fondos[0].equals("Rojo")) cabecera.setBackgroundColor(Color.rgb(100,30,22));
            if(fondos[0].equals("Morado")) cabecera.setBackgroundColor(Color.rgb(74,35,90));
            if(fondos[0].equals("Verde")) cabecera.setBackgroundColor(Color.rgb(24,106,59));
            if(fondos[0].equals("Rosa")) cabecera.setBackgroundColor(Color.rgb(222,49,99));
            if(fondos[0].equals("Cielo")) cabecera.setBackgroundColor(Color.rgb(23,32,42));
            if(fondos[0].equals("Oscuro")) cabecera.setBackgroundColor(Color.rgb(23,32,42));
        }

        // Publicidad

        try {
            // Starts the ads SDK with an empty completion callback and then requests a banner for
            // the adView. Any failure here, such as a layout without adView, is swallowed so the
            // rest of the screen keeps working.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) { }
            });
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {}

        // Colocar el scroll en la ultima posicion a ver
        userDetailsLista = getSharedPreferences("ListaPosicionInicialFav", Context.MODE_PRIVATE);
        posicionguardada = userDetailsLista.getString("posicion", "").toString();
        // An empty or missing value means no saved position, which is treated as row 0. Only a
        // position above 0 moves the grid.
        if(posicionguardada.equals("")) posiciona = 0;
        else posiciona = Integer.parseInt(posicionguardada);
        if(posiciona>0) grid_main2.setSelection(posiciona);
        // Writes "0" back after reading, so the saved position is used once. Opening this screen
        // again without tapping an item starts at the top.
        editlista = userDetailsLista.edit();
        editlista.clear();
        editlista.putString("posicion", "0");
        editlista.commit();

    }

    /**
     * Draws one grid cell per element of dinicio, showing the favorite's icon and its name from
     * field 1. getItem and getItemId return placeholders, so click handlers work from the position
     * alone.
     */
    public class ImageAdapter extends BaseAdapter {
        int registros;
        final float scale = getResources().getDisplayMetrics().density;

        Context mContext;
        public static final int ACTIVITY_CREATE=10;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            // Reads the activity's dinicio each time, so the count follows refresca. A null array
            // gives 0 cells.
            registros = dinicio == null ? 0 : dinicio.length;
            return registros;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A new cell is inflated from the default layout and then replaced by the layout for
            // the theme named in fondos[0]. A recycled convertView keeps the layout it was
            // inflated with.
            if (v == null) {
                LayoutInflater inflater = getLayoutInflater();
                v = inflater.inflate(R.layout.inicioiconosgrid, null);
                if(fondos[0].equals("Azul")) v = inflater.inflate(R.layout.inicioiconosgridazul, null);
                if(fondos[0].equals("Rojo")) v = inflater.inflate(R.layout.inicioiconosgridrojo, null);
                if(fondos[0].equals("Morado")) v = inflater.inflate(R.layout.inicioiconosgridmorado, null);
                if(fondos[0].equals("Verde")) v = inflater.inflate(R.layout.inicioiconosgridverde, null);
                if(fondos[0].equals("Rosa")) v = inflater.inflate(R.layout.inicioiconosgridrosa, null);
                if(fondos[0].equals("Cielo")) v = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
                if(fondos[0].equals("Oscuro")) v = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
            }
            final ImageView iv = v.findViewById(R.id.titular);
            final TextView descripcion = v.findViewById(R.id.descripcion);

            try{
                if(dinicio != null){
                    // Fields used: [1] is the label, [3] is the page URL, and [4] is "externo" or
                    // the name of a drawable resource.
                    final String[] aplicacion = dinicio[position].split(";");

                    // "externo" favorites get a remote favicon built from the page's host, resized
                    // to 48x48 and center-cropped. If that load fails, the error callback falls
                    // back to the drawable named by field 4, the same lookup the else branch uses.
                    if(aplicacion[4].equals("externo")) {
                            String url = dameurl(aplicacion[3]);
                            Picasso.with(mContext).load(url).resize(48, 48).centerCrop().into(iv, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() { }
                                    @Override
                                    public void onError() {
                                        int res = getResources().getIdentifier(aplicacion[4], "drawable", getPackageName());
                                         Bitmap myImg = BitmapFactory.decodeResource(getResources(), res);

                                            RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), myImg);
                                            try {
                                                iv.setImageDrawable(roundDrawable);
                                            }
                                            catch (Exception e) {

                                            }

                                        }
                            });
                    }
                    else{
                        // Resolves field 4 as a drawable name in this package and shows it as a
                        // RoundedBitmapDrawable.
                        int res = getResources().getIdentifier(aplicacion[4], "drawable", getPackageName());
                        Bitmap myImg = BitmapFactory.decodeResource(getResources(), res);

                        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), myImg);
                        try {
                            iv.setImageDrawable(roundDrawable);
                        }
                        catch (Exception e) { }

                    }

                    descripcion.setText(aplicacion[1]);
                }
            }catch(Exception e){}

            return v;
        }
    }

    /**
     * Reduces a page URL to its scheme and host and puts that into a favicon service URL with size
     * 32. It returns null if any step throws, for example on a null input.
     */
    public static String dameurl(String url){
        String imagenum = null;
        String[] partes = {
                ""
        };
        try {
            url = url.replaceAll("https://","enlaceseguro");
            url = url.replaceAll("http://","enlacenoseguro");
            partes = url.split("/");
            partes[0]=partes[0].replaceAll("enlaceseguro","https://");
            partes[0]=partes[0].replaceAll("enlacenoseguro","http://");
            imagenum = "https://t1.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url="+partes[0]+"&size=32";
        }catch (Exception e){ }
        return imagenum;
    }

    /**
     * Opens one favorite record. A record with a package name in field 5 launches that app if it
     * is installed. Otherwise the URL in field 3 goes either to the in-app Navegador or to an
     * external browser chooser, depending on the category rules below.
     */
    private void cargapagina(String opcion, final Integer posic) {

        String[] valores = {
                ""
        };
        valores = opcion.split(";");

        // "nohaynada" marks a favorite with no app attached, which goes straight to the URL
        // handling in the else branch.
        if(!valores[5].equals("nohaynada")){

            String installado = "N";
            try {
                // Checks installation by listing every launcher activity and comparing package
                // names. This also ensures the package has a launch intent before
                // getLaunchIntentForPackage is used.
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
                for (int i = 0; i < pkgAppsList.size(); i++) {
                    ResolveInfo res = pkgAppsList.get(i);
                    if (valores[5].equals(res.activityInfo.packageName)) {
                        installado = "S";
                    }
                }
            }
            catch (Exception e) {}

            if(installado.equals("S")){
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(valores[5]);
                // NEW_TASK starts the other app in its own task instead of on top of this
                // launcher's stack.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }

            if(installado.equals("N")){
                // condiciones para hacerlas en visor interno de enlaces

                final Intent vermas;
                // Because && binds tighter than ||, each line is its own rule. "Noticias" counts
                // unless its subcategory is "Sorteos", and "Salud" counts unless the name is one
                // of the three listed names. Any match opens the page in Navegador, and everything
                // else goes to the chooser. The same condition is repeated in the else branch for
                // records without a package.
                if((valores[0].equals("Noticias") && !valores[2].equals("Sorteos") ||
                        valores[0].equals("Tiempo") ||
                        valores[0].equals("Cine") ||
                        valores[0].equals("Cocina") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Información") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Diccionarios") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Calculadora") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Calendarios") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Trámites") ||
                        valores[1].equals("Tvguia") ||
                        valores[1].equals("Sincroguia") ||
                        valores[1].equals("Formulatv") ||
                        valores[1].equals("Vertele") ||
                        valores[1].equals("Ecoteuve") ||
                        valores[1].equals("Espinof") ||
                        valores[1].equals("Filmaffinity") ||
                        valores[1].equals("Fotogramas") ||
                        valores[1].equals("Imdb") ||
                        valores[1].equals("Aullidos") ||
                        valores[1].equals("Dcine") ||
                        valores[1].equals("Cine mas comics") ||
                        valores[1].equals("3Djuegos") ||
                        valores[1].equals("Meristation") ||
                        valores[1].equals("Vandal") ||
                        valores[1].equals("Vidaextra") ||
                        valores[1].equals("Spain") ||
                        valores[0].equals("Motor") && valores[2].equals("Actualidad") ||
                        valores[0].equals("Utilidades") && valores[2].equals("Utilidades") ||
                        valores[0].equals("Salud") && !valores[1].equals("HM Hospitales") &&
                        !valores[1].equals("Quiron salud") &&
                        !valores[1].equals("Clínica Navarra") ||
                        valores[0].equals("Hogar") && valores[2].equals("Información") ||
                        valores[0].equals("Hogar") && valores[2].equals("Actualidad") ||
                        valores[0].equals("Trabajo") && valores[2].equals("Información") ||
                        valores[0].equals("Trabajo") && valores[2].equals("Buscar") ||
                        valores[0].equals("Ocio"))){

                    // Navegador receives its data through the "NavegadorInfo" preferences, not
                    // through intent extras. The keys are the title, the page, and
                    // "volver"="favoritos", which names this screen as the return target. clear()
                    // first removes keys left by an earlier page.
                    SharedPreferences.Editor editlistaurl = getSharedPreferences("NavegadorInfo", MODE_PRIVATE).edit();//inicializamos el editor
                    editlistaurl.clear();//limpiamos el gestor de preferencias para que no se acumulen datos
                    editlistaurl.putString("titulo", valores[1]);//escribimos los datos en nuestro gestor de preferencias
                    editlistaurl.putString("volver", "favoritos");
                    editlistaurl.putString("pagina", valores[3]);
                    editlistaurl.commit();//guardamos los datos

                    vermas = new Intent();
                    vermas.setClass( Favoritos.this, Navegador.class );
                    vermas.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION );
                    startActivity( vermas );

                }
                else{
                    // Wraps the view intent in a chooser so the user picks the browser for the
                    // field 3 URL each time.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(valores[3]));
                    startActivity(Intent.createChooser(intent, "Select Browser"));
                }
            }
        }
        else{
            // condiciones para hacerlas en visor interno de enlaces
            final Intent vermas;
            if((valores[0].equals("Noticias") && !valores[2].equals("Sorteos") ||
                    valores[0].equals("Tiempo") ||
                    valores[0].equals("Cine") ||
                    valores[0].equals("Cocina") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Información") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Diccionarios") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Calculadora") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Calendarios") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Trámites") ||
                    valores[1].equals("Tvguia") ||
                    valores[1].equals("Sincroguia") ||
                    valores[1].equals("Formulatv") ||
                    valores[1].equals("Vertele") ||
                    valores[1].equals("Ecoteuve") ||
                    valores[1].equals("Espinof") ||
                    valores[1].equals("Filmaffinity") ||
                    valores[1].equals("Fotogramas") ||
                    valores[1].equals("Imdb") ||
                    valores[1].equals("Aullidos") ||
                    valores[1].equals("Dcine") ||
                    valores[1].equals("Cine mas comics") ||
                    valores[1].equals("3Djuegos") ||
                    valores[1].equals("Meristation") ||
                    valores[1].equals("Vandal") ||
                    valores[1].equals("Vidaextra") ||
                    valores[1].equals("Spain") ||
                    valores[0].equals("Motor") && valores[2].equals("Actualidad") ||
                    valores[0].equals("Utilidades") && valores[2].equals("Utilidades") ||
                    valores[0].equals("Salud") && !valores[1].equals("HM Hospitales") &&
                    !valores[1].equals("Quiron salud") &&
                    !valores[1].equals("Clínica Navarra") ||
                    valores[0].equals("Hogar") && valores[2].equals("Información") ||
                    valores[0].equals("Hogar") && valores[2].equals("Actualidad") ||
                    valores[0].equals("Trabajo") && valores[2].equals("Información") ||
                    valores[0].equals("Trabajo") && valores[2].equals("Buscar") ||
                    valores[0].equals("Ocio"))){

                SharedPreferences.Editor editlistaurl = getSharedPreferences("NavegadorInfo", MODE_PRIVATE).edit();//inicializamos el editor
                editlistaurl.clear();//limpiamos el gestor de preferencias para que no se acumulen datos
                editlistaurl.putString("titulo", valores[1]);//escribimos los datos en nuestro gestor de preferencias
                editlistaurl.putString("volver", "favoritos");
                editlistaurl.putString("pagina", valores[3]);
                editlistaurl.commit();//guardamos los datos

                vermas = new Intent();
                vermas.setClass( Favoritos.this, Navegador.class );
                vermas.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION );
                startActivity( vermas );

            }
            else{
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(valores[3]));
                startActivity(Intent.createChooser(intent, "Select Browser"));
            }
        }

    }


    /**
     * Removes the record at posic from the stored favorites, re-sorts the rest by name, saves
     * them, and refreshes the grid. The stored string is re-read from preferences instead of being
     * rebuilt from dinicio.
     */
    private  void eliminarlargo(int posic){
        ArrayList<String> cfield;

        cfield = new ArrayList<String>();

        Toast.makeText(this, "Eliminando, espere por favor ...", Toast.LENGTH_SHORT).show();

        // Eliminar elemento ya existente
        String buscar = dinicio[posic] +";;;;;";
        SharedPreferences preferences1 = getSharedPreferences("LauncherFavoritos", Context.MODE_PRIVATE);
        String tipo = preferences1.getString("prensa", "").toString();
        //cambiar los ? por esunainterrogacion
        buscar = buscar.replaceAll("[?]","esunainterrogacion"); tipo = tipo.replaceAll("[?]","esunainterrogacion");
        buscar = buscar.replaceAll("[+]","esunmas"); tipo = tipo.replaceAll("[+]","esunmas");
        buscar = buscar.replaceAll("[(]","abreparentesis"); tipo = tipo.replaceAll("[(]","abreparentesis");
        buscar = buscar.replaceAll("[)]","cierraparentesis"); tipo = tipo.replaceAll("[)]","cierraparentesis");
        buscar = buscar.replaceAll("[|]","pipeline"); tipo = tipo.replaceAll("[|]","pipeline");
        buscar = buscar.replaceAll("\\[","abrecorchete"); tipo = tipo.replaceAll("\\[","abrecorchete");
        buscar = buscar.replaceAll("\\]","cierracorchete"); tipo = tipo.replaceAll("\\]","cierracorchete");
        // ?, +, (, ), |, [ and ] were first swapped for plain words in both strings. The record is
        // removed as plain text, and the lines below restore them in both strings.
        tipo = tipo.replace(buscar, "");
        tipo = tipo.replaceAll("esunainterrogacion","?"); buscar = buscar.replaceAll("esunainterrogacion","?");
        tipo = tipo.replaceAll("esunmas","+"); buscar = buscar.replaceAll("esunmas","+");
        tipo = tipo.replaceAll("abreparentesis","("); buscar = buscar.replaceAll("abreparentesis","(");
        tipo = tipo.replaceAll("cierraparentesis",")"); buscar = buscar.replaceAll("cierraparentesis",")");
        tipo = tipo.replaceAll("pipeline","|"); buscar = buscar.replaceAll("pipeline","|");
        tipo = tipo.replaceAll("abrecorchete","["); buscar = buscar.replaceAll("abrecorchete","[");
        tipo = tipo.replaceAll("cierracorchete","]"); buscar = buscar.replaceAll("cierracorchete","]");
        //guardar resto favoritos
        SharedPreferences.Editor editlista = preferences1.edit();
        // clear() erases every key in "LauncherFavoritos", so "prensa" is the only key left after
        // the commit below.
        editlista.clear();
        // Re-sorts only when a separator appears after the first character. The sort uses the same
        // name-prefix scheme as ordenar.
        if (tipo.indexOf(";;;;;") > 0) {
            String[] valor = tipo.split(";;;;;");

            for (int i = 0; i < valor.length; i++) {
                String[] feed = valor[i].split(";");
                // The name in field 1 is put in front of each record so that Collections.sort
                // orders by name, and the marker strings let the record be cut back out
                // afterwards. A record with fewer than two fields throws here.
                cfield.add(feed[1]+"88888888"+valor[i]+";;;;;"+"999999999");
            }
            Collections.sort(cfield);
            tipo = "";
            for (int i = 0; i < cfield.size(); i++) {
                tipo = tipo + cfield.get(i).toString().split("88888888")[1].split("999999999")[0];
            }
            cfield.clear();
        }
        // The check uses dinicio from before the removal. When it held one record or none, the
        // list is now empty, so an empty string is stored and refresca switches to the empty-state
        // panel.
        if(dinicio.length<=1){ editlista.putString("prensa", ""); editlista.commit(); refresca(""); }
        else { editlista.putString("prensa", tipo); editlista.commit(); refresca(tipo); }

    }


    /**
     * Re-splits the grid data from the given string, or sets it to null for an empty one, and
     * redraws the grid. With null, the list container is hidden and the "informacion" panel is
     * shown.
     */
    private void refresca(String palabra){
        if(palabra != "") dinicio = palabra.split(";;;;;");
        else dinicio = null;
        grid_main2.invalidateViews();
        adapter.notifyDataSetChanged();

        if(dinicio == null){
            informacion1 = findViewById(R.id.llistado); informacion1.setVisibility(View.GONE);
            informacion1 = findViewById(R.id.informacion);  informacion1.setVisibility(View.VISIBLE);
        }
    }

    // ordenar favoritos por nombre
    private void ordenar(String palabrasg){
        String palabra = "";
        ArrayList<String> cfield;

        cfield = new ArrayList<String>();

        if(palabrasg != ""){
            String valor [] = palabrasg.split(";;;;;");

            for(int i = 0 ; i < valor.length ; i++) {
                String feed[] = valor[i].split(";");
                // Builds the key as name, then "88888888", then the record with ";;;;;", then
                // "999999999". Sorting these keys orders by name first, and the marker strings are
                // split away afterwards.
                cfield.add(feed[1]+"88888888"+valor[i]+";;;;;"+"999999999");
            }
            Collections.sort(cfield);
            palabra = "";
            for(int i = 0 ; i < cfield.size() ; i++) {
                palabra = palabra + cfield.get(i).toString().split("88888888")[1].split("999999999")[0];
            }
            cfield.clear();
            tipo = palabra;
        }
    }

    /**
     * Opens Navegadorfavoritos, the screen for adding a favorite. As with Navegador, it receives a
     * title, a fixed start page and "volver"="favoritos" through the "NavegadorInfo" preferences.
     */
    private void anadirp(){
        SharedPreferences.Editor editlistaurl = getSharedPreferences("NavegadorInfo", MODE_PRIVATE).edit();//inicializamos el editor
        editlistaurl.clear();//limpiamos el gestor de preferencias para que no se acumulen datos
        editlistaurl.putString("titulo", "Añadir a favoritos");//escribimos los datos en nuestro gestor de preferencias
        editlistaurl.putString("volver", "favoritos");
        editlistaurl.putString("pagina", "https://www.google.es");
        editlistaurl.commit();//guardamos los datos

        Intent vermas = new Intent();
        vermas.setClass( Favoritos.this, Navegadorfavoritos.class );
        vermas.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION );
        startActivity( vermas );
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(Favoritos.this, Inicio.class);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION );
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favoritos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The "configurar" menu item opens the add-favorite browser. Every item still goes through
        // super so the base class can handle it.
        if (id == R.id.configurar) {
            anadirp();
        }
        return super.onOptionsItemSelected(item);
    }

}
