package com.yd.dscx.utils.audio;

import android.content.Context;

/**
 * Keeps the folder voice notes are saved to, one for the whole app.
 */
public class AudioRecordManager {
    private static AudioRecordManager instance;

    private String audioSavePath;

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /** Folder voice notes are written to. */
    public void setAudioSavePath(String path) {
        this.audioSavePath = path;
    }
}
