/*
 * Pages through the school's tasks from XzTaskList and shows them with the shared TaskListAdapter
 * over mList. title() and detail() are protected hooks, so a subclass can change the header and
 * the screen a row opens while keeping the loading code. Page 1 replaces the rows and later pages
 * append. A TeacherTaskBean posted on EventBus starts a full reload; the subscription lasts from
 * initView to onDestroy.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.TaskListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherTaskBean;
import com.yd.dscx.bean.XzTaskListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 历史任务: the tasks the headmaster gave, newest first, 10 a page. A row opens TaskDetialActivity
 * with "task_id"; the list reloads when a task changes (TeacherTaskBean).
 */
public class HistoryTaskActivity extends BaseListActivity {
    private List<XzTaskListBean.DataBean> mList = new ArrayList<>();
    private TaskListAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it, onTaskChanged never runs.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
    }

    @Override
    protected void initAdapter() {
        // The header comes from the overridable hook instead of a fixed string.
        setTitle(title());
        mAdapter = new TaskListAdapter(this, mList, R.layout.item_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The Intent comes from detail(), so overriding that one method changes the target
                // for every row. The id is turned into a string before it is passed.
                startActivity(detail(mList.get(position).getId() + ""));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    protected String title() {
        return "历史任务";
    }

    /** The screen a row opens for task id. */
    protected Intent detail(String id) {
        // putExtra returns the same Intent, so the chained call yields the Intent ready to start.
        return new Intent(this, TaskDetialActivity.class).putExtra("task_id", id);
    }

    @Override
    protected void getData() {
        showBlackLoading();
        // Only the stored school id and the current page are sent.
        APIManager.getInstance().XzTaskList(this, PrefsUtil.getSchoolId(this), pageIndex, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String json) {
                finishGetData();
                XzTaskListBean bean = new Gson().fromJson(json, XzTaskListBean.class);
                // Page 1 clears the old rows; any later page appends to them.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // Failure keeps the rows already shown.
                finishGetData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskChanged(TeacherTaskBean event) {
        // pageIndex is reset first so the reply replaces the list instead of being appended to it.
        pageIndex = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
