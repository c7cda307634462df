// Stand-in for the com.lzy.imagepicker library (not the library itself), written from the app's calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Shows an image file in the picker's screens; the app gives its own (GlideImageLoader). */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
