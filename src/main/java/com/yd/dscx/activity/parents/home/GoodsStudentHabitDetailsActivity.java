/*
 * Shows the details for one habit record whose id arrives in the `id` extra, which `newInstance`
 * sets. `getData` replaces `mList` with the server's `HabitDetailsModel` list. `setHabitScore`
 * sends one student's score and changes the local copy only after the server accepts it.
 * Pull-to-refresh and load-more are both turned off.
 */
package com.yd.dscx.activity.parents.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.HabitDetailsAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.HabitDetailsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsStudentHabitDetailsActivity extends BaseListActivity {
    private HabitDetailsAdapter mAdapter;
    List<HabitDetailsModel> mList = new ArrayList<>();

    @Override
    protected void initAdapter() {
        setTitle("学霸习惯");
        mAdapter = new HabitDetailsAdapter(this, mList, R.layout.item_habit_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getStudentHabitInfo(this, getIntent().getStringExtra("id"),
                new APIManager.APIManagerInterface.common_list<HabitDetailsModel>() {
                    @Override
                    public void Success(Context context, List<HabitDetailsModel> list) {
                        // The list is replaced as a whole, so a repeat load never duplicates
                        // entries.
                        finishGetData();
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                        finishGetData();
                    }
                });
    }

    /**
     * `parentPos` indexes `mList` and `pos` indexes that entry's `student_list`. Example: (1, 0,
     * 5) sends the first student of the second entry, that entry's `hid` and "5". The local score
     * is set only on success, so the screen never shows an unsaved score.
     */
    public void setHabitScore(final int parentPos, final int pos, final int score) {
        showBlackLoading();
        APIManager.getInstance().setHabitScore(this,
                mList.get(parentPos).getStudent_list().get(pos).getId() + "",
                mList.get(parentPos).getHid() + "", score + "",
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        mList.get(parentPos).getStudent_list().get(pos).setScore(score);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Static launcher; the `id` put here is what `getData` reads back.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, GoodsStudentHabitDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
