/*
 * Shows an hour-by-hour weather forecast for one chosen day of a stored locality, built entirely
 * from values cached in SharedPreferences. onCreate colours the toolbar and header from a stored
 * theme string, reads the locality and the selected day index, opens that locality's forecast
 * preferences, then calls cargadetalle. cargadetalle expands the chosen day's forecast periods
 * into one row per hour, collecting each row's parts in ';'-joined strings that it then splits
 * into parallel arrays; the inner ImageAdapter reads those arrays by position. The helpers
 * dameicono and damefechatexto return nothing and write their results to fields (iconotexto,
 * fechatexto, diaenletra), so each call must come just before its result is read. Any exception
 * while building the rows falls back to a single "Sin conexión" row.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.Calendar;

/**
 * All forecast state lives in fields shared by onCreate, cargadetalle, the two helpers and the
 * inner adapter. The values are computed in onCreate, and the adapter reads the current fields on
 * every getView call.
 */
public class MiPuebloTiempoDetalle extends AppCompatActivity {

	TextView nombre;
	TextView diaytemperatura;
	
	ImageAdapter adapter;
    Integer wk = 2;
	String municipio = "";
    /**
     * Captured once, when the activity instance is created. Every "today", current-hour and
     * weekday computation in this class reads this same snapshot, so a screen left open past
     * midnight keeps the old date.
     */
    Calendar c = Calendar.getInstance();
    Integer dia;
    Integer mes;
    Integer anno;

	File imagePath;
    Bitmap bitmap;

	String dias;
	String mess;
	String annos;
	String localidad = "";
	/**
	 * Locality record split on ';'. Field 0 is the key appended to the forecast preferences file
	 * name, and field 1 is the name shown in the header.
	 */
	String[] cargadatos = { "" };
	/**
	 * Per-row arrays read by ImageAdapter. cargadetalle fills iconos, choras, descripcion, detalle
	 * and detalleviento in lockstep, so index N in each describes the same hour; fecha,
	 * fechacompleta and detalletemperatura hold the header values at index 0.
	 */
	String[] iconos = { "" };
	String[] fecha = { "" };
	String[] fechacompleta = { "" };
	String[] posi = { "" };
	String[] descripcion = { "" };
	String[] detalle = { "" };
	String[] detalletemperatura = { "" };
	/**
	 * Count of non-past dates accepted so far by damefechatexto; it is added to today's weekday to
	 * name each accepted date. It is never reset, so it assumes cargadetalle runs once per
	 * instance.
	 */
	Integer numerodelasemana = 0;
	String fechas = "";
	/**
	 * Selected day as a decimal string index into the ';'-separated forecast days, where 0 is the
	 * first stored day. It is parsed with Integer.parseInt inside cargadetalle's try, so a
	 * non-numeric value ends in the fallback row.
	 */
	String diadetalle;
	String estados = "";
	String probabilidades = "";
	String temperaturas = "";
	String vientodireccion = "";
	String vientovelocidad = "";
	String temperaturas2 = "";
	String humedad = "";
	String termica = "";
	String intervalo;
	
	// DetalleTiempoInfo
	String dfechas = "";
	/**
	 * Accumulators built by cargadetalle. Each hourly row appends one ';'-terminated entry to
	 * diconos, horas, ddescripcion, ddetalle and ddetalleviento. dfechas, dfechascompleta and
	 * ddetalletemperatura get one entry, for the selected day only.
	 */
	String dfechascompleta = "";
	String ddescripcion = "";
	String ddetalle = "";
	String ddetalletemperatura = "";
	String ddetalleviento = "";
	String[] detalleviento = { "" };
	String diconos = "";

	/**
	 * One element per stored day, from splitting each cached string on ';'. cdetalle1 to cdetalle7
	 * come, in that order, from the keys probabilidades, temperaturas, vientodireccion,
	 * vientovelocidad, temperaturas2, humedad and termica.
	 */
	String cfechas[] = { "" };
	String cdescripcion[] = { "" };
    String cdetalle1[] = { "" };
    String cdetalle2[] = { "" };
    String cdetalle3[] = { "" };
    String cdetalle4[] = { "" };
    String cdetalle5[] = { "" };
    String cdetalle6[] = { "" };
    String cdetalle7[] = { "" };

	/**
	 * The day currently in the loop, split on ',' into period slots. For days 0 and 1, slots 3 to
	 * 6 of the description, probability and wind arrays hold four quarter-day periods, while
	 * temperaturas2, humedad and termica use slots 2 to 5. Days 2 and 3 use slots 1 and 2, later
	 * days use slot 0, and ccdetalle2 keeps the maximum at 0 and the minimum at 1.
	 */
	String ccdescripcion[] = { "" };
	String ccdetalle1[] = { "" };
	String ccdetalle2[] = { "" };
	String ccdetalle3[] = { "" };
	String ccdetalle4[] = { "" };
	String ccdetalle5[] = { "" };
	String ccdetalle6[] = { "" };
	String ccdetalle7[] = { "" };

    String choras[] = { "" };

    /**
     * Outputs of damefechatexto: the date as day, month name and year, and the weekday name. Both
     * become empty strings when the date is judged to be before today.
     */
    String fechatexto = "";
   	String horas = "";
   	String diaenletra = "";
    /**
     * Output of dameicono: the drawable base name for one forecast description, possibly renamed
     * to a night form by the caller.
     */
    String iconotexto = "";

	SharedPreferences.Editor edit1;
    
	ListView grid_main;
	/**
	 * Hour at which the next period loop starts. Each period loop leaves it one past the last hour
	 * it listed, so the following period begins where the previous one stopped.
	 */
	Integer mihora;
	Integer manno;
	Integer mmes;
	Integer mdia;
	Integer mhora;
	String posicion = "";
	
	/**
	 * Forecast cache for the current locality, read by cargadetalle. Its file name is
	 * "DetalleTiempoInfo" plus locality field 0, so it must be opened after the locality is
	 * parsed.
	 */
	SharedPreferences userDetails2;
	
	private ProgressDialog dialog;
	AlertDialog.Builder alertbox111111;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    String fondo = "";
    String[] fondos = {""};

    private AdView mAdView;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_mi_pueblo_tiempo_detalle);

		//Barra de arriba
		Toolbar myToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		// Failures while starting the ad SDK are swallowed, so the forecast still shows.
		try {MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) { }
		});} catch (Exception e) { }

		myToolbar.setNavigationIcon(R.drawable.backk);
		// The back arrow returns to MiPuebloTiempo. FLAG_ACTIVITY_CLEAR_TOP closes activities
		// above an existing instance of it in the task rather than stacking a new copy.
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent() ;
                i.setClass(MiPuebloTiempoDetalle.this, MiPuebloTiempo.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

			}
		});
		//Estos son los colores de la barra
		myToolbar.setBackgroundColor(Color.rgb(21,67,96));
		//Cargamos el fondo
		SharedPreferences userDetails3 = getSharedPreferences("FondoInfo", MODE_PRIVATE);
		// The theme is a ';'-separated string whose field 0 names the colour. Values of five
		// characters or fewer, including the empty default, keep the blue set above, and unknown
		// names keep it as well.
		fondo = userDetails3.getString("inicio","").toString();
		if (fondo.length()>5){
			fondos = fondo.split(";");
			// Cielo and Oscuro give the toolbar the same dark colour; only the header below tells
			// them apart, with images.
			if (fondos[0].equals("Azul")){ myToolbar.setBackgroundColor(Color.rgb(21,67,96)); }
			if (fondos[0].equals("Rojo")){ myToolbar.setBackgroundColor(Color.rgb(100,30,22)); }
			if (fondos[0].equals("Morado")){ myToolbar.setBackgroundColor(Color.rgb(74,35,90)); }
			if (fondos[0].equals("Verde")){ myToolbar.setBackgroundColor(Color.rgb(24,106,59)); }
			if (fondos[0].equals("Rosa")){ myToolbar.setBackgroundColor(Color.rgb(222,49,99)); }
			if (fondos[0].equals("Cielo")){ myToolbar.setBackgroundColor(Color.rgb(23,32,42)); }
			if (fondos[0].equals("Oscuro")){ myToolbar.setBackgroundColor(Color.rgb(23,32,42)); }
		}

		//Pongo el fondo de cabecera donde va la ciudad
		LinearLayout cabecera = findViewById(R.id.cabecera);
		if (fondo.length()>5){
			fondos = fondo.split(";");
			if (fondos[0].equals("Azul")){ cabecera.setBackgroundColor(Color.rgb(21,67,96)); }
			if (fondos[0].equals("Rojo")){ cabecera.setBackgroundColor(Color.rgb(100,30,22)); }
			if (fondos[0].equals("Morado")){ cabecera.setBackgroundColor(Color.rgb(74,35,90)); }
			if (fondos[0].equals("Verde")){ cabecera.setBackgroundColor(Color.rgb(24,106,59)); }
			if (fondos[0].equals("Rosa")){ cabecera.setBackgroundColor(Color.rgb(222,49,99)); }
			// Cielo and Oscuro use drawable backgrounds in the header. If setting the drawable
			// throws, the catch applies the same dark solid colour the toolbar uses.
			try {
				if (fondos[0].equals("Cielo")){ cabecera.setBackgroundResource(R.drawable.fondocielo); }
				if (fondos[0].equals("Oscuro")){ cabecera.setBackgroundResource(R.drawable.fondowindow); }
			} catch (Exception E) {
				if (fondos[0].equals("Cielo")){ cabecera.setBackgroundColor(Color.rgb(23,32,42)); }
				if (fondos[0].equals("Oscuro")){ cabecera.setBackgroundColor(Color.rgb(23,32,42)); }
			}
		}

		//Datos de localidad
		SharedPreferences userDetails = getSharedPreferences("LocalidadInfo", MODE_PRIVATE);
		// The stored "localidad" value needs at least two ';' fields. With fewer, cargadatos[1]
		// throws an ArrayIndexOutOfBoundsException out of onCreate, because this code is outside
		// any try.
		localidad = userDetails.getString("localidad","").toString();
		posicion = userDetails.getString("posicion","").toString();
		cargadatos = localidad.split(";");
		posi = posicion.split(";");
		localidad = cargadatos[0];
		municipio = cargadatos[1];

		//Recuperamos el dia del que se han pedido los datos
		SharedPreferences userDetailsDetalle = getSharedPreferences("LocalidadDetalle", MODE_PRIVATE);
		// Index of the day chosen on the previous screen, kept as a string; cargadetalle parses
		// it.
		diadetalle = userDetailsDetalle.getString("detalle","").toString();

		//Año, mes y dia actuales
		anno = c.get(java.util.Calendar.YEAR);
		mes = c.get(java.util.Calendar.MONTH);
		// MONTH is zero-based, hence the +1.
		mes = mes + 1;
		dia = c.get(java.util.Calendar.DAY_OF_MONTH);

		annos = anno.toString();
		mess = mes.toString();
		dias = dia.toString();
		// Zero-pad to two digits, so month 3 becomes "03" and day 7 becomes "07".
		if (mess.length() == 1){
			mess = "0" + mess;
		}
		if (dias.length() == 1){
			dias = "0" + dias;
		}
		// Hours 13 to 23 pick the afternoon file name; hours 0 to 12, including noon, pick the
		// morning one.
		if(c.get(Calendar.HOUR_OF_DAY)>12) {
			intervalo = "1224_p01wesp0.jpg";
		} else {
			intervalo = "0012_p01wesp0.jpg";
		}
	    
	    nombre = findViewById(R.id.eltiempoen);
	    nombre.setText(municipio);
	    
	    grid_main = findViewById(R.id.listatiempo);
	    // The adapter is attached before any data exists. cargadetalle later fills the arrays and
	    // calls notifyDataSetChanged.
	    adapter = new ImageAdapter(this);
        grid_main.setAdapter(adapter);
        
        manno = c.get(java.util.Calendar.YEAR);
		mmes = c.get(java.util.Calendar.MONTH);
		mdia = c.get(java.util.Calendar.DAY_OF_MONTH);
		mhora = c.get(java.util.Calendar.HOUR_OF_DAY);
		// Must be assigned before cargadetalle, which reads every forecast key from it.
		userDetails2 = getSharedPreferences("DetalleTiempoInfo" + localidad, MODE_PRIVATE);
        
        cargadetalle(diadetalle);

		//Defino el banner
		try {
    		mAdView = findViewById(R.id.adView);
    	    AdRequest adRequest = new AdRequest.Builder().build();
    	    mAdView.loadAd(adRequest);
		} catch (Exception e){}
        
	}
	
	 /**
	  * Expands the selected day into hourly rows in one pass. It reads the nine cached strings,
	  * then walks days 0 up to the selected index so that damefechatexto counts the earlier
	  * non-past dates used for the weekday; rows are built only for the selected day. Afterwards
	  * the accumulators are split on ';' into the adapter arrays, and the header and list are
	  * refreshed. The accumulators are only appended to, so this relies on a single call per
	  * instance.
	  */
	 private void cargadetalle(String posicion){
			
	        try {
		        // Missing keys read as empty strings. Splitting "" gives one empty element, so
		        // indexing a later day or a period slot then throws and ends in the catch.
		        fechas = userDetails2.getString("fechas","").toString();
		        estados = userDetails2.getString("estados","").toString();
		        probabilidades = userDetails2.getString("probabilidades","").toString();
		        temperaturas = userDetails2.getString("temperaturas","").toString();
		        vientodireccion = userDetails2.getString("vientodireccion","").toString();
		        vientovelocidad = userDetails2.getString("vientovelocidad","").toString();
		        temperaturas2 = userDetails2.getString("temperaturas2","").toString();
		        humedad = userDetails2.getString("humedad","").toString();
		        termica = userDetails2.getString("termica","").toString();
		        
		        cfechas = fechas.split(";");
		        cdescripcion = estados.split(";");
		        cdetalle1 = probabilidades.split(";");
		        cdetalle2 = temperaturas.split(";");
		        cdetalle3 = vientodireccion.split(";");
		        cdetalle4 = vientovelocidad.split(";");
		        cdetalle5 = temperaturas2.split(";");
		        cdetalle6 = humedad.split(";");
		        cdetalle7 = termica.split(";");
		        
		        Integer ii = 0;
		        // The bound is inclusive: for selected day 2 the loop runs for days 0, 1 and 2.
		        // Each pass overwrites the slot arrays, so only the selected day's split is used
		        // for rows.
		        for (ii = 0; ii <= Integer.parseInt(diadetalle); ii++) {
		        	ccdescripcion = cdescripcion[ii].split(",");
		        	ccdetalle1 = cdetalle1[ii].split(",");
		        	ccdetalle2 = cdetalle2[ii].split(",");
		        	ccdetalle3 = cdetalle3[ii].split(",");
		        	ccdetalle4 = cdetalle4[ii].split(",");
		        	ccdetalle5 = cdetalle5[ii].split(",");
		        	ccdetalle6 = cdetalle6[ii].split(",");
		        	ccdetalle7 = cdetalle7[ii].split(",");
		        	
		        	// Called for every day up to the selected one, not just the last, so
		        	// numerodelasemana has counted each earlier non-past date before the selected
		        	// day is named.
		        	damefechatexto(cfechas[ii], ii);
		        	if (ii == Integer.parseInt(diadetalle)){
		        		// An empty fechatexto means the selected date is before today, so no rows,
		        		// header date or temperature are produced, and each split array later
		        		// holds one empty string. The != compares references: the past case stores
		        		// the literal "", while accepted dates store a newly concatenated string.
		        		if (fechatexto != ""){
		        			dfechas = dfechas + diaenletra + ";";
		        			dfechascompleta = dfechascompleta + fechatexto + ";";
		        			// Slot 0 is taken as the maximum and slot 1 as the minimum, giving
		        			// text like "Máx: 21  Mín: 12".
		        			ddetalletemperatura = ddetalletemperatura + "Máx: " + ccdetalle2[0] + "  Mín: " + ccdetalle2[1] + ";";
		        			// Days 0 and 1 carry four quarter-day periods and can start from the
		        			// current hour; later days always start at midnight.
		        			if (ii == 0 || ii == 1){
		        				if (ii == 0){
		        					// First day: rows begin at the current hour. At 14:xx, for
		        					// example, the night and morning blocks are skipped, the
		        					// afternoon block gives 14:00 to 17:00, and the evening block
		        					// gives 18:00 to 24:00.
		        					mihora = c.get(java.util.Calendar.HOUR_OF_DAY);
		        				} else {
		        					// DIA
				        	    	Integer mimes = c.get(java.util.Calendar.MONTH);
				        	    	mimes = mimes + 1;
				        			Integer miano = c.get(java.util.Calendar.YEAR);
				        			Integer midia = c.get(java.util.Calendar.DAY_OF_MONTH);
				        			String mstmimes = mimes.toString();
				        			if (mstmimes.length() == 1){ mstmimes = "0" + mstmimes; }
				        			String mstmidia = midia.toString();
				        			if (mstmidia.length() == 1){ mstmidia = "0" + mstmidia; }
				        			// Builds today in the same zero-padded year-month-day form as
				        			// the stored dates, so equals can match the second day's date.
				        			String midiae = miano.toString() + "-" + mstmimes + "-" + mstmidia;
				        			// Day 1 starts at the current hour only when its stored date
				        			// equals today; otherwise its whole day from 0:00 is listed.
				        			if (ii == 1 && midiae.equals(cfechas[ii])){
				        				// Es el dos y el día actual
				        				mihora = c.get(java.util.Calendar.HOUR_OF_DAY);
				        			} else {
				        				// Va desde el principio
				        				mihora = 0;
				        			}
		        				}
	        					// Night period, hours mihora to 5, taken from slot 3; every hour
	        					// in it gets the night icon form.
	        					if (mihora < 6){
        							for(Integer i = mihora; i < 6; i++){
        								dameicono(ccdescripcion[3], ccdetalle1[3]);
        								// Only the sixteen base names listed get a "noche" form;
        								// others, such as muynuboso or cubierto, keep the day
        								// icon. The == tests match because iconotexto always holds
        								// a literal assigned in dameicono, and identical string
        								// literals are the same interned object.
        								if (iconotexto=="despejado"){iconotexto="despejadonoche";}
        								if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";}
        								if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";}
        								if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";}
        								if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";}
        								if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";}
        								if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";}
        								if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";}
        								if (iconotexto=="nuboso"){iconotexto="nubosonoche";}
        								if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";}
        								if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";}
        								if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";}
        								if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";}
        								if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";}
        								if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";}
        								if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";}
	        				        	diconos = diconos + iconotexto + ";";
	            						horas = horas + i.toString() + ":00;";
	    								ddescripcion = ddescripcion + ccdescripcion[3] + ";";
	    								ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[3] + "%;";
	
	    								// The temperature, humidity and thermal arrays are indexed
	    								// one lower than the others (2 here, against 3). The
	    								// length checks add each value only when present: with
	    								// three temperature entries but two humidity entries, the
	    								// row shows wind and temperature only.
	    								if (ccdetalle5.length > 2) {
	    									if ((ccdetalle6.length > 2) && (ccdetalle7.length > 2)){
	    										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[3] + "   Vel.: " + ccdetalle4[3] + " Km/h   Temp.: " + ccdetalle5[2] + "\nHumedad: " + ccdetalle6[2] + "%    Sens. Térmica: " + ccdetalle7[2] + ";";
	    						        	} else {
	    						        		ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[3] + "   Vel.: " + ccdetalle4[3] + " Km/h    Temp.: " + ccdetalle5[2] + ";";
	    						        	}
	    						        } else {
	    						        	ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[3] + "   Vel.: " + ccdetalle4[3] + " Km/h;";
	    						        }
        								// Keeps mihora on the last hour listed. The +1 after the
        								// loop then makes it 6, so the morning period starts
        								// there.
        								mihora = i;
        							}
        							mihora = mihora + 1;
        						}
        						// Morning period, hours up to 11, taken from slot 4; only hours 6
        						// and 7 get the night icon.
        						if (mihora < 12){
        							for(Integer i = mihora; i < 12; i++){
        								dameicono(ccdescripcion[4], ccdetalle1[4]);
        								if (i==6 || i==7){
        									if (iconotexto=="despejado"){iconotexto="despejadonoche";}
	        								if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";}
	        								if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";}
	        								if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";}
	        								if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";}
	        								if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";}
	        								if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";}
	        								if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";}
	        								if (iconotexto=="nuboso"){iconotexto="nubosonoche";}
	        								if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";}
	        								if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";}
	        								if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";}
	        								if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";}
	        								if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";}
	        								if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";}
	        								if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";}
        								}
        								
	        				        	diconos = diconos + iconotexto + ";";
	            						horas = horas + i.toString() + ":00;";
	    								ddescripcion = ddescripcion + ccdescripcion[4] + ";";
	    								ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[4] + "%;";
	
	    								if (ccdetalle5.length > 3) {
	    									if ((ccdetalle6.length > 3) && (ccdetalle7.length > 3)){
	    										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[4] + "   Vel.: " + ccdetalle4[4] + " Km/h   Temp.: " + ccdetalle5[3] + "\nHumedad: " + ccdetalle6[3] + "%    Sens. Térmica: " + ccdetalle7[3] + ";";
	    						        	} else {
	    						        		ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[4] + "   Vel.: " + ccdetalle4[4] + " Km/h    Temp.: " + ccdetalle5[3] + ";";
	    						        	}
	    						        } else {
	    						        	ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[4] + "   Vel.: " + ccdetalle4[4] + " Km/h;";
	    						        }
        								mihora = i;
	    								
        							}
        							mihora = mihora + 1;
        						}
	    						// Afternoon period, hours up to 17, taken from slot 5; it always
	    						// uses day icons and has no night rename.
	    						if (mihora < 18){
	    							for(Integer i = mihora; i < 18; i++){
	    								dameicono(ccdescripcion[5], ccdetalle1[5]);
	    								diconos = diconos + iconotexto + ";";
	        							horas = horas + i.toString() + ":00;";
	    								ddescripcion = ddescripcion + ccdescripcion[5] + ";";
	    								ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[5] + "%;";
	
	    								if (ccdetalle5.length > 4) {
	    									if ((ccdetalle6.length > 4) && (ccdetalle7.length > 4)){
	    										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[5] + "   Vel.: " + ccdetalle4[5] + " Km/h   Temp.: " + ccdetalle5[4] + "\nHumedad: " + ccdetalle6[4] + "%    Sens. Térmica: " + ccdetalle7[4] + ";";
	    						        	} else {
	    						        		ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[5] + "   Vel.: " + ccdetalle4[5] + " Km/h    Temp.: " + ccdetalle5[4] + ";";
	    						        	}
	    						        } else {
	    						        	ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[5] + "   Vel.: " + ccdetalle4[5] + " Km/h;";
	    						        }
	    								mihora = i;
	    								
	    							}
	    							mihora = mihora + 1;
	    						}
	    						// Evening period, taken from slot 6, runs up to and including 24,
	    						// so the list ends with a 24:00 row. Hours 21 to 24 use night
	    						// icons and 18 to 20 day icons.
	    						if (mihora <= 24){
	    							for(Integer i = mihora; i <= 24; i++){
	    								dameicono(ccdescripcion[6], ccdetalle1[6]);
	    								if (i==21 || i==22 || i==23 || i==24){
	    									if (iconotexto=="despejado"){iconotexto="despejadonoche";}
	    									if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";}
	    									if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";}
	    									if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";}
	    									if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";}
	    									if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";}
	    									if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";}
	    									if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";}
	    									if (iconotexto=="nuboso"){iconotexto="nubosonoche";}
	    									if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";}
	    									if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";}
	    									if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";}
	    									if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";}
	    									if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";}
	    									if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";}
	    									if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";}
	    								}
	    								diconos = diconos + iconotexto + ";";
	        							horas = horas + i.toString() + ":00;";
	    								ddescripcion = ddescripcion + ccdescripcion[6] + ";";
	    								ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[6] + "%;";
	
	    								if (ccdetalle5.length > 5) {
	    									if ((ccdetalle6.length > 5) && (ccdetalle7.length > 5)){
	    										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[6] + "   Vel.: " + ccdetalle4[6] + " Km/h   Temp.: " + ccdetalle5[5] + "\nHumedad: " + ccdetalle6[5] + "%   Sens. Térmica: " + ccdetalle7[5] + ";";
	    						        	} else {
	    						        		ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[6] + "   Vel.: " + ccdetalle4[6] + " Km/h    Temp.: " + ccdetalle5[5] + ";";
	    						        	}
	    						        } else {
	    						        	ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[6] + "   Vel.: " + ccdetalle4[6] + " Km/h;";
	    						        }
	    								mihora = i;
	    								
	    							}
	    						}
		        			} else {
		        				// Days from index 2 onward always start at midnight.
		        				mihora = 0;
		        				// Days 2 and 3 hold two half-day periods: slot 1 covers 0:00 to
		        				// 11:00 and slot 2 covers 12:00 to 24:00, 25 rows in all. Their
		        				// rows carry wind but no temperature or humidity.
		        				if (ii == 2 || ii == 3){
		        					for(Integer i = 0; i < 12; i++){
		        						// The hour test marks 0 to 7 and 21 to 24 as night; in
		        						// this loop only 0 to 7 can match.
		        						dameicono(ccdescripcion[1], ccdetalle1[1]); if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 21 || i == 22 || i == 23 || i == 24){ if (iconotexto=="despejado"){iconotexto="despejadonoche";} if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";} if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";} if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";} if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";} if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";} if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";} if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";} if (iconotexto=="nuboso"){iconotexto="nubosonoche";} if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";} if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";} if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";} if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";} if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";} if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";} if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";} }
					        			diconos = diconos + iconotexto + ";";
										horas = horas + i.toString() + ":00;";
										ddescripcion = ddescripcion + ccdescripcion[1] + ";";
										ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[1] + "%;";
										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[1] + "   Vel.: " + ccdetalle4[1] + " Km/h;";
			        				}
		        					for(Integer i = 12; i <= 24; i++){
		        						// Same night test as the morning half; in this loop only
		        						// hours 21 to 24 can match.
		        						dameicono(ccdescripcion[2], ccdetalle1[2]); if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 21 || i == 22 || i == 23 || i == 24){ if (iconotexto=="despejado"){iconotexto="despejadonoche";} if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";} if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";} if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";} if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";} if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";} if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";} if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";} if (iconotexto=="nuboso"){iconotexto="nubosonoche";} if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";} if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";} if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";} if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";} if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";} if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";} if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";} }
					        			diconos = diconos + iconotexto + ";";
										horas = horas + i.toString() + ":00;";
										ddescripcion = ddescripcion + ccdescripcion[2] + ";";
										ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[2] + "%;";
										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[2] + "   Vel.: " + ccdetalle4[2] + " Km/h;";
			        				}
		        				} else {
		        					// Later days apply the single slot 0 to all 25 hours from 0:00
		        					// to 24:00, since mihora is 0 here.
		        					for(Integer i = mihora; i <= 24; i++){
		        						dameicono(ccdescripcion[0], ccdetalle1[0]); if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 21 || i == 22 || i == 23 || i == 24){ if (iconotexto=="despejado"){iconotexto="despejadonoche";} if (iconotexto=="intervalosnubosos"){iconotexto="intervalosnubososnoche";} if (iconotexto=="intervalosnubososconlluvia"){iconotexto="intervalosnubososconlluvianoche";} if (iconotexto=="intervalosnubososconlluviaescasa"){iconotexto="intervalosnubososconlluviaescasanoche";} if (iconotexto=="intervalosnubososconnieve"){iconotexto="intervalosnubososconnievenoche";} if (iconotexto=="intervalosnubososconnieveescasa"){iconotexto="intervalosnubososconnieveescasanoche";} if (iconotexto=="intervalosnubososcontormenta"){iconotexto="intervalosnubososcontormentanoche";} if (iconotexto=="intervalosnubososcontormentaylluviaescasa"){iconotexto="intervalosnubososcontormentaylluviaescasanoche";} if (iconotexto=="nuboso"){iconotexto="nubosonoche";} if (iconotexto=="nubosoconlluvia"){iconotexto="nubosoconlluvianoche";} if (iconotexto=="nubosoconlluviaescasa"){iconotexto="nubosoconlluviaescasanoche";} if (iconotexto=="nubosoconnieve"){iconotexto="nubosoconnievenoche";} if (iconotexto=="nubosoconnieveescasa"){iconotexto="nubosoconnieveescasanoche";} if (iconotexto=="nubosocontormenta"){iconotexto="nubosocontormentanoche";} if (iconotexto=="nubosocontormentaylluviaescasa"){iconotexto="nubosocontormentaylluviaescasanoche";} if (iconotexto=="poconuboso"){iconotexto="poconubosonoche";} }
					        			diconos = diconos + iconotexto + ";";
										horas = horas + i.toString() + ":00;";
										ddescripcion = ddescripcion + ccdescripcion[0] + ";";
										ddetalle = ddetalle + "Prob. Lluvia: " + ccdetalle1[0] + "%;";
										ddetalleviento = ddetalleviento + "Viento: " + ccdetalle3[0] + "   Vel.: " + ccdetalle4[0] + " Km/h;";
		        					}
		        				}
		        			}
		        		}
		        	}
		        }
		        
		        
		        // Each accumulator ends with ';', and split drops the trailing empty element, so
		        // each array has exactly one entry per row. An accumulator left empty yields a
		        // single empty string.
		        iconos = diconos.split(";");
				fecha = dfechas.split(";");
				choras = horas.split(";");
				fechacompleta = dfechascompleta.split(";");
		        descripcion = ddescripcion.split(";");
		        detalle = ddetalle.split(";");
		        detalletemperatura = ddetalletemperatura.split(";");
		        detalleviento = ddetalleviento.split(";");
		        
			} catch(Exception e)
			{
				// Any exception above, such as a missing or malformed cache, a bad index or a
				// short date string, ends here and shows one placeholder row with the rain icon.
				// choras is split on ',' too, which gives a single element, so the list shows
				// exactly one row. fechacompleta, detalletemperatura and detalleviento are not
				// reassigned here.
				diconos = "lluvia,";
	        	dfechas = "Sin conexión,";
	        	ddescripcion = "Perdone las molestias.,";
	        	ddetalle = "";
	        	
	        	iconos = diconos.split(",");
				choras = horas.split(",");
				fecha = dfechas.split(",");
				descripcion = ddescripcion.split(",");
				detalle = ddetalle.split(",");
				
			}
	        
	        // The header shows the weekday followed by the full date in parentheses, then the
	        // selected day's temperature line. These read index 0, which exists in every case.
	        diaytemperatura = findViewById(R.id.diacompleto);
	        diaytemperatura.setText(fecha[0] + " (" + fechacompleta[0] + ")");
	        diaytemperatura = findViewById(R.id.temperatura);
	        diaytemperatura.setText(detalletemperatura[0]);
	    	// Forces the list to redraw from the new arrays and moves the selection back to the
	    	// first row.
	    	grid_main.invalidateViews();
	        grid_main.setSelectionAfterHeaderView();
	        
	        adapter.notifyDataSetChanged();
			
		}
	 
	 /**
	  * Adapter over the outer activity's fields; it holds no row data of its own, so replacing the
	  * arrays and calling notifyDataSetChanged is enough to refresh it.
	  */
	 public class ImageAdapter extends BaseAdapter {

		 	int registros;
		    public static final int ACTIVITY_CREATE = 10;
		    Context mContext;
		    String sinano;
		    public ImageAdapter(Context c) {
		        mContext = c;
		        
		    }

		    /**
		     * The row count is the number of hour labels, so the other row arrays must be at least
		     * this long for getView to index them.
		     */
		    public int getCount() {
		    	registros = choras.length;
		        return registros;
		    }

		    public Object getItem(int position) {
		        return null;
		    }

		    public long getItemId(int position) {
		        return 0;
		    }

		    /**
		     * Reuses a recycled row view when one is passed in; otherwise it inflates the row
		     * layout.
		     */
		    public View getView(int position, View convertView, ViewGroup parent) {

		        if (convertView == null) { // if it's not recycled, initialize some attributes

		        	 convertView = getLayoutInflater().inflate(R.layout.mipueblotiempoiconosdetalle, null);
		        }
		        
		        ImageView icono = convertView.findViewById(R.id.estadotiempo);
		        TextView hora = convertView.findViewById(R.id.horas);
		        TextView grupos = convertView.findViewById(R.id.detalle);
		        TextView grupos2 = convertView.findViewById(R.id.descripcion);
		        TextView grupos3 = convertView.findViewById(R.id.viento);
		        
		        // Looks the icon up by drawable name at run time, so each name produced by
		        // dameicono or by the night rename needs a matching drawable resource for an icon
		        // to show.
		        icono.setImageResource(getResources().getIdentifier(iconos[position], "drawable", getPackageName()));
		        // The row label joins the hour and the rain probability, for example "14:00 -
		        // Prob. Lluvia: 20%".
		        hora.setText(choras[position] + " - " + detalle[position]);
		        grupos2.setText(descripcion[position]);
		        grupos3.setText(detalleviento[position]);
		        return convertView;
		    }
		}
		
	 /**
	  * Maps a forecast description to a drawable base name, stored in iconotexto after it is first
	  * cleared. Descriptions ending in "noche" map to their day base name, because the caller
	  * decides night by hour. Matching is exact and case-sensitive, and any unmatched text,
	  * including an empty slot, falls back to "nuboso".
	  */
	 private void dameicono(String cdescripciona, String probabilidada){
		   	// Icono con el estado del tiempo
	        iconotexto = "";
	        if (cdescripciona.equals("Despejado")){ iconotexto = "despejado"; }
	        if (cdescripciona.equals("Despejado noche")){ iconotexto = "despejado"; }
	        if (cdescripciona.equals("Poco nuboso")){ iconotexto = "poconuboso"; }
	        if (cdescripciona.equals("Poco nuboso noche")){ iconotexto = "poconuboso"; }
	        if (cdescripciona.equals("Intervalos nubosos")){ iconotexto = "intervalosnubosos"; }
	        if (cdescripciona.equals("Intervalos nubosos noche")){ iconotexto = "intervalosnubosos"; }
	        if (cdescripciona.equals("Nuboso")){ iconotexto = "nuboso"; }
	        if (cdescripciona.equals("Bruma")){ iconotexto = "nuboso"; }
	        if (cdescripciona.equals("Nuboso noche")){ iconotexto = "nuboso"; }
	        if (cdescripciona.equals("Muy nuboso")){ iconotexto = "muynuboso"; }
	        if (cdescripciona.equals("Cubierto")){ iconotexto = "cubierto"; }
	        if (cdescripciona.equals("Nubes altas")){ iconotexto = "poconuboso"; }
	        if (cdescripciona.equals("Nubes altas noche")){ iconotexto = "poconuboso"; }
	        if (cdescripciona.equals("Intervalos nubosos con lluvia escasa")){ iconotexto = "intervalosnubososconlluviaescasa"; }
	        if (cdescripciona.equals("Intervalos nubosos con lluvia escasa noche")){ iconotexto = "intervalosnubososconlluviaescasa"; }
	        if (cdescripciona.equals("Nuboso con lluvia escasa")){ iconotexto = "nubosoconlluviaescasa"; }
	    	if (cdescripciona.equals("Nuboso con lluvia escasa noche")){iconotexto = "nubosoconlluviaescasa";}
			if (cdescripciona.equals("Muy nuboso con lluvia escasa")){iconotexto = "muynubosoconlluviaescasa";}
			if (cdescripciona.equals("Cubierto con lluvia escasa")){iconotexto = "cubiertoconlluviaescasa";}
	    	if (cdescripciona.equals("Intervalos nubosos con lluvia")){iconotexto = "intervalosnubososconlluvia";}
	    	if (cdescripciona.equals("Intervalos nubosos con lluvia noche")){iconotexto = "intervalosnubososconlluvia";}
	    	if (cdescripciona.equals("Nuboso con lluvia")){iconotexto = "nubosoconlluvia";}
	    	if (cdescripciona.equals("Nuboso con lluvia noche")){iconotexto = "nubosoconlluvia";}
	    	if (cdescripciona.equals("Muy nuboso con lluvia")){iconotexto = "muynubosoconlluvia";}
	    	if (cdescripciona.equals("Cubierto con lluvia")){iconotexto = "cubiertoconlluvia";}
	    	if (cdescripciona.equals("Intervalos nubosos con nieve escasa")){iconotexto = "intervalosnubososconnieveescasa";}
	    	if (cdescripciona.equals("Intervalos nubosos con nieve escasa noche")){iconotexto = "intervalosnubososconnieveescasa";}
	    	if (cdescripciona.equals("Nuboso con nieve escasa")){iconotexto = "nubosoconnieveescasa";}
	    	if (cdescripciona.equals("Nuboso con nieve escasa noche")){iconotexto = "nubosoconnieveescasa";}
	    	if (cdescripciona.equals("Muy nuboso con nieve escasa")){iconotexto = "muynubosoconnieveescasa";}
	    	if (cdescripciona.equals("Cubierto con nieve escasa")){iconotexto = "cubiertoconnieveescasa";}
	    	if (cdescripciona.equals("Intervalos nubosos con nieve")){iconotexto = "intervalosnubososconnieve";}
	    	if (cdescripciona.equals("Intervalos nubosos con nieve noche")){iconotexto = "intervalosnubososconnieve";}
	    	if (cdescripciona.equals("Nuboso con nieve")){iconotexto = "nubosoconnieve";}
	    	if (cdescripciona.equals("Nuboso con nieve noche")){iconotexto = "nubosoconnieve";}
	    	if (cdescripciona.equals("Muy nuboso con nieve")){iconotexto = "muynubosoconnieve";}
	    	if (cdescripciona.equals("Cubierto con nieve")){iconotexto = "cubiertoconnieve";}
	    	if (cdescripciona.equals("Intervalos nubosos con tormenta")){iconotexto = "intervalosnubososcontormenta";}
	    	if (cdescripciona.equals("Intervalos nubosos con tormenta noche")){iconotexto = "intervalosnubososcontormenta";}
	    	if (cdescripciona.equals("Nuboso con tormenta")){iconotexto = "nubosocontormenta";}
	    	if (cdescripciona.equals("Nuboso con tormenta noche")){iconotexto = "nubosocontormenta";}
	    	if (cdescripciona.equals("Muy nuboso con tormenta")){iconotexto = "nubosocontormenta";}
	    	if (cdescripciona.equals("Cubierto con tormenta")){iconotexto = "cubiertocontormenta";}
	    	if (cdescripciona.equals("Intervalos nubosos con tormenta y lluvia escasa")){iconotexto = "intervalosnubososcontormentaylluviaescasa";}
	    	if (cdescripciona.equals("Intervalos nubosos con tormenta y lluvia escasa noche")){iconotexto = "intervalosnubososcontormentaylluviaescasa";}
	    	if (cdescripciona.equals("Nuboso con tormenta y lluvia escasa")){iconotexto = "nubosocontormentaylluviaescasa";}
	    	if (cdescripciona.equals("Nuboso con tormenta y lluvia escasa noche")){iconotexto = "nubosocontormentaylluviaescasa";}
	        if (cdescripciona.equals("Muy nuboso con tormenta y lluvia escasa")){iconotexto = "muynubosocontormentaylluviaescasa";}
	    	if (cdescripciona.equals("Cubierto con tormenta y lluvia escasa")){iconotexto = "cubiertocontormentaylluviaescasa";}
	        if (iconotexto.equals("")){iconotexto = "nuboso";}
        
	    }
	 
	 /**
	  * Turns a year-month-day string into the full date text and the weekday name, written to
	  * fechatexto and diaenletra. Dates judged before today produce empty strings. Each accepted
	  * date advances numerodelasemana, so weekday names follow call order, not the parsed date. A
	  * string shorter than ten characters throws StringIndexOutOfBoundsException, which
	  * cargadetalle's catch handles.
	  */
	 private void damefechatexto(String vfecha, Integer numero){
		 // Descomponer fecha
        	String anno = vfecha.substring(0, 4);
        	String mess = vfecha.substring(5, 7);
        	String dia = vfecha.substring(8, 10);
        	if (mess.length() == 1){
        		mess = "0" + mess;
        	}
        	String nmes = "";
        	String ndia = "";
        	if (mess.equals("01")){ nmes = "Enero"; }
        	if (mess.equals("02")){ nmes = "Febrero"; }
        	if (mess.equals("03")){ nmes = "Marzo"; }
        	if (mess.equals("04")){ nmes = "Abril"; }
        	if (mess.equals("05")){ nmes = "Mayo"; }
        	if (mess.equals("06")){ nmes = "Junio"; }
        	if (mess.equals("07")){ nmes = "Julio"; }
        	if (mess.equals("08")){ nmes = "Agosto"; }
        	if (mess.equals("09")){ nmes = "Septiembre"; }
        	if (mess.equals("10")){ nmes = "Octubre"; }
        	if (mess.equals("11")){ nmes = "Noviembre"; }
        	if (mess.equals("12")){ nmes = "Diciembre"; }
        	// Only the month and the day of the month are compared with today; the year is
        	// ignored.
        	Integer emes = c.get(Calendar.MONTH);
        	Integer smes = Integer.parseInt(mess);
        	emes = emes + 1;
        	Integer sdia = Integer.parseInt(dia);
        	
        	Integer edia = c.get(java.util.Calendar.DAY_OF_WEEK);
            Integer hdia = c.get(Calendar.DAY_OF_MONTH);
            sdia = sdia - hdia;
            
            // A date counts as past when it is in the same month with an earlier day, or in a
            // different month with a later day number. With today as day 15 of month 3: day 14 of
            // month 3 (difference -1) and day 28 of month 2 (difference 13, other month) are past,
            // while day 2 of month 4 (difference -13, other month) is accepted.
            if ((sdia < 0 && emes == smes) || (smes != emes && sdia > 0)){
            	fechatexto = "";
            	diaenletra = "";
            	
            } else {
            	
	            // The weekday is today's Calendar DAY_OF_WEEK (1 = Sunday) plus the count of
	            // accepted dates, wrapped into 1 to 7. For example, today Friday (6) with a
	            // counter of 2 gives 8, which wraps to 1, Domingo.
	            edia = edia + numerodelasemana;
	            if (edia > 7){
	            	edia = edia - 7;
	            }
	            if (edia < 1){
	            	edia = 7 + edia;
	            }
	            
	        	if (edia == 1){ndia = "Domingo";}
	        	if (edia == 2){ndia = "Lunes";}
	        	if (edia == 3){ndia = "Martes";}
	        	if (edia == 4){ndia = "Miércoles";}
	        	if (edia == 5){ndia = "Jueves";}
	        	if (edia == 6){ndia = "Viernes";}
	        	if (edia == 7){ndia = "Sábado";}
	        	// Advances only for accepted dates, so past dates in the cache do not shift the
	        	// weekday of later ones.
	        	numerodelasemana = numerodelasemana + 1;
	        	fechatexto = dia + " " + nmes + " " + anno;
	        	diaenletra = ndia;
            }
	 }
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		  // Inflate the menu; this adds items to the action bar if it is present.
		  getMenuInflater().inflate(R.menu.menu_mipueblotiempodetalle, menu);
		  return true;
		 }
	 
	 /**
	  * The salir item returns to Inicio and closes activities above it in the task; every
	  * selection still goes through the superclass handler.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		  // Handle item selection
		  if (item.getItemId() == R.id.salir) {
			  
			  Intent i = new Intent() ;
		      i.setClass(MiPuebloTiempoDetalle.this, Inicio.class);
		      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(i);
			  
		  }
		 return super.onOptionsItemSelected(item);
		}
}
