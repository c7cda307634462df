/*
 * Shows a paged list of score records for the id taken from the intent, loaded through
 * getAchievementList. A top-right icon is shown for types "4", "1", "5" and "2" and opens a web
 * statistics page. Types "1", "5" and "2" build that page from the intent's id, and every other
 * type uses the stored st_id. Tapping a row opens AddScoreStatisticsNewActivity for type "2" and
 * AddScoreStatisticsActivity for any other type, passing both the screen id and the record id.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.AddScoreStatisticsNewActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.ScoreStatisticsAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ScoreStatisticsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScoreStatisticsListActivity extends BaseListActivity {
    ScoreStatisticsAdapter mAdapter;
    /**
     * Read from the "id" extra in initAdapter. It is null when the extra is missing, and it is
     * then passed on as null to both the fetch and the row editors.
     */
    private String id;

    @Override
    protected void getData() {
        showBlackLoading();
        // pageIndex is passed as a number here, not turned into a string.
        APIManager.getInstance().getAchievementList(ScoreStatisticsListActivity.this,
                id,
                pageIndex,
                new APIManager.APIManagerInterface.common_list<ScoreStatisticsModel>() {
                    @Override
                    public void Success(Context context, List<ScoreStatisticsModel> list) {
                        finishGetData();

                        // Page 1 replaces the list and later pages append to it.
                        if (pageIndex == 1)
                            mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        finishGetData();
                    }
                }
        );
    }

    @Override
    protected void initAdapter() {
        setTitle("历史成绩");

        id = getIntent().getStringExtra("id");

        // Any other type hides the icon. The listener below is still attached, but a hidden view
        // receives no taps.
        if (PrefsUtil.getString(this, "type").equals("4") ||
                PrefsUtil.getString(this, "type").equals("1") ||
                PrefsUtil.getString(this, "type").equals("5") ||
                PrefsUtil.getString(this, "type").equals("2")) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.history_grade);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "1"/"5" branch and the "2" branch build the same URL from the intent's id.
                // Only the remaining types, which include "4", read st_id from preferences.
                if (PrefsUtil.getString(ScoreStatisticsListActivity.this, "type").equals("1") ||
                        PrefsUtil.getString(ScoreStatisticsListActivity.this, "type").equals("5")) {
                    BannerWebViewActivity.newInstance(ScoreStatisticsListActivity.this, "分数统计",
                            Global.HeaderHOST + "/home/index?st_id=" + id);
                } else if (PrefsUtil.getString(ScoreStatisticsListActivity.this, "type").equals("2")) {
                    BannerWebViewActivity.newInstance(ScoreStatisticsListActivity.this, "分数统计",
                            Global.HeaderHOST + "/home/index?st_id=" + id);
                } else {
                    BannerWebViewActivity.newInstance(ScoreStatisticsListActivity.this, "分数统计",
                            Global.HeaderHOST + "/home/index?st_id=" + PrefsUtil.getString(ScoreStatisticsListActivity.this, "st_id"));
                }
            }
        });

        mAdapter = new ScoreStatisticsAdapter(ScoreStatisticsListActivity.this, mList, R.layout.item_score_statistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(ScoreStatisticsListActivity.this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<ScoreStatisticsModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ScoreStatisticsModel scoreStatisticsModel, int position) {
                // The record id is turned into a string before it is passed on, and the screen id
                // is passed unchanged to both editors.
                if (PrefsUtil.getString(ScoreStatisticsListActivity.this, "type").equals("2")) {
                    AddScoreStatisticsNewActivity.newInstance(ScoreStatisticsListActivity.this,
                            id,
                            mList.get(position).getId() + "");
                } else {
                    AddScoreStatisticsActivity.newInstance(ScoreStatisticsListActivity.this,
                            id,
                            mList.get(position).getId() + "");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, ScoreStatisticsModel scoreStatisticsModel, int position) {
                return false;
            }
        });
    }

    /**
     * Puts the given id under the "id" extra, which initAdapter reads back into the id field.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, ScoreStatisticsListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Created with the activity, so it is already there when initAdapter hands it to the adapter.
     */
    List<ScoreStatisticsModel> mList = new ArrayList<>();
}
