package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens screens: IntentUtil.get().goActivity(context, SomeActivity.class).
 */
public class IntentUtil {

    private static final IntentUtil INSTANCE = new IntentUtil();

    private IntentUtil() {
    }

    public static IntentUtil get() {
        return INSTANCE;
    }

    /** Starts the activity without extras. */
    public void goActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            // Starting from an application or service context needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
