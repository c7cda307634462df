/*
 * Shows the current student's points total and a paged list of points records. initView sets the
 * title, shows the "integral" value stored in preferences, builds the adapter over mList and loads
 * the first page. Pull to refresh resets the shared pageIndex to 1, and load-more increments it;
 * both call getData, which fetches page pageIndex. On success, page 1 clears mList before the new
 * rows are appended, while later pages append. On failure, a load-more rolls pageIndex back.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.StudentIntegralAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudentIntegralModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 学生的积分列表
 */
public class StudentIntegralActivity extends BaseActivity {
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView rvIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter wraps this same list, so it is changed in place and never reassigned;
     * notifyDataSetChanged then shows the new rows.
     */
    List<StudentIntegralModel> mList = new ArrayList<>();
    private StudentIntegralAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("积分");
        // Shows the stored string as is; the list fetch does not update it.
        tvIntegral.setText(PrefsUtil.getString(this, "integral"));
        initAdapter();

        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starting again from page 1 makes the success path clear the old rows before
                // adding the first page.
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                getData();
            }
        });

    }


    void getData() {
        showBlackLoading();
        APIManager.getInstance().getIntegralList(this, pageIndex, new APIManager.APIManagerInterface.common_list<StudentIntegralModel>() {
            @Override
            public void Success(Context context, List<StudentIntegralModel> resultList) {
                hideProgressDialog();
                // Guarded because the reply may arrive after the binding has cleared this field.
                if (refreshLayout != null) {
                    // Both are finished because either gesture may have started this request, and
                    // each call ends only its own indicator.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Refresh gives page 1, so mList is cleared and refilled; a load-more from page 1
                // fetches page 2 and appends to the rows already shown.
                if (pageIndex == 1) {
                    mList.clear();
                }

                mList.addAll(resultList);
                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more asks for the same page again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    void initAdapter() {
        mAdapter = new StudentIntegralAdapter(this, mList, R.layout.item_student_integral);

        rvIntegral.setLayoutManager(new LinearLayoutManager(this));
        rvIntegral.setAdapter(mAdapter);

    }

    /**
     * Puts the id under "id" in the intent and starts this activity from the given one.
     */
    public static void newInstance(Activity c, String id) {
        Intent intent = new Intent(c, StudentIntegralActivity.class);
        intent.putExtra("id", id);
        c.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
