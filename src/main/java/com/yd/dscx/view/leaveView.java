/*
 * A plain Dialog is wrapped rather than extended, and the constructor builds all of it at once. It
 * inflates view_leave, puts the current time in the time field and wires the three clicks, so
 * setCallBack, show and dismiss act on a ready dialog. The time travels only as the text of
 * tvTime, which the picker overwrites. 确定 checks the reason before it calls the callback.
 */
package com.yd.dscx.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 销假 dialog: the time the leave ends (opens on now, 选择 with the time picker) and the reason.
 * 确定 hands both to the CallBack and leaves the dialog open; the caller dismisses it once the
 * request has succeeded.
 */
public class leaveView {

    public interface CallBack {
        void callTimeBack(String pinTime, String pinReason);
    }

    /**
     * Used to check isFinishing in show, and as the context of the picker and the toast.
     */
    private final Activity activity;
    private final Dialog dialog;
    private final TextView tvTime;
    private final EditText etReason;
    private CallBack callBack;

    public leaveView(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Must come before setContentView; Android rejects a window feature requested after
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_leave);
        tvTime = dialog.findViewById(R.id.tv_time);
        etReason = dialog.findViewById(R.id.et_reason);
        // Starts on the current time, so confirming without picking sends now.
        tvTime.setText(format(new Date()));
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each tap.
                TimePickerView pickerView = new TimePickerView(leaveView.this.activity, TimePickerView.Type.ALL);
                pickerView.setTitle("销假时间");
                pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        tvTime.setText(format(date));
                    }
                });
                pickerView.show();
            }
        });
        dialog.findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString().trim();
                // The text is trimmed first, so a reason of only spaces also stops here with the
                // toast, and the dialog stays open.
                if (reason.isEmpty()) {
                    ToastUtil.ToastInfo(leaveView.this.activity, "请填写销假原因");
                    return;
                }
                if (callBack != null) {
                    // The time is sent exactly as shown, in the pattern of format.
                    callBack.callTimeBack(tvTime.getText().toString(), reason);
                }
            }
        });
    }

    /**
     * Used for both the start text and the picked time, so both have the same minute-precision
     * form.
     */
    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        // Skips showing while the activity is finishing, since its window may already be going
        // away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Makes dismiss a no-op when the dialog is not shown, so both 取消 and the caller may call
        // it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
