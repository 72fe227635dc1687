/*
 * Lets the user choose which installed apps belong to one category, with each category stored in
 * its own "aplicaciones"+categoria preferences file under key "inicio". onCreate picks a themed
 * layout and builds fuentes from the launcher activities. It then derives categoria from the
 * "tipo" value of LauncherOpciones or LauncherDetalle, depending on the Appvolver "donde" value,
 * and loads that category's records. GetSearchResults builds the rows in fuentes order and drops
 * saved records for apps that are no longer listed, and each row click toggles, sorts and saves
 * one record. Back and the home button both open Opciones.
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

public class AplicacionesOpcionesChecked extends Activity {

	ImageButton botonInicio ;
	List<ResolveInfo> packs;
	/**
	 * fuentes holds one "name;package" entry per launcher app, in display-name order, and row
	 * positions index it. iniciotitulares holds the concatenated records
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
		// Only values longer than 5 characters are parsed. The first ';' field picks the layout,
		// and an unknown name keeps the default set just above.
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
		Toast.makeText(AplicacionesOpcionesChecked.this,"Cargando aplicaciones instaladas, espere por favor ...",Toast.LENGTH_SHORT).show();
		//leemos las aplicaciones instaladas y las guardamos
		final Intent mainIntent=new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		packs=this.getPackageManager().queryIntentActivities(mainIntent, 0);
		// This sort fixes the order of fuentes and so of the rows that click positions refer to.
		Collections.sort(packs, new ResolveInfo.DisplayNameComparator(getPackageManager()));

		inicio=""; 
		for(int i=0;i<packs.size();i++) {   
			ResolveInfo p=packs.get(i);
			nombreOriginal=p.activityInfo.loadLabel(getPackageManager()).toString();
			nombre=nombreOriginal;
			if (!nombre.equals("Aplicaciones")) {
				nombre=nombre.toString().trim().toLowerCase();
				// These run after toLowerCase, so only the lowercase accented vowels are replaced.
				nombre=nombre.replaceAll("á","a");
				nombre=nombre.replaceAll("é","e");
				nombre=nombre.replaceAll("í","i");
				nombre=nombre.replaceAll("ó","o");
				nombre=nombre.replaceAll("ú","u");

				nombre=nombre.replaceAll("[?]","");
				nombre=nombre.replaceAll("[¡]","");
				nombre=nombre.replaceAll("[!]","");
				// ';' is the field separator. The other characters are stripped as well.
				nombre=nombre.replaceAll("[;]","");
				// The brackets make '+', '(', ')' and '|' literal for the regular expression
				// passed to replaceAll.
				nombre=nombre.replaceAll("[+]","");
				nombre=nombre.replaceAll("[(]","");
				nombre=nombre.replaceAll("[)]","");
				nombre=nombre.replaceAll("[|]","");
				nombre=nombre.replaceAll("\\[","");
				nombre=nombre.replaceAll("\\]","");
				// A label left empty after trimming stays empty.
				if (nombre.length() > 0) nombre=nombre.substring(0, 1).toUpperCase() + nombre.substring(1).toLowerCase();
				// For example, "¡Juego (Beta)!" becomes "Juego beta", and the entry is "Juego
				// beta;pkg" followed by a five-';' terminator.
				inicio=inicio+(""+nombre+";"+p.activityInfo.packageName+";"+";"+";"+";"+";");
			}
		}  
		// Splitting on the terminator gives "name;package" for each app, with the trailing empty
		// piece dropped.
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
				// Both branches open Opciones, so the value of vuelve does not change the target.
				if(vuelve.equals("inicio"))
				{	 
					intent.setClass(AplicacionesOpcionesChecked.this, Opciones.class);   
				}else{intent.setClass(AplicacionesOpcionesChecked.this, Opciones.class);}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);				
			}

		});

		//Tipo
		tipo = "";
		// For example, with vuelve "opciones" and tipo "Juegos;Mis Juegos", categoria becomes "Mis
		// Juegos", and the cleanup below turns it into "MisJuegos". In both branches tipo must
		// hold at least two ';' fields, or reading tiposs[1] throws.
		if (vuelve.equals("opciones")) {
			preferenciasLista = getSharedPreferences("LauncherOpciones",Context.MODE_PRIVATE);
			tipo = preferenciasLista.getString("tipo","").toString();
			tiposs = tipo.split(";");
			categoria=tiposs[1];
		}else{
			preferenciasLista = getSharedPreferences("LauncherDetalle",Context.MODE_PRIVATE);
			tipo = preferenciasLista.getString("tipo","").toString();
			tiposs = tipo.split(";");
			// Joins the first two fields with the spaces removed from the second. For example,
			// "Ocio;Música" gives "OcioMúsica" here and "OcioMusica" after the cleanup below.
			categoria=tiposs[0]+tiposs[1].replace(" ", "");
		}
		categoria=categoria.toString();
		// This removes every remaining space and only the lowercase accented vowels, so an
		// uppercase accented letter stays in the file name.
		categoria=categoria.replace(" ", "");
		categoria=categoria.replaceAll("á","a");
		categoria=categoria.replaceAll("é","e");
		categoria=categoria.replaceAll("í","i");
		categoria=categoria.replaceAll("ó","o");
		categoria=categoria.replaceAll("ú","u");	

		//Lee los valores titulares//////////
		TextView texto =findViewById(R.id.descripcion);       
		texto.setText("Selecciona: "+"Aplicaciones");
		// Each category reads and writes its own file, for example "aplicacionesMisJuegos", so
		// selections for different categories are kept apart.
		userDetails = getSharedPreferences("aplicaciones"+categoria, Activity.MODE_PRIVATE);
		iniciotitulares = userDetails.getString("inicio","").toString(); 
		// Values shorter than 10 characters count as empty, which includes the ";;;;;" saved after
		// the last app is unchecked.
		if (iniciotitulares.length()<10) {iniciotitulares=linea1.toString();} 

		//Lista		
		ArrayList<CheckItemDetails> image_details = GetSearchResults();
		final ListView lv1 = findViewById(R.id.checklistV_main);
		lv1.setAdapter(new CheckItemListBaseAdapter(this, image_details));
		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,long id) {
				ArrayList<String> line = new ArrayList<String>();
				// position indexes fuentes because the rows were built from fuentes in the same
				// order.
				String[] dato=fuentes[position].split(";");	     
				// This must be byte-identical to the record built in GetSearchResults, because
				// presence is found by a substring search.
				String nuevalinea="aplicacion"+";"+dato[0]+";"+"cate"+";"+"url"+";"+"buscaicono"+";"+dato[1]+";;;;;";
				CheckBox chk=v.findViewById(R.id.checkBox1);
				TextView txt=v.findViewById(R.id.name);
				//Existe o no
				if (iniciotitulares.indexOf(nuevalinea)>=0){
					// Every copy of the record is removed, read as plain text.
					iniciotitulares=iniciotitulares.replace(nuevalinea, "");
					// setChecked fires the adapter's listener, which stores the state and color in
					// this row's item for later rebinds.
					chk.setChecked(false);
					txt.setTextColor(Color.GRAY);
				}else{iniciotitulares=iniciotitulares+nuevalinea;chk.setChecked(true);txt.setTextColor(Color.BLACK);}
				//Guardar 
				editor = userDetails.edit();					
				// clear() wipes the whole category file, so "inicio" is its only key after the
				// commit.
				editor.clear();
				//Guardamos titulares
				String linea2[] = iniciotitulares.split(";;;;;");  
				// Appending ";;;;;999999999" lets the later split on the marker return each
				// terminated record. Sorting the whole strings orders the records by app name.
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
		if(vuelve.equals("inicio"))
		{	 
			intent.setClass(AplicacionesOpcionesChecked.this, Opciones.class);   
		}else{intent.setClass(AplicacionesOpcionesChecked.this, Opciones.class);}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);     
	}

	/**
	 * Builds one row per fuentes entry in order and selects the rows whose record is saved. Only
	 * those matched records are kept, in fuentes order rather than sorted order, and written back
	 * to the category file.
	 */
	private ArrayList<CheckItemDetails> GetSearchResults() {

		ArrayList<CheckItemDetails> image_details = new ArrayList<CheckItemDetails>();
		CheckItemDetails item_details = new CheckItemDetails(); 
		// iconox starts as null and is never reset, so if the first lookup fails, that row has no
		// icon.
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
			// Records that match no listed app are not carried into iniciolimpia, so saving drops
			// them.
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
