/*
 * One shared instance keeps the application context from the last setAlias call. resumePush does
 * nothing until setAlias has run at least once.
 */
package com.yd.dscx.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送: registers the signed-in account as the push alias and turns push back on.
 */
public class JPushManager {

    private static final JPushManager INSTANCE = new JPushManager();

    private Context context;
    private int sequence;

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return INSTANCE;
    }

    public void setAlias(Context context, String alias) {
        this.context = context.getApplicationContext();
        // Each call passes a new, increasing sequence number, starting at 1, so that separate
        // alias requests can be told apart.
        JPushInterface.setAlias(this.context, ++sequence, alias);
    }

    public void resumePush() {
        if (context != null) {
            JPushInterface.resumePush(context);
        }
    }
}
