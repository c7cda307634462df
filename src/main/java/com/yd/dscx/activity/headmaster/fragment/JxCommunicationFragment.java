/*
 * Shows a paged, pull-to-refresh list of leave requests, filtered by a status set when the
 * fragment is created. initView finds the views, builds the adapter and asks for page 1. Refresh,
 * pull-down and load-more all go through getList, which replaces the adapter's rows on page 1 and
 * appends them on later pages. The page counter is the only paging state: it is reset or advanced
 * before each request and stepped back when a request fails. Tapping a row opens the details
 * screen for that row's id.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.AskForLeaveDetailsActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AskForLeaveModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JxCommunicationFragment extends BaseLazyFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_list;
    private AskForLeaveAdapter askForLeaveAdapter;

    /**
     * Current page, sent to the server as a string. Page 1 means the reply replaces the list
     * instead of being appended to it.
     */
    private int page = 1;
    /**
     * Status filter passed to getLeaveList. It stays 1 unless getInstence sets another value.
     */
    private int status = 1;
    /**
     * Sets status on the new fragment before it is attached. Use this instead of the constructor
     * so the filter is in place for the first request.
     */
    public static JxCommunicationFragment getInstence(int status) {
        JxCommunicationFragment fragment = new JxCommunicationFragment();
        fragment.status = status;
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.xz_communication_list_fragment;
    }

    @Override
    protected void initView() {
        // Both views are looked up in mContentView before initAdepter runs, because initAdepter
        // needs rv_list to attach the adapter.
        refreshLayout = (SmartRefreshLayout)mContentView.findViewById(R.id.refreshLayout);
        rv_list = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        initAdepter();
        // The first load asks for page 1, so its reply replaces the adapter's empty list.
        getList();
    }

    private void getList(){
        // The loading overlay shown here is hidden by finishGetData in both the Success and
        // Failure callbacks.
        showBlackLoading();
        APIManager.getInstance().getLeaveList(getActivity(), page + "", status, new APIManager.APIManagerInterface.common_list<AskForLeaveModel>() {
            @Override
            public void Success(Context context, List<AskForLeaveModel> object) {
                try {
                    // Page 1 replaces all rows; any later page appends to the rows already held.
                    // After pages 1, 2 and 3 the list holds all three replies in order.
                    if (page == 1) {
                        // The adapter is rebuilt if it is null, so the reply always has a list to
                        // go into.
                        if (askForLeaveAdapter == null) {
                            initAdepter();
                        }
                        askForLeaveAdapter.setDatas(object);
                    } else {
                        if (askForLeaveAdapter == null) {
                            initAdepter();
                        }
                        // Appending to the backing list directly does not notify the RecyclerView,
                        // so notifyDataSetChanged is called explicitly.
                        askForLeaveAdapter.getDatas().addAll(object);
                        askForLeaveAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Outside the try, so the indicators and the loading dialog close even when the
                // reply cannot be shown.
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // A page that failed to load is asked for again by the next load-more; the
                // indicators and the dialog are closed.
                if (page > 1) {
                    page--;
                }
                finishGetData();
            }
        });
    }

    /**
     * Public way to reload from the first page, doing the same as a pull-down.
     */
    public void refresh(){
        page = 1;
        getList();
    }

    /**
     * Ends both the refresh and the load-more animations, because getList does not record which
     * gesture started it. The null check covers a call made before initView has found the layout.
     */
    public void finishGetData(){
        if(refreshLayout!=null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        hideProgressDialog();
    }



    /**
     * Each call creates a fresh, empty adapter and sets it on rv_list, so calling it again drops
     * any rows already shown.
     */
    private void initAdepter(){
        askForLeaveAdapter = new AskForLeaveAdapter(getActivity(),new ArrayList<>(), R.layout.item_ask_for_leave);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(askForLeaveAdapter);
        askForLeaveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes the adapter's current data list. The tapped row's id is passed
                // to the details screen as a string.
                AskForLeaveDetailsActivity.newInstance(getActivity(),askForLeaveAdapter.getDatas().get(position).getId()+"");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Binds one AskForLeaveModel into each item_ask_for_leave row.
     */
    public class AskForLeaveAdapter extends CommonAdapter<AskForLeaveModel>{
        public AskForLeaveAdapter(Context context, List<AskForLeaveModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, AskForLeaveModel bean) {
            // Only the first row gets a 12dp top margin. Every other row resets it to 0, because
            // holders are reused as the list scrolls.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getView(R.id.ll_teacher).getLayoutParams();
            if(holder.getLayoutPosition() == 0){
                lp.topMargin = DeviceUtil.dip2px(mContext,12);
            }else{
                lp.topMargin = 0;
            }
            holder.setText(R.id.tv_name,bean.getTitle());
            holder.setText(R.id.tv_kssj,bean.getStart_time());
            holder.setText(R.id.tv_jssj,bean.getEnd_time());
            holder.setText(R.id.tv_dqsj,bean.getCreate_time());
            // The reason line is filled on every bind but made visible only for status 2.
            holder.setText(R.id.tv_jjyy,"拒绝原因："+bean.getReason());
            // Status values 0, 1 and 2 each set their own label and decide whether tv_jjyy is
            // shown.
            if(bean.getStatus()==0){
                holder.setText(R.id.tv_status,"未审核");
                holder.setVisible(R.id.tv_jjyy,false);
            }else if(bean.getStatus()==1){
                holder.setText(R.id.tv_status,"通过");
                holder.setVisible(R.id.tv_jjyy,false);
            }else if(bean.getStatus()==2){
                holder.setText(R.id.tv_status,"拒绝");
                holder.setVisible(R.id.tv_jjyy,true);
            }

        }
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts paging at 1, so the reply replaces the list.
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so the next call fetches the following
                // page; a failed request steps it back.
                page++;
                getList();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
