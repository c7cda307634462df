/*
 * Lists classes so the user can pick one for roll call. getData loads classes into mList for the
 * adapter set up in initAdapter, and load-more is switched off. Tapping a class opens
 * SelCallStudentActivity with its id. When that screen returns result 10 for request 10, this
 * screen hands the same result and Intent back to its own caller and closes.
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
import com.yd.dscx.adapter.SelClassAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 选择点名列表
public class CallSelClassListActivity extends BaseListActivity {

    /**
     * Shared by reference with SelClassAdapter, so it is only changed in place.
     */
    List<ClassModel> mList = new ArrayList<>();
    private SelClassAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().classList(this, pageIndex + "", new APIManager.APIManagerInterface.common_list<ClassModel>() {
            @Override
            public void Success(Context context, List<ClassModel> list) {
                finishGetData();
                // On page 1 the old rows are cleared first, so a refresh replaces the list instead
                // of duplicating it.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        this.setTitle("选择班级");
        // Load-more is turned off, so scrolling to the end does not move pageIndex on to further
        // pages.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new SelClassAdapter(this, mList, R.layout.item_sel_class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // The id comes from mList at the tapped position and is passed as a string.
                SelCallStudentActivity.newInstance(CallSelClassListActivity.this, mList.get(position).getId() + "");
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
        if (requestCode == 10 && resultCode == 10) {
            // The child's code and Intent are passed up unchanged, so the caller receives the
            // picked data as if it had opened the student screen itself.
            setResult(10, data);
            finish();
        }
    }
}
