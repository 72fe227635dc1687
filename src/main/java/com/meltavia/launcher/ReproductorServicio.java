/*
 * Streams a radio URL from a MediaPlayer inside a started foreground service. Each start command
 * that is not "STOP" releases any previous player, builds a new one, prepares it asynchronously
 * and plays it in onPrepared. The same command posts a notification whose Stop action sends this
 * service an intent with action "STOP", and replaces the sleep countdown. Timer expiry, stream
 * completion, the Stop action and audio-focus loss all end in stopSelf, and onDestroy then
 * abandons focus, releases the player, cancels the countdown and removes the notification.
 */
package com.meltavia.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.Toast;

import androidx.media.app.NotificationCompat;

public class ReproductorServicio extends Service implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    MediaPlayer mediaPlayer;
    String  URL = "";
    /**
     * The same id is used to create the notification channel and to build the notification, so the
     * two must stay equal.
     */
    String  CHANNEL_ID = "2";
    String  radio;
    String  demisora;
    String  icono;
    String tiempo;
    CountDownTimer Count;
    /**
     * Holds its last value between commands, so a "tiempo" label that matches none keeps the
     * previous limit; at 0 no countdown is created.
     */
    long TIME_LIMIT = 0;

    @Override
    public void onCreate() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested once, when the service is created, not on each start command; this
        // service receives the focus-change callbacks.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        try {
            // All three loss kinds, including the one that only asks for ducking, stop playback
            // and stop the service. If no countdown exists yet, Count.cancel() throws and the
            // catch still calls stopSelf.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    stopAudio();
                    // Nulling after release makes the stopAudio call in onDestroy skip a player
                    // that has already been released.
                    mediaPlayer = null;
                    Count.cancel();
                    stopForeground(true);
                    stopSelf();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopAudio();
                    mediaPlayer = null;
                    Count.cancel();
                    stopForeground(true);
                    stopSelf();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopAudio();
                    mediaPlayer = null;
                    Count.cancel();
                    stopForeground(true);
                    stopSelf();
                    break;
            }
        } catch (Exception e) {
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            try {
                String action = intent.getAction();
                // A null action throws on this switch, and the catch below then skips the whole
                // command; the activity sets "" so its commands reach the default branch.
                switch (action) {
                    case "STOP":
                        stopSelf();
                        break;
                    default:
                        radio = intent.getExtras().getString("radio");
                        demisora = intent.getExtras().getString("emisora");
                        icono = intent.getExtras().getString("icono");
                        tiempo = intent.getExtras().getString("tiempo");
                        URL = radio;
                        // The previous player is released before a new one is created, so a
                        // station change never leaves two streams playing.
                        stopAudio();
                        mediaPlayer = new MediaPlayer();
                        inicializa();
                        startForegroundService();
                        Toast.makeText(this, "Play", Toast.LENGTH_SHORT).show();
                        // Labels map to milliseconds: "15 minutos" is 15 × 60 × 1000 = 900000, and
                        // "Sin tiempo" still caps playback at 28800000 ms, eight hours.
                        if (tiempo.equals("Sin tiempo")) {
                            TIME_LIMIT = 28800000;
                        }
                        if (tiempo.equals("15 minutos")) {
                            TIME_LIMIT = 900000;
                        }

                        if (tiempo.equals("30 minutos")) {
                            TIME_LIMIT = 1800000;
                        }

                        if (tiempo.equals("45 minutos")) {
                            TIME_LIMIT = 2700000;
                        }

                        if (tiempo.equals("60 minutos")) {
                            TIME_LIMIT = 3600000;
                        }
                        // Cancelling the old countdown stops an earlier, shorter timer from ending
                        // the new stream.
                        if (Count != null) {
                            Count.cancel();
                        }
                        if (TIME_LIMIT > 0) {
                            // onTick is empty; only onFinish matters, and its stopSelf leads to
                            // onDestroy's cleanup.
                            Count = new CountDownTimer(TIME_LIMIT, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                                //El metodo es llamado cuando el contador Timer finaliza
                                @Override
                                public void onFinish() {
                                    stopSelf();
                                }
                            }.start();
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
        // Not recreated by the system after its process is killed, so playback resumes only when
        // the activity sends a new command.
        return START_NOT_STICKY;
    }

    /**
     * Needs a new or reset player. A bad data source produces a toast and stopSelf; otherwise
     * prepareAsync returns at once and onPrepared starts playback.
     */
    public void inicializa() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(URL);
        } catch (Exception e) {
            Toast.makeText(this, "No se ha podido conectar con la radio.", Toast.LENGTH_SHORT).show();
            stopSelf();
            return;
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Toast.makeText(this, "No se ha podido conectar con la radio.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playAudio();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopSelf();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            mediaPlayer.reset();
            inicializa();
        } catch (Exception e) {

        }
        return true;
    }

    private void startForegroundService() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from Android O; low importance shows the notification without
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Aplicaciones", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        final Intent intent = new Intent(this, ReproductorServicio.class);
        intent.setAction("STOP");
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is only available from API 23, and from API 31 every PendingIntent must
        // declare its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The small icon is resolved from the drawable name passed in the "icono" extra.
        int iconoemisora = this.getResources().getIdentifier(icono, "drawable", this.getPackageName());

        // The compact media view shows action index 0, the Stop action, whose intent makes
        // onStartCommand call stopSelf.
        Notification notification = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(iconoemisora)
                .addAction(R.drawable.stop, "Stop", pendingIntent)
                .setStyle(new NotificationCompat.MediaStyle().setShowActionsInCompactView(0))
                .setContentTitle("Radio")
                .setContentText(demisora)
                .build();

        // Starting in the foreground with notification id 2 keeps the service running while the
        // activity is closed.
        startForeground(2, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    @Override
    public void onDestroy() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        // stopAudio releases the player, then any countdown is cancelled so its onFinish cannot
        // fire after destruction.
        stopAudio();
        if (Count != null) {
            Count.cancel();
        }
        stopForeground(true);
    }

    /**
     * Stops the player only while it is playing, then always releases it; it does not null the
     * field, so callers replace or clear the reference afterwards.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    private void playAudio() {
        if (mediaPlayer != null) {
            // The isPlaying check keeps a second start() off a player that is already running.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }
}
