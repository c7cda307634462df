/*
 * Pages through the sales staff list with getSalesList and shows it with SalesListAdapter over
 * mList. Page 1 replaces the rows and later pages append. The add screen is started with null as
 * its second argument. When the add screen returns, a full reload runs only if both the request
 * code and the result code are 10.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.SalesListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SalesModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sales staff list. The right icon opens AddSalesActivity, and the list reloads when that returns.
 */
public class SalesListActivity extends BaseListActivity {
    List<SalesModel> mList = new ArrayList<>();
    private SalesListAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // pageIndex is sent as a string, so page 2 goes out as "2".
        APIManager.getInstance().getSalesList(SalesListActivity.this, pageIndex + "", new APIManager.APIManagerInterface.common_list<SalesModel>() {
            @Override
            public void Success(Context context, List<SalesModel> t) {
                finishGetData();
                // Page 1 clears the old rows; any later page is appended.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(t);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // Failure keeps the rows already shown.
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        setTitle("销售列表");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSalesActivity.newInstance(SalesListActivity.this, null);
            }
        });
        mAdapter = new SalesListAdapter(SalesListActivity.this, mList, R.layout.item_sales);
        recyclerView.setLayoutManager(new LinearLayoutManager(SalesListActivity.this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10. Any other pair, such as a result of 0, leaves the list untouched.
        if (requestCode == 10 && resultCode == 10) {
            // pageIndex is reset before the fetch so the new first page replaces the rows instead
            // of being appended to them.
            pageIndex = 1;
            getData();
        }
    }
}
