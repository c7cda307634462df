/*
 * Loads the feedback list page by page from the server and shows it for either a headmaster or a
 * parent. initAdapter reads the stored role once, and that flag decides two things: whether the
 * add icon is wired up, and the role argument getData sends. So getData needs initAdapter to have
 * run first. Each reply is parsed with Gson into FeedBackListBean and written into mList, which
 * the adapter was built over. Two EventBus events reset to page 1 and fetch again; the
 * registration made in initView is dropped in onDestroy.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.parents.home.JzYjBackActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.FeedBackDetailEvent;
import com.yd.dscx.bean.JzAddEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 意见反馈: a parent (type "4") sees the feedback sent for the current child and adds one with "+"
 * (JzYjBackActivity); the headmaster sees the feedback sent to them in the school. A row opens
 * XzAnserJzFeedBackActivity with "id" and "status"; the list reloads on JzAddEvent and
 * FeedBackDetailEvent.
 */
public class FeedBackListActivity extends BaseListActivity {
    /**
     * Rows behind the adapter, in display order. The click handler indexes it by adapter position,
     * so it must be changed only together with notifyDataSetChanged.
     */
    private List<FeedBackListBean.DataBean> mList = new ArrayList<>();
    private FeedBackAdapter mAdapter;
    /**
     * True when the stored "type" preference is "4". It is set once in initAdapter and read in
     * getData, where its negation is sent as the request's role flag.
     */
    private boolean parent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Without it, neither @Subscribe method below
        // would ever run.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
    }

    @Override
    protected void initAdapter() {
        setTitle("意见反馈");
        // Example: type "4" makes parent true, so the add icon shows and getData sends false. Any
        // other value, including null, leaves the icon hidden and sends true.
        parent = "4".equals(PrefsUtil.getString(this, "type"));
        if (parent) {
            ivRight.setImageResource(R.mipmap.add);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FeedBackListActivity.this, JzYjBackActivity.class));
                }
            });
        }
        mAdapter = new FeedBackAdapter(this, mList, R.layout.item_feed_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(FeedBackListActivity.this, XzAnserJzFeedBackActivity.class);
                intent.putExtra("id", mList.get(position).getId() + "");
                // status is an int, so 1 is sent as "1" and 0 as "0"; the detail screen receives
                // both values as strings.
                intent.putExtra("status", mList.get(position).getStatus() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        showBlackLoading();
        // Sends the role flag (true for a headmaster), the current page, the stored school id and
        // the stored "st_id" preference.
        APIManager.getInstance().getFeedBaclList(this, !parent, pageIndex, PrefsUtil.getSchoolId(this),
                PrefsUtil.getString(this, "st_id"), new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String json) {
                        finishGetData();
                        FeedBackListBean bean = new Gson().fromJson(json, FeedBackListBean.class);
                        // Page 1 covers the first load, a refresh and the event reloads, and it
                        // clears the rows first. Any later page appends to what is already shown.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure the rows stay as they were; only the loading state ends.
                        finishGetData();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdded(JzAddEvent event) {
        // pageIndex is reset before the fetch so the reply replaces the whole list instead of
        // being appended after the last page loaded.
        pageIndex = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswered(FeedBackDetailEvent event) {
        // The same full reload as onAdded, run when a FeedBackDetailEvent is posted.
        pageIndex = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the finished activity would stay subscribed to both events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one DataBean to each item_feed_back row.
     */
    public class FeedBackAdapter extends CommonAdapter<FeedBackListBean.DataBean> {

        public FeedBackAdapter(Context context, List<FeedBackListBean.DataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, FeedBackListBean.DataBean bean) {
            holder.setText(R.id.tv_title, bean.getTitle());
            // A status of 1 shows "已处理"; any other value, 0 included, shows "未处理".
            holder.setText(R.id.tv_status, bean.getStatus() == 1 ? "已处理" : "未处理");
            holder.setText(R.id.tv_content, bean.getContent());
            // The user name and class name are joined with two spaces.
            holder.setText(R.id.tv_name, bean.getUsername() + "  " + bean.getClass_name());
            holder.setText(R.id.tv_time, "反馈时间: " + bean.getCreate_time());
        }
    }

    /** The answer of Feedback/getDataList. */
    public static class FeedBackListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Gson fills these fields by matching JSON keys to the field names, so renaming a field
         * stops that key from being read.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String content;
            private int status;
            private String username;
            private String class_name;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getStatus() {
                return status;
            }

            public String getUsername() {
                return username;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
