/*
 * Pages through today's appointments with the lead-list adapter and opens a lead when its row is
 * tapped. getData requests page pageIndex with an empty second filter and clears the rows when
 * loading page 1. onActivityResult reloads from page 1 only when request 12 comes back with result
 * 10.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.LeadsManageAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.CustomerManageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 预约上门: the leads with an appointment today. A row opens the lead, where the visit is
 * confirmed; the list reloads when the lead changed.
 */
public class BookingDoorActivity extends BaseListActivity {
    List<CustomerManageModel> mList = new ArrayList<>();
    private LeadsManageAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // The page number is sent as a string, and the second filter argument is sent empty.
        APIManager.getInstance().getAppointmentToday(this, pageIndex + "", "", new APIManager.APIManagerInterface.common_list<CustomerManageModel>() {
            @Override
            public void Success(Context context, List<CustomerManageModel> list) {
                finishGetData();
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(list);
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
        setTitle("预约上门");
        // The trailing 2 is passed through to LeadsManageAdapter for this list.
        mAdapter = new LeadsManageAdapter(this, mList, R.layout.item_leads_manage, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(BookingDoorActivity.this, CustomerLeadsDetailActivity.class);
                // The id goes as a string because the detail screen reads it with
                // getStringExtra("id").
                intent.putExtra("id", "" + mList.get(position).getId());
                // Request code 12 is the one checked in onActivityResult below.
                startActivityForResult(intent, 12);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets result 10 after any change. Backing out without a change skips
        // the reload.
        if (requestCode == 12 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }
}
