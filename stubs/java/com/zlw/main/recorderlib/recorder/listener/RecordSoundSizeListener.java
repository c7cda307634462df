// Stand-in for the com.zlw.main.recorderlib library (not the library itself), written from the app's calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    /** Loudness of what is being recorded. */
    void onSoundSize(int soundSize);
}
