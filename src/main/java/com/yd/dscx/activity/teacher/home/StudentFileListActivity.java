/*
 * Shows the file records of one student and opens a record's web page on tap. initView registers
 * this activity on the EventBus, reads the "id" extra into sId, finds the views, wires the clicks,
 * creates an empty adapter and then fetches the list. The order matters: click() needs iv_right
 * found by initV_, and getList needs the adapter to exist. The API returns a string that Gson
 * parses into StudentFileListBean, whose data replaces the adapter contents. Any ArchivesEveneBean
 * posted on the bus triggers the same fetch on the main thread until onDestroy unregisters.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.Global;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.ArchivesWebViewActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.ArchivesEveneBean;
import com.yd.dscx.bean.StudentFileListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class StudentFileListActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rv_list;

    private FileAdapter fileAdapter;

    private ImageView iv_right;

    /**
     * Holds the last parsed response; only its data list reaches the adapter.
     */
    private StudentFileListBean studentFileListBean;

    /**
     * Replaced in initView by the "id" extra, which is null if the starting intent lacks it.
     */
    private String sId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_file_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        sId = getIntent().getStringExtra("id");
        initV_();
        click();
        initAdepter();
        getList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void initV_() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("学生档案列表");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Opens the student files page for this student, passing sId as st_id.
                BannerWebViewActivity.newInstance(this, "学生档案", Global.HeaderHOST + "/home/student_files/index.html?st_id=" + sId);
                break;
        }
    }

    private void initAdepter() {
        fileAdapter = new StudentFileListActivity.FileAdapter(this, new ArrayList<StudentFileListBean.DataBean>(), R.layout.item_file);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes the adapter's current data, which each fetch replaces as a
                // whole.
                StudentFileListBean.DataBean bean = fileAdapter.getDatas().get(position);
                // A type of 1 sends "1"; any other type, such as 3, sends "2". The url, did and
                // title extras are the same in both branches.
                if (bean.getType() == 1) {
                    startActivity(new Intent(StudentFileListActivity.this, ArchivesWebViewActivity.class)
                            .putExtra("url", Global.HeaderHOST + "/home/student_files/index?did=" + bean.getDid())
                            .putExtra("type", "1")
                            .putExtra("did", "" + bean.getDid())
                            .putExtra("title", bean.getTitle()));
                } else {
                    startActivity(new Intent(StudentFileListActivity.this, ArchivesWebViewActivity.class)
                            .putExtra("url", Global.HeaderHOST + "/home/student_files/index?did=" + bean.getDid())
                            .putExtra("type", "2")
                            .putExtra("did", "" + bean.getDid())
                            .putExtra("title", bean.getTitle()));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    public class FileAdapter extends CommonAdapter<StudentFileListBean.DataBean> {

        public FileAdapter(Context context, List<StudentFileListBean.DataBean> mDatats, int layoutId) {
            super(context, mDatats, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, StudentFileListBean.DataBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_fx_teacher, "分析人: " + item.getCreate_name());
            holder.setText(R.id.tv_fx_time, "分析时间: " + item.getCreate_time());
            holder.setText(R.id.tv_modify_teacher, "修改人: " + item.getUpdate_name());
            holder.setText(R.id.tv_modify_time, "修改时间: " + item.getUpdate_time());
            // Null or empty update names hide both modify lines. The else branch shows them again
            // because holders are reused, so a row that once hid them would otherwise stay hidden.
            if (TextUtils.isEmpty(item.getUpdate_name())) {
                holder.setVisible(R.id.tv_modify_teacher, false);
                holder.setVisible(R.id.tv_modify_time, false);
            } else {
                holder.setVisible(R.id.tv_modify_teacher, true);
                holder.setVisible(R.id.tv_modify_time, true);
            }
        }
    }

    private void getList() {
        // Both callbacks hide this loading view, so it never stays up after a reply.
        showBlackLoading();
        APIManager.getInstance().getStudentFileList(StudentFileListActivity.this, sId, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                hideProgressDialog();
                studentFileListBean = new Gson().fromJson(result, StudentFileListBean.class);
                // Gson yields null for an empty response; the current list is then kept unchanged.
                if (studentFileListBean == null) {
                    return;
                }
                fileAdapter.setDatas(studentFileListBean.getData());
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ArchivesEveneBean bean) {
        // Re-fetches the whole list, so a change made in the record page shows up here.
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
