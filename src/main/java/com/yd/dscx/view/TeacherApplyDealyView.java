/*
 * Tapping the time field opens a picker, and the confirmed date is written back into that field as
 * text. 确定 reads both fields when it is tapped and passes their texts to the callback. The time is
 * carried only as the shown string, so the callback gets whatever the field shows, even if nothing
 * was picked. Neither value is checked for emptiness.
 */
package com.yd.dscx.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.time.pickerview.builder.TimePickerBuilder;
import com.yd.time.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog in which a teacher asks for a delay: the new finish time (the app's time picker,
 * "yyyy-MM-dd HH:mm") and the reason. 确定 hands both to the callback (the caller closes the
 * dialog once the request went through), 取消 closes it.
 */
public class TeacherApplyDealyView extends Dialog {

    public interface CallBack {
        void callTimeBack(String time, String leave_reason);
    }

    private CallBack callBack;
    /**
     * A field rather than a local, because showTimePicker, outside onCreate, writes the picked
     * time into it; null until onCreate has run.
     */
    private TextView delayTimeTv;

    public TeacherApplyDealyView(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_teacher_apply_delay);
        delayTimeTv = findViewById(R.id.delay_time_tv);
        final EditText reasonEt = findViewById(R.id.reason_et);
        delayTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds and shows a new picker through TimePickerBuilder.
                showTimePicker();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, 确定 does nothing and the dialog stays open.
                if (callBack != null) {
                    callBack.callTimeBack(delayTimeTv.getText().toString().trim(), reasonEt.getText().toString().trim());
                }
            }
        });
    }

    private void showTimePicker() {
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are dropped, and the setType flags below hide the seconds wheel anyway.
                // The text uses the default locale and time zone, in the same pattern that
                // leaveView uses.
                delayTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setTitleText("请选择延期时间")
                .setTitleColor(Color.parseColor("#333333"))
                .isDialog(true)
                .build()
                .show();
    }
}
