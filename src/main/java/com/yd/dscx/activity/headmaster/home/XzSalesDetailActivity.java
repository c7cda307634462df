/*
 * Shows one salesperson's results for a date range: order count, total amount, name, avatar and a
 * list of new signings. The intent's id, start_time and end_time feed the first getData call.
 * Tapping the range header opens a start picker and then an end picker, and picking the end
 * reloads. getData shows a loading indicator, parses the JSON reply with Gson into
 * XzSalesDetialBean and fills the header and the adapter, while a failure only hides the
 * indicator. The isFist flag decides whether the header keeps the caller's range or shows the
 * server's.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.XzSalesDetialBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XzSalesDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView                    area_time_tv, user_name_tv, sum_money_tv, sum_dan_tv;
    private CircleImageView             user_head_img;
    private RecyclerView                rv_list;

    private SaleAdapter                 saleAdapter;
    /**
     * The empty defaults are replaced in initView by intent extras, which are null if the caller
     * left them out.
     */
    private String                      start_time    = "", end_time = "", salesId = "";
    /**
     * True until the first successful reply, which keeps the header text set in initV_.
     */
    private boolean                     isFist        = true;
    private XzSalesDetialBean           xzSalesDetialBean;

    @Override
    protected int getContentLayout() {return R.layout.activity_xz_sales_detail;}

    @Override
    protected void initView(Bundle savedInstanceState) {
        // XzSalesResultsActivity sends these three extras, the range being the one its list last
        // used.
        salesId = this.getIntent().getStringExtra("id");
        start_time = this.getIntent().getStringExtra("start_time");
        end_time = this.getIntent().getStringExtra("end_time");
        initV_();
        click();
        // The adapter must exist before getData, because Success calls saleAdapter.setDatas.
        initAdepter();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void initV_() {
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("个人业绩");

        area_time_tv = (TextView) findViewById(R.id.area_time_tv);
        user_head_img = (CircleImageView) findViewById(R.id.user_head_img);
        user_name_tv = (TextView) findViewById(R.id.user_name_tv);
        sum_money_tv = (TextView) findViewById(R.id.sum_money_tv);
        sum_dan_tv = (TextView) findViewById(R.id.sum_dan_tv);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        area_time_tv.setOnClickListener(this);
        // Shows the caller's range as start and end joined by a hyphen, before any reply arrives.
        area_time_tv.setText("核算区间：" + start_time + "-" + end_time);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.area_time_tv:
                showStartTimeSelector();
                break;
        }
    }

    private void getData() {
        showBlackLoading();
        APIManager.getInstance().getXzSalesPersonList(this, start_time, end_time, salesId, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {
                hideProgressDialog();
                xzSalesDetialBean = new Gson().fromJson(object, XzSalesDetialBean.class);
                // Gson returns null for an empty reply, and then every view keeps its previous
                // content.
                if (xzSalesDetialBean == null) return;
                // Adding "" turns the count and total into text for setText.
                sum_dan_tv.setText(xzSalesDetialBean.getData().getCount() + "");
                sum_money_tv.setText(xzSalesDetialBean.getData().getTotal_price() + "");
                // the first response keeps the range passed in by the caller
                if (!isFist) {
                    // After a picker reload, the range from the reply replaces the one the end
                    // picker wrote into the header.
                    area_time_tv.setText("核算区间：" + xzSalesDetialBean.getData().getStart_time() + "-" + xzSalesDetialBean.getData().getEnd_time());
                } else {
                    isFist = false;
                }
                user_name_tv.setText(xzSalesDetialBean.getData().getUsername());
                ImageUtils.setHeaderImage(XzSalesDetailActivity.this, user_head_img, xzSalesDetialBean.getData().getAvatar());
                // Replaces the rows with the reply's list.
                saleAdapter.setDatas(xzSalesDetialBean.getData().getList());
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                // On failure the views keep the last shown values, but start_time and end_time
                // keep any newly picked dates.
                hideProgressDialog();
            }
        });
    }

    private void initAdepter() {
        saleAdapter = new SaleAdapter(XzSalesDetailActivity.this, new ArrayList<>(), R.layout.sales_person_item);
        rv_list.setLayoutManager(new LinearLayoutManager(XzSalesDetailActivity.this));
        rv_list.setAdapter(saleAdapter);
    }

    /**
     * Renders each signing as its amount between "新签" and "元", with its creation time.
     */
    public class SaleAdapter extends CommonAdapter<XzSalesDetialBean.DataBean.ListBean> {

        public SaleAdapter(Context context, List<XzSalesDetialBean.DataBean.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, XzSalesDetialBean.DataBean.ListBean listBean) {
            holder.setText(R.id.content_tv, "新签" + listBean.getPay_price() + "元");
            holder.setText(R.id.time_tv, listBean.getCreate_time());
        }
    }

    /**
     * start_time is overwritten as soon as a start date is picked, and the header and data change
     * only once an end is picked.
     */
    private void showStartTimeSelector() {
        TimePickerView timePickerView = new TimePickerView(XzSalesDetailActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                start_time = getCurrentTime(date);
                // Opens the end picker 400 ms after the start is chosen, posted on the UI thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEndTimeSelector();
                    }
                }, 400);
            }
        });
        timePickerView.setTitle("请选择开始时间");
        timePickerView.setVisbleGone();
        timePickerView.show();
    }

    private void showEndTimeSelector() {
        TimePickerView timePickerView = new TimePickerView(XzSalesDetailActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                end_time = getCurrentTime(date);
                area_time_tv.setText("核算区间：" + start_time + "-" + end_time);
                // Reloads with the newly picked start and end dates.
                getData();
            }
        });
        timePickerView.setTitle("请选择结束时间");
        timePickerView.setVisbleGone();
        timePickerView.show();
    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day separated by slashes,
     * in the default time zone.
     */
    private String getCurrentTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }
}
