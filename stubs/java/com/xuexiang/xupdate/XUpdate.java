// Stand-in for the XUpdate library (com.xuexiang.xupdate, not the library itself), written from the app's calls.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * XUpdate.newBuild(context).updateUrl(url).updateParser(parser)...update(): posts to the update
 * URL off the main thread (an empty JSON body), hands the answer's text to the parser on the main
 * thread, and when the parsed entity has an update shows a prompt with the version and what is new; "立即更新" opens
 * the download address.
 */
public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl = "";
        private IUpdateParser parser;
        private float promptWidthRatio = -1;
        private boolean supportBackgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder promptWidthRatio(float ratio) {
            this.promptWidthRatio = ratio;
            return this;
        }

        /** Kept for the prompt: the download may go on when the prompt is left. */
        public Builder supportBackgroundUpdate(boolean support) {
            this.supportBackgroundUpdate = support;
            return this;
        }

        public void update() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String text;
                    try {
                        text = post(updateUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            parse(text);
                        }
                    });
                }
            }, "xupdate").start();
        }

        private void parse(String text) {
            if (parser == null) {
                return;
            }
            try {
                if (parser.isAsyncParser()) {
                    parser.parseJson(text, new IUpdateParseCallback() {
                        @Override
                        public void onParseResult(UpdateEntity entity) {
                            prompt(entity);
                        }
                    });
                } else {
                    prompt(parser.parseJson(text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void prompt(final UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // This stub prompts with a plain AlertDialog, while the real library shows its own
            // styled update dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(entity.isIgnorable())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download(entity.getDownloadUrl());
                        }
                    });
            if (entity.isIgnorable() || supportBackgroundUpdate) {
                // Leaving out the negative button when the update can't be ignored and background
                // update is off, together with setCancelable(false), leaves "立即更新" as the only way
                // to close the prompt.
                builder.setNegativeButton("以后再说", null);
            }
            AlertDialog dialog = builder.show();
            if (promptWidthRatio > 0 && dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * promptWidthRatio);
                dialog.getWindow().setAttributes(lp);
            }
        }

        private void download(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            try {
                // Unlike the real XUpdate, which downloads the APK itself and then offers to
                // install it, this stub only hands the download address to whatever activity views
                // that URI, so nothing is downloaded or installed here.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    static String post(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
