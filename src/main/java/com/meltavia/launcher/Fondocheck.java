/*
 * Lets the user pick a launcher background from a fixed list and saves the choice in the
 * "FondoInfo" preferences under the "inicio" key. onCreate reads the saved value to choose a
 * tinted layout and falls back to "Azul;azul;;;;;" when nothing usable is stored. GetSearchResults
 * then builds the checkbox rows and rewrites the stored value, keeping only known entries. A row
 * tap, the home button and Back all reopen Inicio with the back stack cleared.
 */
package com.meltavia.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Fondocheck extends Activity {

	SharedPreferences preferencias;
	SharedPreferences.Editor editor;
	ImageButton inicioButton;
	
	/**
	 * Raw saved value, read only to choose the layout before the selection logic runs.
	 */
	String fondoGuardado="";
	
	/**
	 * Each entry is "Name;drawable;;;;;". Only the first two fields are read, and rebuilding
	 * name+";"+drawable+";;;;;" gives back the entry itself, so stored values can be matched with
	 * indexOf.
	 */
	String fuentes[] = {"Azul;azul;;;;;","Morado;morado;;;;;","Rojo;rojo;;;;;","Verde;verde;;;;;","Rosa;rosa;;;;;","Cielo;fondocielo;;;;;","Oscuro;fondowindow;;;;;"};

	String[] partesFondo={""};
		
	/**
	 * Built by GetSearchResults from the entries that match, then written back as the new
	 * selection.
	 */
	String seleccionLimpia;
	String seleccionActual;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aplicacionescheck);

		SharedPreferences informacion = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
		fondoGuardado = informacion.getString("inicio", "").toString();
	
		// Every entry is 14 characters, so any real selection passes this check. An unmatched name
		// keeps the default layout set just above.
		if (fondoGuardado.length()>5){
			partesFondo = fondoGuardado.split(";");
			if (partesFondo[0].equals("Azul")){
				setContentView(R.layout.aplicacionescheckazul);
			}
			if (partesFondo[0].equals("Rojo")){
				setContentView(R.layout.aplicacionescheckrojo);
			}
			if (partesFondo[0].equals("Morado")){
				setContentView(R.layout.aplicacioneschecknorado);
			}
			if (partesFondo[0].equals("Verde")){
				setContentView(R.layout.aplicacionescheckverde);
			}
			if (partesFondo[0].equals("Rosa")){
				setContentView(R.layout.aplicacionescheckrosa);
			}
			if (partesFondo[0].equals("Cielo")){
				setContentView(R.layout.aplicacioneschecknoche);
			}
			if (partesFondo[0].equals("Oscuro")){
				setContentView(R.layout.aplicacionescheckoscuro);
			}
		}

		
		inicioButton = findViewById(R.id.irainicio);
		inicioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
    			i.setClass(Fondocheck.this, Inicio.class);
    			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    			startActivity(i);
			}
		});
				
		TextView descripcion = findViewById(R.id.descripcion);
		descripcion.setText("Selecciona: Fondo");
		
		preferencias = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);		
		seleccionActual = preferencias.getString("inicio", "").toString();	
		
		// An empty or cleared value (length 0) is replaced by the Azul entry and committed before
		// the list is built.
		if(seleccionActual.length()<7){
			editor = preferencias.edit();
			editor.clear();
			editor.putString("inicio", "Azul;azul;;;;;");
			editor.commit();	
		}

		preferencias = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);		
		seleccionActual = preferencias.getString("inicio", "").toString();	
		
		// Needs preferencias and seleccionActual set first, because GetSearchResults reads the
		// selection and commits through the editor.
		ArrayList<CheckItemDetails> image_details = GetSearchResults();
		ListView lv = findViewById(R.id.checklistV_main);
		lv.setAdapter(new CheckItemListBaseAdapter(this, image_details));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	

				ArrayList<String> resultados = new ArrayList<String>();
						
				// The position maps straight to fuentes because GetSearchResults adds one row per
				// entry in array order.
				String nombres[] = fuentes[position].split(";");								
				String valor = nombres[0]+";"+nombres[1]+";;;;;";	
				
				CheckBox cb = view.findViewById(R.id.checkBox1);
				TextView names = view.findViewById(R.id.name);
															
				// replaceAll takes a regex, but valor holds only letters and semicolons, so it
				// matches literally. Tapping the chosen entry leaves "", which the next onCreate
				// turns back into Azul.
				if (seleccionActual.indexOf(valor)>=0){
					seleccionActual = seleccionActual.replaceAll(valor,"");
					cb.setChecked(false);
					names.setTextColor(Color.GRAY);
				}
				else{
					// Only one background is kept: the whole selection is replaced, not appended
					// to.
					seleccionActual = valor;
					cb.setChecked(true);
					names.setTextColor(Color.BLACK);
				}
				
				editor = preferencias.edit();
				editor.clear();
				editor.putString("inicio", seleccionActual);
				editor.commit();
				
				// Every tap leaves the screen at once, so the checkbox change shows only briefly.
				Intent i = new Intent();
    			i.setClass(Fondocheck.this, Inicio.class);
    			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    			startActivity(i);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.setClass(Fondocheck.this, Inicio.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}
	
	/**
	 * Returns one row per fuentes entry with its icon, checked state and text colour, and saves
	 * the filtered selection as a side effect.
	 */
	private ArrayList<CheckItemDetails> GetSearchResults(){
		ArrayList<CheckItemDetails> results = new ArrayList<CheckItemDetails>();
		CheckItemDetails sr = new CheckItemDetails();
	
		String[] seleccionados;
		seleccionados=new String[1];
		seleccionados[0]="";
		seleccionLimpia="";
		
		Drawable drawable = null;
		
		for (int k=0; k< fuentes.length; k++){
					
			String datos[] = fuentes[k].split(";");
			String valor = datos[0]+";"+datos[1]+";;;;;";
			
			if (datos[0].equals("Azul")){
				drawable = getDrawable(R.drawable.azul);
			}
			if (datos[0].equals("Rojo")){
				drawable = getDrawable(R.drawable.rojo);
			}
			if (datos[0].equals("Morado")){
				drawable = getDrawable(R.drawable.morado);
			}
			if (datos[0].equals("Verde")){
				drawable = getDrawable(R.drawable.verde);
			}
			if (datos[0].equals("Rosa")){
				drawable = getDrawable(R.drawable.rosa);
			}
			if (datos[0].equals("Cielo")){
				drawable = getDrawable(R.drawable.fondocielo);
			}
			if (datos[0].equals("Oscuro")){
				drawable = getDrawable(R.drawable.fondowindow);
			}
			sr = new CheckItemDetails();
			sr.setName(datos[0]);
			sr.setIcono(drawable);
	
			// Example: with "Rojo;rojo;;;;;" stored, only the Rojo row is checked and black, and
			// seleccionLimpia ends as that same string.
			if (seleccionActual.indexOf(valor)>=0){
				seleccionLimpia += valor;
				sr.setSelected(true);
				sr.setColor(Color.BLACK);
			}
			else{
				sr.setSelected(false);
				sr.setColor(Color.GRAY);
			}
			
			results.add(sr);
		}
		
		// Any stored text that matches no entry is dropped here, so later taps compare against
		// known values only.
		seleccionActual = seleccionLimpia;
		editor = preferencias.edit();
		editor.clear();
		editor.putString("inicio", seleccionActual);
		editor.commit();
		
		return results;
	}
}
