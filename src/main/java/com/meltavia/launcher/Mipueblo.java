/*
 * Shows the municipalities the user has consulted and lets them find new ones by name, by voice or
 * by province in the PUEBLOS table of a local SQLite database. The consulted list is stored in the
 * "MipuebloInfo" preferences under "municipiosg" as a comma-terminated string such as "Lugo
 * (Lugo),Teruel (Teruel),". It is mirrored in the municipios field and in the array behind one of
 * three ListViews; the other two show name-search results and provinces, and the show methods keep
 * only one of them visible. Picking an entry runs opciones, cargapagina and cargaaemet, which put
 * it at the head of the history, look up its coordinates and pass them to MiPuebloTiempo through
 * the "LocalidadInfo" preferences. Deleting or sorting rewrites the stored string and restarts
 * this activity so it reloads.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

public class Mipueblo extends AppCompatActivity {
	
	private EditText txtMessage;
	/**
	 * Entry last tapped in any list, in the "Name (Province)" form; opciones reads it.
	 */
	String cargamunicipio;
	/**
	 * Mode of the province list: "s" means it shows province names, "n" means it shows the
	 * municipalities of one province.
	 */
	String buscaprovincias="s";
	/**
	 * Shared by every query method, which reassigns and closes them; onDestroy closes whatever is
	 * left.
	 */
	DatabaseHelper db = null;
	Cursor constantsCursor = null;
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
	/**
	 * Names are compared for exact equality with the PROVINCIA column by cargaprovincias, so their
	 * spelling decides which rows match.
	 */
	private String[] provincias = { "A Coruña", "Alacant/Alicante", "Albacete", "Almería", "Araba/Álava", "Asturias", "Ávila", "Badajoz", "Barcelona", "Bizkaia", "Burgos", "Cáceres", "Cádiz", "Cantabria", "Castelló/Castellón", "Ceuta", "Ciudad Real", "Córdoba", "Cuenca", "Gipuzkoa", "Girona", "Granada", "Guadalajara", "Huelva", "Huesca", "Illes Balears", "Jaén", "La Rioja", "Las Palmas", "León", "Lleida", "Lugo", "Madrid", "Málaga", "Melilla", "Murcia", "Navarra", "Ourense", "Palencia", "Pontevedra", "Salamanca", "Santa Cruz de Tenerife", "Segovia", "Sevilla", "Soria", "Tarragona", "Teruel", "Toledo", "València/Valencia", "Valladolid", "Zamora", "Zaragoza"};
	/**
	 * Each of the three arrays is read live by its adapter, so a method replaces the array and
	 * then calls notifyDataSetChanged for the list to show it.
	 */
	private String[] listaMunicipios = { "" };
	private String[] listaBusqueda = { "" };
	private String[] listaProvincias = { "" };
	ImageAdapter adapter;
	ImageAdapter1 adapterb;
	ImageAdapter2 adapterp;
	ListView grid_main;
	ListView grid_mainb;
	ListView grid_mainp;
	private ProgressDialog dialog;
	/**
	 * In-memory copy of the stored consulted list; the menu and search dialog treat a length under
	 * 3 as "nothing consulted yet".
	 */
	private String municipios;
	private String pagina;
	private SharedPreferences settings;
	Editor editorCarga;
	/**
	 * Read once in onCreate and never updated during the run, so on a first launch it stays ""
	 * until the activity ends, which lets ProgressTask know it must do the initial load.
	 */
	String primeravez;
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1001;
	String fondo="";
	String[] fondos={""};

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipueblo);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The back arrow opens Detalle with CLEAR_TOP instead of finishing this activity.
		toolbar.setNavigationIcon(R.drawable.backk);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent theIntent = new Intent();
				theIntent.setClass(Mipueblo.this, Detalle.class);
				theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(theIntent);

			}
		});
		toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
		SharedPreferences preferencesFondo = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE);
		fondo = preferencesFondo.getString("inicio", "").toString();
		// The theme string is split on ";" and only its first field picks the colour; a stored
		// value of 5 characters or fewer leaves the default blue.
		if (fondo.length()>5){
			fondos=fondo.split(";");
			if (fondos[0].equals("Azul")) {
				toolbar.setBackgroundColor(Color.rgb(21, 67, 96));
			}
			if (fondos[0].equals("Rojo")) {
				toolbar.setBackgroundColor(Color.rgb(100, 30, 22));
			}
			if (fondos[0].equals("Morado")) {
				toolbar.setBackgroundColor(Color.rgb(74, 35, 90));
			}
			if (fondos[0].equals("Verde")) {
				toolbar.setBackgroundColor(Color.rgb(24, 106, 59));
			}
			if (fondos[0].equals("Rosa")) {
				toolbar.setBackgroundColor(Color.rgb(222, 49, 99));
			}
			if (fondos[0].equals("Cielo")) {
				toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
			}
			if (fondos[0].equals("Oscuro")) {
				toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
			}
		}
		LinearLayout cabecera=findViewById(R.id.cabecera);
		if (fondo.length()>5){
			fondos=fondo.split(";");
			if (fondos[0].equals("Azul")) {
				cabecera.setBackgroundColor(Color.rgb(21, 67, 96));
			}
			if (fondos[0].equals("Rojo")) {
				cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
			}
			if (fondos[0].equals("Morado")) {
				cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
			}
			if (fondos[0].equals("Verde")) {
				cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
			}
			if (fondos[0].equals("Rosa")) {
				cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
			}
			// "Cielo" and "Oscuro" use drawables for the header; if setting one throws, the catch
			// falls back to the same dark colour the toolbar uses.
			try {
				if (fondos[0].equals("Cielo")) {
					cabecera.setBackgroundResource(R.drawable.fondocielo);
				}
				if (fondos[0].equals("Oscuro")) {
					cabecera.setBackgroundResource(R.drawable.fondowindow);
				}
			}
			catch (Exception e) {
				if (fondos[0].equals("Cielo")) {
					cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
				}
				if (fondos[0].equals("Oscuro")) {
					cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
				}
			}
		}
		SharedPreferences preferencesCarga = getSharedPreferences("CargaInicialInfo", Context.MODE_PRIVATE);
		primeravez = preferencesCarga.getString("primeravez", "").toString();
		// The flag is written as soon as the dialog appears, so the progress dialog and initial
		// load happen on the first launch only, even if that load does not finish.
		if (primeravez.equals("")) {
			dialog = new ProgressDialog(Mipueblo.this);
			dialog.setMessage("Carga inicial de municipios, espere por favor ...");
			dialog.show();
			editorCarga = preferencesCarga.edit();
			editorCarga.clear();
			editorCarga.putString("primeravez", "1");
			editorCarga.commit();
		}
		settings = getSharedPreferences("MipuebloInfo", Context.MODE_PRIVATE);
		municipios = settings.getString("municipiosg", "").toString();
		// split drops trailing empty strings, so "A,B," gives two entries; an empty string still
		// gives one empty entry, which the history list shows as one blank row.
		listaMunicipios= municipios.split(",");
    	grid_main = findViewById(R.id.Historico);
    	adapter=new ImageAdapter(this);
        grid_main.setAdapter(adapter);
        grid_main.setOnItemClickListener(new OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		cargamunicipio=listaMunicipios[position];
				opciones();
        	}
       });     
        // A long press asks for confirmation and then removes that entry from the stored list.
        grid_main.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v, int posicion, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Mipueblo.this);
				builder.setTitle("Prensa de España");
				builder.setMessage("¿Está seguro que quiere eliminar acceso directo?");
				builder.setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						eliminarlargo(posicion);
					}
				});
				builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				builder.show();
				return true;
			}
		});
    	txtMessage = findViewById(R.id.texto);
    	txtMessage.addTextChangedListener(new TextWatcher() {	
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Searching starts only from the third character, and each further keystroke runs
				// a new database query.
				if (txtMessage.getText().length() > 2) {
					cargamunicipios(txtMessage.getText().toString());
				}
			}
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}  		
    	});
    	txtMessage.setVisibility(View.GONE);
		grid_mainb = findViewById(R.id.Municipios);
    	adapterb=new ImageAdapter1(this);
    	grid_mainb.setAdapter(adapterb);
    	grid_mainb.setOnItemClickListener(new OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		cargamunicipio=listaBusqueda[position];
				opciones();
        	}
       });    	
    	grid_mainb.setVisibility(View.GONE);   
		grid_mainp = findViewById(R.id.Provincias);
    	adapterp=new ImageAdapter2(this);
    	grid_mainp.setAdapter(adapterp);
    	grid_mainp.setOnItemClickListener(new OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		// The same list serves both steps: a tap on a province replaces the list with its
        		// municipalities and flips the mode, and a tap in that second list opens the
        		// municipality.
        		if (buscaprovincias.equals("s")) {
					cargaprovincias(listaProvincias[position]);
				}
        		else {
        			cargamunicipio=listaProvincias[position];
					opciones();
				}
        	}
       });    	
    	grid_mainp.setVisibility(View.GONE);  
    	// With no history yet the province list is shown instead of the empty consulted list.
    	if (municipios.length()<3) {
			muestraprovincias();
		}
    	// Always started; on later launches its background step does nothing.
    	new ProgressTask().execute();
    }
    /**
     * Removes one history entry by deleting its text plus the trailing comma from the stored
     * string, then restarts the activity so the list reloads from preferences.
     */
    private void eliminarlargo(int posicion) {
    	Toast.makeText(this,"Eliminando municipio, espere por favor ...", Toast.LENGTH_SHORT).show();		
		String borramunicipio=listaMunicipios[posicion];
		borramunicipio=borramunicipio + ",";    
		SharedPreferences preferences = getSharedPreferences("MipuebloInfo", Context.MODE_PRIVATE);
		String municipios=preferences.getString("municipiosg", "").toString();	
		// replace removes every occurrence of "entry,", not just the first one.
		String municipios1=municipios.replace(borramunicipio, "");
		Editor editor = preferences.edit();
		// clear drops every key in "MipuebloInfo", so "pagina" and "opcion" are lost and only the
		// new list is written back.
		editor.clear();
		editor.putString("municipiosg", municipios1);
		editor.commit();
        Intent theIntent = new Intent();
        theIntent.setClass(Mipueblo.this, Mipueblo.class);
		theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(theIntent);    	
    }  
	/**
	 * Item positions 0 to 3 in the switch follow the order of the items array.
	 */
	private void opcionesbusqueda() {
		final CharSequence[] items = {"Consultados", "Nombre", "Provincia", "Por voz"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Buscar por:");
		builder.setItems(items, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int item) {
	        switch (item) {
	            case 0:
	                if (municipios.length()<3) {
						Toast.makeText(Mipueblo.this,"Todavía no ha consultado municipios.", Toast.LENGTH_SHORT).show();
					}
	                else {
	                    muestraconsultados();
	                }
	                break;
	            case 1:
	                muestrabusqueda();
	                break;
	            case 2:
	                muestraprovincias();
	                break;
	            case 3:
	                startVoiceRecognitionActivity();
	                break;
	            default:
	        }
	    }
		});
	    builder.show();
	}
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Buscar por voz");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Only the first recognition result is used.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {

			ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// muestrabusqueda empties the text box, so it must run before setText; setting the
			// text then fires the watcher, which searches when the phrase has more than 2
			// characters.
			muestrabusqueda();
			txtMessage.setText(speech.get(0).toString());
		}
	}
    
    private void muestraconsultados() {
    	
    	txtMessage.setText("");
		txtMessage.setVisibility(View.GONE);    	
   	
    	grid_main.setVisibility(View.VISIBLE);
		grid_mainb.setVisibility(View.GONE);
		grid_mainp.setVisibility(View.GONE);
		TextView nombremipagina=findViewById(R.id.mihistorial);
		nombremipagina.setVisibility(View.VISIBLE);
		nombremipagina.setText("Consultados:");
	}
    
    /**
     * Switches to name search with an empty box and an empty result list; "".split(",") yields one
     * empty string, so the results list has one blank row until a search runs.
     */
    private void muestrabusqueda() {
    	txtMessage.setText("");
		txtMessage.setVisibility(View.VISIBLE);
		InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		im.setInputMethod(txtMessage.getWindowToken(), "");
    	
		grid_main.setVisibility(View.GONE);
		grid_mainb.setVisibility(View.VISIBLE);
		grid_mainp.setVisibility(View.GONE);
		TextView nombremipagina=findViewById(R.id.mihistorial);
		nombremipagina.setVisibility(View.GONE);
		nombremipagina.setText("Consultados:");
		listaBusqueda = "".split(",");
		grid_mainb.invalidateViews(); 
	    grid_mainb.setSelectionAfterHeaderView();  
	    adapterb.notifyDataSetChanged();		
	}
    
    /**
     * Resets the province list to the province names and the mode to "s", undoing any earlier
     * drill-down into one province.
     */
    private void muestraprovincias() {
    	
    	txtMessage.setText("");
		txtMessage.setVisibility(View.GONE);
		
		grid_main.setVisibility(View.GONE);
		grid_mainb.setVisibility(View.GONE);
		grid_mainp.setVisibility(View.VISIBLE);
		TextView nombremipagina=findViewById(R.id.mihistorial);
		nombremipagina.setVisibility(View.VISIBLE);
		nombremipagina.setText("Provincias:");
		buscaprovincias="s";
	    listaProvincias=provincias;
		grid_mainp.invalidateViews(); 
	    grid_mainp.setSelectionAfterHeaderView();  
	    adapterp.notifyDataSetChanged();		
	}
    
   
    /**
     * Handles a tap on any entry: commas are stripped because they separate entries in the stored
     * list, and the entry is shown at the top of the history at once before cargapagina persists
     * it.
     */
    private void opciones() {
    	pagina=cargamunicipio;
    	txtMessage.setText("");
    	pagina=pagina.replaceAll(",", "");
    	// The search includes the trailing comma so that an entry that is only a prefix of a
    	// longer stored one still counts as new.
    	if (municipios.indexOf(pagina + ",")<0) {
    		municipios=pagina + "," + municipios;
    		listaMunicipios= municipios.split(",");
    	} 
        grid_main.setSelectionAfterHeaderView();  
	    grid_main.invalidateViews(); 
	    grid_main.setSelection(0);
		adapter.notifyDataSetChanged();
		cargapagina(pagina,"0");
    }
    /**
     * Name search: the typed text is lowercased, apostrophes removed and the listed accented
     * vowels and ç mapped to plain letters, so "Jaén" becomes "jaen"; other characters such as ñ
     * pass unchanged.
     */
    private void cargamunicipios(String value) {
    	String minuscula=value.toLowerCase();
    	minuscula=minuscula.replace("'", "");
		minuscula = minuscula.replaceAll("á","a");
		minuscula = minuscula.replaceAll("ã","a");
		minuscula = minuscula.replaceAll("â","a");
		minuscula = minuscula.replaceAll("é","e");
		minuscula = minuscula.replaceAll("ê","e");
		minuscula = minuscula.replaceAll("í","i");
		minuscula = minuscula.replaceAll("ó","o");
		minuscula = minuscula.replaceAll("õ","o");
		minuscula = minuscula.replaceAll("ô","o");
		minuscula = minuscula.replaceAll("ú","u");
		minuscula = minuscula.replaceAll("ç","c");
		minuscula = minuscula.replaceAll("à","a");
		minuscula = minuscula.replaceAll("è","e");
		minuscula = minuscula.replaceAll("ì","i");
		minuscula = minuscula.replaceAll("ò","o");
		minuscula = minuscula.replaceAll("ù","u");
    	String cargamunip="";
    	try {
    		db = new DatabaseHelper(this);	    	
	    	SQLiteDatabase myDB = db.getReadableDatabase();
			// Matches the normalised text anywhere in lower(CAPITAL) and sorts by MUNICIPIO; each
			// row becomes "MUNICIPIO (PROVINCIA)" with a comma after it.
			constantsCursor = myDB.rawQuery("SELECT PROVINCIA, LOCALIDAD, MUNICIPIO FROM PUEBLOS WHERE lower(CAPITAL) LIKE '%" + minuscula+ "%' ORDER BY MUNICIPIO", null);
			Integer a = 0;
			
			while (constantsCursor.moveToNext()) {
				String municipioo = constantsCursor.getString(constantsCursor.getColumnIndex("MUNICIPIO"));	
				String listaprov = constantsCursor.getString(constantsCursor.getColumnIndex("PROVINCIA"));
				listaprov=municipioo + " (" + listaprov + ")";	
				cargamunip += listaprov + ",";
				a += 1;
			}
	    
			if (constantsCursor != null)
			constantsCursor.close();
			
			if (db != null)
			db.close();
    	}
    	catch (Exception e) {
	    	if (constantsCursor != null)
			constantsCursor.close();
		
	        if (db != null)
		    db.close();
		}
    	// Both branches do the same; an empty result becomes one blank row.
    	if (cargamunip.equals("")) {
			 listaBusqueda= cargamunip.split(",");
		}
		else {
			 listaBusqueda= cargamunip.split(",");
		}
		grid_mainb.setSelectionAfterHeaderView();  
	    grid_mainb.invalidateViews(); 
	    grid_mainb.setSelection(0);
		adapterb.notifyDataSetChanged();	
    }
    /**
     * Loads all municipalities of one province into the province list, in the same "MUNICIPIO
     * (PROVINCIA)" form as the name search, and hides the heading.
     */
    private void cargaprovincias(String value) {
    	String provincia=value;
    	provincia=provincia.replace("'", "");
    	// Set before the query so that the next tap in this list, even on the blank row of an
    	// empty result, is treated as a municipality.
    	buscaprovincias="n";
    	String cargamunip="";
    	try {
    		db = new DatabaseHelper(this);	    	
	    	SQLiteDatabase myDB = db.getReadableDatabase();
			constantsCursor = myDB.rawQuery("SELECT PROVINCIA, LOCALIDAD, MUNICIPIO FROM PUEBLOS WHERE PROVINCIA='" + provincia+ "' ORDER BY MUNICIPIO", null);
			Integer a = 0;
			
			while (constantsCursor.moveToNext()) {
				String municipioo = constantsCursor.getString(constantsCursor.getColumnIndex("MUNICIPIO"));				
				String listaprov = constantsCursor.getString(constantsCursor.getColumnIndex("PROVINCIA"));
				municipioo=municipioo + " (" + listaprov + ")";	
				cargamunip += municipioo + ",";
				a += 1;
			}
	    
			if (constantsCursor != null)
			constantsCursor.close();
			
			if (db != null)
			db.close();
    	}
    	catch (Exception e) {
	    	if (constantsCursor != null)
			constantsCursor.close();
		
	        if (db != null)
		    db.close();
		}
    	if (cargamunip.equals("")) {
			 listaProvincias= cargamunip.split(",");
		}
		else {
			 listaProvincias= cargamunip.split(",");
		}
    	TextView nombremipagina=findViewById(R.id.mihistorial);
		nombremipagina.setVisibility(View.GONE);
		grid_mainp.setSelectionAfterHeaderView();  
	    grid_mainp.invalidateViews(); 
	    grid_mainp.setSelection(0);
		adapterp.notifyDataSetChanged();
    }
    /**
     * Opens the database, runs a single query and closes the cursor without reading any row; it is
     * called only from ProgressTask on a first launch, so this opening happens off the main thread
     * while the progress dialog shows.
     */
    private void cargabasededatos() {
		try {
    		db = new DatabaseHelper(this);	    	
	    	SQLiteDatabase myDB = db.getReadableDatabase();
			constantsCursor = myDB.rawQuery("SELECT CODCOMU, CODPROV, LOCALIDAD, PROVINCIA, PROVINCIATRAFICO, CAPITAL, MUNICIPIO, LONGITUD, LATITUD FROM PUEBLOS WHERE LOWER(MUNICIPIO) = 'sabiote'", null);
			if (constantsCursor != null)
			constantsCursor.close();
			
			if (db != null)
			db.close();
    	}
    	catch (Exception e) {
	    	if (constantsCursor != null)
			constantsCursor.close();
		
	        if (db != null)
		    db.close();
		}
	}

	/**
	 * Sorts the stored history alphabetically and restarts the activity to show it.
	 */
	private void ordenar() {
    	String title="";
        String municipios1="";
        String [] muni;
        ArrayList<String> ordenadas = new ArrayList<String>();
		Toast.makeText(this,"Ordenando municipios, espere por favor ...", Toast.LENGTH_SHORT).show();
		SharedPreferences preferences = getSharedPreferences("MipuebloInfo", Context.MODE_PRIVATE);
		String municipios=preferences.getString("municipiosg", "").toString();    	
        Editor editor = preferences.edit();
		editor.clear();
		muni=municipios.split(",");
        for (int i = 0; i < muni.length; i++) {
			// Each piece gets its comma back plus a marker, and after sorting everything before
			// the marker, the entry and its comma, is kept, which rebuilds the comma-terminated
			// format.
			ordenadas.add(muni[i]+",999999999");
        }
        // The natural String order compares UTF-16 code units, so upper case comes before lower
        // case and accented letters go last: "Zamora,Ávila," sorts to "Zamora,Ávila," because Á is
        // above Z.
        Collections.sort(ordenadas);
        for (int i = 0; i < ordenadas.size(); i++) {
        	title=ordenadas.get(i).toString();
        	muni=title.split("999999999");
       		municipios1 =  municipios1+ muni[0];	    			
        }
        ordenadas.clear();
		editor.putString("municipiosg", municipios1);
		editor.commit();
        Intent theIntent = new Intent();
        theIntent.setClass(Mipueblo.this, Mipueblo.class);
		theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(theIntent);
    }
	
	/**
	 * After confirmation, empties both the stored and the in-memory list, then restarts the
	 * activity.
	 */
	private void eliminar() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Eliminar");
		builder.setMessage("¿Estás seguro que quieres eliminar todos los municipios?"  );
		builder.setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface arg0, int arg1) {
				Toast.makeText(Mipueblo.this,"Eliminando municipios, espere por favor ...", Toast.LENGTH_SHORT).show();
				SharedPreferences preferences = getSharedPreferences("MipuebloInfo", Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.clear();
				editor.putString("municipiosg", "");
				editor.commit();
				listaMunicipios= "".split(",");
				grid_main.invalidateViews(); 
			    grid_main.setSelectionAfterHeaderView();  
				adapter.notifyDataSetChanged();
				Intent theIntent = new Intent();
		        theIntent.setClass(Mipueblo.this, Mipueblo.class);
				theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(theIntent);
			}
		});
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		builder.show();
	}

	/**
	 * Looks up the chosen municipality by exact match on lower(CAPITAL), using the same
	 * normalisation as the name search, and opens MiPuebloTiempo with its data.
	 */
	private void cargaaemet(String value) {
    	String minuscula=value.toLowerCase();
		String latitud="";
		String longitud="";
		String localidad="";
    	String coordenadas="";
    	String municipio="";
    	minuscula=minuscula.replace("'", "");
		minuscula = minuscula.replaceAll("á","a");
		minuscula = minuscula.replaceAll("ã","a");
		minuscula = minuscula.replaceAll("â","a");
		minuscula = minuscula.replaceAll("é","e");
		minuscula = minuscula.replaceAll("ê","e");
		minuscula = minuscula.replaceAll("í","i");
		minuscula = minuscula.replaceAll("ó","o");
		minuscula = minuscula.replaceAll("õ","o");
		minuscula = minuscula.replaceAll("ô","o");
		minuscula = minuscula.replaceAll("ú","u");
		minuscula = minuscula.replaceAll("ç","c");
		minuscula = minuscula.replaceAll("à","a");
		minuscula = minuscula.replaceAll("è","e");
		minuscula = minuscula.replaceAll("ì","i");
		minuscula = minuscula.replaceAll("ò","o");
		minuscula = minuscula.replaceAll("ù","u");
    	try {
    		db = new DatabaseHelper(this);	    	
	    	SQLiteDatabase myDB = db.getReadableDatabase();
			constantsCursor = myDB.rawQuery("SELECT LOCALIDAD,MUNICIPIO,PROVINCIA,LATITUD,LONGITUD FROM PUEBLOS WHERE lower(CAPITAL)='" + minuscula+ "'", null);
			Integer a = 0;
			
			// Every matching row overwrites the previous values, so the last row wins; with no
			// match both values stay "" and are stored that way.
			while (constantsCursor.moveToNext()) {
				localidad = constantsCursor.getString(constantsCursor.getColumnIndex("LOCALIDAD"));	    
				municipio = constantsCursor.getString(constantsCursor.getColumnIndex("MUNICIPIO"));
				// Stored as "LOCALIDAD;MUNICIPIO (PROVINCIA)", and the position as
				// "LATITUD;LONGITUD", both separated by ";".
				municipio=localidad + ";" + municipio + " (" + constantsCursor.getString(constantsCursor.getColumnIndex("PROVINCIA")) + ")";
				latitud=constantsCursor.getString(constantsCursor.getColumnIndex("LATITUD"));
				longitud=constantsCursor.getString(constantsCursor.getColumnIndex("LONGITUD"));
				coordenadas=latitud+";"+longitud;
				a += 1;
			}
	    
			if (constantsCursor != null)
			constantsCursor.close();
			
			if (db != null)
			db.close();
    	}
    	catch (Exception e) {
	    	if (constantsCursor != null)
			constantsCursor.close();
		
	        if (db != null)
		    db.close();
		}
    	
    	SharedPreferences preferenceslocalidad = getSharedPreferences("LocalidadInfo", Context.MODE_PRIVATE);    	
        Editor editorlocalidad = preferenceslocalidad.edit();
        editorlocalidad.clear();
        editorlocalidad.putString("localidad", municipio);    
        editorlocalidad.putString("posicion", coordenadas);
        editorlocalidad.commit();
        
        Intent theIntent = new Intent();
        theIntent.setClass(Mipueblo.this, MiPuebloTiempo.class);
		theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(theIntent);
    }
    
    /**
     * Persists the chosen entry at the head of the history, splits it into name and province, and
     * then runs cargaaemet on the bare name.
     */
    private void cargapagina(String value, String value2){
    	SharedPreferences preferences = getSharedPreferences("MipuebloInfo", Context.MODE_PRIVATE);    	
        municipios=preferences.getString("municipiosg", "").toString();
        boolean nuevo=false;
        // nuevo is true when value is not yet stored and has to be added. A list containing a
        // comma is searched for "value,", so "Jaén" is not found inside "Jaén capital,". With an
        // empty list indexOf(",") is -1 and the bare search also gives -1, so the first entry is
        // always added.
        if (municipios.indexOf(",")>0) {
			if (municipios.indexOf(value+ ",")<0) {
				nuevo=true;
			}
		}
		else {
			if (municipios.indexOf(value)<0) {
				nuevo=true;
			}
		}
        if (nuevo) {
        	municipios=value + "," + municipios;
        	listaMunicipios= municipios.split(",");
        	// keeps only the 41 most recent entries
        	if (listaMunicipios.length>40) {
        		municipios="";
        		// Builds from index 40 down to 0 by prepending, so the order is kept and each
        		// entry ends with a comma: "e39," then "e38,e39," and so on up to "e0,…,e40,".
        		for (int i = 40; i >= 0; i--) {
					municipios=listaMunicipios[i] + "," + municipios;
        		}
        	}
        }
        String pagina=value;  
        String opcion="";
        // For "Lugo (Lugo)" the "(" is at index 5, so opcion is the text up to the first ")",
        // "Lugo", and pagina is substring(0, 4), "Lugo" without the space; a "(" at index 0 is not
        // parsed.
        if (value.indexOf("(")>0) {
        	opcion=value.substring(value.indexOf("(")+1, value.indexOf(")"));
        }
        if (value.indexOf("(")>0) {
        	pagina=value.substring(0, (value.indexOf("(")-1));
        }
        Editor editor = preferences.edit();
        // clear wipes the whole "MipuebloInfo" file, so all three keys are written again together.
        editor.clear();
        editor.putString("pagina", pagina);    
        editor.putString("municipiosg", municipios);
        editor.putString("opcion", opcion);
        editor.commit();
        muestraconsultados();
        // Runs last because it starts MiPuebloTiempo.
        cargaaemet(pagina);
    }
    /**
     * Opens the forecast page either in the in-app Navegador or through the system browser
     * chooser, depending on a stored setting.
     */
    private void abremapa() {
    	SharedPreferences preferencesusar = getSharedPreferences("UsarNavegadorInfo", Context.MODE_PRIVATE);
    	String usanavegador=preferencesusar.getString("usanavegador", "").toString();
    	if (usanavegador.equals("")) {
    		// An unset preference counts as "1", so the in-app browser is the default.
    		usanavegador="1";
    	}
    	pagina="http://www.aemet.es/es/eltiempo/prediccion/espana?a=pb#tab1";
		// Navegador reads its title, its return target and the page from "NavegadorInfo", so these
		// must be committed before it starts.
		if (usanavegador.equals("1")) {
			SharedPreferences titulopreferences = getSharedPreferences("NavegadorInfo", Context.MODE_PRIVATE);
	    	Editor editor = titulopreferences.edit();
			editor.clear();
			editor.putString("titulo", "Tiempo");    
			editor.putString("volver", "mipueblo");
			editor.putString("pagina", pagina);
			editor.commit();
	    	Intent theIntent = new Intent();
			theIntent.setClass(Mipueblo.this, Navegador.class);
			theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(theIntent);
		}
		else {
			startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(pagina)), "Select Browser"));
		}
    }
    /**
     * Runs cargabasededatos off the main thread on a first launch and dismisses the progress
     * dialog afterwards on the main thread.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Boolean> {
	    
			protected Boolean doInBackground(Void... args0) {
				if (primeravez.equals("")) {
					cargabasededatos();
				}
				return (true);
			}
			
		    protected void onPostExecute(Boolean result) {
		    	// The dialog exists only when primeravez is "", so this check also avoids touching
		    	// a null dialog on later launches.
		    	if (primeravez.equals("")) {
			    	if (dialog.isShowing()){
		            	dialog.dismiss();
		            }
		    	}
		    }
    }
	
	/**
	 * Dismissing the dialog first keeps a showing dialog from outliving its window; the cursor and
	 * database are then closed in case a query was left open.
	 */
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
		    dialog.dismiss();
		}	
		super.onDestroy();
		if (constantsCursor != null)
		constantsCursor.close();
		
	    if (db != null)
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mipueblo, menu);
        return true;
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.eliminar) {
            // Each menu check is a separate if, and only one id matches per call.
            if (municipios.length()<3) {
				Toast.makeText(this,"Todavía no ha consultado municipios.", Toast.LENGTH_SHORT).show();
			}
            else {
                eliminar();
            }
        }
        if (id == R.id.ordenar) {
            if (municipios.length()<3) {
				Toast.makeText(this,"Todavía no ha consultado municipios.", Toast.LENGTH_SHORT).show();
			}
            else {
                ordenar();
            }
        }
        if (id == R.id.mapa) {
            abremapa();
        }
        if (id == R.id.buscar) {
        	opcionesbusqueda();
        }
        if (id == R.id.inicio) {
            Intent theIntent = new Intent();
            theIntent.setClass(Mipueblo.this, Inicio.class);
			theIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(theIntent);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Backs the consulted list; getItem and getItemId return placeholders, so click handlers index
     * listaMunicipios by position instead.
     */
    public class ImageAdapter extends BaseAdapter {
	    int registros;
	    Context mContext;
	    public static final int ACTIVITY_CREATE = 10;
	    
	    public ImageAdapter(Context c){
	        mContext = c;
	    }
	    
	    public int getCount() {
	        // Reads the array's current length on every call, which is why replacing the array and
	        // calling notifyDataSetChanged is enough to refresh.
	        return registros = listaMunicipios.length;
	    }
	    
	    public Object getItem(int position){
	        return null;
	    }
	    
	    public long getItemId(int position){
	        return 0;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	if (convertView == null) {
	    		// Reuses a recycled row when one is passed in and inflates a new one otherwise.
	    		convertView = getLayoutInflater().inflate(R.layout.mipueblohistorial,null);
	        }
	    	
	    	TextView titulo = convertView.findViewById(R.id.titulo);
	    	titulo.setText(listaMunicipios[position]);
	    	return convertView;
	    }
	}
    /**
     * Same as ImageAdapter but backed by listaBusqueda, the name-search results.
     */
    public class ImageAdapter1 extends BaseAdapter {
	    int registros;
	    Context mContext;
	    public static final int ACTIVITY_CREATE = 10;
	    
	    public ImageAdapter1(Context c){
	        mContext = c;
	    }
	    
	    public int getCount() {
	        return registros = listaBusqueda.length;
	    }
	    
	    public Object getItem(int position){
	        return null;
	    }
	    
	    public long getItemId(int position){
	        return 0;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	if (convertView == null) {
	    		convertView = getLayoutInflater().inflate(R.layout.mipueblohistorial,null);
	        }
	    	
	    	TextView titulo = convertView.findViewById(R.id.titulo);
	    	titulo.setText(listaBusqueda[position]);
	    	return convertView;
	    }
	}
    /**
     * Same as ImageAdapter but backed by listaProvincias, which holds either province names or one
     * province's municipalities.
     */
    public class ImageAdapter2 extends BaseAdapter {
	    int registros;
	    Context mContext;
	    public static final int ACTIVITY_CREATE = 10;
	    
	    public ImageAdapter2(Context c){
	        mContext = c;
	    }
	    
	    public int getCount() {
	        return registros = listaProvincias.length;
	    }
	    
	    public Object getItem(int position){
	        return null;
	    }
	    
	    public long getItemId(int position){
	        return 0;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	if (convertView == null) {
	    		convertView = getLayoutInflater().inflate(R.layout.mipueblohistorial,null);
	        }
	    	
	    	TextView titulo = convertView.findViewById(R.id.titulo);
	    	titulo.setText(listaProvincias[position]);
	    	return convertView;
	    }
	}
}
