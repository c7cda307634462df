package com.yd.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Information toasts. Not cc.shinichi.library.tool.ui.ToastUtil, which other screens use too.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows msg as a short toast; safe to call from any thread. */
    public static void ToastInfo(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    ToastInfo(context, msg);
                }
            });
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
