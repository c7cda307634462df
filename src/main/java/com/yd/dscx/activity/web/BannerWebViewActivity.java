/*
 * Opens a server page in an in-app WebView, with the title and url taken from the launching
 * intent. The static starters all build the same intent through intent() and add one more extra
 * where asked. initView sets up the WebView, initData loads the url, and back steps through the
 * page history before leaving the screen.
 */
package com.yd.dscx.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;

/**
 * A titled page of the server: extras "title" and "url"; the starters may add "type" or "id".
 */
public class BannerWebViewActivity extends BaseActivity {

    private WebView webView;

    public static void newInstance(Activity activity, String title, String url) {
        activity.startActivity(intent(activity, title, url));
    }

    public static void newInstance(Activity activity, String title, String url, String type) {
        activity.startActivity(intent(activity, title, url).putExtra("type", type));
    }

    public static void newInstanceTest(Activity activity, String title, String url, String id) {
        activity.startActivity(intent(activity, title, url).putExtra("id", id));
    }

    /**
     * This always targets BannerWebViewActivity itself, whatever class calls it.
     */
    private static Intent intent(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, BannerWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_banner_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the same path as system back, so it also steps back through
                // page history first.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when no earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
