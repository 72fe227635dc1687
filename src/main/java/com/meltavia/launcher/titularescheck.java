/*
 * Shows a checklist of a fixed set of news feed sources and stores the user's chosen set in shared
 * preferences as one string of entries "id;name;url;icon", each ended by ";;;;;". onCreate first
 * colours the toolbar and panels from a stored theme, then loads the saved string, and
 * GetSearchResults builds one row per fuentes entry, checked when that entry's text occurs in the
 * string. Tapping a row adds or removes its entry, re-sorts and saves the whole string, and
 * empties two detail preference files. The menu's reset action replaces the saved string with
 * every source and reopens this screen.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.ArrayList;
import java.util.Collections;

public class titularescheck extends AppCompatActivity {
/**
 * Raw theme value read from FondoInfo under "inicio"; only its first ';'-separated field, a colour
 * name, is used.
 */
String fondo = "";
/**
 * Starts as one empty string so fondos[0] can be read before any split has run.
 */
String[] fondos = {""};
    /**
     * userDetails holds the saved selection; userDetails2 and userDetails3 are the two detail
     * files emptied whenever the selection changes.
     */
    SharedPreferences userDetails;
    SharedPreferences userDetails2;
    SharedPreferences userDetails3;

    /**
     * Reassigned on every save; each one is used only between edit() and commit() in the same
     * handler.
     */
    SharedPreferences.Editor edit1;
    SharedPreferences.Editor edit2;
    SharedPreferences.Editor edit3;

   /**
    * In-memory copy of the saved selection. Each tap edits it and then writes it back whole, so
    * after a tap it always equals the stored value.
    */
   String fuentestitulares;
    /**
     * Defines the row order of the list: a tapped position indexes this array directly, so rows
     * must be built in this same order. Each entry has four ';' fields, and the fourth is looked
     * up as a drawable name for the row icon.
     */
    String fuentes[] = {

            "1001;20minutos;https://www.20minutos.es/rss/;minutos",
            "1002;Abc;https://www.abc.es/rss/feeds/abc_ultima.xml;abc",
            "1003;BusinessInsider;https://www.businessinsider.es/rss;businessinsider",
            "1015;ElDiario;https://www.eldiario.es/rss/;eldiario",
            "1006;ElEspanol;https://www.elespanol.com/rss/;elespanol",
            "1004;Elmundo;http://elmundo.feedsportal.com/elmundo/rss/portada.xml;elmundo",
            "1007;ElIndependiente;https://www.elindependiente.com/feed/;elindependiente",
            "1005;Elpais;http://ep00.epimg.net/rss/elpais/portada.xml;elpais",
            "1012;ElPeriodico;http://www.elperiodico.com/es/rss/rss_portada.xml;elperiodico",
            "1030;EsDiario;https://www.esdiario.com/rss/articulos.xml;esdiario",
            "1006;Estrelladigital;http://www.estrelladigital.es/rss/last;estrelladigital",
            "1009;LaVanguardia;http://feeds.feedburner.com/lavanguardia/home;lavanguardia",
            "1010;Libertaddigital;http://feeds2.feedburner.com/libertaddigital/portada;libertaddigital",
            "1020;Meneame;http://meneame.feedsportal.com/rss;meneame",
            "1035;Nius;https://www.niusdiario.es/rss.xml;nius",
            "1021;OKdiario;https://okdiario.com/feed;okdiario",
            "1011;PeriodistaDigital;http://feeds.periodistadigital.com/PDPortada;periodistadigital",
            "1060;VozPopuli;https://www.vozpopuli.com/rss/;vozpopuli",
            "2005;Marca;http://marca.feedsportal.com/rss/portada.xml;marca",
            "2007;Sport;http://www.sport.es/es/rss/last_news/rss.xml;sport",
            "3002;Diezminutos;http://www.diezminutos.es/rss/feed/site;diezminutos",
            "3004;Hola;http://www.hola.com/rss.xml;hola",
            "3007;CineMasComics;https://www.cinemascomics.com/feed/;cinemascomics",
            "3005;Fotogramas;https://www.fotogramas.es/rss/all.xml/;fotogramas",
            "3006;Espinof;http://feeds.weblogssl.com/espinof;vayatele",
            "4100;Gizmodo;https://es.gizmodo.com/rss;gizmodo",
            "4002;Elandroidelibre;http://feeds.feedburner.com/elandroidelibre;elandroidelibre",
            "4011;Wwhatsnew;http://feeds2.feedburner.com/Wwwhatsnew;wwwhatsnew",
            "4013;Xataka;http://feeds.weblogssl.com/xataka2;xataka" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titulares_check);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.drawable.backk);
        // Back arrow returns to the titulares activity; FLAG_ACTIVITY_CLEAR_TOP reuses an instance
        // already in the task and closes the activities above it.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(titularescheck.this, titulares.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);

            }
        });

        LinearLayout principal = findViewById(R.id.detalleinfo);

        // Default colour, kept whenever no theme is stored or the stored name matches none of the
        // checks below.
        myToolbar.setBackgroundColor(Color.rgb(21,67,96));

        //........................... CARGAMOS FONDO ALMACENADO
        SharedPreferences pref9 = getSharedPreferences("FondoInfo", MODE_PRIVATE);
        fondo = pref9.getString("inicio", "");
        fondo = fondo.toString();
        // Requires more than five characters, so a bare "Verde" (5) or "Azul" (4) leaves the
        // defaults in place. Cielo and Oscuro give the toolbar the same dark colour, but principal
        // gets a different drawable for each.
        if (fondo.length()>5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul")) {
                myToolbar.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if (fondos[0].equals("Rojo")) {
                myToolbar.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")) {
                myToolbar.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")) {
                myToolbar.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")) {
                myToolbar.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")) {
                myToolbar.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if (fondos[0].equals("Oscuro")) {
                myToolbar.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if (fondos[0].equals("Azul")) {
                principal.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if (fondos[0].equals("Rojo")) {
                principal.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")) {
                principal.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")) {
                principal.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")) {
                principal.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")) {
                principal.setBackgroundResource(R.drawable.fondocielo);
            }
            if (fondos[0].equals("Oscuro")) {
                principal.setBackgroundResource(R.drawable.fondowindow);
            }
        }
        /////////////////BACKGROUND
        LinearLayout cabecera = findViewById(R.id.cabecera);
        // The header gets the same colours as principal; fondos is split again from the same
        // value, so its contents are unchanged.
        if (fondo.length()>5) {
            fondos = fondo.split(";");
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


        // Setting a drawable background is wrapped so that, if it throws, the header falls back to
        // the dark colour the toolbar uses for those two themes.
        try {
            if (fondos[0].equals("Cielo")) {
                cabecera.setBackgroundResource(R.drawable.fondocielo);
            }
            if (fondos[0].equals("Oscuro")) {
                cabecera.setBackgroundResource(R.drawable.fondowindow);
            }
        }
            catch (Exception nf){
                if (fondos[0].equals("Cielo")) {
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
                }
                if (fondos[0].equals("Oscuro")) {
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
                }

            }
        }
        // Shown before the list is built, so it appears while the rows and icons load.
        Toast.makeText(this, "Cargando fuentes, espere por favor ...", Toast.LENGTH_SHORT).show();

        //............ CARGAMOS FUENTES UTILIZADAS

        userDetails = getSharedPreferences("FuentesTitularesInfo", MODE_PRIVATE);

        // The empty default means that, when nothing has been saved yet, no row is checked.
        fuentestitulares = userDetails.getString("fuentestitulares", "");
        fuentestitulares = fuentestitulares.toString();

        //............. CARGAMOS LA LISTA DE CHECK
        ArrayList<CheckItemDetails> image_details = GetSearchResults();
        // Rows come from fuentes in array order, each marked against the loaded selection string.
        final ListView lv1 = findViewById(R.id.checklistV_main);

        lv1.setAdapter(new CheckItemListBaseAdapter(titularescheck.this, image_details));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container, int position, long id) {


                ArrayList<String> lines = new ArrayList<String>();



                // The position is valid only because the adapter's rows follow fuentes index for
                // index.
                String partes[] = fuentes[position].split(";");

                String nombre = partes[0] + ";" + partes[1] + ";" + partes[2] + ";" + partes[3] + ";;;;;";
                CheckBox cb = container.findViewById(R.id.checkBox1);
                TextView txt=container.findViewById(R.id.name);
                // replaceAll treats nombre as a regular expression, where '?' is a quantifier.
                // Swapping '?' for a plain word in both strings keeps the pattern matching the
                // stored text, and both strings are swapped back after the toggle.
                nombre = nombre.replaceAll("[?]", "esunainterrogacion");
                fuentestitulares = fuentestitulares.replaceAll("[?]", "esunainterrogacion");
                // If the entry is found, every copy of it is removed and the row is shown
                // unchecked. Otherwise it is appended at the end, and the sort below moves it into
                // place.
                if (fuentestitulares.indexOf(nombre) >= 0){
                    fuentestitulares = fuentestitulares.replaceAll(nombre, "");
                    // Whenever any source is unchecked, the MundoDeportivo entry is also removed
                    // from the stored list, though fuentes has no row for it. The https As entry
                    // below is removed only when the http As entry is toggled, which no row here
                    // does.
                    fuentestitulares = fuentestitulares.replaceAll("2006;MundoDeportivo;http://feeds.feedburner.com/mundodeportivo-titulares;;;;;", "");

                    if (nombre.equals("2001;As;http://as.com/rss/tags/ultimas_noticias.xml;;;;;")){
                        fuentestitulares = fuentestitulares.replaceAll("2001;As;https://as.com/rss/tags/ultimas_noticias.xml;;;;;", "");

                    }
                    // Checkbox and text colour are set directly on the tapped row's view, so the
                    // change shows without rebuilding the adapter.
                    cb.setChecked(false);
                    txt.setTextColor(Color.GRAY);

                } else {
                    fuentestitulares = fuentestitulares + nombre;
                    cb.setChecked(true);
                    txt.setTextColor(Color.BLACK);

                }


                nombre = nombre.replaceAll("esunainterrogacion", "?");
                fuentestitulares = fuentestitulares.replaceAll("esunainterrogacion", "?");
                //............... LO GUARDAMOS
               edit1 = userDetails.edit();
               edit1.clear();
                String nuevo = "";

                // Each source becomes one element. The marker is appended after its terminator and
                // cut off again after sorting, so each rebuilt entry keeps its ";;;;;".
                // Collections.sort compares whole strings, so the leading id decides the order:
                // "1001;20minutos…" comes before "2005;Marca…", and for the shared id 1006,
                // ElEspanol comes before Estrelladigital.
                String[] enlaces = fuentestitulares.split(";;;;;");
                for (int i = 0; i < enlaces.length; i++) {
                    lines.add(enlaces[i] + ";;;;;" + "999999999");
                }
                Collections.sort(lines);
                for (int i = 0; i < lines.size(); i++) {
                    nuevo = nuevo + lines.get(i).split("999999999")[0];

                }
                lines.clear();
                // When the last source is unchecked, the string is empty and split returns one
                // empty element, so the saved value becomes ";;;;;" rather than "".
                fuentestitulares = nuevo;
                edit1.putString("fuentestitulares", fuentestitulares);
                // commit() writes synchronously and returns only after the new selection is
                // stored, before the detail files are touched.
                edit1.commit();
                //............... Eliminamos datos detalles
                userDetails2 = getSharedPreferences("DetalleTitularesInfo", MODE_PRIVATE);
                edit2 = userDetails2.edit();
                edit2.clear();
                edit2.putString("descripciones", "");
                edit2.putString("detalles", "");
                edit2.commit();

                userDetails3 = getSharedPreferences("DetalleTitularesMostrados", MODE_PRIVATE);
                edit3 = userDetails3.edit();
                edit3.clear();
                edit3.putString("descripciones", "");
                edit3.putString("detalles", "");
                edit3.putString("hora", "");
                edit3.commit();


            }
        });


    }


    /**
     * Builds one CheckItemDetails per fuentes entry, in array order. Each is named by the second
     * field, given a circular icon from the drawable named by the fourth, and marked selected and
     * black when its stored form occurs in fuentestitulares, otherwise unselected and gray.
     */
    private ArrayList<CheckItemDetails> GetSearchResults() {

        ArrayList<CheckItemDetails> results = new ArrayList<CheckItemDetails>();

        CheckItemDetails sr = new CheckItemDetails();




        // asignamos los encontrados
        for (int u = 0; u < fuentes.length; u++) {
            String partes[] = fuentes[u].split(";");
            String nombre = partes[0]+";"+partes[1]+";"+partes[2]+ ";" + partes[3] + ";;;;;";

            // A fresh object is made on each pass, so rows never share state.
            sr = new CheckItemDetails();
            sr.setName(partes[1]);

           try {
               Bitmap bitmap;
                // If any step of building the icon throws, the exception is swallowed, setIcono is
                // skipped and the row is still added, only without an icon.
                int idicono = getResources().getIdentifier(partes[3], "drawable", getPackageName());
                bitmap =BitmapFactory .decodeResource(this.getResources(), idicono);
                RoundedBitmapDrawable icono = RoundedBitmapDrawableFactory
                        .create(this.getResources(), bitmap);
                icono.setCircular(true);



               sr.setIcono(icono);
            } catch (Exception e) {

            }

            // indexOf matches plain text, so unlike the tap handler no '?' swap is needed here.
            if (fuentestitulares.indexOf(nombre) >= 0){
                sr.setSelected(true);
                sr.setColor(Color.BLACK);
            } else {
                sr.setSelected(false);
                sr.setColor(Color.GRAY);
            }
            results.add(sr);


        }


        return results;
    }



    /**
     * Asks for confirmation before resetting the sources to the full default list.
     */
    private void eliminar() {

        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);

        alert.setTitle("Eliminar y establecer fuentes por defecto.");
     
        // Aceptar writes the defaults, clears both detail files the same way a tap does, and
        // restarts this screen so every row is rebuilt as checked.
        alert.setNeutralButton("Aceptar",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        //............... Eliminamos datos todo
                        Toast.makeText(titularescheck.this, "Eliminando, espere por favor ...", Toast.LENGTH_SHORT).show();
                        SharedPreferences userDetails6 = getSharedPreferences("FuentesTitularesInfo", MODE_PRIVATE);
                        SharedPreferences.Editor edit6 = userDetails6.edit();
                        edit6.clear();
                        String valoresfijos = "";
                        // Holds the same entries as fuentes, in the same order, each closed by
                        // ";;;;;". It is stored unsorted, unlike the string saved after a tap, so
                        // adding or changing a source means editing both lists.
                        valoresfijos = "1001;20minutos;https://www.20minutos.es/rss/;minutos;;;;;1002;Abc;https://www.abc.es/rss/feeds/abc_ultima.xml;abc;;;;;1003;BusinessInsider;https://www.businessinsider.es/rss;businessinsider;;;;;1015;ElDiario;https://www.eldiario.es/rss/;eldiario;;;;;1006;ElEspanol;https://www.elespanol.com/rss/;elespanol;;;;;1004;Elmundo;http://elmundo.feedsportal.com/elmundo/rss/portada.xml;elmundo;;;;;1007;ElIndependiente;https://www.elindependiente.com/feed/;elindependiente;;;;;1005;Elpais;http://ep00.epimg.net/rss/elpais/portada.xml;elpais;;;;;1012;ElPeriodico;http://www.elperiodico.com/es/rss/rss_portada.xml;elperiodico;;;;;1030;EsDiario;https://www.esdiario.com/rss/articulos.xml;esdiario;;;;;1006;Estrelladigital;http://www.estrelladigital.es/rss/last;estrelladigital;;;;;1009;LaVanguardia;http://feeds.feedburner.com/lavanguardia/home;lavanguardia;;;;;1010;Libertaddigital;http://feeds2.feedburner.com/libertaddigital/portada;libertaddigital;;;;;1020;Meneame;http://meneame.feedsportal.com/rss;meneame;;;;;1035;Nius;https://www.niusdiario.es/rss.xml;nius;;;;;1021;OKdiario;https://okdiario.com/feed;okdiario;;;;;1011;PeriodistaDigital;http://feeds.periodistadigital.com/PDPortada;periodistadigital;;;;;1060;VozPopuli;https://www.vozpopuli.com/rss/;vozpopuli;;;;;2005;Marca;http://marca.feedsportal.com/rss/portada.xml;marca;;;;;2007;Sport;http://www.sport.es/es/rss/last_news/rss.xml;sport;;;;;3002;Diezminutos;http://www.diezminutos.es/rss/feed/site;diezminutos;;;;;3004;Hola;http://www.hola.com/rss.xml;hola;;;;;3007;CineMasComics;https://www.cinemascomics.com/feed/;cinemascomics;;;;;3005;Fotogramas;https://www.fotogramas.es/rss/all.xml/;fotogramas;;;;;3006;Espinof;http://feeds.weblogssl.com/espinof;vayatele;;;;;4100;Gizmodo;https://es.gizmodo.com/rss;gizmodo;;;;;4002;Elandroidelibre;http://feeds.feedburner.com/elandroidelibre;elandroidelibre;;;;;4011;Wwhatsnew;http://feeds2.feedburner.com/Wwwhatsnew;wwwhatsnew;;;;;4013;Xataka;http://feeds.weblogssl.com/xataka2;xataka;;;;;";
                        edit6.putString("fuentestitulares", valoresfijos);
                        edit6.commit();

                        //............... Eliminamos datos detalles
                        userDetails2 = getSharedPreferences("DetalleTitularesInfo", MODE_PRIVATE);
                        edit2 = userDetails2.edit();
                        edit2.clear();
                        edit2.putString("descripciones", "");
                        edit2.putString("detalles", "");
                        edit2.commit();

                        userDetails3 = getSharedPreferences("DetalleTitularesMostrados", MODE_PRIVATE);
                        edit3 = userDetails3.edit();
                        edit3.clear();
                        edit3.putString("descripciones", "");
                        edit3.putString("detalles", "");
                        edit3.putString("hora", "");
                        edit3.commit();


                        // Starting this activity again with FLAG_ACTIVITY_CLEAR_TOP runs onCreate
                        // again, which rereads the new selection.
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(titularescheck.this, titularescheck.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);

                    }
                });


        // Cancelar changes nothing; the dialog simply closes.
        alert.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });





        alert.show();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_titularescheck, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the eliminar item is handled here; every item, including that one, is still passed
        // on to the superclass.
        if (id == R.id.eliminar) {
            //............................ RESTABLECER FUENTES POR DEFECTO
            eliminar();
        }
        return super.onOptionsItemSelected(item);
    }
 }
