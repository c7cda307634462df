/*
 * Shows the web page named by the "url" intent extra in a WebView, with a fixed title and a back
 * button. initView reads the extra, wires the views, shows the loading overlay and then starts
 * loading. The overlay comes down through webChromeClient once progress reaches 100. Links
 * followed inside the page load in this same WebView.
 */
package com.yd.dscx.activity.parents;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

public class AddLearningDynamicTestActivityActivity extends BaseActivity implements View.OnClickListener {
    private WebView webview;
    private String url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        url=getIntent().getStringExtra("url");
        initV_();
        // This overlay is only dismissed by webChromeClient when progress reaches 100.
        showBlackLoading();
        showData();
    }

    private void initV_() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ((TextView)findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_title)).setText("学习动力测试");

        webview=findViewById(R.id.webview);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void showData() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        webview.loadUrl(url);

        // Setting the clients right after loadUrl still catches this load's callbacks, because the
        // load runs after this method returns on the UI thread.
        webview.setWebChromeClient(new webChromeClient());

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every followed link itself instead of
                // handing it to another app.
                return false;
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_learning_dynamic_test_activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Only watches load progress, to hide the overlay started in initView.
     */
    private class webChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Only full progress counts as loaded; intermediate values leave the overlay up.
            if (newProgress == 100) {
                hideProgressDialog();
            }
        }
    }
}
