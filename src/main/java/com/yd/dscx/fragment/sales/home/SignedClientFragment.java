/*
 * Shows a paged list of customer records from APIManager.getCustomerManegeList in a RecyclerView.
 * getData replaces the list when pageIndex is 1 and appends to it otherwise. It is called again
 * after a SearchCustomerEvent and after the detail screen returns result code 10. The fragment is
 * on the event bus only while visible, so a search sets the key and reloads from page 1. Tapping a
 * row opens CustomerLeadsDetailActivity with request code 12.
 */
package com.yd.dscx.fragment.sales.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.sales.home.CustomerLeadsDetailActivity;
import com.yd.dscx.adapter.LeadsManageAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.SearchCustomerEvent;
import com.yd.dscx.model.CustomerManageModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SignedClientFragment extends BaseListFragment {


    /**
     * Backing list shared with mAdapter; it is changed in place and the adapter notified, so the
     * adapter must keep this same instance.
     */
    List<CustomerManageModel> mList = new ArrayList<>();

    private LeadsManageAdapter mAdapter;

    /**
     * Search keyword sent with every page request; null until the first SearchCustomerEvent, then
     * kept for all later pages and refreshes.
     */
    private  String key;

    @Override
    protected void getData() {
        // Both callbacks call hideProgressDialog, so the overlay is dismissed on success and on
        // failure.
        showBlackLoading();
        APIManager.getInstance().getCustomerManegeList(getContext(), pageIndex + "", "1", "", "",key, new APIManager.APIManagerInterface.common_list<CustomerManageModel>() {
            @Override
            public void Success(Context context, List<CustomerManageModel> list) {
                hideProgressDialog();
                // Both spinners are finished whichever one started the request; the null check
                // covers a callback that arrives when refreshLayout is null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Page 1 is a fresh load, so old rows are dropped; later pages append. Example:
                // page 1 returns 10 rows, giving 10; page 2 returns 10 more, giving 20.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        EventBusUtil.register(this);
        mAdapter = new LeadsManageAdapter(getContext(),mList,R.layout.item_leads_manage, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(getContext(), CustomerLeadsDetailActivity.class);
                // position indexes mList directly, which holds because the adapter displays this
                // same list.
                intent.putExtra("id",""+mList.get(position).getId());
                // Request code 12 is what onActivityResult checks before reloading.
                startActivityForResult(intent,12);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    /**
     * Delivered on the main thread because getData touches views. pageIndex is reset so the search
     * results replace the list rather than append to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchCustomerEvent(SearchCustomerEvent event) {
        key = event.key;
        pageIndex = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reloads; any other result leaves the list unchanged.
        if (requestCode == 12 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        EventBusUtil.register(this);
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // Unregistered whenever hidden, so search events reach this list only while it is shown.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregistered on destroy so the bus keeps no reference to a dead fragment.
        EventBusUtil.unregister(this);
    }

}
