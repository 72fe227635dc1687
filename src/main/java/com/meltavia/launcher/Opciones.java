/*
 * Shows one launcher category as an icon grid. The category name comes from the "tipo" value
 * stored in LauncherOpciones. The grid's entries can be the built-in catalog rows for that
 * category, or the catalog rows named in a saved per-category selection. Installed apps saved for
 * the category are added ahead of those rows, sorted by name. Every entry is held in dinicio as a
 * ';'-separated record: the inner adapter turns each record into an icon and label, and the click
 * listener turns it into an app launch, the titulares screen or a Detalle screen. A theme name
 * read from FondoInfo picks the layouts and the toolbar, list and header colours.
 */
package com.meltavia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Opciones extends AppCompatActivity {
	String[] linea = {""};
	/**
	 * The stored "tipo" value split on ';'. Only index 1, the category name, is read, so the
	 * stored value needs at least two fields.
	 */
	String[] tiposs = {""};
	/**
	 * Records shown by the grid, in display order; null means an empty grid. Holds one empty
	 * string until onCreate replaces it.
	 */
	String[] dinicio = {""};
	GridView grid_main2;
	/**
	 * Collects the catalog rows of the current category, each followed by ";;;;;", so that a
	 * single split rebuilds them as an array.
	 */
	String linea1 = "";
	/**
	 * Built-in catalog, with fields category;label;;drawable;drawable;last field. Field 0 is
	 * matched against the category name and field 4 names the drawable drawn in the grid. The
	 * whole row is what a saved selection must contain and what a click hands to Detalle.
	 */
	String[] dopciones = {"Utilidades;Buscar;;dkutilidades;dkbuscar;nohaynada"
			, "Utilidades;Calculadora;;dkutilidades;dktecnologia;nohaynada"
			, "Utilidades;Calendarios;;dkutilidades;dkcalendarios;nohaynada"
			, "Utilidades;Correo;;dkutilidades;dkredes;nohaynada"
			, "Utilidades;Diccionarios;;dkutilidades;dkeditar;nohaynada"
			, "Utilidades;Información;;dkutilidades;dknoticias;nohaynada"
			, "Utilidades;Trámites;;dkutilidades;dktrabajo;nohaynada"
			, "Utilidades;Online;;dkutilidades;dkinternacional;nohaynada"

			, "Noticias;Titulares;;dknoticias;dkconsultados;nohaynada"
			, "Noticias;Nacional;;dknoticias;dknacional;nohaynada"
			, "Noticias;Deportes;;dknoticias;dkdeportes;nohaynada"
			, "Noticias;Corazon;;dknoticias;dkcorazon;nohaynada"
			, "Noticias;Tecnologia;;dknoticias;dktecnologia;nohaynada"
			, "Noticias;Regional;;dknoticias;dklocal;nohaynada"
			, "Noticias;Variada;;dknoticias;dkvariada;nohaynada"
			, "Noticias;Sorteos;;dknoticias;dksorteos;nohaynada"
			, "Noticias;Tendencias;;dknoticias;dkocio;nohaynada"
			, "Noticias;Inter nacional;;dknoticias;dkinternacional;nohaynada"

			, "Viajes;Información;;dkviajes;dknoticias;nohaynada"
			, "Viajes;Reserva;;dkviajes;dkcompras;nohaynada"
			, "Viajes;Utilidades;;dkviajes;dkutilidades;nohaynada"
			, "Viajes;Visita;;dkviajes;dkviajes;nohaynada"


			, "Compras;Ofertas;;dkcompras;dkcompras;nohaynada"
			, "Compras;Comida;;dkcompras;dkcocina;nohaynada"
			, "Compras;Super mercado;;dkcompras;dkconsultados;nohaynada"
			, "Compras;Tiendas;;dkcompras;dkhogar;nohaynada"
			, "Compras;Entradas;;dkcompras;dkentradas;nohaynada"

			, "Motor;Actualidad;;dkmotor;dknoticias;nohaynada"
			, "Motor;Utilidades;;dkmotor;dkutilidades;nohaynada"
			, "Motor;Compras;;dkmotor;dkcompras;nohaynada"
			, "Motor;Marcas;;dkmotor;dkmotor;nohaynada"


			, "Hogar;Actualidad;;dkhogar;dknoticias;nohaynada"
			, "Hogar;Buscar;;dkhogar;dkbuscar;nohaynada"
			, "Hogar;Compras;;dkhogar;dkcompras;nohaynada"
			, "Hogar;Información;;dkhogar;dktrabajo;nohaynada"
			, "Hogar;Servicios;;dkhogar;dktrabajo;nohaynada"
			, "Hogar;Telefonía;;dkhogar;dktecnologia;nohaynada"


			, "Trabajo;Buscar;;dktrabajo;dkbuscar;nohaynada"
			, "Trabajo;Trámites;;dktrabajo;dktrabajo;nohaynada"
			, "Trabajo;Información;;dktrabajo;dknoticias;nohaynada"
			, "Trabajo;Financia;;dktrabajo;dkbancos;nohaynada"
			, "Trabajo;Formación;;dktrabajo;dkseguros;nohaynada"
	};

	/**
	 * Scratch field: getView overwrites it with the fields of the record it is drawing.
	 */
	String[] aplicacion = {""};
	String frase = "";
	String tipo = "";
	LinearLayout l1, cabecera;
	Calendar c = Calendar.getInstance();
	SharedPreferences.Editor editlista;
	SharedPreferences userDetailsLista, userDetails2;
	String fondo = "";
	String opciones = "";
	/**
	 * Theme string split on ';'. fondos[0] is the theme name compared in onCreate and getView.
	 * While no theme is stored it stays {""}, which matches no name, so the defaults remain.
	 */
	String[] fondos = {""};
	/**
	 * Launcher activities of installed packages, used to drop saved apps that can no longer be
	 * launched.
	 */
	List<ResolveInfo> packs;
	String posicionguardada;
	Integer posiciona;
	private AdView mAdView;

	public class ImageAdapter extends BaseAdapter {
		public static final int ACTIVITY_CREATE = 10;
		Context mContext;
		int registros;
		final float scale = getResources().getDisplayMetrics().density;

		public ImageAdapter(Context c) {
			mContext = c;
		}
	
		@Override
		public int getCount() {
			// dinicio is read on every call rather than copied, so a null list gives zero cells
			// and a replaced array is seen directly.
			registros = (dinicio == null) ? 0 : dinicio.length;
	    	return registros;
	    }
    
		/**
		 * Item objects and ids are not needed, because the click listener indexes dinicio by
		 * position.
		 */
		public Object getItem(int position) {
			return null;
	    }

		public long getItemId(int position) {
        	return 0;
	    }

		public View getView(int position, View convertView, ViewGroup parent) {
   	      	View v = convertView;
	       	// Only newly inflated views get a theme layout. The default layout is inflated first
	       	// and is replaced when fondos[0] names a theme, and recycled views keep the layout
	       	// they were created with.
	       	if (v==null) {
	       		LayoutInflater vi = getLayoutInflater();
				v = vi.inflate(R.layout.inicioiconosgrid, null);
   	    		if (fondos[0].equals("Azul")) {
					v = vi.inflate(R.layout.inicioiconosgridazul, null);
				}

				if (fondos[0].equals("Rojo")) {
					v = vi.inflate(R.layout.inicioiconosgridrojo, null);
				}

				if (fondos[0].equals("Morado")) {
					v = vi.inflate(R.layout.inicioiconosgridmorado, null);
				}

				if (fondos[0].equals("Verde")) {
					v = vi.inflate(R.layout.inicioiconosgridverde, null);
				}

				if (fondos[0].equals("Rosa")) {
					v = vi.inflate(R.layout.inicioiconosgridrosa, null);
				}

				if (fondos[0].equals("Cielo")) {
					// Cielo and Oscuro share the transparent layout, matching the transparent
					// activity layout chosen in onCreate.
					v = vi.inflate(R.layout.inicioiconosgridtransparente, null);
				}

				if (fondos[0].equals("Oscuro")) {
					v = vi.inflate(R.layout.inicioiconosgridtransparente, null);
				}
	    		
	       	}
			ImageView imagview = v.findViewById(R.id.titular);
			TextView textos = v.findViewById(R.id.descripcion);
			try {
				if (dinicio != null) {
					aplicacion = dinicio[position].split(";");
					// Records rewritten as installed apps take their icon from the package in
					// field 5. Catalog rows look up the drawable named in field 4 and show it as a
					// rounded bitmap.
					if (aplicacion[0].equals("aplicacion")) {
						Drawable icon = getPackageManager().getApplicationIcon(aplicacion[5]);
						imagview.setImageDrawable(icon);
					} else {
						int resID = getResources().getIdentifier(aplicacion[4], "drawable",getPackageName());
						Bitmap icon = BitmapFactory.decodeResource(getResources(),resID);
						Drawable nicon = RoundedBitmapDrawableFactory.create(getResources(),icon);
						imagview.setImageDrawable(nicon);
					}

					// Field 1 is the visible label for both kinds of record.
					textos.setText(aplicacion[1]);

				}
			} catch (Exception ex) {

			}


			return v;
	    }
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences userDetailsf = getSharedPreferences("FondoInfo", MODE_PRIVATE);
	   	fondo = userDetailsf.getString("inicio","").toString();
		// Stored theme values of five characters or fewer are ignored, and the default layout is
		// used.
		if (fondo.length()>5) {
			fondos = fondo.split(";");
			if (fondos[0].equals("Cielo")) {
				setContentView(R.layout.activity_iniciogridtransparente);
			} else if (fondos[0].equals("Oscuro")) {
				setContentView(R.layout.activity_iniciogridtransparente);
			} else {
				setContentView(R.layout.activity_iniciogrid);
			}
		} else {
			setContentView(R.layout.activity_iniciogrid);
		}
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Default toolbar colour, the same as Azul. The theme block further down replaces it when
		// a theme is named.
		toolbar.setBackgroundColor(Color.rgb(21,67,96));
		toolbar.setNavigationIcon(R.drawable.dkback);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back navigation returns to Inicio, with CLEAR_TOP so that Inicio is reused if it
				// is already on the stack.
				Intent recoger = new Intent();
				recoger.setClass(Opciones.this, Inicio.class);
				recoger.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(recoger);

			}
		});
		frase = "¿Qué quieres hacer?";
		getSupportActionBar().setTitle(frase);
		cabecera = findViewById(R.id.cabecera);
		l1 = findViewById(R.id.llistado);
		grid_main2 = findViewById(R.id.listado);
		// The adapter is attached before dinicio is built further down; it reads the field on
		// demand instead of holding a copy.
		grid_main2.setAdapter(new ImageAdapter(this));
		grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
				// Only rewritten app records contain the marker, and never at index 0. For
				// "aplicacion;Mapas;cate;url;buscaicono;com.x" it is found at index 16, and field
				// 5 gives the package to launch.
				if (dinicio[position].indexOf(";cate;url;buscaicono;")>0) {
					String[] itemcat = {""};
					String[] itemval = dinicio[position].split(";");
					try {
						Intent launchIntent = getPackageManager().getLaunchIntentForPackage(itemval[5]);
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(launchIntent);
					} catch (Exception e) {
						Toast.makeText(Opciones.this, "No se ha podido iniciar la aplicación", Toast.LENGTH_SHORT).show();
					}
				} else if (dinicio[position].equals("Noticias;Titulares;;dknoticias;dkconsultados;nohaynada"))  {
					Intent intent = new Intent();
					intent.setClass(Opciones.this, titulares.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				} else {
					cargapagina(dinicio[position],position);
				}

			}
		});
		tipo = "";
		userDetailsLista = getSharedPreferences("LauncherOpciones", MODE_PRIVATE);
	   	tipo = userDetailsLista.getString("tipo","").toString();
		tiposs = tipo.split(";");
		// Saved option selections are kept per category, in a preferences file named after it, for
		// example "NoticiasOpcionesFondoInfo".
		userDetails2 = getSharedPreferences(tiposs[1]+"OpcionesFondoInfo", MODE_PRIVATE);
		opciones = userDetails2.getString("inicio","").toString();
		// With no saved selection, the category's own catalog rows are used. For "Viajes", four
		// rows are joined with ";;;;;" and split back into four entries.
		if (opciones==null || opciones=="" || opciones.length()<=10) {
			for (int i = 0 ; i< (dopciones.length) ; i++){
				linea = dopciones[i].split(";");
				if (linea[0].equals(tiposs[1])) {
					linea1 += dopciones[i]+";;;;;";
				}
			}
			if (linea1.equals("")) {
				dinicio = null;
			} else {
				dinicio = linea1.split(";;;;;");
			}
		} else {
			// A catalog row is kept if its full text appears anywhere in the saved string. The
			// result follows catalog order, not the saved order.
			if (opciones!=null&&opciones!=""&&opciones.length()>10) {
				String elegidas = "";
				for (int i = 0 ; i< (dopciones.length) ; i++){
					String opcionita = dopciones[i];
					if (opciones.indexOf(opcionita)>-1) {
						elegidas += opcionita+";;;;;";
					}
				}
				if (elegidas!=null&&elegidas!=""&&elegidas.length()>10) {
					dinicio = elegidas.split(";;;;;");
				} else {
					dinicio = null;
				}

			}
		}
		// The category name replaces the "¿Qué quieres hacer?" title set earlier.
		getSupportActionBar().setTitle(tiposs[1]);
		// Saved apps for the category are stored as ";;;;;"-separated records, in a file such as
		// "aplicacionesNoticias".
		userDetails2 = getSharedPreferences("aplicaciones"+tiposs[1], MODE_PRIVATE);
		opciones = userDetails2.getString("inicio","").toString();
		if (opciones!=null&&opciones!=""&&opciones.length()>10) {
			String entradas = "";
			// The current entries are joined again so that the app records can be put in front
			// before one final split.
			for (int cual = 0; dinicio != null && cual< dinicio.length; cual++) {
				entradas += dinicio[cual]+";;;;;";
			}
			String[] aplicaciones = opciones.split(";;;;;");

			Intent mainIntent=new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			packs = getPackageManager().queryIntentActivities(mainIntent, 0);
			String aplicadas = "";
			for (int i=0;i<aplicaciones.length;i++) {
				String guardada = aplicaciones[i];
				// Records of ten characters or fewer are skipped. The rest must have at least six
				// ';' fields, since field 5 is compared with each package name.
				if (guardada!=null&&guardada!=""&&guardada.length()>10) {
					String[] opaqueta = guardada.split(";");
					// keep only apps that are still installed and launchable
					for (int k=0;k<packs.size();k++) {
						ResolveInfo p = packs.get(k);
						if (opaqueta[5].equals(p.activityInfo.packageName)) {
							// Installed apps are rewritten to
							// "aplicacion;name;cate;url;buscaicono;package". The adapter reads
							// field 0 and field 5 of this form, and the click handler detects it
							// by the ";cate;url;buscaicono;" marker. A package with several
							// launcher activities is added once, at its first match.
							aplicadas += "aplicacion;"+opaqueta[1]+";cate;url;buscaicono;"+opaqueta[5]+";;;;;";
							break;
						}
					}
				}
			}
			// Only if at least one saved app is still installed are the apps, sorted by name,
			// placed ahead of the category entries. Otherwise dinicio stays unchanged.
			if (aplicadas!=null&&aplicadas!=""&&aplicadas.length()>10) {
				entradas = ordenar(aplicadas) + entradas;

				dinicio = entradas.split(";;;;;");


			}
		}
		// Each theme name sets the toolbar, list and header together. Cielo and Oscuro use
		// background images for the list, and a name not listed leaves the defaults.
		if (fondo.length()>5) {
			fondos = fondo.split(";");
			if (fondos[0].equals("Azul")) {
				toolbar.setBackgroundColor(Color.rgb(21,67,96));
			}
			if (fondos[0].equals("Rojo")) {
				toolbar.setBackgroundColor(Color.rgb(100,30,22));
			}
			if (fondos[0].equals("Morado")) {
				toolbar.setBackgroundColor(Color.rgb(74,35,90));
			}
			if (fondos[0].equals("Verde")) {
				toolbar.setBackgroundColor(Color.rgb(24,106,59));
			}
			if (fondos[0].equals("Rosa")) {
				toolbar.setBackgroundColor(Color.rgb(222,49,99));
			}
			if (fondos[0].equals("Cielo")) {
				toolbar.setBackgroundColor(Color.rgb(23,32,42));
			}
			if (fondos[0].equals("Oscuro")) {
				toolbar.setBackgroundColor(Color.rgb(23,32,42));
			}
			if (fondos[0].equals("Azul")) {
				l1.setBackgroundColor(Color.rgb(21,67,96));
			}
			if (fondos[0].equals("Rojo")) {
				l1.setBackgroundColor(Color.rgb(100,30,22));
			}
			if (fondos[0].equals("Morado")) {
				l1.setBackgroundColor(Color.rgb(74,35,90));
			}
			if (fondos[0].equals("Verde")) {
				l1.setBackgroundColor(Color.rgb(24,106,59));
			}
			if (fondos[0].equals("Rosa")) {
				l1.setBackgroundColor(Color.rgb(222,49,99));
			}
			if (fondos[0].equals("Cielo")) {
				l1.setBackgroundResource(R.drawable.fondocielo);
			}
			if (fondos[0].equals("Oscuro")) {
				l1.setBackgroundResource(R.drawable.fondowindow);
			}

			if (fondos[0].equals("Azul")) {
				cabecera.setBackgroundColor(Color.rgb(21,67,96));
			}
			if (fondos[0].equals("Rojo")) {
				cabecera.setBackgroundColor(Color.rgb(100,30,22));
			}
			if (fondos[0].equals("Morado")) {
				cabecera.setBackgroundColor(Color.rgb(74,35,90));
			}
			if (fondos[0].equals("Verde")) {
				cabecera.setBackgroundColor(Color.rgb(24,106,59));
			}
			if (fondos[0].equals("Rosa")) {
				cabecera.setBackgroundColor(Color.rgb(222,49,99));
			}
			if (fondos[0].equals("Cielo")) {
				cabecera.setBackgroundColor(Color.rgb(23,32,42));
			}
			if (fondos[0].equals("Oscuro")) {
				cabecera.setBackgroundColor(Color.rgb(23,32,42));
			}
		}

		// Ad setup is wrapped so that any exception from it still leaves the grid usable.
		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			AdRequest adRequest2 = new AdRequest.Builder().build();

		} catch (Exception ex) {

		}


	}

	/**
	 * Hands the selected catalog row to Detalle through the LauncherDetalle preferences.
	 */
	private void cargapagina(String completo, Integer posic)  {
		SharedPreferences userDetails2;
		SharedPreferences.Editor editlista;
		userDetails2 = getSharedPreferences("LauncherDetalle", MODE_PRIVATE);
		editlista = userDetails2.edit();
		// clear() removes any earlier keys, so "tipo" is the only value left. commit() writes
		// synchronously before Detalle is started.
		editlista.clear();
		editlista.putString("tipo", completo);
		editlista.commit();
		Intent recoger = new Intent();
		recoger.setClass(this, Detalle.class);
		recoger.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(recoger);

	}

	// Sorts the ";;;;;"-separated entries by their second field (the name)
	public String ordenar(String palabrasg){
		// Each record is prefixed with its name and wrapped in separator strings, so a plain
		// String sort orders the records by name. The sort is case-sensitive, and ties are broken
		// by the rest of the record.
		ArrayList<String> mp = new ArrayList<String>();
		if (palabrasg!="") {
			String[] lin = palabrasg.split(";;;;;");
			for (int desp = 0; desp < (lin.length); desp++) {
				String[] lin2 = lin[desp].split(";");
				// For "aplicacion;Zoom;...;a.b", the sort key is
				// "Zoom88888888aplicacion;Zoom;...;a.b;;;;;999999999".
				palabrasg = lin2[1].toString() + "88888888" + lin[desp] + ";;;;;999999999";
				mp.add(palabrasg);
			}

			Collections.sort(mp);
			palabrasg = "";
			for (int desp2 = 0; desp2 < mp.size(); desp2++) {
				String linea1 = mp.get(desp2).toString();
				// Text after the first separator and before the second is the record plus ";;;;;".
				// The result therefore ends in ";;;;;", which the caller's split drops.
				lin = linea1.split("88888888");
				String[] lin2 = lin[1].split("999999999");
				palabrasg += lin2[0].toString();
			}
			mp.clear();
		}
		return palabrasg;
	}

	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu_opciones, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle action bar item clicks here.
	    	int id = item.getItemId();

			// Opens AplicacionesOpcionesChecked for the "aplicaciones" menu item.
			if (id == R.id.aplicaciones) {
				Intent intent = new Intent();
				intent.setClass(Opciones.this, AplicacionesOpcionesChecked.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}

			// Opens OpcionesChecked for the "configurar" menu item.
			if (id == R.id.configurar) {
				Intent intent = new Intent();
				intent.setClass(Opciones.this, OpcionesChecked.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
	        return super.onOptionsItemSelected(item);
	    }
}
