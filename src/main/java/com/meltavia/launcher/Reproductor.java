/*
 * Runs the radio player screen, which starts and stops ReproductorServicio through one shared
 * playbackServiceIntent. onCreate reads the station URL, name and icon name from the
 * "ReproductorInfo" preferences and puts them on that intent as extras. The play button and
 * spinner changes go through daleplay, which adds the spinner's timer label and starts the
 * service. The stop button stops the service, and close and back either show a loaded
 * interstitial, whose callbacks finish the activity, or finish at once. The "FondoInfo" preference
 * colours the views, and a notification notice shows on each launch until it is accepted.
 */
package com.meltavia.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Reproductor extends Activity {
    ImageButton button1;
    String vienede = "1";
    Intent playbackServiceIntent;
    /**
     * Null until the interstitial loads and null again once it has been shown, so every close path
     * shows the ad at most once and otherwise calls finish() directly.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    Button btn_play;
    Button btn_stop;
    String radio;
    String demisora;
    String iconoradio;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    String fondo = "";
    /**
     * Holds the ";"-separated parts of the theme preference; only element 0 is compared against
     * the colour names.
     */
    String[] fondos = new String[]{""};

    String antiguo;
    Spinner spinner;
    /**
     * "S" until the spinner's first selection callback, which arrives when the adapter is set up,
     * so that callback is used up without restarting playback; later selections restart the
     * service with the new timer.
     */
    String inicio = "S";

    String mensaje = "";
    SharedPreferences userDetailsLista;
    SharedPreferences.Editor editlista;

    Integer valor111;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reproductor);
        // Ad SDK initialisation failures are swallowed so the player screen still opens without
        // ads.
        try{
            MobileAds.initialize(Reproductor.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete( InitializationStatus initializationStatus) { } });
        }catch (Exception e){
            //No hagas nada
        }


        // Keys that are missing read as empty strings; "antiguo" is compared with "radio" below to
        // tell whether the running service belongs to another station.
        SharedPreferences prefs = getSharedPreferences("ReproductorInfo", MODE_PRIVATE);
        antiguo = prefs.getString("antiguo", "").toString();
        radio = prefs.getString("radio", "").toString();
        demisora = prefs.getString("emisora", "").toString();
        iconoradio = prefs.getString("iconoradio", "").toString();

        button1 = findViewById(R.id.cerrar);
        button1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Close does not stop playback: it shows the interstitial if one is loaded, or
                // finishes, and the started service keeps running.
                displayInterstitialstop();
            }
        });

        ImageView foto = findViewById(R.id.logo);
        TextView descripcion = findViewById(R.id.descripcion);

        foto.setBackgroundColor(Color.rgb(21, 67, 96));
        descripcion.setBackgroundColor(Color.rgb(21, 67, 96));
        button1.setBackgroundColor(Color.rgb(21, 67, 96));
        // One intent is reused for every start and stop, so its extras persist and daleplay only
        // has to add "tiempo". The empty action sends the service's switch to its default (play)
        // branch instead of "STOP".
        playbackServiceIntent = new Intent(this, ReproductorServicio.class);
        playbackServiceIntent.putExtra("radio", radio);
        playbackServiceIntent.putExtra("emisora", demisora);
        playbackServiceIntent.putExtra("icono", iconoradio);
        playbackServiceIntent.setAction("");
        btn_play = findViewById(R.id.btn_play);
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Reproductor.this, "Iniciando emisora, espere por favor ...", Toast.LENGTH_SHORT).show();
                displayInterstitial();
            }
        });
        btn_stop = findViewById(R.id.btn_stop);
        btn_stop.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                Toast.makeText(Reproductor.this, "Parando emisora, espere por favor ...", Toast.LENGTH_SHORT).show();
                // Stopping the service runs its onDestroy, which releases the player, cancels the
                // countdown and removes the notification.
                stopService(playbackServiceIntent);
                btn_play.setTextColor(Color.parseColor("#FFFFFF"));
                btn_stop.setTextColor(Color.parseColor("#FFFFFF"));
                btn_play.setEnabled(true);
                btn_stop.setEnabled(true);
                displayInterstitialstopp();
            }
        });

        // If the service is running for a different station than the stored one, it is stopped so
        // the old stream does not keep playing. In all three branches the buttons end up white and
        // enabled.
        if (!antiguo.equals(radio) && isMyServiceRunning(ReproductorServicio.class)) {
            stopService(playbackServiceIntent);
            btn_play.setTextColor(Color.parseColor("#FFFFFF"));
            btn_stop.setTextColor(Color.parseColor("#FFFFFF"));
            btn_play.setEnabled(true);
            btn_stop.setEnabled(true);
        } else {
            if (isMyServiceRunning(ReproductorServicio.class)) {
                btn_play.setTextColor(Color.parseColor("#FFFFFF"));
                btn_stop.setTextColor(Color.parseColor("#FFFFFF"));
                btn_play.setEnabled(true);
                btn_stop.setEnabled(true);
            } else {
                btn_play.setTextColor(Color.parseColor("#FFFFFF"));
                btn_stop.setTextColor(Color.parseColor("#FFFFFF"));
                btn_play.setEnabled(true);
                btn_stop.setEnabled(true);
            }
        }



        SharedPreferences colorprefs = getSharedPreferences("FondoInfo", MODE_PRIVATE);
        fondo = colorprefs.getString("inicio", "").toString();
        // Only values longer than 5 characters are parsed, so an empty or short value keeps the
        // blue set above; for example a bare "Rojo" (4 characters) is ignored, while "Rojo;x"
        // selects the red colour.
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if(fondos[0].equals("Azul")) {
                foto.setBackgroundColor(Color.rgb(21, 67, 96));
                descripcion.setBackgroundColor(Color.rgb(21, 67, 96));
                button1.setBackgroundColor(Color.rgb(21, 67, 96));
                btn_play.setBackgroundColor(Color.rgb(21, 67, 96));
                btn_stop.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if(fondos[0].equals("Rojo")) {
                foto.setBackgroundColor(Color.rgb(100, 30, 22));
                descripcion.setBackgroundColor(Color.rgb(100, 30, 22));
                button1.setBackgroundColor(Color.rgb(100, 30, 22));
                btn_play.setBackgroundColor(Color.rgb(100, 30, 22));
                btn_stop.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if(fondos[0].equals("Morado")) {
                foto.setBackgroundColor(Color.rgb(74, 35, 90));
                descripcion.setBackgroundColor(Color.rgb(74, 35, 90));
                button1.setBackgroundColor(Color.rgb(74, 35, 90));
                btn_play.setBackgroundColor(Color.rgb(74, 35, 90));
                btn_stop.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if(fondos[0].equals("Verde")) {
                foto.setBackgroundColor(Color.rgb(24, 106, 59));
                descripcion.setBackgroundColor(Color.rgb(24, 106, 59));
                button1.setBackgroundColor(Color.rgb(24, 106, 59));
                btn_play.setBackgroundColor(Color.rgb(24, 106, 59));
                btn_stop.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if(fondos[0].equals("Rosa")) {
                foto.setBackgroundColor(Color.rgb(222, 49, 99));
                descripcion.setBackgroundColor(Color.rgb(222, 49, 99));
                button1.setBackgroundColor(Color.rgb(222, 49, 99));
                btn_play.setBackgroundColor(Color.rgb(222, 49, 99));
                btn_stop.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            // "Cielo" and "Oscuro" share one flat colour for these views; only the header gets
            // separate drawables for them below.
            if(fondos[0].equals("Cielo")) {
                foto.setBackgroundColor(Color.rgb(23, 32, 42));
                descripcion.setBackgroundColor(Color.rgb(23, 32, 42));
                button1.setBackgroundColor(Color.rgb(23, 32, 42));
                btn_play.setBackgroundColor(Color.rgb(23, 32, 42));
                btn_stop.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if(fondos[0].equals("Oscuro")) {
                foto.setBackgroundColor(Color.rgb(23, 32, 42));
                descripcion.setBackgroundColor(Color.rgb(23, 32, 42));
                button1.setBackgroundColor(Color.rgb(23, 32, 42));
                btn_play.setBackgroundColor(Color.rgb(23, 32, 42));
                btn_stop.setBackgroundColor(Color.rgb(23, 32, 42));
            }

        }



        // The header goes through the same theme test again, but here the two image themes try a
        // drawable first.
        LinearLayout cabecera = findViewById(R.id.cabecera);
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if(fondos[0].equals("Azul")) {
                cabecera.setBackgroundColor(Color.rgb(21, 67, 96));
            }
            if(fondos[0].equals("Rojo")) {
                cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if(fondos[0].equals("Morado")) {
                cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if(fondos[0].equals("Verde")) {
                cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if(fondos[0].equals("Rosa")) {
                cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            // If setting the drawable background throws, the catch applies the matching flat
            // colour instead.
            try{
                if(fondos[0].equals("Cielo")) {
                    cabecera.setBackgroundResource(R.drawable.fondocielo);
                }
                if(fondos[0].equals("Oscuro")) {
                    cabecera.setBackgroundResource(R.drawable.fondowindow);
                }
            }catch (Exception e){
                if(fondos[0].equals("Cielo")) {
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
                }
                if(fondos[0].equals("Oscuro")) {
                    cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
                }
            }
        }

        TextView emisoras = findViewById(R.id.emisora);
        // The station name comes from the preferences read above and is empty if none was stored.
        emisoras.setText(demisora, TextView.BufferType.EDITABLE);
        ImageView fotoemisora = findViewById(R.id.iconoemisora);
        // The icon is looked up by its resource name at runtime, using the same name the service
        // uses for its notification icon.
        fotoemisora.setImageResource(this.getResources().getIdentifier(iconoradio, "drawable", this.getPackageName()));

        spinner = findViewById(R.id.spinner);
        // The item labels in R.array.items are sent unchanged as "tiempo", and only exact matches
        // with the service's label strings set a countdown length.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.items, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(inicio.equals("S")){
                    inicio = "N";
                }else{
                    inicio = "N";
                    // Stopping first lets onDestroy release the old player and cancel the old
                    // timer.
                    stopService(playbackServiceIntent);
                    daleplay();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        try{
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            AdRequest adReque = new AdRequest.Builder().build();
            // The load callback stores the ad. Its full-screen callback finishes the activity
            // whether the ad is dismissed or fails to show, so showing the ad is how the close
            // paths end this screen.
            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adReque, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finish();
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the reference as soon as the ad shows means a later close
                            // request finishes directly instead of reusing a consumed ad.
                            mInterstitialAd = null;
                        }
                    });
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }catch (Exception e){
            //no hagas nada
        }

        userDetailsLista = getSharedPreferences("Reproductormensaje", MODE_PRIVATE);
        mensaje = userDetailsLista.getString("mensaje", "").toString();
        // The notice repeats on every launch until "Aceptar" is pressed. clear() wipes the other
        // keys in "Reproductormensaje" before "S" is written, and commit() writes synchronously.
        if(!mensaje.equals("S")){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Reproductor");
            builder.setMessage("Para poder detener la radio teniendo la aplicación cerrada, se han de activar las notificaciones de la aplicación.");
            builder.setNeutralButton("Aceptar",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            editlista = userDetailsLista.edit();
                            editlista.clear();
                            editlista.putString("mensaje", "S");
                            editlista.commit();
                        }
                    });
            builder.show();
        }


    }

    /**
     * Uses the same show-or-finish rule as displayInterstitialstop, but leaves vienede unchanged.
     */
    public void cerrar(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Reproductor.this);
        } else {
            finish();
        }
    }

    /**
     * Shows no ad: it records "1" in vienede and starts playback through daleplay.
     */
    public void displayInterstitial() {
        vienede = "1";
        daleplay();
    }

    /**
     * Used by the close button: it records "2" and then shows the loaded ad or finishes.
     */
    public void displayInterstitialstop() {
        vienede = "2";
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Reproductor.this);
        } else {
            finish();
        }
    }

    /**
     * Only records "2", because the stop button has already stopped the service and reset the
     * buttons.
     */
    public void displayInterstitialstopp() {
        vienede = "2";
    }

    @Override
    public void onBackPressed() {
        // Back goes through the interstitial as well, so the activity is finished by the ad
        // callback or directly.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Reproductor.this);
        } else {
            finish();
        }
    }

    /**
     * Without a network only a toast is shown and nothing starts. Otherwise the spinner's current
     * label is copied into the shared intent and the service is started. Any exception, such as no
     * selected item, is reported by a toast. The buttons are reset after the attempt whether or
     * not it succeeded.
     */
    public void daleplay(){
        if(!verificaConexion(this)){
            String mensaje = "No se ha detectado conexión a Internet ... ";
            Toast.makeText(getBaseContext(), mensaje, Toast.LENGTH_SHORT).show();
        }else{

            try {
                String tiempo = spinner.getSelectedItem().toString();
                playbackServiceIntent.putExtra("tiempo", tiempo);
                startService(playbackServiceIntent);
            }catch(Exception e){
                String mensaje = "No se ha podido iniciar el reproductor ... ";
                Toast.makeText(getBaseContext(), mensaje, Toast.LENGTH_SHORT).show();
            }
            btn_play.setTextColor(Color.parseColor("#FFFFFF"));
            btn_stop.setTextColor(Color.parseColor("#FFFFFF"));
            btn_play.setEnabled(true);
            btn_stop.setEnabled(true);
        }
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile; no active network, or any
     * other type such as ethernet, gives false.
     */
    public static boolean verificaConexion(Context ctx) {
        boolean bConectado = false;
        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                bConectado = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                bConectado = true;
            }
        }
        return bConectado;
    }

    private static final int HELLO_ID = 2;

    /**
     * Only calls super, so a started service keeps playing after this activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Matches the running services by fully qualified class name. On newer platforms
     * getRunningServices lists only the caller's own services, which still covers this app's
     * service.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
