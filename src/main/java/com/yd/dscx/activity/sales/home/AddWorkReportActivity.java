/*
 * Shows a box for writing a work report above a paged list of earlier reports. getData loads page
 * pageIndex; page 1 replaces the list and later pages are appended. commit sends the trimmed text.
 * On success it clears the box and reloads from page 1, so the new report shows up.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.WorkReportListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.WorkReportModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 工作汇报: writes a work report and lists the ones written, page by page.
 */
public class AddWorkReportActivity extends BaseListActivity {
    private EditText et_content;
    /**
     * Backing list shared with the adapter. It is changed in place and then the adapter is
     * notified.
     */
    private List<WorkReportModel> mList = new ArrayList<>();
    private WorkReportListAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_work_report;
    }

    @Override
    protected void initAdapter() {
        setTitle("工作汇报");
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mAdapter = new WorkReportListAdapter(this, mList, R.layout.item_work_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getWorkReportList(this, pageIndex, new APIManager.APIManagerInterface.common_list<WorkReportModel>() {
            @Override
            public void Success(Context context, List<WorkReportModel> list) {
                finishGetData();
                // Page 1 is a fresh load, so the old rows are dropped. Later pages are appended to
                // the end.
                if (pageIndex == 1) {
                    mList.clear();
                }
                // A null page leaves the rows unchanged, but the adapter is still notified.
                if (list != null) {
                    mList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                finishGetData();
            }
        });
    }

    private void commit() {
        showBlackLoading();
        APIManager.getInstance().addWorkReport(this, et_content.getText().toString().trim(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                // The success object is treated as a JSONObject, and its "msg" field is shown as
                // the toast.
                MyToast.showToast(context, ((JSONObject) o).optString("msg"));
                et_content.setText("");
                // Resetting to page 1 makes getData replace the list instead of appending the
                // first page a second time.
                pageIndex = 1;
                getData();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }
}
