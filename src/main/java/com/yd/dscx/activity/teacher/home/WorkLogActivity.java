/*
 * Shows a form for today's work and tomorrow's plan above a paged list of work logs, which are
 * kept as raw JSON objects. BaseListActivity drives paging through pageIndex and getData: page 1
 * replaces the list and later pages append to it. commit sends the two texts and, on success,
 * clears the form and reloads from page 1 so the new log appears.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.ui.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作日志: writes today's work and tomorrow's plan, and lists the logs (a headmaster sees the
 * whole school's, as getWorkLogList sends sid for types 1 and 5).
 */
public class WorkLogActivity extends BaseListActivity {
    private EditText et_content;
    private EditText et_tomorrow_content;
    /**
     * Logs in display order; the adapter shares this list, so it is changed in place and never
     * replaced.
     */
    private List<JSONObject> mList = new ArrayList<>();
    private WorkLogAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_work_log;
    }

    @Override
    protected void initAdapter() {
        setTitle("工作日志");
        et_content = (EditText) findViewById(R.id.et_content);
        et_tomorrow_content = (EditText) findViewById(R.id.et_tomorrow_content);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mAdapter = new WorkLogAdapter(this, mList, R.layout.item_work_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getWorkLogList(this, pageIndex, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String msg) {
                finishGetData();
                // Only the first page clears, so a refresh replaces the rows while loading more
                // appends them.
                if (pageIndex == 1) {
                    mList.clear();
                }
                try {
                    // A missing data array skips the loop; a bad entry stops it and keeps the rows
                    // added so far.
                    JSONArray data = new JSONObject(msg).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        mList.add(data.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also runs after a parse error, so the list shows whatever rows were added.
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
        // Both texts are sent trimmed; the third argument is passed as null.
        APIManager.getInstance().AddOrModifyWorkLog(this, et_content.getText().toString().trim(),
                et_tomorrow_content.getText().toString().trim(), null, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String msg) {
                hideProgressDialog();
                try {
                    // The reply's msg is shown as a toast; if parsing fails, the form is still
                    // cleared and the list reloaded.
                    RequestBean r = new Gson().fromJson(msg, RequestBean.class);
                    ToastUtil.getInstance()._short(WorkLogActivity.this, r.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_content.setText("");
                et_tomorrow_content.setText("");
                // Resetting to page 1 makes getData clear the list, so the reload starts from the
                // top.
                pageIndex = 1;
                getData();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    public class WorkLogAdapter extends CommonAdapter<JSONObject> {
        public WorkLogAdapter(Context context, List<JSONObject> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, JSONObject log) {
            // optString gives an empty string for a missing key, so a log without a field shows a
            // blank instead of failing.
            holder.setText(R.id.tv_name, log.optString("username"));
            holder.setText(R.id.tv_time, log.optString("create_time"));
            holder.setText(R.id.tv_content, "今日工作：" + log.optString("content"));
            holder.setText(R.id.tv_tomorrow_content, "明日计划：" + log.optString("tomorrow_content"));
        }
    }
}
