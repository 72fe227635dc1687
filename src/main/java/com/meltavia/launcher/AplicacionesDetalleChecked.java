/*
 * Same checklist of installed launcher apps, but the selection is stored per category in a
 * preferences file named "aplicaciones" plus a normalized category name. onCreate applies the
 * theme and builds fuentes as "label;package" entries from the sorted launcher activities. It then
 * reads "donde" from "Appvolver" to decide which preferences hold the category, derives the file
 * name, and calls GetSearchResults to build rows and prune the saved list. Each stored record has
 * six fields, "aplicacion;label;cate;url;buscaicono;package", followed by ";;;;;". Row clicks
 * toggle a record and save the sorted list; the home button and Back start Detalle.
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

public class AplicacionesDetalleChecked extends Activity {
     List<ResolveInfo> paquetes;
     String inicio;
	 /**
	  * Working copy of the category's saved records in the six-field form; it is rewritten and
	  * committed after every toggle.
	  */
	 String iniciotitulares;
     String iniciolimpia;
	 String categoria;
	 String[] tiposs={""};
	 String lineaVacia="";
	 String nombre;
	 String nombreOriginal;
     SharedPreferences preferencias;
	 SharedPreferences.Editor editor;
	 SharedPreferences preferenciasLista;
	 SharedPreferences.Editor editorLista;
     /**
      * One "label;package" entry per listed app, in the same order as the rows, so a click
      * position indexes it directly.
      */
     String[] fuentes={""};
     ImageButton botonInicio;
     String fondo="";
	 String[] fondos={""};
	 String tipoo="";
	 String vuelve="";
	 String[] lineas={""};
	 
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.aplicacionescheck);
        SharedPreferences tprefFondo;
        tprefFondo=getSharedPreferences("FondoInfo",Context.MODE_PRIVATE);
        fondo=tprefFondo.getString("inicio","").toString();
        // The first field of the stored theme chooses the layout; any other value keeps the
        // default set above.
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
		Collections.sort(paquetes, new ResolveInfo.DisplayNameComparator(getPackageManager()));
		inicio="";for (int i = 0; i < paquetes.size(); i++) {
			ResolveInfo flist = paquetes.get(i);
			nombreOriginal=flist.activityInfo.loadLabel(getPackageManager()).toString();
			nombre=nombreOriginal;
			// Labels are normalized so that they contain no ";" and match the stored records.
			// Example: "¡Música!" becomes "Musica".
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
		      
			  inicio=inicio+nombre+";"+flist.activityInfo.packageName+";;;;;";
			}
		}
		fuentes = inicio.split(";;;;;");
		vuelve="";
	    preferenciasLista=getSharedPreferences("Appvolver",Context.MODE_PRIVATE);
	    // vuelve decides which preferences file supplies the category below and is read again by
	    // the button and Back handlers.
	    vuelve=preferenciasLista.getString("donde","").toString();
		 
		botonInicio=findViewById(R.id.irainicio);
		botonInicio.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		    Intent intent=new Intent();
		    if (vuelve.equals("inicio")){
			intent.setClass(AplicacionesDetalleChecked.this, Detalle.class);
		    }
		    else{
			intent.setClass(AplicacionesDetalleChecked.this, Detalle.class);
		    }
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    startActivity(intent);
	    }
	    });
		TextView textview1;
		textview1 = findViewById(R.id.descripcion);
	    textview1.setText("Selecciona: Aplicaciones");

	    tipoo="";
        // For "inicio", the category is the second field of LauncherOpciones "tipo". Otherwise it
        // is the first two fields of LauncherDetalle "tipo" joined together, with spaces removed
        // from the second.
        if (vuelve.equals("inicio")){
	    preferenciasLista=getSharedPreferences("LauncherOpciones",Context.MODE_PRIVATE);
	    tipoo=preferenciasLista.getString("tipo","").toString();
	    tiposs=tipoo.split(";");
	    categoria=tiposs[1];
        }
        else{
        preferenciasLista=getSharedPreferences("LauncherDetalle",Context.MODE_PRIVATE);
	    tipoo=preferenciasLista.getString("tipo","").toString();
	    tiposs=tipoo.split(";");
        categoria=tiposs[0]+tiposs[1].replace(" ", "");	
        }
        categoria = categoria.toString();
	    // Spaces and vowel accents are removed so the name can serve as a preferences file name.
	    // Example: "Juegos;Mis Favoritos" from LauncherDetalle gives "JuegosMisFavoritos", file
	    // "aplicacionesJuegosMisFavoritos".
	    categoria=categoria.replace(" ","");
	    categoria = categoria.replaceAll("á","a");
	    categoria = categoria.replaceAll("é","e");
	    categoria = categoria.replaceAll("í","i");
	    categoria = categoria.replaceAll("ó","o");
	    categoria = categoria.replaceAll("ú","u");
	    
	    preferencias=getSharedPreferences("aplicaciones"+categoria,Context.MODE_PRIVATE);
	    iniciotitulares=preferencias.getString("inicio","").toString();
	    // A stored value under 10 characters cannot hold a full record and is replaced by
	    // lineaVacia.
	    if (iniciotitulares.length()<10){
	    	iniciotitulares=lineaVacia.toString();
	    }
	        
		// Needs categoria's preferences and fuentes to be ready; it also commits the pruned
		// selection.
		ArrayList<CheckItemDetails> destinoCheck = GetSearchResults();
	    final ListView lstResults = findViewById(R.id.checklistV_main);
	    CheckItemListBaseAdapter searchItemAdapter = new CheckItemListBaseAdapter(AplicacionesDetalleChecked.this, destinoCheck);
	    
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
			            divide=fuentes[position].split(";");
			            // Builds the six-field record exactly as GetSearchResults does, so indexOf
			            // can find an existing selection.
			            nombre = "aplicacion;"+divide[0]+";"+"cate;url;"+"buscaicono;"+divide[1]+";;;;;";
			            checkBox = view.findViewById(R.id.checkBox1);
		                opcion=view.findViewById(R.id.name);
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
			            // clear() wipes every key of this category's file, so only "inicio" is
			            // written back.
			            editor.clear();
			            
			            // sort the saved entries alphabetically
			            String[] dividelinea=new String[6];
			            dividelinea=iniciotitulares.split(";;;;;");
			            for (int i=0;i<dividelinea.length;i++){
			            	// Each record gets its terminator back plus a marker, the strings are
			            	// sorted, and the marker split keeps "record;;;;;". Because every
			            	// record starts with "aplicacion;", the order is set by the label and
			            	// then the package.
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
	    * Back starts Detalle with CLEAR_TOP and no animation, the same target as the home button.
	    */
	   public void onBackPressed() {
		   Intent intent=new Intent();
			if (vuelve.equals("inicio")){
			intent.setClass(AplicacionesDetalleChecked.this, Detalle.class);
			}
         else{
			intent.setClass(AplicacionesDetalleChecked.this, Detalle.class);
         }
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    startActivity(intent);
	}
	/**
	 * Creates a row for each fuentes entry, checked when its six-field record occurs in
	 * iniciotitulares. Only the matching records are collected into iniciolimpia, in display-name
	 * order.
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
			String nombre = "aplicacion;"+dividelinea[0]+";"+"cate;url;"+"buscaicono;"+dividelinea[1]+";;;;;";
            // A failed lookup on the first entry leaves that row's icon null.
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
		// Selections for apps that are no longer listed are dropped from this category's file at
		// this point.
		iniciotitulares=iniciolimpia;
		editor = preferencias.edit();
		editor.clear();
		editor.putString("inicio", iniciotitulares);
		editor.commit();
	    
		return results;
	}
}
