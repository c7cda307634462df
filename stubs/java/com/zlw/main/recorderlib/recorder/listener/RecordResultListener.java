// Stand-in for the com.zlw.main.recorderlib library (not the library itself), written from the app's calls.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** The finished recording. */
    void onResult(File result);
}
