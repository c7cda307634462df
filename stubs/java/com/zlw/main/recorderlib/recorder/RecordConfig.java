// Stand-in for the com.zlw.main.recorderlib library (not the library itself), written from the app's calls.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * How recordings are written: sample rate and sample encoding (mono), and the file formats. Setters return
 * the config for RecordManager.changeRecordConfig.
 */
public class RecordConfig {

    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** Bits of one sample: 8 for ENCODING_PCM_8BIT, 16 otherwise. */
    public int getBitsPerSample() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
