/*
 * Runs as a started, unbound service that owns one looping MediaPlayer, made on the first start
 * and released when the service is destroyed.
 */
package com.brinolio.brinolio.game;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.brinolio.brinolio.R;

/**
 * Plays res/raw/background_music in a loop while the service is started. The screens start it
 * when the music setting is on and stop it when it is turned off.
 */
public class BackgroundSoundService extends Service {
    MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service lives only through start and stop
        // calls.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every screen starts the service again; the music that is already playing goes on.
        if (mediaPlayer == null) {
            try {
                // MediaPlayer.create returns null when it fails, which the null check below covers
                // besides the caught exception.
                mediaPlayer = MediaPlayer.create(this, R.raw.background_music);
            } catch (RuntimeException e) {
                Log.v("BackgroundSoundService", "cannot play background music " + e.getMessage());
                mediaPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.start();
            }
        }
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field lets a later start build a fresh player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
