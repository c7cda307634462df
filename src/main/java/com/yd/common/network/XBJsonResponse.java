package com.yd.common.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Handler of one request's answer, called on the main thread. onMySuccess gets the server's JSON
 * envelope with its "code"; onMyFailure gets {"code", "msg"} when no envelope came back.
 */
public abstract class XBJsonResponse {

    protected Context mContext;

    public XBJsonResponse(Context context) {
        this.mContext = context;
    }

    public abstract void onMySuccess(JSONObject response, int statesCode);

    public abstract void onMyFailure(JSONObject response, int statesCode);

    /**
     * Shows the server's "msg" of a failed answer.
     */
    public static void showMsg(Context context, JSONObject response) {
        String msg = response == null ? "" : response.optString("msg");
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
