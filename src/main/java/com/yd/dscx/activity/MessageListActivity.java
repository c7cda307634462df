/*
 * Paged message list: getList requests page `page` through APIManager.MessageList and shows a
 * loading overlay until either callback runs. Page 1 replaces the adapter's data and later pages
 * are appended. Pull-to-refresh resets to page 1, and load-more increments the page before the
 * request; Failure undoes that increment. Tapping an item opens a web view on an article URL built
 * from the host, token and id, then reloads page 1. Each row shows title and time, with a dot
 * while the message is unread.
 */
package com.yd.dscx.activity;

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
import com.yd.dscx.app.MyApp;
import com.yd.dscx.bean.MessageListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_right;
    private RecyclerView message_recycle;
    private SmartRefreshLayout refreshLayout;
    private MessageAdapter messageAdapter;
    /**
     * 1-based page number; the value 1 also tells Success to replace rather than append.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        refreshLayout = findViewById(R.id.refreshLayout);
        message_recycle = findViewById(R.id.message_recycle);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        // The shared title bar's right action is not used here.
        tv_right.setVisibility(View.GONE);
        tv_title.setText("消息列表");
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The adapter must exist before getList runs, because Success writes into messageAdapter.
        initAdepter();
        getList();
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so that Success replaces the whole list.
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if it fails, Failure moves it back, for example
                // from 3 to 2.
                page++;
                getList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initAdepter() {
        messageAdapter = new MessageAdapter(MessageListActivity.this, new ArrayList<MessageListBean.DataBean>(), R.layout.message_item);
        message_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        message_recycle.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                MessageListBean.DataBean dataBean = messageAdapter.getDatas().get(position);

                // The article is addressed by the current token and the message id in the query
                // string.
                String url = Global.HeaderHOST + "/home/Article/news?token=" + PrefsUtil.getToken(MyApp.getContext()) + "&id=" + dataBean.getId();

                Intent intent = new Intent(MessageListActivity.this, BannerWebViewActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("url", url);
                startActivity(intent);
                // After starting the web view, the list is fetched again from page 1, which drops
                // any pages loaded later.
                page = 1;
                getList();
            }


            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getList() {
        // Hidden in both Success and Failure; Success hides it before parsing.
        showBlackLoading();
        APIManager.getInstance().MessageList(this, page, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String response) {
                hideProgressDialog();
                try {
                    Gson gson = new Gson();
                    MessageListBean bean = gson.fromJson(response, MessageListBean.class);
                    // Example: with 10 rows shown, page 2 adds its rows to those 10 and redraws,
                    // while page 1 swaps in the new list.
                    if (page == 1) {
                        //刷新
                        messageAdapter.setDatas(bean.getData());
                    } else {
                        //加载
                        messageAdapter.getDatas().addAll(bean.getData());
                        messageAdapter.notifyDataSetChanged();
                    }
                    // Both are finished because either a refresh or a load-more may have started
                    // this request.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error also ends the animations, but only Failure rolls back the page
                    // number.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // Never goes below 1, so a failed refresh keeps page 1.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Binds each message row: title, creation time and read state.
     */
    public class MessageAdapter extends CommonAdapter<MessageListBean.DataBean> {

        public MessageAdapter(Context context, List<MessageListBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MessageListBean.DataBean message) {
            holder.setText(R.id.title, message.getTitle());
            holder.setText(R.id.message_time, message.getCreate_time());

            // Only an is_read value of 0 shows the dot; any other value hides it.
            if (message.getIs_read() == 0) {
                holder.setVisible(R.id.point_img, true);
            } else {
                holder.setVisible(R.id.point_img, false);
            }
        }
    }
}
