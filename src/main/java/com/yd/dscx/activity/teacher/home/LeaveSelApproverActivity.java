/*
 * Lists approvers fetched by getPrincipalList and returns the tapped one to the caller.
 * initAdapter configures refreshLayout and recyclerView from BaseListActivity and turns off
 * load-more, since the whole list comes in one request. Tapping a row puts that PrincipalListModel
 * under "model" and returns it with result code 10.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.LeaveSelApproverAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.PrincipalListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LeaveSelApproverActivity extends BaseListActivity {

    private LeaveSelApproverAdapter mAdapter;

    @Override
    protected void getData() {
        // Each load replaces the list contents in place, so the adapter keeps its reference. On
        // failure only the loading overlay is removed and the previous list stays.
        showBlackLoading();
        APIManager.getInstance().getPrincipalList(this, new APIManager.APIManagerInterface.common_list<PrincipalListModel>() {
            @Override
            public void Success(Context context, List<PrincipalListModel> list) {
                hideProgressDialog();
                modelList.clear();
                modelList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initAdapter() {
        setTitle("选择审批人");
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new LeaveSelApproverAdapter(this, modelList, R.layout.item_leave_sel_appover);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Reuses the launch intent as the result intent, so the caller's own extras come
                // back along with "model".
                Intent intent = getIntent();
                intent.putExtra("model", modelList.get(position));
                setResult(10, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    /**
     * This field is set when the instance is built, so it already exists when initAdapter hands it
     * to the adapter.
     */
    List<PrincipalListModel> modelList = new ArrayList<>();
}
