/*
 * Loads the school's attendance settings from the API when the screen starts: a work start time,
 * an end time and a per-weekday selection list. The user can toggle weekdays in a horizontal list,
 * change the time range and save everything back. The two time strings and mList are the shared
 * state. The load callback, item clicks, TimeBeanEvent deliveries and the picker dialogs all write
 * to them, and setClockSet sends their current values. The EventBus registration made in initView
 * is released in onDestroy.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.AttendanceTimeSetActivity;
import com.yd.dscx.adapter.SelWeekAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.TimeBeanEvent;
import com.yd.dscx.model.AttendanceSetModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AttendanceSetActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private SelWeekAdapter mAdapter;
    /**
     * This list is filled in place by getClockSet and toggled in place by item clicks, then handed
     * to the adapter and sent as is by setClockSet.
     */
    List<AttendanceSetModel.WeekBean> mList = new ArrayList<>();
    /**
     * Both times stay empty strings until the load succeeds or an event arrives, so saving before
     * then sends empty times.
     */
    String to_work_time = "";
    String off_work_time = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_attendance_set;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("考勤设置");

        initAdapter();
        // The request starts before EventBus registration. Both happen during initView, so an
        // event and the load result can both update the times, and whichever arrives last wins.
        getClockSet();

        EventBus.getDefault().register(this);
    }

    void initAdapter(){
        mAdapter = new SelWeekAdapter(this, mList, R.layout.item_week);
        rvWeek.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvWeek.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int pos) {
                // Flips is_select between 1 and 0. Any value other than 1 counts as unselected and
                // becomes 1.
                if (mList.get(pos).getIs_select()==1){
                    mList.get(pos).setIs_select(0);
                }else{
                    mList.get(pos).setIs_select(1);
                }

                // A full refresh redraws every day, although only the row at pos changed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int pos) {

                return false;
            }
        });
    }

    void getClockSet(){
        // The loading indicator is hidden on both success and failure, so it never stays up after
        // the call returns.
        showBlackLoading();
        APIManager.getInstance().getClockSet(AttendanceSetActivity.this, PrefsUtil.getString(AttendanceSetActivity.this, "school_id")
                , new APIManager.APIManagerInterface.common_object< AttendanceSetModel >() {
            @Override
            public void Success(Context context, AttendanceSetModel object) {
                hideProgressDialog();

                to_work_time = object.getTo_work_time();
                off_work_time = object.getOff_work_time();

                // Replaces the days rather than appending, so a repeated load does not duplicate
                // the weekday list.
                mList.clear();
                mList.addAll(object.getWeek());
                // Shows the range as start-end. For example, server times 09:00 and 18:00 display
                // as "09:00-18:00".
                tvTime.setText(to_work_time+ "-" + off_work_time);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the list and times keep their previous values and no message is
                // shown.
                hideProgressDialog();
            }
        });
    }

    void setClockSet(){
        showBlackLoading();
        // Sends the current selection flags and time strings. Only on success does the screen show
        // a toast and close; on failure it stays open with the edits intact.
        APIManager.getInstance().setClockSet(AttendanceSetActivity.this, mList, to_work_time, off_work_time
                , new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                MyToast.showToast(context, "设置成功");
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    public void selStaTime() {
        final Calendar calendar = Calendar.getInstance();

        new TimePickerDialog(AttendanceSetActivity.this, R.style.ThemeDialog,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The chosen time is formatted as plain hour:minute integers, for example 9 and 30
                // giving "9:30". It is then passed on so the end-time dialog opens next.
                selStopTime(AttendanceSetActivity.this, calendar, hourOfDay + ":" + minute);
            }
        },calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true).show();
    }

    /**
     * The start time is committed only together with the end time. Cancelling this second dialog
     * leaves both stored times unchanged. The dialog opens at the same current time the first one
     * used.
     */
    public void selStopTime(Activity mActivity, Calendar calendar, final String staTime) {
        new TimePickerDialog(mActivity, R.style.ThemeDialog,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                to_work_time = staTime;
                off_work_time = hourOfDay+":"+minute;
                tvTime.setText(to_work_time+ "-" + off_work_time);
            }
        },calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true).show();
    }

    @OnClick({R.id.iv_back, R.id.tv_save,R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time:
                // The current range is handed to the time-setting screen as start_time and
                // end_time extras. New values come back through onMoonEvent rather than an
                // activity result.
                Intent intent = new Intent(this, AttendanceTimeSetActivity.class);
                intent.putExtra("start_time", to_work_time);
                intent.putExtra("end_time", off_work_time);
                startActivity(intent);
                break;
            case R.id.tv_save:
                setClockSet();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the screen is gone are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so tvTime can be updated directly. The event overwrites both
     * times and the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TimeBeanEvent event) {
        to_work_time = event.getStartTime();
        off_work_time = event.getEndTime();
        tvTime.setText(to_work_time+ "-" + off_work_time);
    }
}
