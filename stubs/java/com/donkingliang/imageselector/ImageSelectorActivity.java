// Stand-in for the com.donkingliang.imageselector library (not the library itself), written from the app's calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The gallery and the camera are devices this machine does not have: this screen "picks" one
 * picture (a small PNG written into the app's cache folder, orange) and hands its path straight
 * back as the result, RESULT_OK with {@link ImageSelector#SELECT_RESULT}. With a max count of 0
 * or less it returns cancelled: there is no free slot.
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_MAX = "max_select_count";

    private static final AtomicInteger COUNTER = new AtomicInteger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = getIntent().getIntExtra(EXTRA_MAX, 0) < 1 ? null : writePicture();
        if (file == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private File writePicture() {
        File dir = new File(getCacheDir(), "imageselector");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xF2, 0x99, 0x4A));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(50, 50, 150, 150, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
