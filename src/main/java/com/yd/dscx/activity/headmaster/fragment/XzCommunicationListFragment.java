/*
 * Shows a paged, pull-to-refresh list of communication records for the current school, filtered by
 * type, cid and st_id set at creation. Replies arrive as a JSON string, which Gson maps to
 * XzJxListBean. Page 1 replaces the adapter's rows and later pages append to them. The fragment
 * listens on the default EventBus from initView until onDestroyView, and each AddActionBean it
 * receives reloads page 1. Tapping a row opens FacultyDetailsActivity with that row's id.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.FacultyDetailsActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.AddActionBean;
import com.yd.dscx.bean.XzJxListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class XzCommunicationListFragment extends BaseLazyFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_list;
    private CommunicationAdapter communicationAdapter;

    /**
     * Current page. Refresh and incoming events reset it to 1, load-more advances it, and a failed
     * request steps it back.
     */
    private int page = 1;
    private int type;
    /**
     * cid and st_id default to empty strings and are passed to the request exactly as held.
     */
    private String cid = "";
    private String st_id = "";

    /**
     * Stores the three filters on the new instance before it is shown. getList reads them on every
     * request.
     */
    public static XzCommunicationListFragment getInstence(int type,String cid,String st_id) {
        XzCommunicationListFragment fragment = new XzCommunicationListFragment();
        fragment.type = type;
        fragment.cid = cid;
        fragment.st_id = st_id;
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.xz_communication_list_fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        initV_();
        // The adapter is built before the first request because the Success callback uses
        // communicationAdapter without checking for null.
        initAdepter();
        getList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; the Failure callback steps it back.
                page++;
                getList();
            }
        });
    }

    /**
     * Looks up both views in mContentView. It must run before initAdepter, which attaches the
     * adapter to rv_list.
     */
    private void initV_(){
        rv_list = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
    }

    private void initAdepter(){
        // Creates a new adapter over an empty list; calling this again would discard rows already
        // loaded.
        communicationAdapter = new CommunicationAdapter(getActivity(),new ArrayList<>(), R.layout.item_faculty);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(communicationAdapter);
        communicationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tapped row's id is passed to the details screen as a string.
                FacultyDetailsActivity.newInstance(getActivity(),communicationAdapter.getDatas().get(position).getId()+"");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getList(){
        showBlackLoading();
        // The school id is read from preferences on each request, and page is sent as an int.
        APIManager.getInstance().getXzCommunicateList(getActivity(), PrefsUtil.getSchoolId(getActivity()), page, type, cid, st_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {
                try {
                    // A reply that fails to parse throws into the catch block below and leaves the
                    // rows unchanged; finishGetData still runs afterwards.
                    XzJxListBean xzJxListBean = new Gson().fromJson(object,XzJxListBean.class);
                    // Page 1 replaces all rows. Later pages append directly to the backing list,
                    // so they need an explicit notifyDataSetChanged.
                    if (page == 1) {
                        communicationAdapter.setDatas(xzJxListBean.getData());
                    } else {
                        communicationAdapter.getDatas().addAll(xzJxListBean.getData());
                        communicationAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // A page that failed to load is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                finishGetData();
            }
        });
    }

    /**
     * Stops both indicators, because getList does not know which gesture started it, and hides the
     * overlay shown by showBlackLoading.
     */
    public void finishGetData(){
        if(refreshLayout!=null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        hideProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering keeps the subscriber from outliving its view. Without it, events would
        // still reach this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can update the adapter directly. Each AddActionBean restarts
     * paging at 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddActionBean event) {
        page = 1;//刷新界面
        getList();
    }

    /**
     * Binds each XzJxListBean.DataBean into an item_faculty row.
     */
    public class CommunicationAdapter extends CommonAdapter<XzJxListBean.DataBean>{

        public CommunicationAdapter(Context context, List<XzJxListBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, XzJxListBean.DataBean bean) {
            // Only status 1 counts as handled; any other value is treated as unhandled.
            if(bean.getStatus()==1){
                holder.setText(R.id.tv_status,"已处理");
                holder.setVisible(R.id.rl_cl,false);
            }else{
                holder.setText(R.id.tv_status,"未处理");
                // rl_cl is shown only for unhandled records with no source name; handled records
                // hide it, as the holder may be reused.
                if(TextUtils.isEmpty(bean.getSource_name()))
                    holder.setVisible(R.id.rl_cl,true);
                else
                    holder.setVisible(R.id.rl_cl,false);
            }
            // Every text field is set with its fixed label prefix on each bind, so a reused holder
            // never shows an earlier record's text.
            holder.setText(R.id.tv_title,bean.getTitle());
            holder.setText(R.id.tv_content,bean.getContent());
            holder.setText(R.id.tv_laiyuan,"来源："+bean.getSource_name());
            holder.setText(R.id.tv_clr,"处理人："+bean.getHandle_name());
            holder.setText(R.id.tv_lrsj,"录入时间："+bean.getCreate_time());
            holder.setText(R.id.tv_clsj,"处理时间："+bean.getHandle_time());
            holder.setText(R.id.tv_gtdx,"沟通对象："+bean.getObject_name());
        }
    }

    @Override
    protected void initData() {

    }
}
