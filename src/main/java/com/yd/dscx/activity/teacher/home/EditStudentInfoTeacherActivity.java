/*
 * Fills a form from the StudentModel passed in, lets the teacher change the text fields and pick a
 * sex from a two-item picker, and sends the whole form in one request on save. The sex field holds
 * the picked value as the server's code string, and it is the only form value kept outside the
 * views. A successful save sets result code 10 and closes the screen. A failed one only drops the
 * loading dialog, leaving the edits on screen to send again.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudentModel;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 编辑资料: edits the student of the "customerDetailModel" extra through Student/setStudent. Fields
 * this form does not show go out as null, so the server keeps them. StudentDetailActivity shows
 * the change when it resumes.
 */
public class EditStudentInfoTeacherActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName, etMobile, etParent, etRole, etInSchool, etGrade, etAddress, etRemarks;
    private TextView tvSex;
    private StudentModel studentModel;
    /** "1" 男, "2" 女, as Student/getInfo gives it. */
    private String sex = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_student_info_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("编辑资料");
        etName = findViewById(R.id.et_name);
        tvSex = findViewById(R.id.tv_sex);
        etMobile = findViewById(R.id.et_mobile);
        etParent = findViewById(R.id.et_parent);
        etRole = findViewById(R.id.et_role);
        etInSchool = findViewById(R.id.et_in_school);
        etGrade = findViewById(R.id.et_grade);
        etAddress = findViewById(R.id.et_address);
        etRemarks = findViewById(R.id.et_remarks);
        // The extra is read with no null check, so the caller must always pass it; every setText
        // below reads from it.
        studentModel = getIntent().getParcelableExtra("customerDetailModel");
        etName.setText(studentModel.getUsername());
        // A sex of 0 means unset: it becomes "" and the label stays blank, so saving without
        // picking sends "" rather than "0". For a sex of 2, sex becomes "2" and the label reads 女.
        sex = studentModel.getSex() == 0 ? "" : studentModel.getSex() + "";
        tvSex.setText(studentModel.getSex() == 1 ? "男" : studentModel.getSex() == 2 ? "女" : "");
        etMobile.setText(studentModel.getMobile());
        etParent.setText(studentModel.getParent_name());
        etRole.setText(studentModel.getRole());
        etInSchool.setText(studentModel.getAttend_school());
        etGrade.setText(studentModel.getLevel());
        etAddress.setText(studentModel.getAddress());
        etRemarks.setText(studentModel.getRemarks());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // The three clickable views share this activity as their listener, and onClick tells them
        // apart by id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_sex, R.id.tv_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sex:
                // A new picker is built on each tap, so the current sex is not preselected in it.
                OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The list index maps to the code by adding one: index 0 gives "1" (男) and
                        // index 1 gives "2" (女), the same codes initView reads from the model.
                        sex = (options1 + 1) + "";
                        tvSex.setText(options1 == 0 ? "男" : "女");
                    }
                }).setTitleText("请选择性别").build();
                picker.setPicker(Arrays.asList("男", "女"));
                picker.show();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    void save() {
        showBlackLoading();
        // editStudentInfo fixes the argument order. Each filled slot takes the trimmed text of one
        // field, and the numeric id is turned into a string.
        APIManager.getInstance().editStudentInfo(this, studentModel.getId() + "", etName.getText().toString().trim(), sex,
                etMobile.getText().toString().trim(), etParent.getText().toString().trim(), etRole.getText().toString().trim(),
                null, null, null, null, etGrade.getText().toString().trim(), null, null, null,
                etAddress.getText().toString().trim(), etRemarks.getText().toString().trim(),
                etInSchool.getText().toString().trim(), null, null, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        MyToast.showToast(context, "修改成功");
                        // Result code 10 carries no intent, so the caller gets no updated fields
                        // back, only the fact that the save succeeded.
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure no message is shown, and the screen stays open with the
                        // entered values.
                        hideProgressDialog();
                    }
                });
    }
}
