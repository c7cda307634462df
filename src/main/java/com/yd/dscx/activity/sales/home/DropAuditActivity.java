/*
 * Lists the visits to audit for one status, with paging driven by BaseListActivity's pageIndex and
 * a tab row that picks the status. getData sends the page and the status, then replaces the rows
 * (page 1) or appends to them. A tab change or a finished audit resets to page 1 and loads again.
 * Rows open the audit screen for a result, and only result code 10 triggers the reload.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.SignAuditActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.DropAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上门审核: the visits sales confirmed (a salesperson's own) by status, one tab each: 待审核,
 * 已通过, 已拒绝. A row opens SignAuditActivity with the visit, where it is approved or refused;
 * the list reloads after that.
 */
public class DropAuditActivity extends BaseListActivity {
    /**
     * Backs the adapter directly. Clicks index into it by position, so it must stay in the order
     * the adapter shows.
     */
    List<DropAuditModel> mList = new ArrayList<>();
    private CommonAdapter<DropAuditModel> mAdapter;
    /** The selected tab: 0 waiting, 1 approved, 2 refused. */
    int status = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_audit_list;
    }

    @Override
    protected void getData() {
        showBlackLoading();
        // The tab position goes out as the status unchanged: 0, 1 or 2.
        APIManager.getInstance().getDropAuditList(this, pageIndex + "", status, new APIManager.APIManagerInterface.common_list<DropAuditModel>() {
            @Override
            public void Success(Context context, List<DropAuditModel> list) {
                // finishGetData runs on both success and failure, so the list's loading state ends
                // however the request goes.
                finishGetData();
                // Page 1 means a fresh load (first open, tab change or after an audit), so old
                // rows are dropped. Later pages are appended: page 2 adds to the rows of page 1.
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
        setTitle("上门审核");
        TabLayout tabLayout = findViewById(R.id.tabLayou);
        // Tab order must match the status values: position 0 待审核, 1 已通过, 2 已拒绝.
        for (String tab : new String[]{"待审核", "已通过", "已拒绝"}) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A switch resets paging, so the new status starts from its first page instead of
                // appending to the old status's rows.
                status = tab.getPosition();
                pageIndex = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mAdapter = new CommonAdapter<DropAuditModel>(this, mList, R.layout.item_audit) {
            @Override
            public void convert(ViewHolder holder, DropAuditModel model) {
                holder.setText(R.id.tv_name, model.getStudent_name());
                holder.setText(R.id.tv_mobile, model.getMobile());
                holder.setText(R.id.tv_status, model.getStatus_text());
                holder.setText(R.id.tv_content, "家长：" + model.getParent_name() + "  来源：" + model.getChannel_title());
                holder.setText(R.id.tv_time, "确认人：" + model.getSale_name() + "  " + model.getAdd_time());
                // The tv_jj view of the shared item layout is hidden on every row here.
                holder.setVisible(R.id.tv_jj, false);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(DropAuditActivity.this, SignAuditActivity.class);
                // The row's whole model is passed under the key "model".
                intent.putExtra("model", mList.get(position));
                startActivityForResult(intent, 10);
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
        // SignAuditActivity answers 10 after an approval or a refusal.
        if (requestCode == 10 && resultCode == 10) {
            // Reload from page 1 with the current tab's status, so the list reflects the audit
            // just made.
            pageIndex = 1;
            getData();
        }
    }
}
