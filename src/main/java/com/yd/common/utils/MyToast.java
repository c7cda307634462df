package com.yd.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts that replace each other: a new message cancels the one still showing, so quick
 * repeats do not queue up. Safe to call from any thread.
 */
public class MyToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
            return;
        }
        if (current != null) {
            current.cancel();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        current = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        current.show();
    }
}
