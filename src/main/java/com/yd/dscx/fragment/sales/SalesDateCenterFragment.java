/*
 * Shows a salesperson's achievement figures and a list of rows for a date range. The data is
 * fetched on first view, again each time the page becomes visible, and on pull-to-refresh.
 * getAchievement sends start_time and end_time to APIManager; both are empty until a range is
 * picked. The reply is kept in achievementModel, its data_list replaces mList behind the adapter,
 * and setData writes the header figures. Tapping the range text opens two date dialogs in turn,
 * start then end, and only after the second one are both fields set and the data fetched again.
 */
package com.yd.dscx.fragment.sales;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.adapter.SalesDateCenterAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AchievementModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SalesDateCenterFragment extends BaseLazyFragment {


    @BindView(R.id.tv_zzje)
    TextView tvZzje;
    @BindView(R.id.tv_zje)
    TextView tvZje;
    @BindView(R.id.tv_zrs)
    TextView tvZrs;
    @BindView(R.id.tv_hsqj)
    TextView tvHsqj;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_xsm)
    TextView tvXsm;
    @BindView(R.id.tv_mc)
    TextView tvMc;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SalesDateCenterAdapter mAdapter;
    /**
     * Holds the last reply. setData reads every header figure from it, so it must be set before
     * setData runs.
     */
    private AchievementModel achievementModel;
    /**
     * Empty until the user picks a range. Once picked, it is in yyyy-MM-dd form and is sent as-is
     * with every request.
     */
    String start_time = "";
    String end_time = "";
    List<AchievementModel.DataListBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sales_date_center;
    }

    @Override
    protected void initView() {
        // The adapter is built before the first request so that Success has an adapter to notify.
        initDateCenterAdapter();
        getAchievement();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Refetches with whatever range is currently selected each time the page becomes visible
        // again.
        getAchievement();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAchievement();
            }
        });
    }

    void getAchievement() {

        APIManager.getInstance().getAchievement(getContext(), start_time, end_time, new APIManager.APIManagerInterface.common_object<AchievementModel>() {
            @Override
            public void Success(Context context, AchievementModel object) {
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                achievementModel = object;
                // There is no paging here, so every reply replaces the whole list.
                mList.clear();
                mList.addAll(achievementModel.getData_list());
                mAdapter.notifyDataSetChanged();
                // After unbind the figures are only kept; there are no views left to show them.
                if(refreshLayout!=null){
                    setData();
                }
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    void initDateCenterAdapter() {
        mAdapter = new SalesDateCenterAdapter(getContext(), mList, R.layout.item_sales_date_center);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
    }

    /**
     * Reads achievementModel and the bound views without checking them. It is only called after a
     * reply has been stored and while refreshLayout is not null.
     */
    void setData() {
        tvZzje.setText(achievementModel.getLast_month_comparison() + "元");
        tvHsqj.setText("核算区间：" + achievementModel.getStart_time() + "-" + achievementModel.getEnd_time());
        tvZje.setText(achievementModel.getSelf_achievement() + "");
        tvZrs.setText(achievementModel.getSelf_count() + "");
        tvXsm.setText(achievementModel.getSelf_name());
        tvMc.setText(achievementModel.getSelf_ranking());
        ImageUtils.setHeaderImage(getContext(), civHeader, achievementModel.getSelf_avatar());
    }

    /**
     * Opens the start-date dialog set to today. The chosen date is formatted and passed straight
     * to selEndDate rather than stored, so the range fields do not change until an end date is
     * also picked.
     */
    void selDate() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int mYear = ca.get(Calendar.YEAR); //获取年月日
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        //实例化一个DatePickerDialog对象，展现DatePickerDialog给用户选择
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String sMonth;
                String sDay;
                // DatePicker months run from 0 to 11, so month < 9 covers shown months 1 to 9,
                // which need a leading zero. Month 8 becomes "09" and month 9 becomes "10".
                if (month < 9) {
                    sMonth = "0" + (month + 1);
                } else {
                    sMonth = "" + (month + 1);
                }
                // Days are already counted from 1: day 5 becomes "05" and day 12 stays "12".
                if (dayOfMonth < 10) {
                    sDay = "0" + dayOfMonth;
                } else {
                    sDay = "" + dayOfMonth;
                }
                selEndDate(year + "-" + sMonth + "-" + sDay);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Second step of picking a range. staTime is the formatted start date handed over by selDate.
     */
    void selEndDate(String staTime) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int mYear = ca.get(Calendar.YEAR); //获取年月日
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        //实例化一个DatePickerDialog对象，展现DatePickerDialog给用户选择
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String sMonth;
                String sDay;
                if (month < 9) {
                    sMonth = "0" + (month + 1);
                } else {
                    sMonth = "" + (month + 1);
                }
                if (dayOfMonth < 10) {
                    sDay = "0" + dayOfMonth;
                } else {
                    sDay = "" + dayOfMonth;
                }
                // Both ends are assigned together here, so a request never goes out with only one
                // end of a newly picked range.
                start_time = staTime;
                end_time = year + "-" + sMonth + "-" + sDay;
                // The hint shows the picked range straight away; setData replaces it with the
                // start and end from the reply once that arrives.
                tvHsqj.setText("核算区间：" + start_time + "-" + end_time);
                getAchievement();

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_hsqj)
    public void onViewClicked() {
        selDate();
    }
}
