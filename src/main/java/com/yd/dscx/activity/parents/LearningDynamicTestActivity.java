/*
 * Lists a student's learning-motivation tests in a paged list with pull-to-refresh and load-more,
 * and opens each test's detail page in a web view. The student id comes from the "id" extra, or
 * else from the saved "st_id" preference. getList fetches the current page: page 1 replaces the
 * adapter's data and later pages are appended, while a failed load-more steps the page back. Users
 * whose saved type is "4" get a right-hand button that opens
 * AddLearningDynamicTestActivityActivity. onResume resets to page 1 and reloads, so coming back
 * from that screen refreshes the list.
 */
package com.yd.dscx.activity.parents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.LearningDynamicListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 学习动力测试
 */
public class LearningDynamicTestActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_list;
    private StudyAdapter studyAdapter;
    /**
     * Page sent to the server, starting at 1. Refresh and onResume reset it, and load-more raises
     * it before the request.
     */
    private int page = 1;
    private String id;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initV_();
        click();
        initAdepter();
        // The intent's id wins. The preference is read only when no id was passed, and the value
        // chosen is used for every list request.
        if (getIntent().getStringExtra("id")!=null){
            id=getIntent().getStringExtra("id");
        }else {
            id=PrefsUtil.getString(this,"st_id");
        }
        getList();

    }

    private void initV_() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ((TextView) findViewById(R.id.tv_title)).setText("学习动力测试");
        // Calling equals on the literal avoids a null check on the stored value. Only type "4"
        // sees the "新增测试" button, though the click listener is attached for every type.
        if ("4".equals(PrefsUtil.getString(this, "type"))) {
            ((TextView) findViewById(R.id.tv_right)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_right)).setText("新增测试");
        }else {
            ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        rv_list = findViewById(R.id.rv_list);


    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    private void initAdepter() {
        // The adapter starts with an empty list so the RecyclerView is ready before the first
        // response arrives.
        studyAdapter= new StudyAdapter(this,new ArrayList<>(),R.layout.learning_dynamic_test_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(studyAdapter);

        studyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes the adapter's current list, which getList replaces or extends.
                List<LearningDynamicListBean.DataBean> data= studyAdapter.getDatas();
                LearningDynamicListBean.DataBean dataBean=data.get(position);

                // The detail URL is Global.HeaderHOST plus the item's id, and the id is also
                // passed on separately as a string.
                BannerWebViewActivity.newInstanceTest(LearningDynamicTestActivity.this,"学习动力测试",
                        Global.HeaderHOST+"/home/dynamic_test/info?id="+dataBean.getId(),dataBean.getId()+"");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes Success replace the list rather than append to it.
                page = 1;
                getList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getList asks for the next page, e.g. 2 becomes 3;
                // if that request fails, Failure moves it back to 2.
                page++;
                getList();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The URL takes token and st_id from preferences, not the id this screen may have
                // been opened with.
                startActivity(new Intent(this, AddLearningDynamicTestActivityActivity.class).
                        putExtra("url",Global.HeaderHOST+"/home/dynamic_test/index?token="+PrefsUtil.getString(this, "token")+"&st_id="+PrefsUtil.getString(this, "st_id")));

                break;

        }
    }

    private void getList() {
        // The overlay also shows during pull-to-refresh, and both callbacks hide it.
        showBlackLoading();
        APIManager.getInstance().getDynamictestList(this, id,page, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                hideProgressDialog();

                // Both animations are stopped whatever started the request, since the callback
                // does not know which one did.
                finishGetData();

                LearningDynamicListBean learningDynamicListBean=new Gson().fromJson(data,LearningDynamicListBean.class);
                // Example: a refresh with page 1 swaps in the new list; a load-more with page 2
                // appends to the items already shown and redraws.
                if (page == 1) {
                    studyAdapter.setDatas(learningDynamicListBean.getData());
                } else {
                    studyAdapter.getDatas().addAll(learningDynamicListBean.getData());
                    studyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Failure(Context context, JSONObject errorMsg) {
                hideProgressDialog();
                // A failed load-more is asked for again by the next one.
                if (page > 1) {
                    page--;
                }

                finishGetData();
            }
        });
    }

    //刷新停止动画
    public void finishGetData() {
        // The guard covers calls made before initV_ has assigned the layout.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume replaces the list, so pages loaded earlier are
        // dropped.
        page = 1;
        getList();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_learning_dynamic_test;
    }

    /**
     * Binds each test's title into test_name_tv; clicks are handled by the listener set in
     * initAdepter.
     */
    public class StudyAdapter extends CommonAdapter<LearningDynamicListBean.DataBean> {

        public StudyAdapter(Context context, List<LearningDynamicListBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, LearningDynamicListBean.DataBean bean) {
            holder.setText(R.id.test_name_tv, bean.getTitle());

        }
    }

}
