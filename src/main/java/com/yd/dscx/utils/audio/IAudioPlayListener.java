package com.yd.dscx.utils.audio;

import android.net.Uri;

/**
 * Callbacks of AudioPlayManager.startPlay, on the main thread.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    /** Playback was stopped or failed. */
    void onStop(Uri uri);

    void onComplete(Uri uri);
}
