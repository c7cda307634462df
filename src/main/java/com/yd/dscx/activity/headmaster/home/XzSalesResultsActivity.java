/*
 * Shows a ranked sales list for a date range, with total amount, order count and a comparison text
 * in the header. The first request sends empty start and end values, and each successful reply
 * writes the server's range back into start_time and end_time. Later requests and the detail
 * screen then use that range. Tapping the range header opens a start picker and then an end
 * picker, and only picking the end commits both dates and reloads. Tapping a row opens
 * XzSalesDetailActivity with that row's uid and the current range, and a failed load restores the
 * range of the last successful reply.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.XzSalesListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XzSalesResultsActivity extends BaseActivity implements View.OnClickListener{
    private TextView                area_time_tv,sum_money_tv,sum_dan_tv,sign_money_tv;
    private RecyclerView            rv_list;

    private SalesAdapter            salesAdapter;
    /**
     * Empty until the first successful reply, and sent as they are on the first request;
     * afterwards they hold the server's range or the last committed pick.
     */
    private String                  start_time = "",end_time = "";
    /**
     * The start just picked; it becomes start_time only once an end is picked too.
     */
    private String                  picked_start_time = "";
    /**
     * The last successful reply, null until one arrives; Failure reads its range to restore the
     * header.
     */
    private XzSalesListBean         xzSalesListBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xz_sales_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initV_();
        click();
        initAdepter();
        // Must follow initAdepter, because Success fills salesAdapter.
        getSalesList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void initV_()
    {
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("数据中心");

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        sum_money_tv = (TextView) findViewById(R.id.sum_money_tv);
        area_time_tv = (TextView) findViewById(R.id.area_time_tv);
        sum_dan_tv = (TextView) findViewById(R.id.sum_dan_tv);
        sign_money_tv = (TextView) findViewById(R.id.sign_money_tv);
    }

    private void click()
    {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // area_time_tv is found in initV_, so click must run after it.
        area_time_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.area_time_tv:
                showStartTimeSelector();
                break;
            default:
                break;
        }
    }


    public class SalesAdapter extends CommonAdapter<XzSalesListBean.DataBean.ListBean>{
        public SalesAdapter(Context context, List<XzSalesListBean.DataBean.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, XzSalesListBean.DataBean.ListBean listBean) {
            CircleImageView img = holder.getView(R.id.user_head_img);
            ImageUtils.setHeaderImage(XzSalesResultsActivity.this,img,listBean.getAvatar());
            holder.setText(R.id.user_name_tv,listBean.getUsername());
            // The count is shown followed by "单", and the total is shown as the server sends it.
            holder.setText(R.id.dan_tv,listBean.getCount()+"单");
            holder.setText(R.id.money_tv,listBean.getTotal_price());
            // the top three ranks get a medal image, the rest a number
            if (holder.getLayoutPosition() == 0){
                // Each branch sets both sort views' visibility, because a recycled row may have
                // been showing the other case.
                holder.setVisible(R.id.sort_img,true);
                holder.setVisible(R.id.sort_tv,false);
                holder.setImageResource(R.id.sort_img,R.mipmap.first);
            }else if (holder.getLayoutPosition() == 1){
                holder.setVisible(R.id.sort_img,true);
                holder.setVisible(R.id.sort_tv,false);
                holder.setImageResource(R.id.sort_img,R.mipmap.second);
            }else if (holder.getLayoutPosition() == 2){
                holder.setVisible(R.id.sort_img,true);
                holder.setVisible(R.id.sort_tv,false);
                holder.setImageResource(R.id.sort_img,R.mipmap.third);
            }else {
                holder.setVisible(R.id.sort_img,false);
                holder.setVisible(R.id.sort_tv,true);
                // From the fourth row on, the rank is position plus one, so layout position 3
                // shows "4".
                holder.setText(R.id.sort_tv,(holder.getLayoutPosition()+1)+"");
            }
        }
    }

    private void initAdepter()
    {
        salesAdapter = new SalesAdapter(XzSalesResultsActivity.this, new ArrayList<>(), R.layout.item_xz_sales);
        rv_list.setLayoutManager(new LinearLayoutManager(XzSalesResultsActivity.this));
        rv_list.setAdapter(salesAdapter);
        // With nested scrolling off, the list leaves scrolling to an enclosing scrolling parent.
        rv_list.setNestedScrollingEnabled(false);

        salesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Looks the clicked row up by position in the adapter's current data.
                XzSalesListBean.DataBean.ListBean listBean  = salesAdapter.getDatas().get(position);
                // The uid becomes a string through +"", and the range is the committed one, so the
                // detail screen's first request matches this list.
                startActivity(new Intent(XzSalesResultsActivity.this,XzSalesDetailActivity.class).putExtra("id",listBean.getUid()+"").putExtra("start_time",start_time).putExtra("end_time",end_time));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getSalesList()
    {
        showBlackLoading();
        APIManager.getInstance().getSalesNewList(this, start_time, end_time, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {
                hideProgressDialog();
                xzSalesListBean = new Gson().fromJson(object, XzSalesListBean.class);
                // Gson returns null for an empty reply, and then nothing is updated, including the
                // saved range.
                if (xzSalesListBean == null) return;
                sign_money_tv.setText(xzSalesListBean.getData().getLast_month_comparison());
                // The header shows the range from the reply, which may differ from the dates that
                // were picked.
                area_time_tv.setText("核算区间："+xzSalesListBean.getData().getStart_time()+"-"+xzSalesListBean.getData().getEnd_time());
                sum_money_tv.setText(xzSalesListBean.getData().getTotal_price());
                sum_dan_tv.setText(xzSalesListBean.getData().getCount()+"");
                salesAdapter.setDatas(xzSalesListBean.getData().getList());
                // The reply's range is saved after display, so the next request and any detail
                // screen use the server's values.
                start_time = xzSalesListBean.getData().getStart_time();
                end_time = xzSalesListBean.getData().getEnd_time();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
                // The picked range was refused: the header and the range go back to the list's.
                if (xzSalesListBean != null) {
                    start_time = xzSalesListBean.getData().getStart_time();
                    end_time = xzSalesListBean.getData().getEnd_time();
                    area_time_tv.setText("核算区间："+start_time+"-"+end_time);
                }
            }
        });
    }

    private void showStartTimeSelector()
    {
        TimePickerView timePickerView = new TimePickerView(XzSalesResultsActivity.this,TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Kept aside, so a dismissed end picker leaves the range the list shows.
                picked_start_time = getCurrentTime(date);
                // Opens the end picker 400 ms later, posted on the UI thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEndTimeSelector();
                    }
                },400);
            }
        });
        timePickerView.setTitle("请选择开始时间");
        timePickerView.setVisbleGone();
        timePickerView.show();
    }

    private void showEndTimeSelector()
    {
        TimePickerView timePickerView = new TimePickerView(XzSalesResultsActivity.this,TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Commits both dates together: picking start A and end B sets start_time A and
                // end_time B, shows "核算区间：A-B" and requests that range, and a successful reply
                // then replaces both with the server's range.
                start_time = picked_start_time;
                end_time = getCurrentTime(date);
                area_time_tv.setText("核算区间："+start_time+"-"+end_time);
                getSalesList();
            }
        });
        timePickerView.setTitle("请选择结束时间");
        timePickerView.setVisbleGone();
        timePickerView.show();
    }

    private String getCurrentTime(Date date)
    {
        // Formats a date as a four-digit year, two-digit month and two-digit day separated by
        // slashes, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }
}
