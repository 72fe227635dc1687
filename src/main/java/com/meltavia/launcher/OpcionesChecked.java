/*
 * Shows the sources of one launcher category as a checkable list and saves which of them are
 * ticked. onCreate picks a themed layout and reads the category from the second field of the
 * "tipo" preference. It then builds the catalogue of records for that category, either by
 * filtering the full fuentes table or, when nothing is saved yet, from a hard-coded default with
 * every source ticked. GetSearchResults turns each record into a list row, drops saved entries
 * that are not in the catalogue and creates the editor; item clicks reuse that editor, so it must
 * run before any click. Each record is six ';'-separated fields and is stored followed by ";;;;;".
 */
package com.meltavia.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.ArrayList;

public class OpcionesChecked extends Activity {

	ImageButton botonInicio;
	SharedPreferences prefsOpciones;
	SharedPreferences.Editor editor;
	/**
	 * Preferences file named after the category plus "OpcionesFondoInfo"; its "inicio" key holds
	 * the ticked records.
	 */
	SharedPreferences prefsSeleccion;
	String tipo = "";
	String[] partesTipo = {""};
	/**
	 * Catalogue of every source, one record per entry: category;name;empty field;category icon
	 * key;source icon key;nohaynada. onCreate narrows it to the current category, and list
	 * positions index straight into it.
	 */
	String[] fuentes = { "Utilidades;Buscar;;dkutilidades;dkbuscar;nohaynada" , "Utilidades;Calculadora;;dkutilidades;dktecnologia;nohaynada" , "Utilidades;Calendarios;;dkutilidades;dkcalendarios;nohaynada" , "Utilidades;Correo;;dkutilidades;dkredes;nohaynada" , "Utilidades;Diccionarios;;dkutilidades;dkeditar;nohaynada" , "Utilidades;Información;;dkutilidades;dknoticias;nohaynada" , "Utilidades;Trámites;;dkutilidades;dktrabajo;nohaynada" , "Utilidades;Online;;dkutilidades;dkinternacional;nohaynada" , "Noticias;Titulares;;dknoticias;dkconsultados;nohaynada" , "Noticias;Nacional;;dknoticias;dknacional;nohaynada" , "Noticias;Deportes;;dknoticias;dkdeportes;nohaynada" , "Noticias;Corazon;;dknoticias;dkcorazon;nohaynada" , "Noticias;Tecnologia;;dknoticias;dktecnologia;nohaynada" , "Noticias;Regional;;dknoticias;dklocal;nohaynada" , "Noticias;Variada;;dknoticias;dkvariada;nohaynada" , "Noticias;Sorteos;;dknoticias;dksorteos;nohaynada" , "Noticias;Tendencias;;dknoticias;dkocio;nohaynada" , "Noticias;Inter nacional;;dknoticias;dkinternacional;nohaynada" , "Viajes;Información;;dkviajes;dknoticias;nohaynada" , "Viajes;Reserva;;dkviajes;dkcompras;nohaynada" , "Viajes;Utilidades;;dkviajes;dkutilidades;nohaynada" , "Viajes;Visita;;dkviajes;dkviajes;nohaynada" , "Compras;Ofertas;;dkcompras;dkcompras;nohaynada" , "Compras;Comida;;dkcompras;dkcocina;nohaynada" , "Compras;Super mercado;;dkcompras;dkconsultados;nohaynada" , "Compras;Tiendas;;dkcompras;dkhogar;nohaynada" , "Compras;Entradas;;dkcompras;dkentradas;nohaynada" , "Motor;Actualidad;;dkmotor;dknoticias;nohaynada" , "Motor;Utilidades;;dkmotor;dkutilidades;nohaynada" , "Motor;Compras;;dkmotor;dkcompras;nohaynada" , "Motor;Marcas;;dkmotor;dkmotor;nohaynada" , "Hogar;Actualidad;;dkhogar;dknoticias;nohaynada" , "Hogar;Buscar;;dkhogar;dkbuscar;nohaynada" , "Hogar;Compras;;dkhogar;dkcompras;nohaynada" , "Hogar;Información;;dkhogar;dktrabajo;nohaynada" , "Hogar;Servicios;;dkhogar;dktrabajo;nohaynada" , "Hogar;Telefonía;;dkhogar;dktecnologia;nohaynada" , "Trabajo;Buscar;;dktrabajo;dkbuscar;nohaynada" , "Trabajo;Trámites;;dktrabajo;dktrabajo;nohaynada" , "Trabajo;Información;;dktrabajo;dknoticias;nohaynada" , "Trabajo;Financia;;dktrabajo;dkbancos;nohaynada" , "Trabajo;Formación;;dktrabajo;dkseguros;nohaynada" };
	/**
	 * Ticked records joined as record+";;;;;", so membership is tested by substring search on that
	 * whole suffixed form.
	 */
	String seleccion;
	String seleccionFiltrada;
	String fondo = "";
	String[] partesFondo = {""};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.aplicacionescheck);
				
		// The theme is the first ';' field of "inicio" in FondoInfo; a value of five characters or
		// fewer, or an unknown colour name, keeps the default layout set above.
		SharedPreferences prefsFondo = getSharedPreferences("FondoInfo", MODE_PRIVATE);
		fondo = prefsFondo.getString("inicio","").toString();
		
		if(fondo.length() > 5)
		  {
		     partesFondo = fondo.split(";");
		     if(partesFondo[0].equals("Azul")){ setContentView(R.layout.aplicacionescheckazul); }
		     if(partesFondo[0].equals("Rojo")){ setContentView(R.layout.aplicacionescheckrojo); }
		     if(partesFondo[0].equals("Morado")){ setContentView(R.layout.aplicacioneschecknorado); }
		     if(partesFondo[0].equals("Verde")){ setContentView(R.layout.aplicacionescheckverde); }
		     if(partesFondo[0].equals("Rosa")){ setContentView(R.layout.aplicacionescheckrosa); }
		     if(partesFondo[0].equals("Cielo")){ setContentView(R.layout.aplicacioneschecknoche); }
		     if(partesFondo[0].equals("Oscuro")){ setContentView(R.layout.aplicacionescheckoscuro); }		     
		  }		
		
		botonInicio = findViewById(R.id.irainicio);
		botonInicio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(OpcionesChecked.this, Opciones.class);
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing Opciones instance by removing the
				// activities above it instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		  		startActivity(intent); 								
			}
		});
		
		TextView descripcion = findViewById(R.id.descripcion);
		descripcion.setText("Selecciona: "+"Opciones");
		
		prefsOpciones = getSharedPreferences("LauncherOpciones", MODE_PRIVATE);
		// "tipo" is expected to hold at least two ';' fields, the second being the category name;
		// with fewer, partesTipo[1] throws.
		tipo = ""+prefsOpciones.getString("tipo","").toString();
		partesTipo = tipo.split(";");		
		descripcion.setText("Selecciona: "+partesTipo[1]);
		
		// Each category has its own preferences file, so ticks in one category do not affect
		// another.
		prefsSeleccion = getSharedPreferences(partesTipo[1]+"OpcionesFondoInfo", MODE_PRIVATE);
		seleccion = prefsSeleccion.getString("inicio","").toString();
		
		// A stored value under ten characters counts as no saved selection: the category's default
		// list becomes both the catalogue and the selection, so every source starts ticked.
		if(seleccion.length() < 10){
			if(partesTipo[1].equals("Utilidades")){
				seleccion = "Utilidades;Buscar;;dkutilidades;dkbuscar;nohaynada;;;;;Utilidades;Calculadora;;dkutilidades;dktecnologia;nohaynada;;;;;Utilidades;Calendarios;;dkutilidades;dkcalendarios;nohaynada;;;;;Utilidades;Diccionarios;;dkutilidades;dkeditar;nohaynada;;;;;Utilidades;Correo;;dkutilidades;dkredes;nohaynada;;;;;Utilidades;Información;;dkutilidades;dknoticias;nohaynada;;;;;Utilidades;Trámites;;dkutilidades;dktrabajo;nohaynada;;;;;Utilidades;Online;;dkutilidades;dkinternacional;nohaynada;;;;;";
			}

			if(partesTipo[1].equals("Noticias")){
				seleccion = "Noticias;Titulares;;dknoticias;dkconsultados;nohaynada;;;;;Noticias;Nacional;;dknoticias;dknacional;nohaynada;;;;;Noticias;Deportes;;dknoticias;dkdeportes;nohaynada;;;;;Noticias;Corazon;;dknoticias;dkcorazon;nohaynada;;;;;Noticias;Tecnologia;;dknoticias;dktecnologia;nohaynada;;;;;Noticias;Regional;;dknoticias;dklocal;nohaynada;;;;;Noticias;Variada;;dknoticias;dkvariada;nohaynada;;;;;Noticias;Sorteos;;dknoticias;dksorteos;nohaynada;;;;;Noticias;Tendencias;;dknoticias;dkocio;nohaynada;;;;;Noticias;Inter nacional;;dknoticias;dkinternacional;nohaynada;;;;;";
			}
			if(partesTipo[1].equals("Viajes")){
				seleccion = "Viajes;Información;;dkviajes;dknoticias;nohaynada;;;;;Viajes;Reserva;;dkviajes;dkcompras;nohaynada;;;;;Viajes;Utilidades;;dkviajes;dkutilidades;nohaynada;;;;;Viajes;Visita;;dkviajes;dkviajes;nohaynada;;;;;";
			}
			if(partesTipo[1].equals("Compras")){
				seleccion = "Compras;Ofertas;;dkcompras;dkcompras;nohaynada;;;;;Compras;Comida;;dkcompras;dkcocina;nohaynada;;;;;Compras;Super mercado;;dkcompras;dkconsultados;nohaynada;;;;;Compras;Tiendas;;dkcompras;dkhogar;nohaynada;;;;;Compras;Entradas;;dkcompras;dkentradas;nohaynada;;;;;";
			}
			if(partesTipo[1].equals("Hogar")){
				seleccion = "Hogar;Actualidad;;dkhogar;dknoticias;nohaynada;;;;;Hogar;Buscar;;dkhogar;dkbuscar;nohaynada;;;;;Hogar;Compras;;dkhogar;dkcompras;nohaynada;;;;;Hogar;Información;;dkhogar;dktrabajo;nohaynada;;;;;Hogar;Servicios;;dkhogar;dktrabajo;nohaynada;;;;;Hogar;Telefonía;;dkhogar;dktecnologia;nohaynada;;;;;";
			}
			if(partesTipo[1].equals("Trabajo")){
				seleccion = "Trabajo;Buscar;;dktrabajo;dkbuscar;nohaynada;;;;;Trabajo;Trámites;;dktrabajo;dktrabajo;nohaynada;;;;;Trabajo;Información;;dktrabajo;dknoticias;nohaynada;;;;;Trabajo;Financia;;dktrabajo;dkbancos;nohaynada;;;;;Trabajo;Formación;;dktrabajo;dkseguros;nohaynada;;;;;";
			}
			if(partesTipo[1].equals("Motor")){
				seleccion = "Motor;Actualidad;;dkmotor;dknoticias;nohaynada;;;;;Motor;Utilidades;;dkmotor;dkutilidades;nohaynada;;;;;Motor;Compras;;dkmotor;dkcompras;nohaynada;;;;;Motor;Marcas;;dkmotor;dkmotor;nohaynada;;;;;";
			}
						
			seleccion = seleccion.toString();
			// Splitting on ";;;;;" drops the trailing empty piece, so "A;;;;;B;;;;;" yields just
			// the two records A and B.
			fuentes = seleccion.split(";;;;;");
		} else {
			// Keep only the sources of the selected category, joined with ";;;;;"
			String lista = "";
			for(int i = 0; i < fuentes.length; i = i + 1)
			{
				String[] partesFuente = fuentes[i].split(";");
				if(partesFuente[0].equals(partesTipo[1]))
				{
					lista = lista + fuentes[i] + ";;;;;";
				}
			}
			
			if(lista.equals("")){
				fuentes = null;
			} else { fuentes = lista.split(";;;;;"); }
		}

		// GetSearchResults must run here, after fuentes is settled, because it also creates
		// editor, which the click handler needs.
		ArrayList<CheckItemDetails> checkListDetails = GetSearchResults();
    	ListView myListView = findViewById(R.id.checklistV_main);
    	CheckItemListBaseAdapter myListViewAdapter = new CheckItemListBaseAdapter(this, checkListDetails);
    	myListView.setAdapter(myListViewAdapter);
	    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
			@Override
		    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		          // The position maps directly into fuentes because the adapter rows were built
		          // from fuentes in the same order.
		          String item = fuentes[position]+";;;;;";
		          CheckBox cb = v.findViewById(R.id.checkBox1);          
		          TextView text = v.findViewById(R.id.name);
		          // A click toggles the record: if its suffixed form is in seleccion it is removed
		          // and the row greyed, otherwise it is appended and shown black; the result is
		          // saved at once.
		          if(seleccion.indexOf(item) > -1){
		              seleccion = seleccion.replace(item, "");
		              cb.setChecked(false);
		              text.setTextColor(Color.GRAY);
		          } else {
		        	  seleccion = seleccion + item;
		        	  cb.setChecked(true);
		        	  text.setTextColor(Color.BLACK);
		          }
		          
		          seleccion = seleccion.toString();
		  		  editor.putString("inicio", seleccion);
		          editor.commit();
		    }	    
    	});

	}
	
	@Override
	public void onBackPressed() {
		
		Intent intent = new Intent();
		intent.setClass(OpcionesChecked.this, Opciones.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
  		startActivity(intent); 		
	  	  
		return;
	}	
	
	/**
	 * Builds one row per catalogue record and rewrites the saved selection to keep only records
	 * that are in the catalogue, in catalogue order.
	 */
	private ArrayList<CheckItemDetails> GetSearchResults(){
		
		ArrayList<CheckItemDetails> results = new ArrayList<CheckItemDetails>();
		CheckItemDetails checkItemDetails = new CheckItemDetails();
		String[] fuente; fuente = new String[1]; fuente[0] = "";
		
		seleccionFiltrada = "";
		for(int i = 0; i < fuentes.length; i = i + 1)
		{
			fuente = fuentes[i].split(";"); 
			// Rebuilds the record from its six fields plus ";;;;;"; the empty third field survives
			// split because it is not trailing, so "Viajes;Visita;;dkviajes;dkviajes;nohaynada"
			// comes back as that same text with the suffix.
			String item = fuente[0]+";"+fuente[1]+";"+fuente[2]+";"+fuente[3]+";"+fuente[4]+";"+fuente[5]+";;;;;";
			
			// The icon is the drawable named "l" plus the fifth field without its first two
			// characters, e.g. "dkbuscar" gives "lbuscar".
			int idIcon = getResources().getIdentifier("l"+fuente[4].substring(2),"drawable",getPackageName());
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), idIcon);
			RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
			checkItemDetails = new CheckItemDetails();
			// Spaces are removed from the shown name, so "Super mercado" is listed as
			// "Supermercado".
			checkItemDetails.setName(fuente[1].replace(" ", ""));
			checkItemDetails.setIcono(roundDrawable);
			
			// seleccionFiltrada collects only records that are both ticked and in the catalogue;
			// on first use every record matches because the default selection equals the
			// catalogue.
			if(seleccion.indexOf(item) >= 0){
				 seleccionFiltrada = seleccionFiltrada + item;
				 checkItemDetails.setSelected(true);
				 checkItemDetails.setColor(Color.BLACK);
			} else {
				checkItemDetails.setSelected(false);
				checkItemDetails.setColor(Color.GRAY);
			}
			
			results.add(checkItemDetails);
			
		}
		
		// Replacing seleccion here discards saved records for sources not in the catalogue, so
		// later toggles work on the filtered text.
		seleccion = seleccionFiltrada;
		seleccion = seleccion.toString();
		editor = prefsSeleccion.edit();
	    // clear() empties the category's file before the filtered selection is written back;
	    // commit writes synchronously before the list is shown.
	    editor.clear();
	    editor.putString("inicio", seleccion);
	    editor.commit();
	    
		return results;
	}

}
