/*
 * Shows a paged list of tasks for the id passed in the "id" extra. The list comes from
 * studentTaskList as JSON text, which Gson parses into a ZyListBean. BaseListActivity drives
 * getData through pageIndex: page 1 replaces the adapter's rows and later pages append to them.
 * The list reloads from page 1 when an activity result has request and result code 10, or when a
 * TeacherTaskNewBean is posted on EventBus. A tap on a row opens one of two task screens, chosen
 * by the stored "type" preference, and the right icon opens TeacherWorkManagerActivity.
 */
package com.yd.dscx.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.TeacherWorkManagerActivity;
import com.yd.dscx.adapter.StudentTaskAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherTaskNewBean;
import com.yd.dscx.bean.ZyListBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskListActivity extends BaseListActivity {
    private StudentTaskAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // The page number and the "id" extra are both sent as strings, and the reply comes back as
        // raw JSON text.
        APIManager.getInstance().studentTaskList(this, pageIndex + "", getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                // The load state ends before parsing, so it is already closed if the parse below
                // throws.
                finishGetData();
                ZyListBean zyListBean = new Gson().fromJson(result, ZyListBean.class);
                // Page 1 (a first load or a refresh) replaces the adapter contents. Any later page
                // is appended to the current list, and the adapter is then told to redraw.
                if (pageIndex == 1) {
                    mAdapter.setDatas(zyListBean.getData());
                } else {
                    mAdapter.getDatas().addAll(zyListBean.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Failure(Context context, JSONObject errorResult) {
                // A page that failed to load is asked for again by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Registration happens here and is undone in onDestroy. onMoonEvent can only receive
        // events while this activity is registered.
        EventBus.getDefault().register(this);
        setTitle("作业列表");
        mAdapter = new StudentTaskAdapter(this, new ArrayList<>(), R.layout.item_student_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        tvRight.setVisibility(View.GONE);
        // The right icon is hidden when the stored "type" is "4", "1" or "5", and shown for any
        // other value.
        if ("4".equals(PrefsUtil.getString(this, "type"))) {
            ivRight.setVisibility(View.GONE);
        } else if ("1".equals(PrefsUtil.getString(this, "type")) || "5".equals(PrefsUtil.getString(this, "type"))) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This list's id is passed on under the key "st_id".
                startActivity(new Intent(TaskListActivity.this, TeacherWorkManagerActivity.class).putExtra("st_id", getIntent().getStringExtra("id")));
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The row is read by position from the adapter's current data, so it matches what
                // is on screen.
                ZyListBean.DataBean bean = mAdapter.getDatas().get(position);
                // Only a stored "type" of "2" opens TeacherTaskNewActivity. Every other value
                // opens TaskDetailsActivity. Both receive the task id as a string.
                if ("2".equals(PrefsUtil.getString(TaskListActivity.this, "type"))) {
                    startActivity(new Intent(TaskListActivity.this, TeacherTaskNewActivity.class).putExtra("id", bean.getId() + ""));
                } else {
                    TaskDetailsActivity.newInstance(TaskListActivity.this, bean.getId() + "");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * The "id" extra set here is what getData and the right icon read later.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, TaskListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when both codes are 10; any other result is ignored.
        if (requestCode == 10 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initAdapter, so no event is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery happens on the main thread because getData touches the adapter and views. Any
     * posted TeacherTaskNewBean reloads from page 1; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TeacherTaskNewBean bean) {
        pageIndex = 1;
        getData();
    }

}
