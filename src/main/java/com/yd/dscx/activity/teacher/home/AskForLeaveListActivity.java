/*
 * Shows leave records as a paged list. getData fetches the page named by pageIndex and merges it
 * into mList, which the adapter built in initAdapter draws. Tapping a row opens
 * AskForLeaveDetailsActivity with that record's id. A result of 10 for request 10 resets to page 1
 * and fetches again.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.AskForLeaveAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AskForLeaveModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 请假记录
public class AskForLeaveListActivity extends BaseListActivity {

    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll
     * rather than reassigned; otherwise notifyDataSetChanged would redraw a list that is no longer
     * updated.
     */
    List<AskForLeaveModel> mList = new ArrayList<>();
    private AskForLeaveAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // status 0: the signed-in user's own leaves (1 and 2 are the approver's tabs).
        APIManager.getInstance().getLeaveList(this, pageIndex + "", 0, new APIManager.APIManagerInterface.common_list<AskForLeaveModel>() {
            @Override
            public void Success(Context context, List<AskForLeaveModel> list) {
                finishGetData();
                // Page 1 replaces the rows and later pages append. For example, pages 1 and 2 of
                // 10 rows each give 20 rows, and a refresh back to page 1 leaves 10.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure only the loading state ends; mList keeps whatever rows it already
                // had.
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        this.setTitle("请假记录");
        mAdapter = new AskForLeaveAdapter(this, mList, R.layout.item_ask_for_leave);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // position indexes mList directly, and the numeric id is passed on as a string.
                AskForLeaveDetailsActivity.newInstance(AskForLeaveListActivity.this, mList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10; any other result leaves the current rows untouched.
        if (requestCode == 10 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }
}
