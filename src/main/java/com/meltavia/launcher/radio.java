/*
 * Shows a grid of radio stations and hands the tapped one to the Reproductor activity. The station
 * list is a long string saved under "MiRadioEmisoras": records are separated by ";;;;;" and fields
 * by ";", and a built-in list is used when nothing usable is saved. The theme name saved under
 * "FondoInfo" picks the layout, the bar and panel colours, and the cell layout that ImageAdapter
 * inflates. onCreate fills dinicio and fondos before the grid draws, and both the adapter and the
 * click listener index dinicio by grid position. From the menu, "actualizar" downloads a new list
 * from XML on a background task, saves it and restarts this screen so onCreate reads it again.
 */
package com.meltavia.launcher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@SuppressLint("NewApi")
public class radio extends AppCompatActivity {
    /**
     * Banner view; it is looked up and loaded inside a try at the end of onCreate, so a failure
     * there leaves the screen without an ad.
     */
    private AdView mAdView;
    //Recursos de la interfaz.
	GridView grid_main2;
	LinearLayout l1;
	//Variables globales
	String[] linea = {""};
	/**
	 * Result of cargaxml, written on the background thread and read in onPostExecute; an empty
	 * string means the download or parse produced no list.
	 */
	String emisorasderadio = "";
	/**
	 * Scratch array reused by every getView call for the fields of the cell being bound, so it
	 * only holds the last cell drawn.
	 */
	String[] aplicacion = {""};
	/**
	 * One station record per grid cell, in the same order as the grid. Fields: 0 category, 1 name,
	 * 2 description, 3 stream address, 4 drawable name of the icon.
	 */
	String[] dinicio = {""};
	String[] madapter = {""};
	LinearLayout cabecera;
	/**
	 * Raw theme string; its first ";" field names the theme, e.g. "Rojo;..." gives "Rojo".
	 */
	String fondo = "";
	/**
	 * Starts with one empty element so fondos[0] can be read in getView even when no theme is
	 * saved; "" matches no theme name, so the default cell layout is used.
	 */
	String[] fondos = {""};

	//******************************************************************
	@Override
	@SuppressLint({"ResourceType", "WrongConstant"})
	protected void onCreate(Bundle savedInstanceState) {
        //Carga los valores necesarios y las opciones de configuración.
		super.onCreate(savedInstanceState);

		//Cargar fondos
        SharedPreferences sitio8 = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
		fondo = sitio8.getString("inicio", "").toString();

        // The length check drops short or empty values. A bare "Rojo" is 4 characters and is
        // ignored, while "Rojo;x" is 6 and is split.
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Cielo")) {
                // The sky and dark themes both use the transparent layout; every other theme, and
                // no theme at all, uses the plain layout.
                setContentView(R.layout.activity_radiotransparente);
            } else if (fondos[0].equals("Oscuro")) {
                setContentView(R.layout.activity_radiotransparente);
            } else {
                setContentView(R.layout.activity_radio);
            }
        } else {
            setContentView(R.layout.activity_radio);
        }

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		//**************************************************************
			try {
				// The completion listener is empty, and any exception from initialisation is
				// swallowed so the station list still loads.
				MobileAds.initialize(this, new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
					}
				});
			} catch (Exception e) {
			}
	    //**********************************************
	    
		toolbar.setNavigationIcon(R.drawable.backk);
		// The back arrow opens Detalle with CLEAR_TOP, which removes the activities above Detalle
		// if it is already in the task.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				//Volver a Detalle desde la flecha <-
                final Intent intento = new Intent();
                intento.setClass(radio.this, Detalle.class);
				intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intento);

            }
        });

		// getSupportActionBar is only non-null because setSupportActionBar ran above.
		getSupportActionBar().setTitle("Selecciona");
		
		//Colores a la parte superior y de fondo de la opcion del menú actual
		toolbar.setBackgroundColor(Color.rgb(21,67,96));	
		//Cargar fondos
        SharedPreferences sitio16 = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
		fondo = sitio16.getString("inicio", "").toString();

        // The prefs are read again here, so fondo and fondos are reset before the toolbar colour
        // is chosen. Sky and dark share one dark grey bar.
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul")) toolbar.setBackgroundColor(Color.rgb(21,67,96));
            if (fondos[0].equals("Rojo")) toolbar.setBackgroundColor(Color.rgb(100,30,22));
            if (fondos[0].equals("Morado")) toolbar.setBackgroundColor(Color.rgb(74,35,90));
            if (fondos[0].equals("Verde")) toolbar.setBackgroundColor(Color.rgb(24,106,59));
			if (fondos[0].equals("Rosa")) toolbar.setBackgroundColor(Color.rgb(222,49,99));
			if (fondos[0].equals("Cielo")) toolbar.setBackgroundColor(Color.rgb(23,32,42));
			if (fondos[0].equals("Oscuro")) toolbar.setBackgroundColor(Color.rgb(23,32,42));
        }
		
		//Cargar configuración de emisoras guardada
		String operacion = "";
		SharedPreferences sitio = getSharedPreferences("MiRadioEmisoras",Context.MODE_PRIVATE);
		operacion = sitio.getString("emisorasinfo", "").toString();

		// A saved list shorter than 30 characters counts as missing, and the built-in list is
		// used. The same rule applies to a list saved by the update task.
		if (operacion == "" || operacion.length() < 30) {
 			//Sin emisoras guardadas: lista por defecto.
			operacion = "Radio;Portadas;Titulares emisoras radio;Radio;sinformacion;;;;; " +
					"Radio;Cadena 100;Online cadena 100;https://flucast-b04-03.flumotion.com/cope/cadena100-low.mp3;cadena100;;;;; " +
					"Radio;Cadena Cope;Online cadena Cope;https://flucast-b04-03.flumotion.com/cope/net1.mp3;cope;;;;; " +
					"Radio;Cadena Dial;Online cadena Dial;https://21263.live.streamtheworld.com/CADENADIAL.mp3;cadenadial;;;;; " +
					"Radio;Cadena Ser;Online cadena Ser;https://21263.live.streamtheworld.com/CADENASER.mp3;cadenaser;;;;; " +
					"Radio;EsRadio;Online EsRadio;http://livestreaming.esradio.fm/stream64.mp3;esradio;;;;; " +
					"Radio;Europa FM;Online Europa FM;https://livefastly-webs.europafm.com/europafm/audio/chunklist.m3u8;europafm;;;;; " +
					"Radio;Kiss FM;Online Kiss FM;http://kissfm.kissfmradio.cires21.com/kissfm.mp3;kissfm;;;;; " +
					"Radio;LocaFm;Online Fun Radio;http://s3.we4stream.com:8045/liv;locafm;;;;; " +
					"Radio;Los 40 principales;Online Los 40 principales;https://21263.live.streamtheworld.com/LOS40.mp3;los40;;;;; " +
					"Radio;M80 Radio;Online M80 Radio;https://21263.live.streamtheworld.com/LOS40_CLASSIC.mp3;m80radio;;;;; " +
					"Radio;Máxima FM;Online Máxima FM;https://20103.live.streamtheworld.com/LOS40_DANCEAAC.aac;maxima;;;;; " +
					"Radio;MelodiaFM;Online Melodía fm;https://livefastly-webs.melodia-fm.com/melodiafm/audio/chunklist.m3u8;melodiafm;;;;; " +
					"Radio;Onda Cero;Online Onda Cero;https://atres-live.ondacero.es/live/ondacero/bitrate_1.m3u8;ondacero;;;;; " +
				  	"Radio;Radio Olé;Online Radio Olé;https://21273.live.streamtheworld.com/RADIOLEAAC.aac;radiole;;;;; " +
				  	"Radio;RockFM;Online Música Rock;https://flucast-b04-03.flumotion.com/cope/rockfm-low.mp3;rockfm;;;;; " +
					"Radio;Rne Clásica;Online Radio clásica;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_r2_main.m3u8;rtve;;;;; " +
					"Radio;Rne Nacional;Online Radio nacional;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_r1_main.m3u8;rtve;;;;; " +
					"Radio;Rne Radio 3;Online Radio radio3;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_r3_main.m3u8;rtve;;;;; " +
					"Radio;Rne Radio 4;Online Radio radio4;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_r4_main.m3u8;rtve;;;;; " +
					"Radio;Rne Radio 5;Online Radio radio5;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_r5_madrid_main.m3u8;rtve;;;;; " +
					"Radio;Rne Radio Exterior;Online Radio exterior;https://rtvelivestream.akamaized.net/rtvesec/rne/rne_re_main.m3u8;rtve;;;;; " +
				  	"Radio;Marca;Online Marca Málaga;http://malagafm.streaming-pro.com:8130/malagafmmobile;marca;;;;; " +

				  	"Radio;FlaixFM;Online FlaixFM;https://flaixfm.streaming-pro.com:8001/flaixfm.mp3;flaixfm;;;;; " +

					"Radio;Rac1;Online Rac1;https://streaming.rac1.cat/;rac1;;;;; " +
					"Radio;Rac105;Online Rac105;https://streaming.rac105.cat/;rac105;;;;; " +

					"Radio;Rtva Canal Sur;Online Canal Sur;https://cdnlive.codev8.net/rtvalive/smil:channel9.smil/playlist.m3u8;canalsur;;;;; " +
					"Radio;Rtva Andalucía;Online Radio Andalucía;https://cdnlive.codev8.net/rtvalive/smil:channel34.smil/playlist.m3u8;canalsur;;;;; " +
					"Radio;Rtva Flamenco;Online Radio Flamenco;https://cdnlive.codev8.net/rtvalive/smil:channel7.smil/playlist.m3u8;canalsur;;;;; " +
					"Radio;Rtva Fiesta;Online Canal Fiesta;https://cdnlive.codev8.net/rtvalive/smil:channel5.smil/playlist.m3u8;canalsur;;;;;" +

					"Radio;Intereconomía;Web de Radio;https://streaming.intereconomia.com;intereconomia;;;;; " +

					"Radio;A punt Radio;Web oficial;https://bcovlive-a.akamaihd.net/13b49103a31b48dfa5edf508440cb6f9/eu-central-1/6057955885001/playlist-audio_dvr.m3u8;apuntr;;;;; " +
					"Radio;Aragón Radio;Web oficial;https://cartv.streaming.aranova.es/hls/live/aragonradio_aragonradio1.m3u8;aragontelevision;;;;; " +
					"Radio;Catalunya Radio;Web oficial;https://directes-radio-int.ccma.cat/live-content/catalunya-radio-hls/bitrate_1.m3u8;cataradior;;;;; " +
					"Radio;Eitb Radio;Web oficial;https://multimedia.eitb.eus/live-content/radioeuskadi-hls/bitrate_1.m3u8;eitb;;;;; " +
					"Radio;Extremadura;Web oficial;https://cdnlivevlc.codev8.net/canalextremaduralive/smil:channel2.smil/playlist.m3u8;canalextremadura;;;;; " +
					"Radio;Crtvg Radio;Web oficial;http://wecast06-h-cloud.flumotion.com/radiogalega/live.mp3;crtvg;;;;; " +
					"Radio;IB3 Radio;Web oficial;http://streaming01.ib3radio.com:8000/ib3radio.mp3;ib3;;;;; " +
					"Radio;Onda Murcia;Web oficial;https://live.redctnet.es/live/orm/orm/chunklist_w1188212176.m3u8;ondamurcia;;;;; " +
					"Radio;Rtpa Radio;Web oficial;https://cdnlive.codev8.net/rtpalive/smil:radio.smil/master.m3u8;rtpa;;;;; " +
					"Radio;Telemadrid Radio;Web oficial;https://telemadridhls2-live-hls.secure2.footprint.net/egress/chandler/telemadrid/tvradio_1/index.m3u8;telemadrid;;;;; " +

				    "Radio;RockSatelite;Madrid rock, pop;https://stream.tunerplay.com/listen/rocksatelite/rocksatelite.mp3;rsradio;;;;;" +
					"Radio;AdagioRadio;Madrid baroque, clasical, opera;https://stream.tunerplay.com/radio/8010/adagioradio.mp3;asradio;;;;;" +
					"Radio;SmoothJazz;MedRadio Jazz, smooth jazz;https://smoothjazz.cdnstream1.com/2585_128.mp3;medradio;;;;; " +

				  	"Radio;SpektraFM;Online Música 80 y 90;http://stm1.emiteonline.com:8008/spektrafm;spektra;;;;; " +

					"Radio;Radio María;La radio de la virgen;http://dreamsiteradiocp.com:8060/stream.mp3;microfono;;;;; " +
					"Radio;Capital Radio;Radio económica;http://capitalradio-live.flumotion.com/capital-radio/capitalradio.mp3;microfono;;;;; " +
					"Radio;Dance Radio;Música Dance;https://20103.live.streamtheworld.com/LOS40_DANCEAAC.aac;microfono;;;;; " +
					"Radio;HitFm;Radio musical;http://hitfm.kissfmradio.cires21.com/hitfm.mp3;microfono;;;;; " +
					"Radio;Radio Capital;Música de todos los tiempos;http://streaming.martiproduccions.com:8000/capitalhd;microfono;;;;; " +
					"Radio;Radio Country;Música Country;http://streaming.radiostreamlive.com/radiocountrylive_devices;microfono;;;;; " +
					"Radio;Radio Rock On;Rock Classic;http://streaming.radiostreamlive.com/radiorockon_devices;microfono;;;;; " +
					"Radio;Radio Latina;Música Latina;http://185.23.192.118:8000/stream.mp3;microfono;;;;; " +
					"Radio;Radio Love;Love Songs;http://streaming.radiostreamlive.com/radiolovelive_devices;microfono;;;;; " +
					"Radio;Sonic Fm;Música electrónica;https://streams.cloudcast.media/radio/8000/listen.mp3;microfono;;;;; " +
					"Radio;XtraFm;Costa Blanca;https://stream.jfkradio.es/xtrafm;microfono;;;;; " +
					"Radio;RockRock;Música Rock;http://streaming.radiostreamlive.com/radiorockon_devices;microfono;";
		}

		// The list is always written back, so the first run stores the built-in list. clear()
		// removes any other keys in "MiRadioEmisoras" first.
		SharedPreferences.Editor editor1 = sitio.edit();
		editor1.clear();
		editor1.putString("emisorasinfo", operacion);
		editor1.commit();

		//******************************************************************
		//LIMPIAMOS LAS ALTERACIONES
		operacion = operacion.replace("Radio;Portadas;Titulares emisoras radio;Radio;sinformacion;;;;; ",""); 
		operacion = operacion.replace("Radio;XtraFm;Costa Brava;http://stream.internetgirona.com:8000/onair;microfono;;;;; ",""); 

		// Splitting on ";;;;;" leaves a leading space on most records, for example " Radio;Cadena
		// Cope;...". Index positions after the later split on ";" are unchanged, and field 0 is
		// the only one that carries the space.
		madapter = operacion.split(";;;;;"); //Prepara en array las emisoras.
		// dinicio and madapter refer to the same array; the adapter and click handler read
		// dinicio.
		dinicio = madapter;
		
		//CARGAR ICONOS
		l1 = findViewById(R.id.llistado);
		grid_main2 = findViewById(R.id.listado);
		// The adapter reads dinicio and fondos, so both must be set before the grid first draws
		// its cells.
		grid_main2.setAdapter(new ImageAdapter(this));
		grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The grid position is used directly as the index into dinicio, so the grid order
				// and the array order must match.
				cargaradio(dinicio[position]);
			}
		});
		
		cabecera = findViewById(R.id.cabecera);
		// fondo still holds the value read for the toolbar. This block repeats the bar colour and
		// adds the list panel and header. On the panel, sky and dark use drawable backgrounds
		// rather than a flat colour.
		if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul")) toolbar.setBackgroundColor(Color.rgb(21,67,96));
            if (fondos[0].equals("Rojo")) toolbar.setBackgroundColor(Color.rgb(100,30,22));
            if (fondos[0].equals("Morado")) toolbar.setBackgroundColor(Color.rgb(74,35,90));
            if (fondos[0].equals("Verde")) toolbar.setBackgroundColor(Color.rgb(24,106,59));
			if (fondos[0].equals("Rosa")) toolbar.setBackgroundColor(Color.rgb(222,49,99));
			if (fondos[0].equals("Cielo")) toolbar.setBackgroundColor(Color.rgb(23,32,42));
			if (fondos[0].equals("Oscuro")) toolbar.setBackgroundColor(Color.rgb(23,32,42));

            if (fondos[0].equals("Azul")) l1.setBackgroundColor(Color.rgb(21,67,96));
            if (fondos[0].equals("Rojo")) l1.setBackgroundColor(Color.rgb(100,30,22));
            if (fondos[0].equals("Morado")) l1.setBackgroundColor(Color.rgb(74,35,90));
            if (fondos[0].equals("Verde")) l1.setBackgroundColor(Color.rgb(24,106,59));
			if (fondos[0].equals("Rosa")) l1.setBackgroundColor(Color.rgb(222,49,99));
			if (fondos[0].equals("Cielo")) l1.setBackgroundResource(R.drawable.fondocielo);
			if (fondos[0].equals("Oscuro")) l1.setBackgroundResource(R.drawable.fondowindow);

			if (fondos[0].equals("Azul")) cabecera.setBackgroundColor(Color.rgb(21,67,96));
			if (fondos[0].equals("Rojo")) cabecera.setBackgroundColor(Color.rgb(100,30,22));
			if (fondos[0].equals("Morado")) cabecera.setBackgroundColor(Color.rgb(74,35,90));
			if (fondos[0].equals("Verde")) cabecera.setBackgroundColor(Color.rgb(24,106,59));
			if (fondos[0].equals("Rosa")) cabecera.setBackgroundColor(Color.rgb(222,49,99));
			if (fondos[0].equals("Cielo")) cabecera.setBackgroundColor(Color.rgb(23,32,42));
			if (fondos[0].equals("Oscuro")) cabecera.setBackgroundColor(Color.rgb(23,32,42));
        }


		try {
			//Cargar anuncio
			mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
			}
	}

	/**
	 * Receives one raw station record. It saves the record's fields for the player screen, then
	 * opens Reproductor.
	 */
	private void cargaradio(String opcion) {
		String[] nombreradio = {""};
		// For a record such as " Radio;Cadena Cope;Online cadena Cope;<stream>;cope", index 1 is
		// the display name, 3 the stream and 4 the icon name. A record with fewer than five fields
		// throws here.
		nombreradio = opcion.split(";");

		SharedPreferences sitio = getSharedPreferences("ReproductorInfo", Context.MODE_PRIVATE);
		// "antiguo" keeps the stream that was stored before this tap. On a first selection nothing
		// is stored, so it equals the new stream.
		String antiguo = sitio.getString("radio", "").toString();
		if (antiguo.equals("")) antiguo = nombreradio[3];

		SharedPreferences.Editor editor2 = sitio.edit();
		// clear() wipes every key in "ReproductorInfo", so only the four keys written below
		// survive.
		editor2.clear();
		editor2.putString("antiguo",antiguo);
		editor2.putString("emisora", nombreradio[1]);
		editor2.putString("iconoradio", nombreradio[4]);
		editor2.putString("radio", nombreradio[3]);
		editor2.commit(); //grabamos
		//Cargar reproductor radio.
		final Intent intento = new Intent();
		intento.setClass(radio.this, Reproductor.class);
		// CLEAR_TOP brings back an existing Reproductor instead of stacking a new one on top of
		// it.
		intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intento);
	}

	/**
	 * A dialog listener whose onClick takes no action.
	 */
	public class DialogButtonClickHandler implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int clicked )
		{	
		}
	}
	
	/**
	 * Grid adapter with one cell per entry in dinicio. Each cell shows a circular station icon and
	 * the station name.
	 */
	public class ImageAdapter extends BaseAdapter {
		int registros;
		Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// The count is read from dinicio on every call; a null array gives an empty grid.
			registros = (dinicio==null) ? 0 : dinicio.length;
			return registros;
		}

		public Object getItem(int position) {
			// Items and ids are not provided here; the click listener in onCreate indexes dinicio
			// by position instead.
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public static final int ACTIVITY_CREATE=10;
		// create a new ImageView for each item referenced by the Adapter
		@SuppressLint("InflateParams")
		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as is, so its layout keeps the theme it was inflated with.
			View minivista = convertView;
			if (convertView == null) {
				// inflate the layout
				LayoutInflater inflater = getLayoutInflater();

				// The default cell is inflated first and is replaced when fondos[0] names a theme.
				// Sky and dark share the transparent cell.
				minivista = inflater.inflate(R.layout.inicioiconosgrid, null);

				if (fondos[0].equals("Azul")) minivista = inflater.inflate(R.layout.inicioiconosgridazul, null);
				if (fondos[0].equals("Rojo")) minivista = inflater.inflate(R.layout.inicioiconosgridrojo, null);
				if (fondos[0].equals("Morado")) minivista = inflater.inflate(R.layout.inicioiconosgridmorado, null);
				if (fondos[0].equals("Verde")) minivista = inflater.inflate(R.layout.inicioiconosgridverde, null);
				if (fondos[0].equals("Rosa")) minivista = inflater.inflate(R.layout.inicioiconosgridrosa, null);
				if (fondos[0].equals("Cielo")) minivista = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
				if (fondos[0].equals("Oscuro")) minivista = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
			}

			ImageView imageView = minivista.findViewById(R.id.titular);
			
			TextView descripcion = minivista.findViewById(R.id.descripcion);
			
			// Any exception while binding is swallowed, and the view is returned unchanged.
			try {
				if (dinicio != null) {
					aplicacion = dinicio[position].split(";");//obtenemos el objeto primero y segundo nombre y descripción 
					//***************
					final int idicono = getResources().getIdentifier(aplicacion[4], "drawable", getPackageName()); //icono de la emisora en drawable
					Bitmap originalBitmap =BitmapFactory.decodeResource(getResources(), idicono);
					// The icon is drawn as a circle through RoundedBitmapDrawable rather than
					// cropped in the layout.
					RoundedBitmapDrawable roundedIcon = RoundedBitmapDrawableFactory.create(getResources(), originalBitmap);
					roundedIcon.setCircular(true);
					imageView.setImageDrawable(roundedIcon);

					// Field 1 is the station name, not the description held in field 2.
					descripcion.setText(aplicacion[1]); // descripcion
				}
			} catch (Exception e) {
			}
			return minivista;
		}
	}


	//****************************************************************************************************
	private void actualiza() 
	{
		// Asks for confirmation before downloading. Only "Aceptar" starts ProgressTask; "Cancelar"
		// only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Actualizar");
		builder.setMessage("¿Quieres actualizar el dial de las emisoras?");
		builder.setNeutralButton("Aceptar",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//**********************************************
					Toast.makeText(radio.this, "Actualizando emisoras, espere por favor ...", Toast.LENGTH_SHORT).show();
					new ProgressTask().execute();
					//**********************************************
				}
		});
		builder.setNegativeButton("Cancelar",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
		});
		builder.show();
	}
	
	/**
	 * Runs cargaxml off the UI thread and reports the result on the UI thread.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Boolean>  {
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// cargaxml handles its own errors, and this method always returns true. The result
				// is judged from emisorasderadio instead.
				cargaxml();
			} catch (Exception e) {
			}

			return true;
		}

		protected void onPostExecute( Boolean resul )
		{
			// Any non-empty list is saved. On restart, onCreate still swaps in the built-in list
			// if the saved one is under 30 characters.
			if(emisorasderadio != "") {
					//guardamos las emisoras actualizadas.
					SharedPreferences sitio15 = getSharedPreferences("MiRadioEmisoras", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor15 = sitio15.edit();
					// clear() removes the old list, and every other key in "MiRadioEmisoras",
					// before the new list is stored.
					editor15.clear();
					editor15.putString("emisorasinfo", emisorasderadio);
					editor15.commit(); //grabamos
					Toast.makeText(radio.this,  "Fin de la actualización.", Toast.LENGTH_SHORT).show();
					//******************************************************************
					final Intent intento = new Intent();
					// Starts this same activity with CLEAR_TOP, so the screen is rebuilt and
					// onCreate parses the new list.
					intento.setClass(radio.this, radio.class);
					intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intento);
			} else {
				Toast.makeText(radio.this,  "No se ha podido realizar la actualización.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	//*******************************************************************
	private void cargaxml() {
		try {
			URL url;
			url= new URL("http://emisoras.example/img/emisoras.xml");
			// Both features are requested before the builder is created, and a parser that rejects
			// them still parses with its defaults.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// No resolver entidades externas del XML descargado
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// el analizador no admite estas opciones
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The stream is opened on the calling thread, so this method must run off the UI
			// thread, as it does in ProgressTask.
			Document doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
			// Expected shape: "radio" elements that contain "emisoras" elements, each holding a
			// "dial" element whose text is the whole station string.
			NodeList listaRadios = doc.getElementsByTagName("radio");
			for (int j = 0; j < listaRadios.getLength(); j++) {
				Node nodolistaRadio = listaRadios.item(j);
				if (nodolistaRadio.getNodeType() == Node.ELEMENT_NODE) {
					Element elementoRadio = (Element) nodolistaRadio;  
					NodeList listaEmisoras = elementoRadio.getElementsByTagName("emisoras");
					// Each "emisoras" element overwrites emisorasderadio, so the last dial read is
					// the one saved. An empty dial clears the value.
					for (int k = 0; k < listaEmisoras.getLength(); k++) {   
						Element elementoEmisora = (Element)listaEmisoras.item(k);
						//Capturar el dial del xml
						Node dial = elementoEmisora.getElementsByTagName("dial").item(0);
						// If an "emisoras" element has no "dial", item(0) is null and this line
						// throws. The outer catch then sets the result to empty.
						if (dial.hasChildNodes()) {
							emisorasderadio = elementoEmisora.getElementsByTagName("dial").item(0).getFirstChild().getNodeValue();
						} else {
							emisorasderadio = "";
						}
					}
				}
			}
		} catch (Exception e) {
			// Any network or parse failure yields an empty string, which onPostExecute reports as
			// a failed update.
			emisorasderadio = "";
		}
	}

	//******************************************************************************
	//QUITAR ACENTOS
	//******************************************************************************
	static String removerTildes(String cadena) {
		cadena = cadena.replace("Á", "A");
		cadena = cadena.replace("É", "E");
		cadena = cadena.replace("Í", "I");
		cadena = cadena.replace("Ó", "O");
		cadena = cadena.replace("Ú", "U");

		cadena = cadena.replace("á", "a");
		cadena = cadena.replace("é", "e");
		cadena = cadena.replace("í", "i");
		cadena = cadena.replace("ó", "o");
		cadena = cadena.replace("ú", "u");

		return cadena;
	}
	//********************************************************************

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_radio, menu);
		// Returning true makes the menu from R.menu.menu_radio show in the action bar.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.inicio) {
			final Intent intento = new Intent();
			intento.setClass(this, Inicio.class);
			// Opens Inicio without a transition, clearing any activities above it.
			intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intento);
		}

		// Only shows the confirmation dialog; the download starts from the dialog's accept button.
		if (id == R.id.actualizar) {
			actualiza();
		}

		// Both handled items still fall through to the superclass, which gets the final say on the
		// return value.
		return super.onOptionsItemSelected(item);
	}
}
