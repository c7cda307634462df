// Stand-in for the com.zlw.main.recorderlib library (not the library itself), written from the app's calls.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The recorder. A microphone is a device this machine does not have: start() begins a "take" and
 * stop() writes it as a WAV file of silence, as long as the take lasted (1 to 60 seconds), in the
 * record folder (or the app's cache when that folder can't be written), with the config's sample
 * rate and bits, mono. Listeners hear RECORDING on start; STOP, the file, then FINISH on stop;
 * onError when the file can't be written. Calls run on the caller's thread.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private Application context;
    private RecordConfig config = new RecordConfig();
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private long startedAt;

    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    /** Kept for the call chain: silence has no spectrum to report. */
    public void setRecordFftDataListener(RecordFftDataListener listener) {
        this.fftDataListener = listener;
    }

    /** Begins a take; does nothing while one is going on. */
    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        changeState(RecordHelper.RecordState.RECORDING);
        if (soundSizeListener != null) {
            soundSizeListener.onSoundSize(0);
        }
    }

    /** Goes on with the take: this stand-in never pauses one, so the take simply goes on. */
    public void resume() {
    }

    /** Ends the take and hands its file to the result listener. */
    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING) {
            return;
        }
        long millis = Math.max(1000, Math.min(60000, SystemClock.elapsedRealtime() - startedAt));
        changeState(RecordHelper.RecordState.STOP);
        File file = write(millis);
        state = RecordHelper.RecordState.IDLE;
        if (file == null) {
            if (stateListener != null) {
                stateListener.onError("录音文件保存失败");
            }
            return;
        }
        if (resultListener != null) {
            resultListener.onResult(file);
        }
        changeState(RecordHelper.RecordState.FINISH);
        state = RecordHelper.RecordState.IDLE;
    }

    private void changeState(RecordHelper.RecordState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    private File write(long millis) {
        String name = "record_" + System.currentTimeMillis() + format.getExtension();
        if (recordDir != null) {
            File file = write(new File(recordDir), name, millis);
            if (file != null) {
                return file;
            }
        }
        return context == null ? null : write(new File(context.getCacheDir(), "Record"), name, millis);
    }

    private File write(File dir, String name, long millis) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        int rate = config.getSampleRate();
        int bits = config.getBitsPerSample();
        int blockAlign = bits / 8;
        int dataSize = (int) (rate * millis / 1000) * blockAlign;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(ascii("RIFF"));
            out.write(le(36 + dataSize, 4));
            out.write(ascii("WAVE"));
            out.write(ascii("fmt "));
            out.write(le(16, 4));
            out.write(le(1, 2)); // PCM
            out.write(le(1, 2)); // mono
            out.write(le(rate, 4));
            out.write(le(rate * blockAlign, 4));
            out.write(le(blockAlign, 2));
            out.write(le(bits, 2));
            out.write(ascii("data"));
            out.write(le(dataSize, 4));
            byte[] silence = new byte[dataSize];
            // 8-bit samples are unsigned: silence sits in the middle.
            Arrays.fill(silence, bits == 8 ? (byte) 0x80 : 0);
            out.write(silence);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] le(int value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }
}
