/*
 * Shows one homework review identified by the "taskId" extra. `getData` fetches the detail as a
 * JSON string and parses it with Gson into `TeacherWorkManagerBean`. It then fills the subject,
 * content, time, publisher, comment, image strip and voice row. Views must be found and the image
 * adapter attached before the request returns, which is why `initView` calls `initV_`,
 * `initAdapter` and `getData` in that order. Tapping an image opens a full-screen preview. Tapping
 * the voice icon toggles playback through `AudioPlayManager` and animates the icon, and playback
 * is stopped when the screen is destroyed.
 */
package com.yd.dscx.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.google.gson.Gson;
import com.yd.dscx.utils.audio.AudioPlayManager;
import com.yd.dscx.utils.audio.IAudioPlayListener;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.CommentAddImgAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherWorkManagerBean;
import com.yd.dscx.model.StudentTaskModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaskDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty string and is overwritten by the "taskId" extra in `initView`.
     */
    private String workId = "";
    private TextView tv_name;
    private TextView tv_zynr;
    private TextView tv_dp;
    private TextView tv_fbrn, time_tv;
    private RecyclerView rv_image;
    private ImageView iv_luyin;
    private LinearLayout ll_luyin;
    private LinearLayout comment_ll;
    /**
     * Parsed detail shared by the display code, the image preview and voice playback; it stays
     * null until a successful response.
     */
    private TeacherWorkManagerBean teacherWorkManagerBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the "taskId" extra is read here, as put by the `String` overload of `newInstance`.
        workId = getIntent().getStringExtra("taskId");
        initV_();
        initAdapter();
        getData();
    }

    private void initV_() {
        // Dark status-bar icons with 0.2 alpha, so the bar stays readable on a light header.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("作业点评");
        tv_name = findViewById(R.id.tv_name);
        tv_zynr = findViewById(R.id.tv_zynr);
        tv_dp = findViewById(R.id.tv_dp);
        rv_image = findViewById(R.id.rv_image);
        iv_luyin = findViewById(R.id.iv_luyin);
        ll_luyin = findViewById(R.id.ll_luyin);
        comment_ll = findViewById(R.id.comment_ll);
        tv_fbrn = findViewById(R.id.tv_fbrn);
        time_tv = findViewById(R.id.time_tv);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_luyin.setOnClickListener(this);
    }


    private void getData() {
        showBlackLoading();
        APIManager.getInstance().getTeacherWorkDetail(this, workId, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context mContext, String s) {
                hideProgressDialog();
                // Gson returns null for an empty response, in which case the screen keeps its
                // blank views.
                teacherWorkManagerBean = new Gson().fromJson(s, TeacherWorkManagerBean.class);
                if (teacherWorkManagerBean == null) {
                    return;
                }
                tv_zynr.setText("内容：" + teacherWorkManagerBean.getData().getContent());
                tv_name.setText("科目：" + teacherWorkManagerBean.getData().getSubject());
                time_tv.setText(teacherWorkManagerBean.getData().getCreate_time());
                tv_fbrn.setText("发布人: " + teacherWorkManagerBean.getData().getUsername());
                // The voice row is shown only when a voice URL exists, so the play handler is only
                // reachable when there is something to play.
                if (TextUtils.isEmpty(teacherWorkManagerBean.getData().getVoice())) {
                    ll_luyin.setVisibility(View.GONE);
                } else {
                    ll_luyin.setVisibility(View.VISIBLE);
                }
                // Runs after the bean is assigned, because it reads the comment and image list
                // from it.
                initData_();
            }

            @Override
            public void Failure(Context mContext, JSONObject mResult) {
                hideProgressDialog();
            }
        });
    }

    private void initData_() {
        // An empty or null comment is shown as "无" rather than a blank line.
        if (TextUtils.isEmpty(teacherWorkManagerBean.getData().getComment())) {
            tv_dp.setText("无");
        } else {
            tv_dp.setText(teacherWorkManagerBean.getData().getComment());
        }
        // The cast relies on `initAdapter` having attached a `CommentAddImgAdapter`. The images
        // come from the same list the preview uses, so positions line up.
        if (teacherWorkManagerBean.getData().getImage().size() > 0) {
            ((CommentAddImgAdapter) rv_image.getAdapter()).setDatas(teacherWorkManagerBean.getData().getImage());
            rv_image.setVisibility(View.VISIBLE);
        } else {
            rv_image.setVisibility(View.GONE);
        }
    }

    /**
     * 启动页面
     */
    public static void newInstance(Activity activity, StudentTaskModel studentTaskModel) {
        Intent intent = new Intent(activity, TaskDetailsActivity.class);
        intent.putExtra("studentTaskModel", studentTaskModel);
        activity.startActivity(intent);
    }

    public static void newInstance(Activity activity, String taskId) {
        Intent intent = new Intent(activity, TaskDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    void initAdapter() {
        List<String> images = new ArrayList<>();
        // Starts empty and horizontal; the real image URLs arrive later through `setDatas`.
        CommentAddImgAdapter mAdapter = new CommentAddImgAdapter(this, images, R.layout.item_add_image, 1);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Passing the bean's image list with the tapped position opens the preview on the
                // same image and allows swiping through the rest.
                ImagePreview
                        .getInstance()
                        //上下文，必须是activity
                        .setContext(TaskDetailsActivity.this)
                        //指定要显示的图片索引
                        .setIndex(position)
                        .setEnableDragClose(true)
                        .setFolderName("Pictures/" + getResources().getString(R.string.app_name))
                        //传入一个集合
                        .setImageList(teacherWorkManagerBean.getData().getImage())
                        //开启预览
                        .start();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice that is still playing once the screen is gone.
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_luyin:
                sart();
                break;
        }
    }
    /**
     * True between the player's `onStart` callback and its `onStop` or `onComplete` callback, and
     * chooses whether a tap stops or starts playback.
     */
    boolean  isPlay=false;
    private void sart() {
        try {
            if (isPlay) {
                AudioPlayManager.getInstance().stopPlay();
            } else {
                // Plays the voice URL from the bean; the listener keeps `isPlay` and the icon
                // animation in step with the player state.
                AudioPlayManager.getInstance().startPlay(this, Uri.parse(teacherWorkManagerBean.getData().getVoice()), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        isPlay=true;
                        //开始播放时启动录音动画
                        if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                            animationDrawable.start();
                        }

                    }

                    @Override
                    public void onStop(Uri uri) {
                        isPlay=false;
                        //停止播放时停止动画并回到第一帧
                        if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                            animationDrawable.stop();
                            // Frame 0 puts the icon back to its resting image after the animation
                            // stops.
                            animationDrawable.selectDrawable(0);
                        }
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        isPlay=false;
                        //播放完成
                        if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from parsing the URI or from the player is printed and swallowed,
            // leaving the screen as it was.
            e.printStackTrace();
        }

    }
}
