// Stand-in for the com.lzy.imagepicker library (not the library itself), written from the app's calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The picker's settings, shared by the screens that open {@link com.lzy.imagepicker.ui.ImageGridActivity}.
 * The picked images come back as the result: code {@link #RESULT_CODE_ITEMS}, extra
 * {@link #EXTRA_RESULT_ITEMS} (an ArrayList of {@link com.lzy.imagepicker.bean.ImageItem}).
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Accepted for the call chain: this stand-in never crops. */
    public void setCrop(boolean crop) {
    }

    /** Accepted for the call chain: this stand-in hands back one picture a pick either way. */
    public void setMultiMode(boolean multiMode) {
    }

    /** Most images one pick may return. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
