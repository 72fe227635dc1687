/*
 * Lets the user choose which installed apps are saved under key "inicio" in the
 * "aplicacionesinicioapp" preferences. onCreate picks a themed layout, builds fuentes from the
 * launcher activities and loads the saved records. It then calls GetSearchResults, which builds
 * the checklist rows in fuentes order and rewrites the saved string without records for apps that
 * are no longer listed. Each row click toggles one record, sorts all records and saves them again.
 * Row positions index fuentes directly, so the rows and fuentes must keep the same order.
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
import android.view.View.OnClickListener;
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

public class AplicacionesInicioChecked extends Activity {

	ImageButton botonInicio ;
	List<ResolveInfo> packs;
	/**
	 * fuentes holds one "name;package" entry per launcher app, in display-name order.
	 * iniciotitulares holds the saved records concatenated, each shaped
	 * "aplicacion;name;cate;url;buscaicono;package;;;;;".
	 */
	String fuentes[]={""},tiposs[]={""},inicio,iniciolimpia,iniciotitulares,linea1="",nombre,nombreOriginal;
	String fondo="",tipo="",vuelve="";
	String []fondos={""}; 
	String [] linea={""};
	String categoria="";
	
	SharedPreferences preferenciasLista ;
	SharedPreferences userDetails;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editorLista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aplicacionescheck);

		//Fondo de pantalla
		preferenciasLista = getSharedPreferences("FondoInfo",Context.MODE_PRIVATE);
		fondo = preferenciasLista.getString("inicio","").toString();
		// Only values longer than 5 characters are parsed. The first ';' field names the color,
		// and an unknown name keeps the default layout set just above, because a later
		// setContentView replaces the earlier one.
		if (fondo.length()>5){
			fondos = fondo.split(";");
			if (fondos[0].equals("Azul")){setContentView(R.layout.aplicacionescheckazul);}
			if (fondos[0].equals("Rojo")){setContentView(R.layout.aplicacionescheckrojo);}
			if (fondos[0].equals("Morado")){setContentView(R.layout.aplicacioneschecknorado);}
			if (fondos[0].equals("Verde")){setContentView(R.layout.aplicacionescheckverde);}
			if (fondos[0].equals("Rosa")){setContentView(R.layout.aplicacionescheckrosa);}
			if (fondos[0].equals("Cielo")){setContentView(R.layout.aplicacioneschecknoche);}
			if (fondos[0].equals("Oscuro")){setContentView(R.layout.aplicacionescheckoscuro);}
		}

		//Leemos aplicaciones y las guardamos
		Toast.makeText(AplicacionesInicioChecked.this,"Cargando aplicaciones instaladas, espere por favor ...",Toast.LENGTH_SHORT).show();
		//leemos las aplicaciones instaladas y las guardamos
		final Intent mainIntent=new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		packs=this.getPackageManager().queryIntentActivities(mainIntent, 0);
		// This sort fixes the order of fuentes and therefore of the list rows.
		Collections.sort(packs, new ResolveInfo.DisplayNameComparator(getPackageManager()));

		inicio=""; 
		for(int i=0;i<packs.size();i++) {   
			ResolveInfo p=packs.get(i);
			nombreOriginal=p.activityInfo.loadLabel(getPackageManager()).toString();
			nombre=nombreOriginal;
			if (!nombre.equals("Aplicaciones")) {
				nombre=nombre.toString().trim().toLowerCase();
				// These run after toLowerCase, so only the lowercase accented vowels need
				// replacing.
				nombre=nombre.replaceAll("á","a");
				nombre=nombre.replaceAll("é","e");
				nombre=nombre.replaceAll("í","i");
				nombre=nombre.replaceAll("ó","o");
				nombre=nombre.replaceAll("ú","u");

				// ';' has to be removed because it separates fields. The other characters are stripped as well.
				nombre=nombre.replaceAll("[?]","");
				nombre=nombre.replaceAll("[¡]","");
				nombre=nombre.replaceAll("[!]","");
				nombre=nombre.replaceAll("[;]","");
				// The brackets make '+', '(', ')' and '|' literal, since replaceAll takes a
				// regular expression.
				nombre=nombre.replaceAll("[+]","");
				nombre=nombre.replaceAll("[(]","");
				nombre=nombre.replaceAll("[)]","");
				nombre=nombre.replaceAll("[|]","");
				nombre=nombre.replaceAll("\\[","");
				nombre=nombre.replaceAll("\\]","");
				// A label left empty after trimming stays empty.
				if (nombre.length() > 0) nombre=nombre.substring(0, 1).toUpperCase() + nombre.substring(1).toLowerCase();
				// For example, the label "¡Juego (Beta)!" becomes "¡juego (beta)!", then "juego
				// beta", then "Juego beta". That gives the entry "Juego beta;pkg" followed by five
				// ';' as its terminator.
				inicio=inicio+(""+nombre+";"+p.activityInfo.packageName+";"+";"+";"+";"+";");
			}
		}  
		// Splitting on the five-';' terminator leaves "name;package" for each app, and split drops
		// the trailing empty piece.
		fuentes=inicio.split(";;;;;");

		//Retorno
		vuelve=""; 
		preferenciasLista = getSharedPreferences("Appvolver",Context.MODE_PRIVATE);
		vuelve = preferenciasLista.getString("donde","").toString();

		//Boton inicio
		botonInicio = findViewById(R.id.irainicio);
		botonInicio.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(AplicacionesInicioChecked.this, Inicio.class);  
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);				
			}

		});

		//Lee los valores titulares//////////
		TextView texto =findViewById(R.id.descripcion);       
		texto.setText("Selecciona: "+"Aplicaciones");
		userDetails = getSharedPreferences("aplicacionesinicioapp", Activity.MODE_PRIVATE);
		iniciotitulares = userDetails.getString("inicio","").toString(); 
		// Values shorter than 10 characters are treated as empty. This includes the lone ";;;;;"
		// that is saved when the last checked app is unchecked.
		if (iniciotitulares.length()<10) {iniciotitulares=linea1.toString();} 

		//Lista		
		ArrayList<CheckItemDetails> image_details = GetSearchResults();
		final ListView lv1 = findViewById(R.id.checklistV_main);
		lv1.setAdapter(new CheckItemListBaseAdapter(this, image_details));
		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,long id) {
				ArrayList<String> line = new ArrayList<String>();
				// position indexes fuentes because GetSearchResults built the rows from fuentes in
				// the same order.
				String[] dato=fuentes[position].split(";");	     
				// This record must match the one built in GetSearchResults exactly, because
				// presence is tested by a substring search.
				String nuevalinea="aplicacion"+";"+dato[0]+";"+"cate"+";"+"url"+";"+"buscaicono"+";"+dato[1]+";;;;;";
				CheckBox chk=v.findViewById(R.id.checkBox1);
				TextView txt=v.findViewById(R.id.name);
				//Existe o no
				if (iniciotitulares.indexOf(nuevalinea)>=0){
					// Every copy of the record is removed, read as plain text.
					iniciotitulares=iniciotitulares.replace(nuevalinea, "");
					// setChecked fires the adapter's checkbox listener, which copies the new state
					// and color into this row's item, so a recycled row shows it when bound again.
					chk.setChecked(false);
					txt.setTextColor(Color.GRAY);
				}else{iniciotitulares=iniciotitulares+nuevalinea;chk.setChecked(true);txt.setTextColor(Color.BLACK);}
				//Guardar 
				editor = userDetails.edit();					
				// clear() empties the whole preferences file before the put, so "inicio" is its
				// only key after the commit.
				editor.clear();
				//Guardamos titulares
				String linea2[] = iniciotitulares.split(";;;;;");  
				// Each record gets its ';;;;;' terminator back plus a "999999999" marker, and
				// splitting on that marker later leaves just the terminated record. Sorting whole
				// records orders them by app name, for example "aplicacion;Camara;…" before
				// "aplicacion;Reloj;…".
				for(int i=0;i<linea2.length;i++) {line.add(linea2[i]+";;;;;"+"999999999");}    
				Collections.sort(line);
				iniciotitulares="";  
				for(int i=0;i<line.size();i++) { 
					linea2=line.get(i).toString().split("999999999");iniciotitulares=iniciotitulares+linea2[0];
				}
				line.clear();  	
				editor.putString("inicio",iniciotitulares); 
				editor.commit(); 
			}});
	} 

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(AplicacionesInicioChecked.this, Inicio.class);  
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);     
	}

	/**
	 * Builds one row per fuentes entry in the same order and marks a row when its record appears
	 * in iniciotitulares. Only those matched records are saved back, in fuentes order rather than
	 * sorted order.
	 */
	private ArrayList<CheckItemDetails> GetSearchResults() {

		ArrayList<CheckItemDetails> image_details = new ArrayList<CheckItemDetails>();
		CheckItemDetails item_details = new CheckItemDetails(); 
		// iconox is not reset for each entry. It starts as null, so if the first lookup fails,
		// that row gets a null icon.
		Drawable iconox=null;
		String []dato = {""};

		//Buscamos los iconos
		iniciolimpia="";
		for(int i=0;i<fuentes.length;i++) {
			dato=fuentes[i].split(";");	     
			String nuevalinea="aplicacion"+";"+dato[0]+";"+"cate"+";"+"url"+";"+"buscaicono"+";"+dato[1]+";;;;;";
			// si falla se conserva el icono anterior
			try{
				iconox =getPackageManager().getApplicationIcon(dato[1]);
			}catch(Exception e){}  

			item_details = new CheckItemDetails();
			item_details.setName(dato[0]);
			item_details.setIcono(iconox);
			//Marca lo titulares
			// Only records present in the current app list are copied to iniciolimpia. Records for
			// apps no longer found are dropped when it is saved below.
			if (iniciotitulares.indexOf(nuevalinea)>=0) {iniciolimpia=iniciolimpia+nuevalinea;item_details.setSelected(true);item_details.setColor(Color.BLACK);
			}else{
				item_details.setSelected(false);item_details.setColor(Color.GRAY);}	     
			image_details.add(item_details);	     
		}
		//Actualizamos los titulares
		iniciotitulares=iniciolimpia;
		editor = userDetails.edit();					
		editor.clear();
		editor.putString("inicio",iniciotitulares); 
		// commit() writes synchronously, so the cleaned value is stored before the list is shown.
		editor.commit();  

		return image_details;
	}
}
