/*
 * Collects a leave reason, a start and end time and an approver, and submits them with setLeave.
 * Clicks on all six controls go to one onClick, wired in initView, which is why initEvent stays
 * empty. The two times exist only as the text in their fields. The approver is kept as the model
 * returned by LeaveSelApproverActivity, and its id is what gets sent.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.PrincipalListModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 我的请假: the leave form (matter, start, end, approver picked in LeaveSelApproverActivity) and,
 * on the title bar's right, the way to 请假记录. A submitted leave opens the records.
 */
public class AskForLeaveActivity extends BaseActivity implements View.OnClickListener {

    private EditText etQjsy;
    private TextView tvKssj;
    private TextView tvJssj;
    private TextView tvSpr;
    /**
     * Null until LeaveSelApproverActivity answers; setLeave refuses to submit while it is null.
     */
    private PrincipalListModel approver;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ask_for_leave;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的请假");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("请假记录");
        tvRight.setVisibility(View.VISIBLE);
        etQjsy = findViewById(R.id.et_qjsy);
        tvKssj = findViewById(R.id.tv_kssj);
        tvJssj = findViewById(R.id.tv_jssj);
        tvSpr = findViewById(R.id.tv_spr);
        // Each id listed here needs a case in onClick, and each case in onClick needs its view
        // listed here.
        for (int id : new int[]{R.id.iv_back, R.id.tv_right, R.id.tv_kssj, R.id.tv_jssj, R.id.tv_spr, R.id.tv_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                IntentUtil.get().goActivity(this, AskForLeaveListActivity.class);
                break;
            case R.id.tv_kssj:
                pickTime("开始时间", tvKssj);
                break;
            case R.id.tv_jssj:
                pickTime("结束时间", tvJssj);
                break;
            case R.id.tv_spr:
                // Request code 10 is the one onActivityResult checks for the approver.
                startActivityForResult(new Intent(this, LeaveSelApproverActivity.class), 10);
                break;
            case R.id.tv_save:
                setLeave();
                break;
        }
    }

    private void pickTime(String title, final TextView into) {
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        pickerView.setTitle(title);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked moment is written as yyyy-MM-dd HH:mm in 24-hour form, with month,
                // day, hour and minute zero-padded. That text is what setLeave later sends.
                into.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        pickerView.show();
    }

    private void setLeave() {
        String matter = etQjsy.getText().toString().trim();
        // Checks run in form order and stop at the first gap, each with its own toast. The reason
        // is trimmed, so spaces alone count as empty.
        if (matter.isEmpty()) {
            ToastUtil.ToastInfo(this, "请填写请假事由");
            return;
        }
        // A time counts as chosen once its field has any text, and that text itself is submitted.
        if (tvKssj.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请选择开始时间");
            return;
        }
        if (tvJssj.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请选择结束时间");
            return;
        }
        if (approver == null) {
            ToastUtil.ToastInfo(this, "请选择审批人");
            return;
        }
        showBlackLoading();
        APIManager.getInstance().setLeave(this, matter, tvKssj.getText().toString(), tvJssj.getText().toString(), approver.getId(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                ToastUtil.ToastInfo(context, "提交成功");
                // After a successful submit the records screen opens and this form closes, so back
                // does not return to a filled form.
                IntentUtil.get().goActivity(AskForLeaveActivity.this, AskForLeaveListActivity.class);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LeaveSelApproverActivity answers 10 with the chosen headmaster as "model".
        if (requestCode == 10 && resultCode == 10 && data != null) {
            // The approver arrives as a Serializable under "model". Its username is shown, and its
            // id is kept for submission.
            approver = (PrincipalListModel) data.getSerializableExtra("model");
            tvSpr.setText(approver.getUsername());
        }
    }
}
