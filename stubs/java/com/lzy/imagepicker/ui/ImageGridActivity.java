// Stand-in for the com.lzy.imagepicker library (not the library itself), written from the app's calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The gallery and the camera are devices this machine does not have: this screen "takes" one
 * picture (a small PNG written into the app's cache folder, blue for the camera, green for the
 * gallery), shows it with the picker's ImageLoader and hands it straight back as the result.
 * With no free slot (select limit below 1) it returns cancelled.
 */
public class ImageGridActivity extends Activity {

    /** Extra: true opens the camera instead of the gallery. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final AtomicInteger COUNTER = new AtomicInteger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean camera = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        File file = ImagePicker.getInstance().getSelectLimit() < 1 ? null : writePicture(camera);
        if (file == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, file.getPath(), imageView, 200, 200);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private File writePicture(boolean camera) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, (camera ? "CAMERA_" : "IMG_") + System.currentTimeMillis() + "_"
                + COUNTER.incrementAndGet() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(camera ? Color.rgb(0x2F, 0x80, 0xED) : Color.rgb(0x27, 0xAE, 0x60));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(100, 100, 60, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
