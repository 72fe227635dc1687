/*
 * Lets the user choose which content sections appear on the launcher's home screen, shown as a
 * checklist. onCreate picks a coloured layout from the "FondoInfo" preferences and loads the saved
 * selection string from "InicioFondoInfo", or a default holding every section. GetSearchResults
 * then builds one row per fuentes entry and marks the rows whose record occurs in that string.
 * Each tap toggles that record in iniciotitulares and commits it at once through edit1, which
 * GetSearchResults creates, so it must run before any tap. The stored selection is a plain
 * concatenation of records, each a fuentes entry followed by ";;;;;".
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

public class InicioChecked extends Activity {
	ImageButton button1;
	SharedPreferences userDetails;
	SharedPreferences.Editor edit1;
	/**
	 * iniciotitulares holds the live saved selection; iniciolimpia is scratch space used to
	 * rebuild it from only the records that still match a fuentes entry.
	 */
	String iniciotitulares,iniciolimpia;
    
	/**
	 * Each entry has six ';'-separated fields: index 1 is the row label and index 4 names the icon
	 * drawable. A row's list position equals its index here, which the tap handler relies on.
	 */
	String[] fuentes={"inicio;Mis aplicaciones;;dkcalendarios;ldestacados;nohaynada"
			                  ,"inicio;Mis favoritos;;dkcalendarios;lfavoritos;nohaynada"
			                  ,"inicio;Utilidades;;dkutilidades;lutilidades;nohaynada"
			                  ,"inicio;Social;;dkredes;lredes;nohaynada"
			                  ,"inicio;Tiempo;;dktiempo;ltiempo;nohaynada"
			                  ,"inicio;Noticias;;dknoticias;lnoticias;nohaynada"
			                  ,"inicio;Televisión;;dktelevision;ltelevision;nohaynada"
			                  ,"inicio;Cine;;dkcine;lcine;nohaynada"
			                  ,"inicio;Radio;;dkradio;lradio;nohaynada"
			                  ,"inicio;Música;;dkmusica;lmusica;nohaynada"
			                  ,"inicio;Juegos;;dkjuegos;ljuegos;nohaynada"
			                  ,"inicio;Cocina;;dkcocina;lcocina;nohaynada"
			                  ,"inicio;Viajes;;dkviajes;lviajes;nohaynada"
			                  ,"inicio;Compras;;dkcompras;lcompras;nohaynada"
			                  ,"inicio;Ocio;;dkocio;locio;nohaynada"
			                  ,"inicio;Motor;;dkmotor;lmotor;nohaynada"
			                  ,"inicio;Salud;;dksalud;lsalud;nohaynada"
			                  ,"inicio;Hogar;;dkhogar;lhogar;nohaynada"
			                  ,"inicio;Trabajo;;dktrabajo;ltrabajo;nohaynada"
			                  ,"inicio;Bancos;;dkbancos;lbancos;nohaynada"
			                  ,"inicio;Seguros;;dkseguros;lseguros;nohaynada"};	
	String fondo="",fondos[]={""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The default layout is set first and a theme below may replace it; every findViewById
        // comes after this choice, so views are taken from whichever layout is finally in place.
        setContentView ( R.layout.aplicacionescheck );
        
        SharedPreferences prefsFondo = getSharedPreferences("FondoInfo" , MODE_PRIVATE);
		 fondo = prefsFondo.getString ("inicio", "").toString();
		 
		 // Only a stored value longer than five characters is read. Its first ';' field picks a
		 // coloured variant of the layout, and any unlisted value keeps the default.
		 if ( fondo.length() > 5 ){
			 fondos=fondo.split(";"); 
		 if( fondos[0].equals("Azul")    ) setContentView ( R.layout.aplicacionescheckazul );
		 if( fondos[0].equals("Rojo")    ) setContentView ( R.layout.aplicacionescheckrojo );
		 if( fondos[0].equals("Morado")  ) setContentView ( R.layout.aplicacioneschecknorado );
		 if( fondos[0].equals("Verde")   ) setContentView ( R.layout.aplicacionescheckverde );
		 if( fondos[0].equals("Rosa")    ) setContentView ( R.layout.aplicacionescheckrosa );
		 if( fondos[0].equals("Cielo")   ) setContentView ( R.layout.aplicacioneschecknoche );
		 if( fondos[0].equals("Oscuro")  ) setContentView ( R.layout.aplicacionescheckoscuro );
		 }
        
		button1 = findViewById(R.id.irainicio);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
                 i.setClass(InicioChecked.this, Inicio.class);
                 // CLEAR_TOP reuses an Inicio instance already in the task by finishing the
                 // activities above it, and NO_ANIMATION skips the transition.
                 i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION );
                 startActivity( i );
			}
			});    
		
		
		 

		  final TextView descri = findViewById(R.id.descripcion);
		 
		  descri.setText("Selecciona: Opciones");
		  
		  
		  userDetails =getSharedPreferences("InicioFondoInfo" , MODE_PRIVATE);
			iniciotitulares=userDetails.getString("inicio", "").toString();
			if(iniciotitulares.length()<10)// sin datos guardados validos: se dan los valores por defecto
			    {
				 // The default is every fuentes entry with the ";;;;;" suffix, the exact form the
				 // matching below looks for, so all 21 rows start checked.
				 iniciotitulares="inicio;Mis aplicaciones;;dkcalendarios;ldestacados;nohaynada;;;;;"+
				                "inicio;Mis favoritos;;dkcalendarios;lfavoritos;nohaynada;;;;;"+
						        "inicio;Utilidades;;dkutilidades;lutilidades;nohaynada;;;;;"+
						        "inicio;Social;;dkredes;lredes;nohaynada;;;;;"+
						        "inicio;Tiempo;;dktiempo;ltiempo;nohaynada;;;;;"+
						        "inicio;Noticias;;dknoticias;lnoticias;nohaynada;;;;;"+
						        "inicio;Televisión;;dktelevision;ltelevision;nohaynada;;;;;"+
						        "inicio;Cine;;dkcine;lcine;nohaynada;;;;;"+
						        "inicio;Radio;;dkradio;lradio;nohaynada;;;;;"+
						        "inicio;Música;;dkmusica;lmusica;nohaynada;;;;;"+
						        "inicio;Juegos;;dkjuegos;ljuegos;nohaynada;;;;;"+
						        "inicio;Cocina;;dkcocina;lcocina;nohaynada;;;;;"+
						        "inicio;Viajes;;dkviajes;lviajes;nohaynada;;;;;"+
						        "inicio;Compras;;dkcompras;lcompras;nohaynada;;;;;"+
						        "inicio;Ocio;;dkocio;locio;nohaynada;;;;;"+
						        "inicio;Motor;;dkmotor;lmotor;nohaynada;;;;;"+
						        "inicio;Salud;;dksalud;lsalud;nohaynada;;;;;"+
						        "inicio;Hogar;;dkhogar;lhogar;nohaynada;;;;;"+
						        "inicio;Trabajo;;dktrabajo;ltrabajo;nohaynada;;;;;"+
						        "inicio;Bancos;;dkbancos;lbancos;nohaynada;;;;;"+
						        "inicio;Seguros;;dkseguros;lseguros;nohaynada;;;;;";
		        iniciotitulares="inicio;Mis aplicaciones;;dkcalendarios;ldestacados;nohaynada;;;;;"+
		                        "inicio;Mis favoritos;;dkcalendarios;lfavoritos;nohaynada;;;;;"+
				                "inicio;Utilidades;;dkutilidades;lutilidades;nohaynada;;;;;"+
				                "inicio;Social;;dkredes;lredes;nohaynada;;;;;"+
				                "inicio;Tiempo;;dktiempo;ltiempo;nohaynada;;;;;"+
				                "inicio;Noticias;;dknoticias;lnoticias;nohaynada;;;;;"+
				                "inicio;Televisión;;dktelevision;ltelevision;nohaynada;;;;;"+
				                "inicio;Cine;;dkcine;lcine;nohaynada;;;;;"+
				                "inicio;Radio;;dkradio;lradio;nohaynada;;;;;"+
				                "inicio;Música;;dkmusica;lmusica;nohaynada;;;;;"+
				                "inicio;Juegos;;dkjuegos;ljuegos;nohaynada;;;;;"+
				                "inicio;Cocina;;dkcocina;lcocina;nohaynada;;;;;"+
				                "inicio;Viajes;;dkviajes;lviajes;nohaynada;;;;;"+
				                "inicio;Compras;;dkcompras;lcompras;nohaynada;;;;;"+
				                "inicio;Ocio;;dkocio;locio;nohaynada;;;;;"+
				                "inicio;Motor;;dkmotor;lmotor;nohaynada;;;;;"+
				                "inicio;Salud;;dksalud;lsalud;nohaynada;;;;;"+
				                "inicio;Hogar;;dkhogar;lhogar;nohaynada;;;;;"+
				                "inicio;Trabajo;;dktrabajo;ltrabajo;nohaynada;;;;;"+
				                "inicio;Bancos;;dkbancos;lbancos;nohaynada;;;;;"+
				                "inicio;Seguros;;dkseguros;lseguros;nohaynada;;;;;";
			    }	
			
				
	     // This must run before the click listener can fire, because it also normalises
	     // iniciotitulares and creates edit1.
	     ArrayList<CheckItemDetails> image_details = GetSearchResults();
	     final ListView lv1 = findViewById(R.id.checklistV_main);
	     
	     lv1.setAdapter(new CheckItemListBaseAdapter(this, image_details)); 
	     
	     lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 		public void onItemClick(AdapterView<?> a, View v,int position, long id) {
	 		
			    // Rebuilds the record in the same form GetSearchResults matches; for example,
			    // position 7 gives "inicio;Cine;;dkcine;lcine;nohaynada;;;;;".
			    String linea= fuentes[position]+";;;;;";				
												
				CheckBox  cb  =v.findViewById(R.id.checkBox1);
				   TextView tv = v.findViewById(R.id.name);
					    
				// replace removes every occurrence of the record, so a duplicate is cleared in one
				// tap. An added record goes at the end, so the stored order follows tap order
				// until the next onCreate rewrites it in fuentes order.
				if  (
						   
						iniciotitulares.indexOf(linea)>-1 	)	{
    				iniciotitulares= iniciotitulares.replace(linea, ""); 
							cb.setChecked(false);
							tv.setTextColor(Color.GRAY);
							}
    				 else 		{			    				
    				   	       iniciotitulares=iniciotitulares+ linea;
    				   	       cb.setChecked(true);
						       tv.setTextColor(Color.BLACK);	
    				          }
	 			
				
				
				iniciotitulares = iniciotitulares.toString();
				
				 // Each tap is committed synchronously, so the selection persists even if the
				 // screen is left without pressing back.
				 edit1.putString("inicio", iniciotitulares);
	    		 edit1.commit();
	    		 
			 
			 }
		 });
			
	}
    
    @Override
    public void onBackPressed() {
    	// super is not called, so the back key does not finish this activity itself. It returns to
    	// Inicio the same way the button does, relying on FLAG_ACTIVITY_CLEAR_TOP to remove this
    	// screen when Inicio lies below it in the task.
    	Intent i = new Intent();
        i.setClass(InicioChecked.this, Inicio.class);
        i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION );
        startActivity( i );
	}
    
/**
 * Builds the rows in fuentes order. As a side effect it rewrites the saved selection, keeping only
 * the records found in iniciotitulares, in fuentes order; stored text that matches no fuentes
 * entry is dropped.
 */
private ArrayList<CheckItemDetails> GetSearchResults() {

	 ArrayList<CheckItemDetails> results = new ArrayList<CheckItemDetails>();
	 
	 iniciolimpia="";
	 
   for (int g=0;g<fuentes.length;g++)  {

	   CheckItemDetails item_details = new CheckItemDetails();

	   String[] tipos;
	
	   String linea= fuentes[g];
	   tipos=linea.split(";");
	   // se rehace la linea con sus seis campos; el quinto es el nombre del icono
        linea=tipos[0]+";"+tipos[1]+";"+tipos[2]+";"+tipos[3]+";"+tipos[4]+";"+tipos[5]+";;;;;";	
	           
	        // getIdentifier finds the drawable by the name in field 4, for example "lcine" for the
	        // Cine row. The decoded bitmap is then wrapped as a RoundedBitmapDrawable for the row
	        // icon.
	        int imgresource = getResources().getIdentifier(tipos[4] , "drawable", getPackageName());
	        Bitmap bm = BitmapFactory.decodeResource(getResources(),imgresource);
	        RoundedBitmapDrawable rbm = RoundedBitmapDrawableFactory.create(getResources(), bm);
	        
	        item_details.setName(tipos[1]);
	        item_details.setIcono( rbm);
	        	// A record counts as selected when its full text, suffix included, appears
	        	// anywhere in the stored string; only those records are copied into iniciolimpia.
	        	if( iniciotitulares.indexOf(linea)>= 0) {
	        	iniciolimpia+=linea; 
	        	item_details.setSelected(true);
	        	item_details.setColor(Color.BLACK);
	        	} else   {
	        	item_details.setSelected(false);
	        	item_details.setColor(Color.GRAY);
	        	}
	       
	        results.add(item_details);
      }
	 // The stored string becomes the cleaned one. For example, a saved value holding the Radio and
	 // then the Cine records is rewritten as Cine followed by Radio.
	 iniciotitulares = iniciolimpia;
     
     iniciotitulares = iniciotitulares.toString();
	
     edit1 = userDetails.edit();
     // clear() removes every key in the InicioFondoInfo file before "inicio" is written back, and
     // edit1 stays in the field for the tap handler to reuse.
     edit1.clear();
     edit1.putString("inicio", iniciotitulares);
     edit1.commit();
     
    
     
    return results;
	}

}
