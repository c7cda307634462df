/*
 * Lets the user pick a work start time and end time as HH:mm text and hands them back through
 * EventBus. The starting values come from the "start_time" and "end_time" intent extras. Tapping
 * either row opens an hours-and-minutes picker that overwrites that row's text. Tapping the right
 * title button runs timeCompare on the two texts. Only when the end is later than the start does
 * it post a TimeBeanEvent with both values and close the screen.
 */
package com.yd.dscx.activity.headmaster;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.event.TimeBeanEvent;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AttendanceTimeSetActivity extends BaseActivity implements View.OnClickListener {
private TextView gotowork_begin_tv;
private TextView gotowork_end_tv;
private String start_time;
private String end_time;
@Override
protected void initView(Bundle savedInstanceState) {
    initV_();
}

private void initV_() {
    start_time = getIntent().getStringExtra("start_time");
    // Either extra may be missing. The view then shows empty text, which timeCompare cannot parse.
    end_time = getIntent().getStringExtra("end_time");
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    ((TextView) findViewById(R.id.tv_right)).setText("完成");
    ((TextView) findViewById(R.id.tv_title)).setText("考勤时间");
    gotowork_begin_tv= (TextView) findViewById(R.id.gotowork_begin_tv);
    gotowork_end_tv= (TextView) findViewById(R.id.gotowork_end_tv);
    click();
    gotowork_begin_tv.setText(start_time);
    gotowork_end_tv.setText(end_time);
}

private void click() {
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    findViewById(R.id.start_rela).setOnClickListener(this);
    findViewById(R.id.tv_right).setOnClickListener(this);
    findViewById(R.id.end_rela).setOnClickListener(this);
}

@Override
public void onClick(View view) {
    switch (view.getId()){
        case R.id.end_rela:
            showEndTimeSelector();
            break;
        case R.id.start_rela:
            showStartTimeSelector();
            break;
        case R.id.tv_right:
            // 1 means the end is before the start and 2 means they are equal, and each shows a
            // toast. 3 means the end is later. 0 means the text could not be parsed; it falls to
            // default, shows no message and leaves the screen open.
            switch (timeCompare(gotowork_begin_tv.getText().toString().trim(),gotowork_end_tv.getText().toString().trim())){
                case 1:
                    toast("结束时间不能小于开始时间");
                    break;
                case 2:
                    toast("不能选择相同的时间");
                    break;
                case 3:
                    // Both values are read back from the views, so times picked here replace the
                    // ones passed in.
                    TimeBeanEvent timeBeanEvent = new TimeBeanEvent();
                    timeBeanEvent.setStartTime(gotowork_begin_tv.getText().toString().trim());
                    timeBeanEvent.setEndTime(gotowork_end_tv.getText().toString().trim());
                    EventBus.getDefault().post(timeBeanEvent);
                    finish();
                    break;
                default:
                    break;
            }
            break;

    }
}

//起止时间选择器
private void showStartTimeSelector() {
    TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
    pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            // The selected Date becomes 24-hour text, so a pick of 2:05 pm shows "14:05".
            gotowork_begin_tv.setText(getCurrentTime(date));
        }
    });
    pickerView.setTitle("请选择上班时间");
    pickerView.setVisbleGone();
    pickerView.show();
}

private void showEndTimeSelector() {
    TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
    pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            gotowork_end_tv.setText(getCurrentTime(date));
        }
    });
    pickerView.setTitle("请选择下班时间");
    pickerView.setVisbleGone();
    pickerView.show();
}

/**
 * 将日期格式化为小时和分钟
 */
private String getCurrentTime(Date date) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    return dateFormat.format(date);
}

/**
 * 比较起止时间：1 结束早于开始，2 相同，3 结束晚于开始，0 解析失败
 */
public int timeCompare(String startTime,String endTime)
{
    int i = 0;
    // Parsing only HH:mm puts both times on the same day, so comparing getTime() orders them by
    // time of day. "08:30" and "17:00" give 3, "17:00" and "08:30" give 1, and "09:00" twice gives
    // 2. An end past midnight, such as "23:00" to "01:00", counts as earlier.
    SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
    try {
        Date dt1=sdf.parse(startTime);
        Date dt2=sdf.parse(endTime);
        if(dt2.getTime()<dt1.getTime())
        {
            i=1;

        }else  if(dt2.getTime()==dt1.getTime())
        {
            i=2;
        }
        else  if(dt2.getTime()>dt1.getTime())
        {
            i=3;
        }

    } catch (Exception e) {
    }

    return i;
}
/**
 * 将 HH:mm 格式的字符串解析为日期，失败时返回 null
 */
private Date getDate(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    Date time = null;
    try {
        time = sdf.parse(date);
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return time;
}

@Override
protected int getContentLayout() {
    return R.layout.activity_attendance_time_set;
}

@Override
protected void initData(Bundle savedInstanceState) {

}

@Override
protected void initEvent() {

}
}
