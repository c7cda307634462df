package com.yd.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the files photos and compressed copies are written to.
 */
public class CameraPhotoUtil {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /**
     * A file Uri for a new picture in the app's picture folder. Each call gives a different name,
     * so pictures made in one loop do not overwrite each other. The file itself is not created.
     */
    public static Uri getOutputMediaFileUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // No external storage: use internal storage.
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file;
        do {
            file = new File(dir, "IMG_" + stamp + "_" + COUNTER.incrementAndGet() + ".jpg");
        } while (file.exists());
        return Uri.fromFile(file);
    }
}
