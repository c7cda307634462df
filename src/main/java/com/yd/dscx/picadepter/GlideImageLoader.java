package com.yd.dscx.picadepter;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.yd.common.utils.ImageUtils;

/**
 * The image picker's loader: shows a picked file (or URL) with the app's ImageUtils.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageUtils.setHeaderImage(activity, imageView, path);
    }
}
