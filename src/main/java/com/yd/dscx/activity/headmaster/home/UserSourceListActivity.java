/*
 * Shows the customer-source list fetched in a single request, using `BaseListActivity`'s refresh
 * layout, recycler view and `pageIndex`. The right-hand icon opens `AddUserSourceActivity`. A
 * result with both request code and result code 10 resets to page 1 and reloads.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.UserSourceAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.UserSourceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserSourceListActivity extends BaseListActivity {
    List<UserSourceModel> mList = new ArrayList<>();
    private UserSourceAdapter mAdapter;

    /**
     * Called by the base class. The request carries no page number, so each call fetches the whole
     * list.
     */
    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getUserSourceList(UserSourceListActivity.this, new APIManager.APIManagerInterface.common_list<UserSourceModel>() {
            @Override
            public void Success(Context context, List<UserSourceModel> t) {
                finishGetData();
                // With `pageIndex` 1 the list is replaced; otherwise new rows are appended.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(t);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        setTitle("客户来源");
        // Load-more is turned off because the request has no paging.
        refreshLayout.setEnableLoadMore(false);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddUserSourceActivity.newInstance(UserSourceListActivity.this, null);
            }
        });
        mAdapter = new UserSourceAdapter(UserSourceListActivity.this, mList, R.layout.item_user_source);
        recyclerView.setLayoutManager(new LinearLayoutManager(UserSourceListActivity.this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10/10 triggers a reload; any other result leaves the list unchanged.
        if (requestCode == 10 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }
}
