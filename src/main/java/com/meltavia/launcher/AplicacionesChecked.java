/*
 * Shows every installed launcher activity as a checkable row and keeps the user's picks in the
 * "inicio" key of the "DetalleAplicacionesInfo" preferences. onCreate picks a themed layout,
 * queries and sorts the launcher activities, and turns each label into a normalized
 * "label;package" entry in fuentes. It then calls GetSearchResults to build the rows and prune the
 * saved selection. A row click toggles that app's record in iniciotitulares, re-sorts the records
 * and writes them back, so fuentes, iniciotitulares and preferencias are state shared by onCreate,
 * the listener and GetSearchResults. The home button and Back both return to Aplicaciones.
 */
package com.meltavia.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AplicacionesChecked extends Activity {
     List<ResolveInfo> paquetes;
     String inicio;
	 /**
	  * Working copy of the saved selection: concatenated "label;package;;;;;" records, written
	  * back to preferencias after every change.
	  */
	 String iniciotitulares;
     String iniciolimpia;
	 String nombre;
	 String nombreOriginal;
     SharedPreferences preferencias;
	 SharedPreferences.Editor editor;
     /**
      * One "label;package" string per listed app; GetSearchResults adds rows in this order, so an
      * index here equals a list row position.
      */
     String[] fuentes={""};
     ImageButton botonInicio;
	 String fondo="";
	 String[] fondos={""};
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.aplicacionescheck);
        SharedPreferences tprefFondo;
        tprefFondo=getSharedPreferences("FondoInfo",Context.MODE_PRIVATE);
        fondo=tprefFondo.getString("inicio","").toString();
        // Only the first ";"-separated field of the stored theme picks a layout; an unrecognized
        // name keeps the default layout set above. The swap must happen before any findViewById
        // call, because it replaces the whole view tree.
        if (fondo.length()>5){
        	fondos=fondo.split(";");
            if (fondos[0].equals("Azul")){setContentView(R.layout.aplicacionescheckazul);}
            if (fondos[0].equals("Rojo")){setContentView(R.layout.aplicacionescheckrojo);}
            if (fondos[0].equals("Morado")){setContentView(R.layout.aplicacioneschecknorado);}
            if (fondos[0].equals("Verde")){setContentView(R.layout.aplicacionescheckverde);}
            if (fondos[0].equals("Rosa")){setContentView(R.layout.aplicacionescheckrosa);}
            if (fondos[0].equals("Cielo")){setContentView(R.layout.aplicacioneschecknoche);}
            if (fondos[0].equals("Oscuro")){setContentView(R.layout.aplicacionescheckoscuro);}
      }

        CharSequence text = "Cargando aplicaciones instaladas, espere por favor ...";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText( this , text, duration);
        toast.show();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        paquetes = getPackageManager().queryIntentActivities(mainIntent, 0);
		// Sorting by display name fixes the order of fuentes and therefore of the rows.
		Collections.sort(paquetes, new ResolveInfo.DisplayNameComparator(getPackageManager()));
		inicio="";for (int i = 0; i < paquetes.size(); i++) {
			ResolveInfo flist = paquetes.get(i);
			nombreOriginal=flist.activityInfo.loadLabel(getPackageManager()).toString();
			nombre=nombreOriginal;
			// Entries labelled exactly "Aplicaciones" get no record. Other labels are lowercased,
			// lose the five accented vowels' accents and the listed punctuation, and are
			// capitalized. Removing ";" keeps a label from breaking the record format. Example:
			// "¡Música!" becomes "¡musica!", then "musica", then "Musica".
			if (!nombre.equals("Aplicaciones")){
			  nombre = nombre.toString();
		      nombre = nombre.trim();
		      nombre = nombre.toString().toLowerCase();
		      nombre = nombre.replaceAll("á","a");
		      nombre = nombre.replaceAll("é","e");
		      nombre = nombre.replaceAll("í","i");
		      nombre = nombre.replaceAll("ó","o");
		      nombre = nombre.replaceAll("ú","u");
		      nombre = nombre.replaceAll("[?]","");
		      nombre = nombre.replaceAll("[¡]","");
		      nombre = nombre.replaceAll("[!]","");
		      nombre = nombre.replaceAll("[;]","");
		      nombre = nombre.replaceAll("[+]","");
		      nombre = nombre.replaceAll("[(]","");
		      nombre = nombre.replaceAll("[)]","");
		      nombre = nombre.replaceAll("[|]","");
		      nombre = nombre.replaceAll("\\[","");
		      nombre = nombre.replaceAll("\\]","");
		      if (nombre.length() > 0) nombre = nombre.substring ( 0 , 1 ).toUpperCase() + nombre.substring ( 1 ).toLowerCase() ;
		      
		      // Records end in ";;;;;" so the string can be split per app while each record keeps
		      // its single inner ";".
		      inicio=inicio+nombre+";"+flist.activityInfo.packageName+";;;;;";
		}
		}
		fuentes = inicio.split(";;;;;");
		botonInicio=findViewById(R.id.irainicio);
		botonInicio.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		    Intent intent=new Intent();
		    intent.setClass(AplicacionesChecked.this, Aplicaciones.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    startActivity(intent);
	    }
	    });
		TextView textview1;
		textview1 = findViewById(R.id.descripcion);
	    textview1.setText("Selecciona: Aplicaciones");

	    
	    preferencias=getSharedPreferences("DetalleAplicacionesInfo",Context.MODE_PRIVATE);
	    iniciotitulares=preferencias.getString("inicio","").toString();
	        
		// Must run after fuentes and iniciotitulares are set; it also rewrites the preferences
		// with only the records of apps still installed.
		ArrayList<CheckItemDetails> destinoCheck = GetSearchResults();
	    final ListView lstResults = findViewById(R.id.checklistV_main);
	    CheckItemListBaseAdapter searchItemAdapter = new CheckItemListBaseAdapter(AplicacionesChecked.this, destinoCheck);
	    
	    lstResults.setAdapter(searchItemAdapter);
        
	    lstResults.setOnItemClickListener(
	        new OnItemClickListener() {
	             public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
	             {
						ArrayList<String> aplicaciones=new ArrayList<String>();
	            	    CheckBox checkBox;
	            	    TextView opcion;
	            	    String[] divide=new String[6];
	            	    String nom=""; 
	            	    String nombre;
			            // Rebuilds the same record text that GetSearchResults matched, so the
			            // substring test below finds it.
			            divide=fuentes[position].split(";");
			            nombre = divide[0]+";"+divide[1]+";;;;;";
			            checkBox = view.findViewById(R.id.checkBox1);
		                opcion=view.findViewById(R.id.name);
			            // A present record is cut out and the row greyed; an absent one is
			            // appended and the row shown checked in black.
			            if (iniciotitulares.indexOf(nombre)>=0){
			            	iniciotitulares = iniciotitulares.replace(nombre, "");
			                checkBox.setChecked(false);
			                opcion.setTextColor(Color.GRAY);
			            }
			            else {
			            	iniciotitulares=iniciotitulares+nombre;
				            checkBox.setChecked(true);
				            opcion.setTextColor(Color.BLACK);
			            }
			            
			            editor = preferencias.edit();
			            // clear() drops every key in this preferences file, so only "inicio"
			            // survives the commit.
			            editor.clear();
			            
			            // sort the saved entries alphabetically
			            String[] dividelinea=new String[6];
			            dividelinea=iniciotitulares.split(";;;;;");
			            for (int i=0;i<dividelinea.length;i++){
			            	// Each record gets its ";;;;;" terminator back plus a marker, the
			            	// strings are sorted in String order, and splitting on the marker
			            	// afterwards recovers "record;;;;;". Example: "Mapas;m" and "Correo;c"
			            	// are saved as "Correo;c;;;;;Mapas;m;;;;;".
			            	aplicaciones.add(dividelinea[i]+";;;;;"+"999999999");
			            }
			            Collections.sort(aplicaciones);

			                for (int i=0;i<aplicaciones.size();i++){
			                	String nuevaLinea = aplicaciones.get(i);
			                	dividelinea = nuevaLinea.toString().split("999999999");
			                	nuevaLinea = dividelinea[0];
				                nom=nom+nuevaLinea;
				            	
			                }
			                aplicaciones.clear();
			    
			            iniciotitulares=nom;
			            
			    	    editor.putString("inicio", iniciotitulares);
			    	    editor.commit();
	            	    
	             }
	        }
	      );

    }
	   /**
	    * Back goes to Aplicaciones with CLEAR_TOP, like the home button, instead of simply
	    * finishing.
	    */
	   public void onBackPressed() {
		   Intent intent=new Intent();
		    intent.setClass(AplicacionesChecked.this, Aplicaciones.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    startActivity(intent);
	}
	/**
	 * Builds one row per fuentes entry, with its icon and a checked state taken from the saved
	 * string. It also rebuilds the selection from matching records only, in fuentes order.
	 */
	private ArrayList<CheckItemDetails> GetSearchResults(){
		Drawable icon;

	    ArrayList<CheckItemDetails> results = new ArrayList<CheckItemDetails>();
		CheckItemDetails item=new CheckItemDetails();
	    String[] resto=new String[1];
	    resto[0]="";
	    iniciolimpia="";
	    icon = null;
		for (int i=0;i<fuentes.length;i++){
			String[] dividelinea=new String[6];
			dividelinea=fuentes[i].split(";");
			String nombre = dividelinea[0]+";"+dividelinea[1]+";;;;;";
            // If the lookup fails on the first entry, that row's icon is null.
            try {
				icon=getPackageManager().getApplicationIcon(dividelinea[1]);
			} catch (Exception e1) {
				// keep the previous icon
			}
            
			item = new CheckItemDetails();
            item.setName(dividelinea[0]);
            item.setIcono(icon);
            if (iniciotitulares.indexOf(nombre)>=0){
            	iniciolimpia=iniciolimpia+nombre;	
				item.setSelected(true);
				item.setColor(Color.BLACK);
            }
            else{
            	item.setSelected(false);
            	item.setColor(Color.GRAY);
            }
			
			results.add(item);
		}
		// Saved records for apps no longer listed are dropped here and in the committed
		// preferences.
		iniciotitulares=iniciolimpia;
		editor = preferencias.edit();
		editor.clear();
		editor.putString("inicio", iniciotitulares);
		editor.commit();
	    
		return results;
	}
}
