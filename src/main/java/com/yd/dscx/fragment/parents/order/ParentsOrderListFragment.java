/*
 * Shows a paged list of a parent's orders, filtered by the status given to newInstance, and opens
 * an order's details when a row is tapped. getData asks APIManager for the page at pageIndex,
 * passing that status and the "st_id" value saved in prefs. A reply for page 1 replaces mList, a
 * reply for any later page is appended, and the adapter built on mList is told to redraw.
 * initAdapter has to run before the first reply arrives, because Success uses mAdapter. Coming
 * back from the details screen with result 10 reloads from page 1.
 */
package com.yd.dscx.fragment.parents.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListFragment;
import com.yd.dscx.R;
import com.yd.dscx.activity.parents.ParentsOrderDetailsActivity;
import com.yd.dscx.adapter.ParentsOrderAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ParentsOrderListFragment extends BaseListFragment {
    List<OrderListModel> mList = new ArrayList<>();
    private ParentsOrderAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getOrderList(getContext(), pageIndex + "", getArguments().getInt("stutas"), PrefsUtil.getString(getActivity(), "st_id"),
                new APIManager.APIManagerInterface.common_list<OrderListModel>() {
                    @Override
                    public void Success(Context context, List<OrderListModel> list) {
                        finishGetData();
                        // Page 1 is a fresh load, so the old rows are dropped; a reply for page 3
                        // is added after the rows of pages 1 and 2.
                        if(pageIndex==1){
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject obj) {
                        // On failure, mList and the adapter are left exactly as they were.
                        finishGetData();
                    }
                });
    }

    @Override
    protected void initAdapter() {
        mAdapter = new ParentsOrderAdapter(getContext(), mList, R.layout.item_parents_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(getContext(), ParentsOrderDetailsActivity.class);
                // position indexes mList, the same list the adapter was built on, so the model
                // sent to the details screen is the row that was tapped.
                intent.putExtra("OrderListModel",mList.get(position));
                startActivityForResult(intent,10);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * The status is stored in the arguments bundle under "stutas", and getData reads it from there
     * on every load.
     */
    public static ParentsOrderListFragment newInstance(int stutas) {
        ParentsOrderListFragment mFragment = new ParentsOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stutas", stutas);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode: "+requestCode+"  resultCode:"+resultCode);
        // Both codes must be 10. Request 10 is the one used when opening details. Any other pair
        // leaves the list and pageIndex unchanged.
        if(requestCode==10&&resultCode==10){
            pageIndex=1;
            getData();
        }
    }
}
