/*
 * Shows a paged list of summaries for the id passed by newInstance, using the page index and the
 * loading hooks from BaseListActivity. getData requests one page: page 1 replaces the rows and
 * later pages are appended. Tapping a row opens either a web page or
 * ParentsStudentNoduleDetailActivity, depending on the stored "type" preference. A MrxjBeanEvent
 * on EventBus reloads from page 1; the screen subscribes in initAdapter and unsubscribes in
 * onDestroy.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.parents.home.ParentsStudentNoduleDetailActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.StudentNoduleAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.MrxjBeanEvent;
import com.yd.dscx.model.StudentNoduleModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class StudentNoduleListActivity extends BaseListActivity {
    StudentNoduleAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so rows are changed here and the adapter is
     * then notified.
     */
    List<StudentNoduleModel> mList = new ArrayList<>();

    @Override
    protected void getData() {
        showBlackLoading();
        // The "id" extra set by newInstance is read on each call, so every page and every reload
        // filters on the same id.
        APIManager.getInstance().getSummaryList(this, pageIndex, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_list<StudentNoduleModel>() {
            @Override
            public void Success(Context context, List<StudentNoduleModel> data) {
                // Example: with pageIndex 1 the old rows are dropped before adding, while with
                // pageIndex 2 the new rows are appended after page 1.
                if (pageIndex == 1) mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // Called on both success and failure so the base class can end its loading state
                // either way.
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Subscribing here pairs with the unsubscribe in onDestroy. Without that pairing, a
        // finished screen would keep receiving events.
        EventBus.getDefault().register(this);
        setTitle("成长日志");
        mAdapter = new StudentNoduleAdapter(this, mList, R.layout.item_student_nodule);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A stored type of "1", "5" or "4" opens a web page built from Global.HeaderHOST,
                // a summary path and the row's id. Any other value, including no stored value,
                // opens the native detail screen with the id as a string.
                if ("1".equals(PrefsUtil.getString(StudentNoduleListActivity.this, "type")) || "5".equals(PrefsUtil.getString(StudentNoduleListActivity.this, "type")) || "4".equals(PrefsUtil.getString(StudentNoduleListActivity.this, "type"))) {
                    BannerWebViewActivity.newInstance(StudentNoduleListActivity.this, "成长日志详情", Global.HeaderHOST + "/home/index/summary?id=" + mList.get(position).getId(), "type");
                } else
                    ParentsStudentNoduleDetailActivity.newInstance(StudentNoduleListActivity.this, "" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, StudentNoduleListActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MrxjBeanEvent event) {
        // Resets to the first page so getData clears the old rows before adding the fresh ones.
        this.pageIndex = 1;
        getData();
    }
}
