/*
 * Form for adding or editing a plan entry, made of text content and a time chosen from a picker.
 * When an "id" extra is present the screen edits that plan: the fields are pre-filled from the
 * "content" and "time" extras and the save request is flagged as an edit. On commit, AddTodayPlan
 * sends the trimmed text and time; a successful reply is parsed into RequestBean, its message is
 * shown, a ToDayPlanEvent is posted on EventBus for subscribers, and the screen closes. A failed
 * reply shows the server's message and leaves the form open.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.ToDayPlanEvent;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.yd.time.pickerview.builder.TimePickerBuilder;
import com.yd.time.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加计划
 */

public class AddTodayPlanActivity extends BaseActivity implements View.OnClickListener {
    private EditText input_plan_content;
    private TextView time_tv;
    /**
     * Null means a new plan; any value, even an empty one, switches the save to edit mode.
     */
    private String planId;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_today_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        planId = getIntent().getStringExtra("id");
        // Must run before the pre-fill below, because it assigns the input_plan_content and
        // time_tv fields.
        initV_();
        click();
        if (planId != null) {
            input_plan_content.setText(getIntent().getStringExtra("content"));
            time_tv.setText(getIntent().getStringExtra("time"));
        }
    }

    private void initV_() {

        // Dark status-bar icons; the 0.2f argument is passed to ImmersionBar alongside the flag.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView tv_right=(TextView)findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText("添加计划");

        input_plan_content = (EditText) findViewById(R.id.input_plan_content);
        time_tv = (TextView) findViewById(R.id.time_tv);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        // The whole time row opens the picker, not only the text view.
        findViewById(R.id.time_rela).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_back: finish();    break;
                case R.id.tv_commit:  //添加
                    add();
                    break;
                case R.id.time_rela:  //日期
                    showTimePicker();
                    break;
            }
    }
    private void add(){
        showBlackLoading();
        boolean isEdit=false;
        if(planId!=null)
            isEdit=true;
        // The time sent is the text time_tv currently shows, so whatever the picker last wrote, or
        // the pre-filled value when editing.
        APIManager.getInstance().AddTodayPlan(this, planId,input_plan_content.getText().toString().trim(), time_tv.getText().toString().trim(), isEdit, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String msg) {
                hideProgressDialog();
                // If the reply cannot be parsed, the exception is only printed: no toast, no
                // event, and the form stays open.
                try{
                    RequestBean r= new Gson().fromJson(msg, RequestBean.class);
                    ToastUtil.getInstance()._short(AddTodayPlanActivity.this, r.getMsg());
                    // Posted before finish so subscribers are told as this screen closes.
                    EventBus.getDefault().post(new ToDayPlanEvent());
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
                try{
                    // The failure JSON is read with the same RequestBean shape, so only its msg
                    // field is shown.
                    RequestBean r= new Gson().fromJson(jsonObject.toString(), RequestBean.class);
                    ToastUtil.getInstance()._short(AddTodayPlanActivity.this, r.getMsg());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gives year-month-day and hour:minute with a 24-hour clock and zero padding, so 9:05 in the
     * evening becomes 21:05 on a date such as 2024-01-02.
     */
    private String getCurrentTime(Date date) {
        return new
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(date) + "";
    }

    /**
     * The type array shows the year, month, day, hour and minute columns and hides seconds;
     * picking a time writes the formatted value into time_tv, and the picker is shown as a dialog.
     */
    private void showTimePicker() {
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time_tv.setText(getCurrentTime(date));
            }
        }).setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .setTitleColor(Color.parseColor("#FFF36A1E"))
                .setDividerColor(Color.parseColor("#FFF36A1E"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .setCancelColor(Color.parseColor("#FFF36A1E"))
                .setTitleText("请设置时间")
                .isDialog(true)
                .setTitleColor(Color.parseColor("#333333"))
                .build()
                .show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
}
