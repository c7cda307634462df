package com.yd.dscx.utils.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time (a file or a URL) through the framework's MediaPlayer.
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;

    private MediaPlayer player;
    private Uri uri;
    private IAudioPlayListener listener;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /**
     * Stops what is playing, then prepares and plays uri; the listener hears onStart when it
     * starts, onComplete at its end and onStop if it fails.
     */
    public void startPlay(Context context, final Uri uri, final IAudioPlayListener listener) {
        stopPlay();
        this.uri = uri;
        this.listener = listener;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                m.start();
                if (listener != null) {
                    listener.onStart(uri);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                release();
                if (listener != null) {
                    listener.onComplete(uri);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == player) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            mp.setDataSource(context, uri);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    /** Stops and releases the player; the current listener hears onStop. */
    public void stopPlay() {
        if (player == null) {
            return;
        }
        IAudioPlayListener l = listener;
        Uri u = uri;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        release();
        if (l != null) {
            l.onStop(u);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        listener = null;
        uri = null;
    }
}
