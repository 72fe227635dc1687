package com.meltavia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Inicio extends AppCompatActivity {

    String [] dinicio = {"inicio;Mis aplicaciones;;dkcalendarios;ldestacados;nohaynada","inicio;Mis favoritos;;dkcalendarios;lfavoritos;nohaynada","inicio;Utilidades;;dkutilidades;lutilidades;nohaynada","inicio;Social;;dkredes;lredes;nohaynada","inicio;Tiempo;;dktiempo;ltiempo;nohaynada","inicio;Noticias;;dknoticias;lnoticias;nohaynada","inicio;Televisión;;dktelevision;ltelevision;nohaynada","inicio;Cine;;dkcine;lcine;nohaynada","inicio;Radio;;dkradio;lradio;nohaynada","inicio;Música;;dkmusica;lmusica;nohaynada","inicio;Juegos;;dkjuegos;ljuegos;nohaynada","inicio;Cocina;;dkcocina;lcocina;nohaynada","inicio;Viajes;;dkviajes;lviajes;nohaynada","inicio;Compras;;dkcompras;lcompras;nohaynada","inicio;Ocio;;dkocio;locio;nohaynada","inicio;Motor;;dkmotor;lmotor;nohaynada","inicio;Salud;;dksalud;lsalud;nohaynada","inicio;Hogar;;dkhogar;lhogar;nohaynada","inicio;Trabajo;;dktrabajo;ltrabajo;nohaynada","inicio;Bancos;;dkbancos;lbancos;nohaynada","inicio;Seguros;;dkseguros;lseguros;nohaynada"};
    SharedPreferences userDetails2;
    SharedPreferences settingsvolver;
    SharedPreferences.Editor edit1;
    SharedPreferences.Editor editvolver;

    String inicio="";
    String []aplicacion={""};

    List<ResolveInfo> packs;
    String []fondos={""};
    String fondo="";
    GridView grid_main2;
    LinearLayout cabecera;
    LinearLayout l1;

// Fecha actual
    Calendar c = Calendar.getInstance();
    String opciones="";

    //Anuncio
    private AdView mAdView;

    private ConsentForm consentForm;
    SharedPreferences userDetailsLista;
    SharedPreferences.Editor editlista;
    String posicionguardada;
    Integer posiciona;


@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The first field of the saved background decides the theme. Cielo and Oscuro use the
    // transparent layout so the drawable set on l1 shows through. Values of 5 or fewer characters
    // mean the default layout.
    fondo=getSharedPreferences("FondoInfo", MODE_PRIVATE).getString("inicio","").toString();
    if (fondo.length()>5){
        fondos=fondo.split(";");
        if (fondos[0].equals("Cielo")) {
            setContentView(R.layout.activity_iniciogridtransparente);
        } else if (fondos[0].equals("Oscuro")) {
            setContentView(R.layout.activity_iniciogridtransparente);
        }else {
            setContentView(R.layout.activity_iniciogrid);
        }
    }else {
        setContentView(R.layout.activity_iniciogrid);
    }

    Toolbar toolbar=findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("¿Qué quieres hacer?");
    // This is the default colour. A saved theme below may replace it.
    toolbar.setBackgroundColor(Color.rgb(21, 67, 96));

    cabecera=findViewById(R.id.cabecera);
    l1=findViewById(R.id.llistado);

    grid_main2 = findViewById(R.id.listado);
    grid_main2.setAdapter(new ImageAdapter(this));

    //al pulsar sobre uno de los botones
    grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            String []opcion={""};
            //guardar la posicion del click
            userDetailsLista=getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
            editlista=userDetailsLista.edit();
            editlista.clear();
            // The tapped index is saved so that onCreate can scroll back to it. The index refers
            // to the order of dinicio when the grid was built.
            editlista.putString("posicion",Integer.toString(position));
            editlista.commit();

            // App rows are the only ones built with ";cate;url;buscaicono;", and field 5 holds the
            // package name. The launch intent is null when the package has no launcher activity,
            // and the catch turns that into the toast.
            if(dinicio[position].indexOf(";cate;url;buscaicono;")>0){//si es salto a app
                opcion=dinicio[position].split(";");
                try {
                    Intent i = getPackageManager().getLaunchIntentForPackage(opcion[5]);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) { // Si no lo encuentra
                    Toast.makeText(Inicio.this, "No se ha podido iniciar la aplicación", Toast.LENGTH_SHORT).show();
                }
            }else {//si es salto normal no sale como app
                cargapagina(dinicio[position],position);
            }
        }
    });

    // Cielo and Oscuro share one dark toolbar and header colour, and differ only in the drawable
    // behind the grid.
    if (fondo.length()>5){//cargar el fondo guardado si lo hubiera
        fondos=fondo.split(";");
        if (fondos[0].equals("Azul")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
        }
        if (fondos[0].equals("Rojo")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(100, 30, 22));
        }
        if (fondos[0].equals("Morado")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(74, 35, 90));
        }
        if (fondos[0].equals("Verde")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(24, 106, 59));
        }
        if (fondos[0].equals("Rosa")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(222, 49, 99));
        }
        if (fondos[0].equals("Cielo")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
        }
        if (fondos[0].equals("Oscuro")) {//cambiar color Toolbar
            toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
        }
        if (fondos[0].equals("Azul")) {//cambiar color background
            l1.setBackgroundColor(Color.rgb(21, 67, 96));
        }
        if (fondos[0].equals("Rojo")) {//cambiar color background
            l1.setBackgroundColor(Color.rgb(100, 30, 22));
        }
        if (fondos[0].equals("Morado")) {//cambiar color background
            l1.setBackgroundColor(Color.rgb(74, 35, 90));
        }
        if (fondos[0].equals("Verde")) {//cambiar color background
            l1.setBackgroundColor(Color.rgb(24, 106, 59));
        }
        if (fondos[0].equals("Rosa")) {//cambiar color background
            l1.setBackgroundColor(Color.rgb(222, 49, 99));
        }
        if (fondos[0].equals("Cielo")) {//cambiar fondo
            l1.setBackgroundResource(R.drawable.fondocielo);
        }
        if (fondos[0].equals("Oscuro")) {//cambiar fondo
            l1.setBackgroundResource(R.drawable.fondowindow);
        }
        if (fondos[0].equals("Azul")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(21, 67, 96));
        }
        if (fondos[0].equals("Rojo")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
        }
        if (fondos[0].equals("Morado")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
        }
        if (fondos[0].equals("Verde")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
        }
        if (fondos[0].equals("Rosa")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
        }
        if (fondos[0].equals("Cielo")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
        }
        if (fondos[0].equals("Oscuro")) {//cambiar color background
            cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
        }
    }

    //si existen cambios en la pantalla de inicio los cargo
    userDetails2=getSharedPreferences("InicioFondoInfo", MODE_PRIVATE);
    // This preference holds the built-in rows the user chose to show. Ten characters or fewer
    // counts as no choice, and every category stays.
    inicio=userDetails2.getString("inicio","").toString();
    if (inicio!=null && inicio!="" && inicio.length()>10){//si tiene más de 10 caracteres de configuración
        String aux ="";
        for (int i=0;i<dinicio.length;i++){//las recorro
            // A built-in row is kept only when its full text appears somewhere in the saved
            // configuration. Rows are kept in the order of dinicio, not the saved order.
            if (inicio.indexOf(dinicio[i])>-1){//si esta en los cambios la cargo
                aux=aux + dinicio[i]+";;;;;";
            }
        }
        // If no saved row matched, the full default list stays in place.
        if (aux!=null && aux!="" && aux.length()>10) {//si tiene más de 10 caracteres de configuración cargo los cambios
           dinicio=aux.split(";;;;;");
        }

    }

    //aplicacioens para la pantalla de inicio
    userDetails2=getSharedPreferences("aplicacionesinicioapp", MODE_PRIVATE);
    // This preference holds the app rows chosen for the start screen, separated by ";;;;;".
    opciones=userDetails2.getString("inicio","").toString();

    if (opciones!=null && opciones!="" && opciones.length()>10){//si tiene más de 10 caracteres de configuración
        String aux ="";
        //guardar los datos actuales
        for (int i=0;i<dinicio.length;i++){//las recorro
            // This is the current row list, already filtered by the saved configuration, so the
            // apps can be put in front of it.
            aux=aux + dinicio[i]+";;;;;";
        }

        // The saved app rows are separated by ";;;;;", and field 5 of each row is a package name.
        // Only packages that still have a launcher activity are kept. A package with several
        // launcher activities adds its row once.
        final String[] guardadas=opciones.split(";;;;;");
        String aplicadas="";

        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);

        //Obtiene todas las Apps instaladas.
        packs = getPackageManager().queryIntentActivities(main, 0);

        for (int i=0;i<guardadas.length;i++){
            String encontrar=guardadas[i];
            // This skips rows of 10 or fewer characters, including the empty piece left after the
            // last separator.
            if (encontrar !=null && encontrar != "" && encontrar.length()>10) {
                String[] campos = guardadas[i].split(";");
                for (int c = 0; c < packs.size(); c++) {
                    ResolveInfo p = packs.get(c);
                    if (campos[5].equals(p.activityInfo.packageName)) {
                        aplicadas = aplicadas + "aplicacion;" + campos[1] + ";cate;url;buscaicono;" + campos[5] + ";;;;;";
                        break;
                    }
                }
            }
        }

        //ordenar array aplicadas y añadir el resto
        if (aplicadas !=null && aplicadas != "" && aplicadas.length()>10) {//si tiene más de 10
            //ordenar con la funcion ordenar aplicadas y mezclar con aux
            aplicadas=ordenar(aplicadas)+aux;
            //así tendre todo el array en el mismo
            dinicio=aplicadas.split(";;;;;");
        }
    }

    //Cargar la posicion guardanda
    posiciona=0;
    userDetailsLista=getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
    posicionguardada=userDetailsLista.getString("posicion","").toString();
    if (posicionguardada.equals("")){
        posiciona=0;
    }else{
        // Only decimal text from Integer.toString is written under "posicion", so parseInt gets a
        // number or the empty case above.
        posiciona=Integer.parseInt(posicionguardada);
    }
    // Positions 0 to 14 leave the grid at the top. Only later positions scroll.
    if (posiciona>14) {
        grid_main2.setSelection(posiciona);
    }
    //borrar la guardada
    try {
        // The saved position is used once, so a later start with no tap begins at the top.
        userDetailsLista=getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
        editlista=userDetailsLista.edit();
        editlista.clear();
        editlista.putString("posicion","");
        editlista.commit();
    }catch (Exception e){
        ;
    }

    //Anuncio
    try{
        //Solicitamos el mostrar publicidad
        MobileAds.initialize(Inicio.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //Ubacmos en la actividad la vista de AddView
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdRequest request = new AdRequest.Builder().build();
    }
    catch (Exception e) {
        ;
    }

}
    //función para ordenar las aplicaciones por nombre
    public String ordenar(String palabrasg){
        ArrayList<String> claves=new ArrayList<String>();
        String daux="";
        if (palabrasg!=""){
            String [] anor=palabrasg.split(";;;;;");
            //meter en array para ordenar
            for (int i=0;i<anor.length;i++){
                // Each row becomes a sort key of the form name + "88888888" + row +
                // ";;;;;999999999", so the rows sort by their visible name. For example,
                // "aplicacion;Zoom;cate;url;buscaicono;p.z" and
                // "aplicacion;Agenda;cate;url;buscaicono;p.a" sort with Agenda first. The split
                // below takes back exactly row + ";;;;;", which keeps the separator after every
                // row. This relies on no row containing "88888888" or "999999999".
                claves.add(anor[i].split(";")[1]+"88888888"+anor[i]+";;;;;999999999");
            }
            //ordenar y sacar valor
            Collections.sort(claves);
            daux="";
            for (int i=0;i<claves.size();i++){
                daux=daux+claves.get(i).toString().split("88888888")[1].split("999999999")[0];
            }
            palabrasg=daux;
            claves.clear();
        }
        return palabrasg;
    }
    //mandar a cada pantalla, mandaré el nombre de la aplicación para iniciarla en un intent
    private void cargapagina(String opcion, Integer posic) {

        SharedPreferences.Editor edit;
        String []opciones={""};

        opciones=opcion.split(";");

        Intent activity = new Intent();

        if (opciones[1].equals("Mis aplicaciones") || opciones[1].equals("Mis favoritos")){
            if (opciones[1].equals("Mis aplicaciones")) {
                Toast.makeText(this, "Cargando aplicaciones instaladas, espere por favor ...", Toast.LENGTH_SHORT).show();
                activity.setClass(Inicio.this, Aplicaciones.class);}
            if (opciones[1].equals("Mis favoritos")) {
                activity.setClass(Inicio.this, Favoritos.class);}
        }else{
            // These categories open the options screen. "donde" records which screen to go back
            // to, and "tipo" carries the whole row for the next screen to parse.
            if(opciones[1].equals("Utilidades") || opciones[1].equals("Noticias") || opciones[1].equals("Viajes") || opciones[1].equals("Compras") || opciones[1].equals("Hogar") || opciones[1].equals("Trabajo") || opciones[1].equals("Motor")) {
                edit = getSharedPreferences("LauncherOpciones", MODE_PRIVATE).edit();
                edit.clear();
                edit.putString("tipo", opcion);
                edit.commit();
                settingsvolver = getSharedPreferences("Appvolver", MODE_PRIVATE);
                editvolver = settingsvolver.edit();
                editvolver.clear();
                editvolver.putString("donde", "opciones");
                editvolver.commit();
                activity.setClass(Inicio.this, Opciones.class);
            }else{
                edit = getSharedPreferences("LauncherOpciones", MODE_PRIVATE).edit();
                edit.clear();
                edit.putString("tipo", opcion);
                edit.commit();
                settingsvolver = getSharedPreferences("Appvolver", MODE_PRIVATE);
                editvolver = settingsvolver.edit();
                editvolver.clear();
                editvolver.putString("donde", "inicio");
                editvolver.commit();
                activity.setClass(Inicio.this, Detalle.class);
            }
        }

    //no dejar que se duplique la misma actividad en memoria
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(activity);
    }

    public class ImageAdapter extends BaseAdapter {
        int registros=0;
        String imagen="";
        final float scale = getResources().getDisplayMetrics().density;
        public static final int ACTIVITY_CREATE = 10;
        Context mContext;

        public ImageAdapter(Context c) { mContext = c;}

        public int getCount() {
            // The count is read from the field at layout time, not when the adapter is created.
            // That is why dinicio can still be replaced after setAdapter in onCreate, and the
            // click listener indexes the same array the grid shows.
            if (dinicio==null){registros=0;}else{registros=dinicio.length;}
            return registros;
        }

        public Object getItem(int position) {return null;}
        public long getItemId(int position) {return 0;}
            // crear la vista de cada elemento del grid según el fondo
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new cell is inflated with the default layout, then replaced when the theme has its
            // own layout. fondos stays {""} with no saved theme, so the default is kept. Recycled
            // views keep their layout, which works because the theme cannot change while the
            // activity lives.
            if (convertView == null) {//Almacen de recursos
                LayoutInflater inflater = getLayoutInflater();
                convertView=inflater.inflate(R.layout.inicioiconosgrid, null);
                if (fondos[0].equals("Azul")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridazul, null);
                }
                if (fondos[0].equals("Rojo")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridrojo, null);
                }
                if (fondos[0].equals("Morado")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridmorado, null);
                }
                if (fondos[0].equals("Verde")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridverde, null);
                }
                if (fondos[0].equals("Rosa")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridrosa, null);
                }
                if (fondos[0].equals("Cielo")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridtransparente, null);
                }
                if (fondos[0].equals("Oscuro")) {//cambiar color background
                    convertView=inflater.inflate(R.layout.inicioiconosgridtransparente, null);
                }
            }

            ImageView imageView = convertView.findViewById(R.id.titular);
            TextView guia = convertView.findViewById(R.id.descripcion);


            //añadir las imagenes y rellenar los textos del grid
            try {
                if (dinicio!=null){
                    aplicacion=dinicio[position].split(";");//crear array para partir el texto
                    if (aplicacion[0].equals("aplicacion")){
                        // App rows show the installed app's own icon. An uninstalled package
                        // throws, and the catch below leaves the cell's earlier icon and title in
                        // place.
                        imageView.setImageDrawable(getPackageManager().getApplicationIcon(aplicacion[5]));
                    }else{
                        //Recursos dk de android drawable
                        if (aplicacion[4].substring(0,1).equals("l")) {//si empiza por l
                            imagen="dk"+aplicacion[4].substring(1);
                        }else{//en otro caso se usa tal cual
                            imagen=aplicacion[4];
                        }
                        // getIdentifier returns 0 for an unknown name, and the failure that
                        // follows is absorbed by the catch below.
                        int id = getResources().getIdentifier(imagen,"drawable",getPackageName());
                        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), id);
                        RoundedBitmapDrawable roundedBitmapDrawable =RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                    guia.setText(aplicacion[1]);
                }

            }catch (Exception e){}

            return convertView;
        }
    }


    public void resetConsent() {
        final Context context=this;
        try{
            final ConsentInformation consentInformation = ConsentInformation.getInstance(context);

            consentInformation.reset();
            String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
            //al pulsar enviaré a la pantalla para permitir
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        displayConsentForm();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                }
            });
        }catch (Exception e){
            ;
        }
    }

    //Enviar al usuario a la pantalla para permitir la información dala google
    private void displayConsentForm() {
        // The listener reads the consentForm field when loading ends, so the field must be
        // assigned before load is called.
        consentForm = new ConsentForm.Builder(Inicio.this, getPrivacyUrl())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        // Ahora mostramos la vista si se permite
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        //Invocamos el metod load para que se carge y se muestre
        consentForm.load();
    }

    /**
     * This returns null when the address cannot be parsed.
     */
    private URL getPrivacyUrl() {
        URL privacyUrl = null;
        try {
            //Cargamos laa direcion de la política de provacidad
            privacyUrl = new URL("https://privacidad.example/pagina-principal");
        } catch (MalformedURLException e) {

        }
        return privacyUrl;
    }

    //menú superior
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //El menu superior
        // Inflata en menu; esto añade elenmento al bar de acción
        getMenuInflater().inflate(R.menu.menu_inicio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        if (id==R.id.buscar){
            Intent activity = new Intent();
            activity.setClass(Inicio.this, Buscar.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(activity);
        }


        if (id==R.id.aplicaciones) {
            Intent activity = new Intent();
            activity.setClass(Inicio.this, AplicacionesInicioChecked.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(activity);
        }

        if (id==R.id.configurar){//configurar
            Intent activity = new Intent();
            activity.setClass(Inicio.this, InicioChecked.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(activity);
        }


        if (id==R.id.fondo){//fondo
            Intent activity = new Intent();
            activity.setClass(Inicio.this, Fondocheck.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(activity);
        }
        if (id==R.id.publicidad) {
            resetConsent(); // menu reset consent
        }
        if (id==R.id.cerrar) {//cerrar la sesión de la aplicación
            finish();
        }

        if (id==R.id.compartir) {//compartir la aplicación
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Aplicaciones https://play.google.com/store/apps/details?id=com.meltavia.launcher");//definir el mensaje
            startActivity(Intent.createChooser(intent, ""));
        }


        return super.onOptionsItemSelected(item);
    }


}
