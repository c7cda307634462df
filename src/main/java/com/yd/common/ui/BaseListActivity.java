/*
 * A titled list screen with pull-to-refresh and load-more paging. initView finds the list, the
 * refresh layout and the right-hand title views, wires the back arrow to finish, then lets the
 * subclass build its adapter, and initData asks for the first page. A pull resets the inherited
 * pageIndex to 1 and a load-more advances it, each followed by getData. The subclass calls
 * finishGetData once a page has arrived, so the refresh layout stops its animation.
 */
package com.yd.common.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.dscx.R;

/**
 * A titled, pull-to-refresh list. Subclasses set up recyclerView in initAdapter and load page
 * pageIndex in getData, calling finishGetData when the answer is in.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Right-hand title controls, found here for subclasses to show or fill.
     */
    protected ImageView ivRight;
    protected TextView tvRight;

    protected abstract void getData();

    protected abstract void initAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after recyclerView is found, so initAdapter can already use it.
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void initEvent() {
        // Uses refreshLayout, so initView must have run first.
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
                // Advanced before getData so the call requests the next page, e.g. 1 becomes 2.
                pageIndex++;
                getData();
            }
        });
    }

    /**
     * Ends the loading dialog and the refresh or load-more in progress.
     */
    protected void finishGetData() {
        hideProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
