/*
 * Lists the campuses from getNewSchoolList and marks the row whose id equals the "school_id" extra
 * as the current campus. Tapping a campus opens TransferClassActivity with that campus id plus
 * this screen's own "cid" and "sttid" extras. The activity registers with EventBus in initAdapter
 * and unregisters in onDestroy. Receiving a TransferEventBean closes it, so a later step can close
 * this screen by posting that event.
 */
package com.yd.dscx.activity.headmaster;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.TransferClassActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.TransferEventBean;
import com.yd.dscx.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 转班第一界面
 */
public class TransferActivity extends BaseListActivity {
private String school_id;
private String cid;
private String sttid;
List<SchoolModel> mList = new ArrayList<SchoolModel>();
private SelNewSchoolAdapter mAdapter;

@Override
protected void getData() {
    // Both the success and the failure callback call finishGetData, so the loading state started
    // here is ended either way.
    showBlackLoading();
    APIManager.getInstance().getNewSchoolList(this, new APIManager.APIManagerInterface.common_list<SchoolModel>() {
        @Override
        public void Success(Context context, List<SchoolModel> response) {
            finishGetData();
            // When pageIndex is 1 the response replaces mList; any other page appends to it.
            if (pageIndex == 1) {
                mList.clear();
            }
            mList.addAll(response);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void Failure(Context context, JSONObject response) {
            finishGetData();
        }
    });
}

@Override
protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
}

@Override
protected void initAdapter() {
    // Registration happens here and is matched by the unregister in onDestroy.
    EventBus.getDefault().register(this);
    cid = getIntent().getStringExtra("cid");
    school_id = getIntent().getStringExtra("school_id");
    sttid = getIntent().getStringExtra("sttid");
    // Load-more is disabled, so only pull-to-refresh starts a new fetch.
    refreshLayout.setEnableLoadMore(false);
    setTitle("选择校区");
    mAdapter = new SelNewSchoolAdapter(TransferActivity.this, mList, R.layout.item_school);
    recyclerView.setLayoutManager(new LinearLayoutManager(TransferActivity.this));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
            Intent intent = new Intent(TransferActivity.this, TransferClassActivity.class);
            // "sid" and "school_id" both carry the selected campus id. position indexes mList,
            // which is also the adapter's data list.
            intent.putExtra("sid", "" + mList.get(position).getId());
            intent.putExtra("school_id", "" + mList.get(position).getId());
            intent.putExtra("cid", cid);
            intent.putExtra("sttid", sttid);
            startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
            return false;
        }
    });
}

/**
 * Runs on the main thread, so finish() is called from the UI thread.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onMoonEvent(TransferEventBean event) { //在ui线程执行
    finish();
}

public class SelNewSchoolAdapter extends CommonAdapter<SchoolModel> {
    public SelNewSchoolAdapter(Context context, List<SchoolModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SchoolModel schoolModel) {
        final LinearLayout linearLayout = holder.getView(R.id.ll_teacher);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        // Only the first row gets a 12dp top margin. Other rows are set back to 0 because a
        // recycled row view keeps the margin it was given earlier.
        if (holder.getLayoutPosition() == 0) {
            layoutParams.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            layoutParams.topMargin = 0;
        }
        linearLayout.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_name, schoolModel.getSchool_name());
        // The address is province, city, district and street joined with no separators.
        holder.setText(R.id.tv_rj, schoolModel.getProvince() + schoolModel.getCity() + schoolModel.getDistrict() + schoolModel.getAddress());
        // The row whose id matches the "school_id" extra gets the current-campus label; every
        // other row hides the label.
        if (schoolModel.getId().equals(school_id)) {
            holder.setText(R.id.tv_type, "就读校区");
            holder.setVisible(R.id.tv_type, true);
        } else {
            holder.setVisible(R.id.tv_type, false);
        }
        // The iv_bj view is hidden on every row.
        holder.setVisible(R.id.iv_bj,false);
    }
}
}
