/*
 * Lists habit records by page, fetching page `pageIndex` with `getStudentHabitList`. Page 1
 * replaces the shown list and later pages are appended. Tapping a row opens
 * `GoodsStudentHabitDetailsActivity` with that record's id. Only load-more is switched off here.
 */
package com.yd.dscx.activity.parents.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.GoodsStudentHabitAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.GoodsStudentHabitModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsStudentHabitListActivity extends BaseListActivity {
    private GoodsStudentHabitAdapter mAdapter;
    List<GoodsStudentHabitModel> mList = new ArrayList<>();

    @Override
    protected void initAdapter() {
        // Only load-more is disabled, so the list grows only through page 1 reloads.
        refreshLayout.setEnableLoadMore(false);
        setTitle("学霸习惯");
        mAdapter = new GoodsStudentHabitAdapter(this, mList, R.layout.item_goods_habits);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // position indexes mList, the same list the adapter shows.
                GoodsStudentHabitDetailsActivity.newInstance(GoodsStudentHabitListActivity.this,
                        mList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Returning false leaves long presses unhandled, so they fall through to default
                // handling.
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getStudentHabitList(this, pageIndex, new APIManager.APIManagerInterface.common_list<GoodsStudentHabitModel>() {
            @Override
            public void Success(Context context, List<GoodsStudentHabitModel> list) {
                // A page-1 result clears the old rows first, so a reload does not stack
                // duplicates; other pages append after what is shown.
                if (pageIndex == 1) {
                    mList.clear();
                }

                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the rows already shown stay, and only the loading state ends.
                finishGetData();
            }
        });
    }
}
