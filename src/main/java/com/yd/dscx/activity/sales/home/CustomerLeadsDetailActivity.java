/*
 * Loads one lead by id and offers follow-up actions, each sent as a single request that shares the
 * handler built by done(). getCustomerLeadsDetailInfo fills the text views and keeps the
 * StudentModel, which confirming the visit and signing both read. The config request fills the
 * contact and loss choices. Appointment, contact and loss each send the text box content as it
 * stands when the request goes out. After each success, done() reloads the lead. A result 10
 * coming back for request 10 is passed on as this screen's own result and also triggers a reload.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.PotentialCustomerModel;
import com.yd.dscx.model.StudentModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 客户详情 (extra "id"): the lead's data and its follow-up - an appointment, a contact record, loss,
 * confirming the visit - and the start of signing. The text box holds the remarks, the contact
 * content or the loss reason. Result 10 once anything changed.
 */
public class CustomerLeadsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the appointment time and the contact time. It has minute precision and no seconds.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private TextView tvName, tvStatus, tvParent, tvGrade, tvSchool, tvAddress, tvAppointment, tvRemarks;
    private EditText etContent;

    /**
     * Lead id from the intent, sent unchanged in every request.
     */
    private String id;
    /**
     * Null until the first detail load answers. The visit and signing actions check it before use.
     */
    private StudentModel studentModel;
    /**
     * Filled once by the config request. The picker callbacks index these lists by options1.
     */
    private List<String> contactTypes = new ArrayList<>();
    private List<String> lossTypes = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customer_leads_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("客户详情");
        id = getIntent().getStringExtra("id");
        tvName = findViewById(R.id.tv_name);
        tvStatus = findViewById(R.id.tv_status);
        tvParent = findViewById(R.id.tv_parent);
        tvGrade = findViewById(R.id.tv_grade);
        tvSchool = findViewById(R.id.tv_school);
        tvAddress = findViewById(R.id.tv_address);
        tvAppointment = findViewById(R.id.tv_appointment_time);
        tvRemarks = findViewById(R.id.tv_remarks);
        etContent = findViewById(R.id.et_content);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The detail and config requests run independently, so either may answer first.
        getCustomerLeadsDetailInfo();
        APIManager.getInstance().getPotentialCustomerConfig(this, new APIManager.APIManagerInterface.common_object<PotentialCustomerModel>() {
            @Override
            public void Success(Context context, PotentialCustomerModel model) {
                if (model != null) {
                    contactTypes.addAll(model.getContact_type());
                    lossTypes.addAll(model.getLoss_type());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    @Override
    protected void initEvent() {
        for (int viewId : new int[]{R.id.iv_back, R.id.tv_make_appointment, R.id.tv_contact, R.id.tv_door, R.id.tv_loss, R.id.tv_sign}) {
            findViewById(viewId).setOnClickListener(this);
        }
    }

    void getCustomerLeadsDetailInfo() {
        showBlackLoading();
        APIManager.getInstance().getCustomerLeadsDetailInfo(this, id, new APIManager.APIManagerInterface.common_object<StudentModel>() {
            @Override
            public void Success(Context context, StudentModel model) {
                hideProgressDialog();
                studentModel = model;
                tvName.setText(model.getUsername() + "  " + model.getMobile());
                tvStatus.setText("当前状态：" + model.getStatus_text());
                tvParent.setText("家长：" + model.getParent_name() + "  " + model.getRole());
                tvGrade.setText("年级：" + model.getLevel());
                tvSchool.setText("就读学校：" + model.getAttend_school());
                // Province, city, district and street address are joined with no separator between
                // them.
                tvAddress.setText("家庭住址：" + model.getProvince() + model.getCity() + model.getDistrict() + model.getAddress());
                tvAppointment.setText("预约时间：" + model.getAppointment_time());
                // TextUtils.isEmpty treats both null and "" as empty, so the line is hidden in
                // either case.
                tvAppointment.setVisibility(TextUtils.isEmpty(model.getAppointment_time()) ? View.GONE : View.VISIBLE);
                tvRemarks.setText("备注：" + model.getRemarks());
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_make_appointment:
                TimePickerView timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
                timePicker.setTitle("预约上门时间");
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The picked Date is formatted to minutes, and the current text box
                        // content goes along with it.
                        APIManager.getInstance().addAppointment(CustomerLeadsDetailActivity.this, id, TIME.format(date), content(), done());
                    }
                });
                timePicker.show();
                break;
            case R.id.tv_contact:
                pick("联系方式", contactTypes, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The contact time is the current moment; the chosen contact type is sent
                        // as its text.
                        APIManager.getInstance().addContactRecord(CustomerLeadsDetailActivity.this, id, TIME.format(new Date()), content(), contactTypes.get(options1), done());
                    }
                });
                break;
            case R.id.tv_door:
                // Before the lead has loaded, the school id is sent as an empty string.
                APIManager.getInstance().confirmTheDoor(this, id, studentModel == null ? "" : studentModel.getSchool_id(), done());
                break;
            case R.id.tv_loss:
                pick("流失类型", lossTypes, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The loss reason comes from the text box, and the loss type is sent as
                        // its picked text.
                        APIManager.getInstance().addStudentLoss(CustomerLeadsDetailActivity.this, id, content(), lossTypes.get(options1), done());
                    }
                });
                break;
            case R.id.tv_sign:
                // Tapping sign does nothing until the lead has loaded.
                if (studentModel != null) {
                    CustomerSigningActivity.newInstance(this, studentModel);
                }
                break;
        }
    }

    /**
     * Read at send time and trimmed, so whatever the box holds then is what is sent.
     */
    String content() {
        return etContent.getText().toString().trim();
    }

    /**
     * Builds a fresh single-level picker on each call. Callers read only options1.
     */
    void pick(String title, List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, listener).setTitleText(title).build();
        picker.setPicker(items);
        picker.show();
    }

    /**
     * Answer of a follow-up action: shows the server's message, clears the text box, marks the
     * lead changed and reloads it. A failure's message is shown by APIManager.
     */
    APIManager.APIManagerInterface.common_object done() {
        return new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                MyToast.showToast(context, ((JSONObject) o).optString("msg"));
                etContent.setText("");
                // Setting the result before the reload means the caller sees 10 even if the reload
                // then fails.
                setResult(10);
                // The reload refreshes the status and appointment lines after the change.
                getCustomerLeadsDetailInfo();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A change made while signing counts as a change to this lead, so the result is passed on
        // and the lead is reloaded.
        if (requestCode == 10 && resultCode == 10) {
            setResult(10);
            getCustomerLeadsDetailInfo();
        }
    }
}
