/*
 * start() puts the lesson id into the intent. initView sets up the WebView, and initData fetches
 * the lesson by that id, uses its title as the header and loads its URL. initData needs the
 * webView field set by initView. The back icon closes the screen.
 */
package com.yd.dscx.activity.parents.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudyListModel;

import org.json.JSONObject;

/**
 * 一节课程：按 id 从 getVideoDetail 取来，标题作页头，页面打开它的地址。
 */
public class StudyDetailsActivity extends BaseActivity {

    private WebView webView;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, StudyDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_banner_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        // JavaScript is switched on so pages that need script can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBlackLoading();
        APIManager.getInstance().getVideoDetail(this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<StudyListModel>() {
            @Override
            public void Success(Context context, StudyListModel model) {
                // The loading state is ended on success as well as on failure, so the indicator
                // shown at the start of initData does not stay up.
                hideProgressDialog();
                setTitle(model.getTitle());
                webView.loadUrl(model.getUrl());
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the page stays blank and the header keeps its old text.
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
