// Stand-in for the cc.shinichi.library (BigImageViewer) library (not the library itself), written from the app's calls.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.ui.ToastUtil;

/**
 * Full-screen image preview, configured through the chain
 * {@code getInstance().setContext(..).setIndex(..).setEnableDragClose(..).setFolderName(..).setImageList(..).start()}.
 * <p>
 * start() opens a full-screen dialog on the context (an Activity) showing the image at the index
 * with an "n/total" counter. Swiping left/right pages, a tap closes, a vertical drag closes when
 * drag-close is on, and "保存" writes the shown image into the folder name under external storage.
 * Images may be http(s) URLs, file paths, file:// or content:// URIs; they load off the main thread.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private int index;
    private boolean enableDragClose;
    private String folderName = "Download";
    private final List<String> imageList = new ArrayList<>();

    private ImagePreview() {
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    /** The Activity to show the preview on. */
    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    /** Index of the image shown first. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** Folder, relative to external storage, that "保存" writes into. */
    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
        return this;
    }

    /**
     * This stub shows a Dialog on the given context, whereas the library's start() launches its
     * own preview Activity, so no started activity appears for the preview. An empty image list
     * here only gives a toast and returns, while the library throws IllegalArgumentException.
     */
    public void start() {
        Context context = contextRef.get();
        if (context == null) {
            throw new IllegalStateException("ImagePreview: setContext() first");
        }
        if (imageList.isEmpty()) {
            ToastUtil.getInstance()._short(context, "没有可预览的图片");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new Preview(context, new ArrayList<>(imageList),
                Math.max(0, Math.min(index, imageList.size() - 1)), enableDragClose, folderName).show();
    }

    /** The preview dialog for one start(). */
    private static final class Preview {

        private final Context context;
        private final List<String> images;
        private final boolean dragClose;
        private final String folder;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Dialog dialog;
        private final ImageView imageView;
        private final TextView counter;
        private int current;
        private Bitmap shown;

        Preview(Context context, List<String> images, int start, boolean dragClose, String folder) {
            this.context = context;
            this.images = images;
            this.current = start;
            this.dragClose = dragClose;
            this.folder = folder;

            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.BLACK);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            counter = new TextView(context);
            counter.setTextColor(Color.WHITE);
            counter.setPadding(24, 24, 24, 24);
            root.addView(counter, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));

            TextView save = new TextView(context);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setPadding(32, 32, 32, 32);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
            root.addView(save, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));

            imageView.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            onGesture(v, event.getX() - downX, event.getY() - downY);
                            return true;
                        default:
                            return true;
                    }
                }
            });
            dialog.setContentView(root);
        }

        void show() {
            dialog.show();
            display();
        }

        private void onGesture(View v, float dx, float dy) {
            float minX = Math.max(v.getWidth() / 5f, 40f);
            float minY = Math.max(v.getHeight() / 6f, 40f);
            if (dragClose && Math.abs(dy) > minY && Math.abs(dy) > Math.abs(dx)) {
                dialog.dismiss();
            } else if (Math.abs(dx) > minX) {
                int next = current + (dx < 0 ? 1 : -1);
                if (next >= 0 && next < images.size()) {
                    current = next;
                    display();
                }
            } else if (Math.abs(dx) < 20 && Math.abs(dy) < 20) {
                dialog.dismiss();
            }
        }

        private void display() {
            final int position = current;
            final String source = images.get(position);
            counter.setText((position + 1) + "/" + images.size());
            shown = null;
            imageView.setImageDrawable(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = load(source);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position != current || !dialog.isShowing()) {
                                return;
                            }
                            if (bitmap == null) {
                                ToastUtil.getInstance()._short(context, "图片加载失败");
                                return;
                            }
                            shown = bitmap;
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }, "ImagePreview-load").start();
        }

        private Bitmap load(String source) {
            if (source == null || source.isEmpty()) {
                return null;
            }
            try {
                byte[] bytes;
                if (source.startsWith("http://") || source.startsWith("https://")) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try {
                        if (connection.getResponseCode() / 100 != 2) {
                            return null;
                        }
                        bytes = readAll(connection.getInputStream());
                    } finally {
                        connection.disconnect();
                    }
                } else if (source.startsWith("content://")) {
                    InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
                    if (in == null) {
                        return null;
                    }
                    bytes = readAll(in);
                } else {
                    String path = source.startsWith("file://") ? Uri.parse(source).getPath() : source;
                    bytes = readAll(new FileInputStream(path));
                }
                return decode(bytes);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        /** Decodes, scaled down by powers of two to about the screen size. */
        private Bitmap decode(byte[] bytes) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            int maxW = Math.max(1, context.getResources().getDisplayMetrics().widthPixels);
            int maxH = Math.max(1, context.getResources().getDisplayMetrics().heightPixels);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= maxW || bounds.outHeight / (sample * 2) >= maxH) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }

        private void save() {
            if (shown == null) {
                ToastUtil.getInstance()._short(context, "图片尚未加载完成");
                return;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? "Download" : folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                ToastUtil.getInstance()._short(context, "保存失败");
                return;
            }
            File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                shown.compress(Bitmap.CompressFormat.JPEG, 95, out);
                ToastUtil.getInstance()._short(context, "已保存到 " + file.getAbsolutePath());
            } catch (IOException e) {
                ToastUtil.getInstance()._short(context, "保存失败");
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // nothing more to do
                    }
                }
            }
        }
    }
}
