// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface, not the SDK itself): a push
// service is outside this machine, so it only keeps what the app hands it; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the alias the app registers and whether push was resumed. */
public class JPushInterface {
    static String alias = "";
    static int aliasSequence;
    static boolean pushResumed;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    public static void resumePush(Context context) {
        pushResumed = true;
    }
}
