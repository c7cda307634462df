// Stand-in for the com.donkingliang.imageselector library (not the library itself), written from the app's calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Opens the image selector for a result: the picked files come back as an ArrayList of paths
 * under {@link #SELECT_RESULT} in the result Intent.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean single = false;
        private int maxSelectCount = 9;

        /** Accepted for the call chain: this stand-in's one source is its own picture. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        /** true: one image at most. */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Most images one pick may return (this stand-in returns one while the count is above 0). */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Accepted for the call chain: this stand-in shows no preview. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX, single ? 1 : maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
