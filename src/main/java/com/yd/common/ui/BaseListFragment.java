/*
 * The same paging list as BaseListActivity, for a lazily loaded fragment and without a title bar.
 * Views come from mContentView, so they can only be looked up once the fragment's content view
 * exists. pageIndex starts at 1, a pull resets it to 1 and a load-more adds one, each followed by
 * the subclass's getData, which ends with finishGetData.
 */
package com.yd.common.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.dscx.R;

/**
 * A pull-to-refresh list page, the fragment form of BaseListActivity.
 */
public abstract class BaseListFragment extends BaseLazyFragment {

    /**
     * The page number getData should load; 1 is the first page.
     */
    protected int pageIndex = 1;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;

    protected abstract void getData();

    protected abstract void initAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                pageIndex++;
                getData();
            }
        });
    }

    /**
     * Closes the loading dialog and stops whichever of refresh or load-more the layout is showing.
     */
    protected void finishGetData() {
        hideProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
