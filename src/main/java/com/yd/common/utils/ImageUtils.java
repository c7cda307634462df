package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images into ImageViews: http(s) URLs are fetched, anything else is read as a file path
 * (with or without "file://"). Fetching and decoding run on a small pool of threads and the
 * bitmap is set on the main thread, only if the view still waits for that same image (views in
 * lists are reused). Decoded bitmaps are kept in a small memory cache.
 */
public class ImageUtils {

    /** Longest side a loaded image is decoded to. */
    private static final int MAX_LOAD_SIZE = 1080;
    /** Longest side and target size of a compressed upload. */
    private static final int MAX_COMPRESS_SIZE = 1280;
    private static final int MAX_COMPRESS_BYTES = 300 * 1024;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageUtils");
            thread.setDaemon(true); // never keeps the process alive
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // The image each view waits for; weak so views are not kept alive.
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    // What each view showed before its first load (its layout's picture): shown while loading.
    private static final Map<ImageView, Drawable> DEFAULTS = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * A head picture (avatar) or other picture. While it loads, and when there is no url or it
     * fails, the view shows the picture it had before its first load (the layout's default).
     */
    public static void setHeaderImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, false);
    }

    /** Loads url into imageView, like setHeaderImage. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, imageView, url, false);
    }

    /** Shows a grey placeholder until the image is there, and keeps it if the image fails. */
    public static void setImageUrlDefaultPlaceholder(Context context, ImageView imageView, String url) {
        load(context, imageView, url, true);
    }

    /**
     * Writes a smaller JPEG copy of the image at srcPath to dstPath: the longest side is scaled to
     * at most 1280 px, the camera's rotation is applied, and the quality is lowered step by step
     * until the file is under 300 KB (not below quality 40). Returns dstPath, or srcPath when the
     * source cannot be decoded or the copy cannot be written, so the original is used instead.
     * Blocking: call it off the main thread.
     */
    public static String compressImage(String srcPath, String dstPath) {
        String path = toFilePath(srcPath);
        Bitmap bitmap = decodeFile(path, MAX_COMPRESS_SIZE);
        if (bitmap == null) {
            return srcPath;
        }
        // Exact fit: sampling only halves, so finish the scaling here.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (longest > MAX_COMPRESS_SIZE) {
            float scale = (float) MAX_COMPRESS_SIZE / longest;
            matrix.postScale(scale, scale);
        }
        int degrees = rotationOf(path);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_COMPRESS_BYTES && quality > 40) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(dst)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
        return dstPath;
    }

    private static void load(Context context, final ImageView imageView, final String url, boolean placeholder) {
        if (imageView == null) {
            return;
        }
        synchronized (PENDING) {
            PENDING.put(imageView, url);
        }
        if (placeholder) {
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        } else {
            if (!DEFAULTS.containsKey(imageView)) {
                DEFAULTS.put(imageView, imageView.getDrawable());
            }
            imageView.setImageDrawable(DEFAULTS.get(imageView));
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = isHttp(url) ? fetch(url) : decodeFile(toFilePath(url), MAX_LOAD_SIZE);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(url, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && (activity.isFinishing() || isDestroyed(activity))) {
                            return;
                        }
                        synchronized (PENDING) {
                            if (!url.equals(PENDING.get(imageView))) {
                                return; // the view has been given another image meanwhile
                            }
                            PENDING.remove(imageView);
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static boolean isHttp(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String toFilePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    private static boolean isDestroyed(Activity activity) {
        return Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }

    private static Bitmap fetch(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                byte[] bytes = body.bytes();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_LOAD_SIZE);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes a file, halving its size while the longest side exceeds maxSize. */
    private static Bitmap decodeFile(String path, int maxSize) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // Streams of our own rather than BitmapFactory.decodeFile, which closes its file through
        // libcore (not possible on every host).
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
            options.inJustDecodeBounds = false;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(int width, int height, int maxSize) {
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        return sample;
    }

    /** The rotation a camera wrote into the image's EXIF data, in degrees. */
    private static int rotationOf(String path) {
        try {
            ExifInterface exif;
            if (Build.VERSION.SDK_INT >= 24) {
                try (InputStream in = new FileInputStream(path)) {
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(path);
            }
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
