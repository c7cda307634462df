/*
 * Shows one task's details: initView reads the task id from the launching intent, builds the views
 * and adapter, then getData fetches the task with XzTaskDetial and fills the title, content,
 * optional completion time and one row per teacher. Each teacher row is drawn by TaskAdapter,
 * which nests a three-column FacultyImageAdapter grid of that teacher's images and picks which
 * delay texts and agree/refuse buttons to show from the row's status and operation_type. Agree
 * calls checkTask with type 1, while refuse opens a RefuseDelayView and calls checkTask with type
 * 2 and the typed reason. After a successful verify, checkTask posts a TeacherTaskBean event and
 * calls getData again, so the rows show the new state.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.TeacherTaskBean;
import com.yd.dscx.bean.XzTaskDetialBean;
import com.yd.dscx.picadepter.RoundAngleImageView;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.yd.dscx.view.RefuseDelayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TaskDetialActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_recycle;
    private TaskAdapter taskAdapter;
    /**
     * Read from the "task_id" extra in initView; every getData call sends this value.
     */
    private String task_id;
    /**
     * Holds the most recently parsed detail response and is replaced on each successful getData.
     */
    private XzTaskDetialBean xzTaskDetialBean;

    private int taskId;
    private TextView title_tv, content_tv, finish_time_tv;
    private RelativeLayout time_rela;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_detial;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id must be read before getData runs, because getData sends it to the server.
        task_id = getIntent().getStringExtra("task_id");
        initV_();
        click();
        // Must run after initV_, which finds rv_recycle, and before getData, whose success
        // callback calls taskAdapter.setDatas.
        initAdepter();
        getData();
    }

    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("任务详情");
        rv_recycle = findViewById(R.id.rv_recycle);
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
        finish_time_tv = findViewById(R.id.finish_time_tv);
        time_rela = findViewById(R.id.time_rela);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initAdepter() {
        // The adapter starts with an empty list, and rows arrive through setDatas once the detail
        // response is parsed.
        taskAdapter = new TaskAdapter(TaskDetialActivity.this, new ArrayList<XzTaskDetialBean.DataBean.TeacherListBean>(), R.layout.item_task_detail);
        rv_recycle.setLayoutManager(new LinearLayoutManager(TaskDetialActivity.this));
        rv_recycle.setAdapter(taskAdapter);
        rv_recycle.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void getData() {
        // The loading indicator shown here is hidden again in both Success and Failure.
        showBlackLoading();
        APIManager.getInstance().XzTaskDetial(this, task_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                hideProgressDialog();
                // The whole result string is parsed into XzTaskDetialBean, and its data part
                // supplies the teacher list and the header texts below.
                xzTaskDetialBean = new Gson().fromJson(result, XzTaskDetialBean.class);
                taskAdapter.setDatas(xzTaskDetialBean.getData().getTeacher_list());
                title_tv.setText(xzTaskDetialBean.getData().getTitle());
                content_tv.setText(xzTaskDetialBean.getData().getContent());
                // The completion-time row is shown only for a non-empty time; a null or empty
                // value hides it.
                if (!TextUtils.isEmpty(xzTaskDetialBean.getData().getComplete_time())) {
                    time_rela.setVisibility(View.VISIBLE);
                    finish_time_tv.setText("完成时间: " + xzTaskDetialBean.getData().getComplete_time());
                } else {
                    time_rela.setVisibility(View.GONE);
                }
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                // On failure only the indicator is hidden, so whatever was shown before stays on
                // screen.
                hideProgressDialog();
            }
        });
    }


    /**
     * Sends one teacher entry's verification decision: type 1 with an empty reason comes from the
     * agree button, and type 2 with the typed reason comes from the refuse dialog.
     */
    private void checkTask(String id, final int type, final String reason) {
        showBlackLoading();
        APIManager.getInstance().commitXzSetTaskVerify(this, id, type, reason, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String objModel) {
                hideProgressDialog();
                try {
                    RequestBean requestBean = new Gson().fromJson(objModel, RequestBean.class);
                    ToastUtil.getInstance()._short(TaskDetialActivity.this, requestBean.getMsg());
                    // The posted event lets EventBus subscribers elsewhere refresh, and getData
                    // then reloads this screen with the new statuses.
                    EventBus.getDefault().post(new TeacherTaskBean());
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject objModel) {
                hideProgressDialog();
                try {
                    // The failure JSONObject is turned back into text and parsed as a RequestBean,
                    // only to show its message.
                    RequestBean requestBean = new Gson().fromJson(objModel.toString(), RequestBean.class);
                    ToastUtil.getInstance()._short(TaskDetialActivity.this, requestBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showRefuseView(final String id) {
        final RefuseDelayView refuseDelayView = new RefuseDelayView(TaskDetialActivity.this);
        refuseDelayView.setCallBackRwquestRefuse(new RefuseDelayView.CallBackRwquestRefuse() {
            @Override
            public void requestCallBackContent(String content) {
                // The dialog is dismissed right after the refuse request is started with type 2
                // and the entered content.
                checkTask(id, 2, content);
                refuseDelayView.dismiss();
            }
        });
        refuseDelayView.show();
    }


    /**
     * Binds one teacher row: avatar, name, status title, an image grid, the delay texts, the
     * optional refuse-reason, progress and submit-time texts, and the agree/refuse buttons.
     */
    public class TaskAdapter extends CommonAdapter<XzTaskDetialBean.DataBean.TeacherListBean> {

        public TaskAdapter(Context context, List<XzTaskDetialBean.DataBean.TeacherListBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final XzTaskDetialBean.DataBean.TeacherListBean bean) {
            CircleImageView civ_header = holder.getView(R.id.civ_header);
            ImageUtils.setHeaderImage(TaskDetialActivity.this, civ_header, bean.getAvatar());
            holder.setText(R.id.state_tv, bean.getStatus_title());
            holder.setText(R.id.name_tv, bean.getUsername());

            // A fresh image adapter and grid layout manager are made on every bind, so a recycled
            // row never keeps the previous teacher's images.
            FacultyImageAdapter imageAdapter = new FacultyImageAdapter(TaskDetialActivity.this, new ArrayList<String>(), R.layout.feed_back_image_item);
            RecyclerView rv_list = holder.getView(R.id.rv_list);

            GridLayoutManager layoutmanage = new GridLayoutManager(TaskDetialActivity.this, 3, GridLayoutManager.VERTICAL, false);
            rv_list.setLayoutManager(layoutmanage);
            rv_list.setAdapter(imageAdapter);

            imageAdapter.setDatas(bean.getImages());
            // The image grid is hidden when the teacher has no images, and shown again on a reused
            // row when they have some.
            if (bean.getImages().size() <= 0) {
                rv_list.setVisibility(View.GONE);
            } else {
                rv_list.setVisibility(View.VISIBLE);
            }
            int status = bean.getStatus();
            // Statuses 2 through 6 show the delay reason and delay time, and any other status
            // hides both. For example, status 1 hides them and status 4 shows them.
            if (status == 2 || status == 3 || status == 4 || status == 5 || status == 6) {
                holder.setVisible(R.id.delay_content_tv, true);
                holder.setVisible(R.id.delay_time_tv, true);
                holder.setText(R.id.delay_content_tv, "延期内容：" + bean.getReason());
                holder.setText(R.id.delay_time_tv, "延期时间：" + bean.getComplete_time());
            } else {
                holder.setVisible(R.id.delay_content_tv, false);
                holder.setVisible(R.id.delay_time_tv, false);
            }
            int operation_type = bean.getOperation_type();
            // The action area state_ll is visible only when operation_type is 3, and inside it the
            // refuse and agree buttons appear only for status 2. For example, operation_type 3
            // with status 4 shows the area without buttons, and any other operation_type hides the
            // whole area.
            if (operation_type == 3) {
                holder.setVisible(R.id.state_ll, true);
                if (status == 2) {
                    holder.setVisible(R.id.refuse_tv, true);
                    holder.setVisible(R.id.agree_tv, true);
                } else {
                    holder.setVisible(R.id.refuse_tv, false);
                    holder.setVisible(R.id.agree_tv, false);
                }
            } else if (status == 6) {
                holder.setVisible(R.id.state_ll, false);
            } else {
                holder.setVisible(R.id.state_ll, false);
            }

            // The refuse-reason, progress and submit-time texts are each shown only when their
            // value is non-empty, and hidden otherwise so that recycled rows drop stale text.
            if (!TextUtils.isEmpty(bean.getRefuse_reason())) {
                holder.setVisible(R.id.refuse_reason_tv, true);
                holder.setText(R.id.refuse_reason_tv, "拒绝原因: " + bean.getRefuse_reason());
            } else {
                holder.setVisible(R.id.refuse_reason_tv, false);
            }

            if (!TextUtils.isEmpty(bean.getResult())) {
                holder.setVisible(R.id.finish_tv, true);
                holder.setText(R.id.finish_tv, "完成进度: " + bean.getResult());
            } else {
                holder.setVisible(R.id.finish_tv, false);
            }

            if (!TextUtils.isEmpty(bean.getCreate_time())) {
                holder.setVisible(R.id.commit_time_tv, true);
                holder.setText(R.id.commit_time_tv, "提交时间: " + bean.getCreate_time());
            } else {
                holder.setVisible(R.id.commit_time_tv, false);
            }


            // These listeners capture this bind's bean and are set again on every bind, so a click
            // always acts on the teacher currently shown in the row.
            holder.setOnClickListener(R.id.refuse_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefuseView("" + bean.getId());
                }
            });

            holder.setOnClickListener(R.id.agree_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkTask("" + bean.getId(), 1, "");
                }
            });
        }
    }

    /**
     * Fills one grid cell per image URL, loading it into ivPicture through
     * ImageUtils.setHeaderImage.
     */
    public class FacultyImageAdapter extends CommonAdapter<String> {

        public FacultyImageAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String url) {
            RoundAngleImageView roundAngleImageView = holder.getView(R.id.ivPicture);
            ImageUtils.setHeaderImage(TaskDetialActivity.this, roundAngleImageView, url);
        }
    }
}
