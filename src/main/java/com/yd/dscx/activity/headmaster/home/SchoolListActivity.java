/*
 * Fetches the campus list with getSchoolManagerList and shows it with SchoolListAdapter over
 * mList. The right icon starts AddSchoolActivity with null as its second argument. When that
 * screen returns with request code 10 and result code 10, the page is reset to 1 and the list is
 * fetched again. A failed request only ends the loading state.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.SchoolListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Campus list. The right icon opens AddSchoolActivity, and the list reloads when that returns.
 */
public class SchoolListActivity extends BaseListActivity {
    List<SchoolModel> mList = new ArrayList<>();
    private SchoolListAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // The request sends no page, so load-more is off and every reply replaces the list.
        APIManager.getInstance().getSchoolManagerList(SchoolListActivity.this, new APIManager.APIManagerInterface.common_list<SchoolModel>() {
            @Override
            public void Success(Context context, List<SchoolModel> t) {
                finishGetData();
                // The clear depends on pageIndex being 1, which holds here because load-more is
                // turned off in initAdapter.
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
        setTitle("校区列表");
        // Load-more is off so that pageIndex stays at 1.
        refreshLayout.setEnableLoadMore(false);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSchoolActivity.newInstance(SchoolListActivity.this, null);
            }
        });
        mAdapter = new SchoolListAdapter(SchoolListActivity.this, mList, R.layout.item_school);
        recyclerView.setLayoutManager(new LinearLayoutManager(SchoolListActivity.this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both codes are 10; any other pair, such as a result of 0,
        // leaves it as it is.
        if (requestCode == 10 && resultCode == 10) {
            // pageIndex is set back to 1 so the reply clears the list before adding.
            pageIndex = 1;
            getData();
        }
    }
}
