/*
 * Shows a two-column, paged grid of study items and opens each item either in a detail screen or
 * in a web view. Every page is collected into models, which is the same list the adapter draws
 * from, so the load callbacks change it in place and then notify the adapter. The page counter
 * pageIndex decides what a load does: page 1 replaces the list and any later page appends to it.
 * Pull-to-refresh resets to page 1, load-more advances by one, and initData starts the first load.
 */
package com.yd.dscx.activity.parents.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.StudyAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudyListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StudyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StudyAdapter studyAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_study;
    }

    /**
     * The adapter is built on this same list, so the list must be changed in place and never
     * reassigned.
     */
    List<StudyListModel> models = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("学习");
        initAdapter();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getVideoList();
    }

    /**
     * Requests the page named by pageIndex. Both callbacks end the refresh and load-more
     * indicators, whichever of them started the request.
     */
    private void getVideoList() {
        APIManager.getInstance().getVideoList(this, pageIndex + "", new APIManager.APIManagerInterface.common_list<StudyListModel>() {
            @Override
            public void Success(Context context, List<StudyListModel> data) {
                // refreshLayout is nulled when the bindings are cleared, so a reply that arrives
                // after that skips the indicators.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();
                // E.g. after a refresh pageIndex is 1, so the list is emptied before the new items
                // go in; on page 3 the items are added after the ones already there.
                if (pageIndex == 1) {
                    models.clear();
                }
                models.addAll(data);
                studyAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // A failed load-more is asked for again by the next one.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Load-more moves to the next page before requesting it, and a failure steps back in the
        // callback.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getVideoList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, which also clears the list when the reply
                // arrives.
                pageIndex = 1;
                getVideoList();
            }
        });
    }

    void initAdapter() {
        studyAdapter = new StudyAdapter(this, models, R.layout.item_study);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(studyAdapter);
        studyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Items with mode 1 or 2 open the detail screen by id; any other mode opens the
                // item's url in a web view titled with the item's title.
                if (models.get(position).getMode() == 1 ||
                        models.get(position).getMode() == 2) {
                    StudyDetailsActivity.start(StudyActivity.this, models.get(position).getId());
                } else {
                    BannerWebViewActivity.newInstance(StudyActivity.this, models.get(position).getTitle(), models.get(position).getUrl());

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
