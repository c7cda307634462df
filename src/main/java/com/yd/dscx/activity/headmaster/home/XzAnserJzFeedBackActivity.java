/*
 * Shows one feedback entry fetched by the intent's "id" and lets the user submit a reply to it.
 * The entry's title, content, class, times, images and any existing reply are filled in when the
 * detail loads. Whether the submit button and the reply/time sections appear depends on the
 * returned `is_submit`, `status` and reply text, and on the stored user type. A successful submit
 * toasts the server message, posts a `FeedBackDetailEvent` carrying the id and closes the screen.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.FeedBackDetail;
import com.yd.dscx.bean.FeedBackDetailEvent;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.picadepter.RoundAngleImageView;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XzAnserJzFeedBackActivity extends BaseActivity implements View.OnClickListener {
    private FeedBackDetail feedBackDetail;
    private FeedBackImageAdapter feedBackImageAdapter;
    private TextView title_tv, content_tv, class_tv, update_time_tv, create_time_tv, tv_commit;
    private EditText xz_anwser_et;
    private LinearLayout update_ll, result_ll;
    private RecyclerView rv_list;
    /**
     * Used for both the detail request and the reply. It is parsed with `Integer.parseInt` after a
     * successful reply, so it must be a decimal integer string.
     */
    private String feed_back_id = "";
    private String status = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        feed_back_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        // Views are found first because the image adapter and the detail callback use them. The
        // adapter is set up before the request so `Success` can fill it.
        initV_();
        initRvImageAdepter();
        click();
        getFeedBackDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initEvent() {
    }

    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        ((TextView) (findViewById(R.id.tv_title))).setText("意见反馈");
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        class_tv = (TextView) findViewById(R.id.class_tv);
        xz_anwser_et = (EditText) findViewById(R.id.xz_anwser_et);
        update_ll = (LinearLayout) findViewById(R.id.update_ll);
        update_time_tv = (TextView) findViewById(R.id.update_time_tv);
        create_time_tv = (TextView) findViewById(R.id.create_time_tv);
        tv_commit = findViewById(R.id.tv_commit);
        result_ll = findViewById(R.id.result_ll);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    private void initRvImageAdepter() {
        // Images are laid out three per row, scrolling vertically.
        rv_list.setLayoutManager(new GridLayoutManager(XzAnserJzFeedBackActivity.this, 3, GridLayoutManager.VERTICAL, false));
        // Starts empty; `getFeedBackDetail` fills it once the detail arrives.
        feedBackImageAdapter = new FeedBackImageAdapter(XzAnserJzFeedBackActivity.this, new ArrayList<String>(), R.layout.feed_back_image_item);
        rv_list.setAdapter(feedBackImageAdapter);
    }

    public class FeedBackImageAdapter extends CommonAdapter<String> {
        public FeedBackImageAdapter(Context context, List<String> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, String imageBean) {
            RoundAngleImageView ivPicture = viewHolder.getView(R.id.ivPicture);
            // Each item is an image path or URL string handed to `ImageUtils` for loading.
            ImageUtils.setHeaderImage(XzAnserJzFeedBackActivity.this, ivPicture, imageBean);
        }
    }

    private void getFeedBackDetail() {
        // No loading dialog is shown for this request, and on failure the screen keeps its layout
        // defaults with no message.
        APIManager.getInstance().getFeedBaclDetail(XzAnserJzFeedBackActivity.this, feed_back_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                Gson gson = new Gson();
                feedBackDetail = gson.fromJson(returnData, FeedBackDetail.class);
                title_tv.setText(feedBackDetail.getData().getTitle());
                content_tv.setText(feedBackDetail.getData().getContent());
                class_tv.setText("所在班级: " + feedBackDetail.getData().getClass_name());
                update_time_tv.setText("处理时间: " + feedBackDetail.getData().getUpdate_time());
                create_time_tv.setText("反馈时间: " + feedBackDetail.getData().getCreate_time());
                // Pre-fills the editor with any existing reply, so submitting again sends an
                // edited version of it.
                xz_anwser_et.setText(feedBackDetail.getData().getResult());

                // The grid is only updated when the list is non-null and non-empty; otherwise it
                // stays empty.
                if (feedBackDetail.getData().getImages() != null && feedBackDetail.getData().getImages().size() > 0) {
                    feedBackImageAdapter.setDatas(feedBackDetail.getData().getImages());
                }
//允许提交时显示提交按钮，否则隐藏
                if (feedBackDetail.getData().getIs_submit() == 1) {
                    tv_commit.setVisibility(View.VISIBLE);
//如果回复了，回复时间修改时间显现
                    if (feedBackDetail.getData().getStatus() == 1) {
                        update_ll.setVisibility(View.VISIBLE);
                    } else {
                        update_ll.setVisibility(View.GONE);
                    }
                } else {
                    // When submitting is not allowed, the reply section appears only if a reply
                    // text exists.
                    tv_commit.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(feedBackDetail.getData().getResult())) {
                        result_ll.setVisibility(View.GONE);
                    } else {
                        result_ll.setVisibility(View.VISIBLE);
                    }
                }
                // A stored user type of "4" hides the submit button even when `is_submit` is 1.
                if ("4".equals(PrefsUtil.getString(XzAnserJzFeedBackActivity.this, "type"))) {
                    tv_commit.setVisibility(View.GONE);
                }

            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xz_anser_jz_feed_back;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Blank or whitespace-only input stops here with a toast and sends nothing; the
                // trimmed text is what gets submitted.
                if (TextUtils.isEmpty(xz_anwser_et.getText().toString().trim())) {
                    ToastUtil.getInstance()._short(XzAnserJzFeedBackActivity.this, "内容不能为空");
                    return;
                }
                xzResultCommit(xz_anwser_et.getText().toString().trim());
                break;
        }


    }

    private void xzResultCommit(String result) {
        showBlackLoading();
        APIManager.getInstance().XzFeedBackResult(XzAnserJzFeedBackActivity.this, feed_back_id, result, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                hideProgressDialog();
                Gson gson = new Gson();
                // The server message from the reply is shown as a toast before the event is posted
                // and the screen closes.
                RequestBean requestBean = gson.fromJson(returnData, RequestBean.class);
                ToastUtil.getInstance()._short(XzAnserJzFeedBackActivity.this, requestBean.getMsg());
                FeedBackDetailEvent feedBackDetailEvent = new FeedBackDetailEvent();
                feedBackDetailEvent.setId(Integer.parseInt(feed_back_id));
//发送反馈已处理事件
                EventBus.getDefault().post(feedBackDetailEvent);
                finish();


            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

                // The failure JSON is parsed for its message. A parse error is only printed, and
                // the screen stays open so the user can retry.
                hideProgressDialog();
                try {
                    Gson gson = new Gson();
                    RequestBean bean = gson.fromJson(jsonObject.toString(), RequestBean.class);
                    ToastUtil.getInstance()._short(XzAnserJzFeedBackActivity.this, bean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
