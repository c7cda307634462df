/*
 * Builds a new lead from a form and sends it in a single editStudentInfo call. initData starts
 * three independent requests that fill the option lists for role and grade, customer source and
 * school. Each picker reads its list at the moment it is tapped, so a list whose request has not
 * answered yet is still empty. Sex, channel and schoolId keep the codes that are sent, while grade
 * and role are sent as the text shown in their TextViews. On success, save returns result code 10
 * and closes the screen.
 */
package com.yd.dscx.activity.sales.home;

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
import com.yd.dscx.model.PotentialCustomerModel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.UserSourceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 新增潜在客户: a new lead saved through Student/setStudent. Role and grade come from
 * Student/getConfig, the source from the customer sources, the campus from the school list.
 */
public class AddPotentialCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Free-text inputs. save reads each of them once and trims it, except the role and grade
     * TextViews below.
     */
    private EditText etName, etInSchool, etParent, etMobile, etAddress, etRemarks;
    /**
     * Picker-backed fields. For tvGrade and tvRole, save sends whatever text the view holds, even
     * if nothing was picked.
     */
    private TextView tvSex, tvGrade, tvRole, tvChannel, tvSchool;

    /**
     * Filled once by the initData responses. The picker callbacks index these lists by the chosen
     * position.
     */
    private List<String> roles = new ArrayList<>();
    private List<String> grades = new ArrayList<>();
    /**
     * The source titles shown in the picker are built from this list in the same order, so a
     * picker index maps straight back to an entry here.
     */
    private List<UserSourceModel> sources = new ArrayList<>();
    private List<SchoolModel> schools = new ArrayList<>();

    /**
     * "1" for 男 and "2" for 女, taken from the picker index plus one. It stays empty and is sent
     * empty until a choice is made.
     */
    private String sex = "";
    /**
     * Id of the chosen customer source, kept as a string. It is empty until a source is picked.
     */
    private String channel = "";
    /**
     * Id of the chosen school, taken from its SchoolModel.
     */
    private String schoolId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_potential_customer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("新增潜在客户");
        etName = findViewById(R.id.et_name);
        etInSchool = findViewById(R.id.et_in_school);
        etParent = findViewById(R.id.et_parent);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        etRemarks = findViewById(R.id.et_remarks);
        tvSex = findViewById(R.id.tv_sex);
        tvGrade = findViewById(R.id.tv_grade);
        tvRole = findViewById(R.id.tv_role);
        tvChannel = findViewById(R.id.tv_channel);
        tvSchool = findViewById(R.id.tv_school);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null model leaves roles and grades empty, so their pickers then offer nothing.
        APIManager.getInstance().getPotentialCustomerConfig(this, new APIManager.APIManagerInterface.common_object<PotentialCustomerModel>() {
            @Override
            public void Success(Context context, PotentialCustomerModel model) {
                if (model != null) {
                    // addAll appends, so the lists would double if initData ran a second time.
                    roles.addAll(model.getRole());
                    grades.addAll(model.getGrade());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        APIManager.getInstance().getUserSourceList(this, new APIManager.APIManagerInterface.common_list<UserSourceModel>() {
            @Override
            public void Success(Context context, List<UserSourceModel> list) {
                sources.addAll(list);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        APIManager.getInstance().getSchoolList(this, new APIManager.APIManagerInterface.common_list<SchoolModel>() {
            @Override
            public void Success(Context context, List<SchoolModel> list) {
                schools.addAll(list);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    @Override
    protected void initEvent() {
        // Back, every picker field and save all share this activity as their listener; onClick
        // tells them apart by view id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_sex, R.id.tv_grade, R.id.tv_role, R.id.tv_channel, R.id.tv_school, R.id.tv_save}) {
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
                // Fixed two-item list. Choosing index 1 (女) stores sex "2" and shows 女.
                pick("请选择性别", Arrays.asList("男", "女"), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        sex = (options1 + 1) + "";
                        tvSex.setText(options1 == 0 ? "男" : "女");
                    }
                });
                break;
            case R.id.tv_grade:
                // Only the grade text is kept, in tvGrade; no code is stored for it.
                pick("请选择年级", grades, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvGrade.setText(grades.get(options1));
                    }
                });
                break;
            case R.id.tv_role:
                pick("请选择家长身份", roles, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvRole.setText(roles.get(options1));
                    }
                });
                break;
            case R.id.tv_channel:
                // The titles are rebuilt on each tap in the order of sources, so options1 picks
                // the matching source at the next step. For example, the third title reads
                // sources.get(2).
                List<String> titles = new ArrayList<>();
                for (UserSourceModel source : sources) {
                    titles.add(source.getTitle());
                }
                pick("请选择客户来源", titles, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Concatenating with "" turns the id into the string form that save sends.
                        channel = sources.get(options1).getId() + "";
                        tvChannel.setText(sources.get(options1).getTitle());
                    }
                });
                break;
            case R.id.tv_school:
                // The names are built in the same order as schools, so options1 selects the
                // matching SchoolModel.
                List<String> names = new ArrayList<>();
                for (SchoolModel school : schools) {
                    names.add(school.getSchool_name());
                }
                pick("请选择学校", names, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        schoolId = schools.get(options1).getId();
                        tvSchool.setText(schools.get(options1).getSchool_name());
                    }
                });
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Builds a fresh single-level options picker on each call. Callers read only options1, the
     * index into items.
     */
    void pick(String title, List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, listener).setTitleText(title).build();
        picker.setPicker(items);
        picker.show();
    }

    void save() {
        // The loading overlay is hidden in both callbacks below.
        showBlackLoading();
        // A new lead has no id; the fields this form does not ask for go out empty.
        APIManager.getInstance().editStudentInfo(this, "", etName.getText().toString().trim(), sex,
                etMobile.getText().toString().trim(), etParent.getText().toString().trim(), tvRole.getText().toString(),
                channel, "", schoolId, "", tvGrade.getText().toString(), "", "", "",
                etAddress.getText().toString().trim(), etRemarks.getText().toString().trim(),
                etInSchool.getText().toString().trim(), "", "", new APIManager.APIManagerInterface.common_object() {
                    // On success the screen shows a toast, sets result 10 so the caller can tell a
                    // lead was added, and closes.
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        MyToast.showToast(context, "添加成功");
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure the form stays open with its entries intact, so the user can
                        // send it again.
                        hideProgressDialog();
                    }
                });
    }
}
