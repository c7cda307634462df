package com.yd.dscx.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name (android:versionName), compared with the server's version.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
