package com.yd.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's values, kept in SharedPreferences under the keys the screens read:
 * token, type, user_id, account, username, avatar, school_id, school_name, st_id,
 * student_name, integral.
 */
public class PrefsUtil {

    private static final String NAME = "dscx";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getToken(Context context) {
        return getString(context, "token");
    }

    public static String getSchoolId(Context context) {
        return getString(context, "school_id");
    }

    public static String getSId(Context context) {
        return getSchoolId(context);
    }

    public static String getUserId(Context context) {
        return getString(context, "user_id");
    }

    public static String getUserAccount(Context context) {
        return getString(context, "account");
    }

    public static int getStatusBarHeight(Context context) {
        return prefs(context).getInt("status_bar_height", 0);
    }

    public static void setStatusBarHeight(Context context, int height) {
        prefs(context).edit().putInt("status_bar_height", height).apply();
    }
}
