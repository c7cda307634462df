package com.yd.dscx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a web link. The social app's own share (WeChat) is a service this build does not have:
 * the link goes to the system share sheet instead, as text (title, description, link), and the
 * user picks the app there. The sheet reports nothing back, so ShareBack only hears of a failure
 * (no app on the device can take the link).
 */
public class ShareView {

    /** Share type of a web page (link with title, description and thumbnail). */
    public static final int SHARE_NETURL = 1;

    private Activity activity;
    private ShareBack shareBack;

    public ShareView(Activity activity, ShareBack shareBack) {
        this.activity = activity;
        this.shareBack = shareBack;
    }

    /**
     * @param url      the link shared
     * @param imageUrl thumbnail of the link; a text share has none, so it is not sent
     * @param type     share type, handed back to ShareBack
     */
    public void showWeb_Img(String url, String title, String description, String imageUrl, int type) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
        } catch (ActivityNotFoundException e) {
            if (shareBack != null) {
                shareBack.shareFailed(type);
            }
        }
    }
}
