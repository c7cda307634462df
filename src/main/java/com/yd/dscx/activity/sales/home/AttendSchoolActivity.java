/*
 * Lists the schools from a single unpaged request and lets the user tap one. Each response
 * replaces the whole list, and load-more is switched off because getSchoolList takes no page
 * argument. A tap hands the chosen school on and closes the screen.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择学校: the school the signed student will attend. The tapped school is posted as a
 * SchoolModel event, which CustomerSigningActivity keeps as its schoolId, and the screen closes.
 */
public class AttendSchoolActivity extends BaseListActivity {
    /**
     * Backing list for the adapter, changed in place.
     */
    List<SchoolModel> mList = new ArrayList<>();
    private CommonAdapter<SchoolModel> mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getSchoolList(this, new APIManager.APIManagerInterface.common_list<SchoolModel>() {
            @Override
            public void Success(Context context, List<SchoolModel> list) {
                finishGetData();
                // The whole list comes back each time, so clearing first keeps a refresh from
                // duplicating rows.
                mList.clear();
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
        setTitle("选择学校");
        // There is no page index to advance, so pulling up for more is disabled.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new CommonAdapter<SchoolModel>(this, mList, R.layout.item_attend_school) {
            @Override
            public void convert(ViewHolder holder, SchoolModel schoolModel) {
                holder.setText(R.id.tv_title, schoolModel.getSchool_name());
                holder.setText(R.id.tv_address, schoolModel.getAddress());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<SchoolModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SchoolModel schoolModel, int position) {
                // The tapped SchoolModel object itself is posted. finish follows at once, so the
                // screen closes whether or not anything is subscribed.
                EventBusUtil.post(schoolModel);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, SchoolModel schoolModel, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
}
