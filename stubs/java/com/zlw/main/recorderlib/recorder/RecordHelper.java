// Stand-in for the com.zlw.main.recorderlib library (not the library itself), written from the app's calls.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    /** What the recorder is doing; listeners hear each change. */
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
