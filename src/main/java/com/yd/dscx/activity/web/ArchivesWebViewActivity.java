/*
 * Adds an edit button to the BannerWebViewActivity page when the stored user type is "2". The
 * "type" extra chooses between the entry-archive form and the stage-archive form, and the page
 * reloads when a request with code 10 returns.
 */
package com.yd.dscx.activity.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.AgainStudentFilesActivity;
import com.yd.dscx.activity.teacher.home.FirstStudentFilesActivity;

/**
 * One archive's page (extras "url", "title"), with "type" ("1" 入学建档, "2" 阶段建档) and "did".
 * A teacher gets 编辑, which opens the archive's form for that did; the page reloads on return.
 */
public class ArchivesWebViewActivity extends BannerWebViewActivity {

    @Override
    protected void initEvent() {
        // The base wires the back arrow first; the edit button is added after it.
        super.initEvent();
        TextView tvRight = findViewById(R.id.tv_right);
        // The role comes from the stored preference "type", not from the intent extra of the same
        // name that edit reads.
        if ("2".equals(PrefsUtil.getString(this, "type"))) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit();
                }
            });
        }
    }

    private void edit() {
        String type = getIntent().getStringExtra("type");
        String did = getIntent().getStringExtra("did");
        String title = getIntent().getStringExtra("title");
        // Only "1" opens the first form; any other or missing type opens the stage form.
        if ("1".equals(type)) {
            FirstStudentFilesActivity.newInstance(this, did, type, title);
        } else {
            AgainStudentFilesActivity.newInstance(this, did, type, title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class keeps its WebView private, so it is looked up again by id.
        if (requestCode == 10) {
            ((WebView) findViewById(R.id.webView)).reload();
        }
    }
}
