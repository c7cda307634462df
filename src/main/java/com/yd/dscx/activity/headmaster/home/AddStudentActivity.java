/*
 * Builds the student form that the signing flow uses. When the screen opens, lookups fill the pick
 * lists: roles and grades from the customer config, plus channels, campuses and the classes of the
 * current campus. Each field's picker writes its choice to a view or to one of the string fields.
 * A picked avatar is previewed and uploaded, and only the URL the upload returns is kept. next()
 * requires name, mobile and parent name, packs every field into a fastjson object and starts
 * XzContractActivity with it as a string. The screen stays registered with EventBus while it is
 * alive and finishes when a CloseEvent arrives.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.bean.CloseEvent;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AddressBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.PotentialCustomerModel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.UserSourceModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加学生: the new student's form - name, sex, mobile, parent and role, channel, avatar, the school
 * attended, birthday, grade, region, address, remarks, and the campus and class the student joins.
 * 下一步 opens XzContractActivity with the form as JSON in "data", where the package is chosen and
 * the signing submitted; the CloseEvent that ends the flow closes this screen too.
 */
public class AddStudentActivity extends BaseActivity {

    /**
     * Tags the image-picker launch so onActivityResult can tell its answer apart from others.
     */
    private static final int REQUEST_AVATAR = 100;

    TextView tvTitle;
    EditText etName;
    TextView tvXingbie;
    EditText etSjh;
    EditText etJzxm;
    EditText tvJzsf;
    TextView tvXzqd;
    CircleImageView civHeader;
    EditText etJdxx;
    TextView tvXxsr;
    TextView tvSznj;
    TextView tvXxdq;
    EditText etXxdz;
    EditText etSsbz;
    EditText etSzbj;
    EditText etSzxx;

    /**
     * roles and grades come from a single config call; if it fails, both stay empty and their
     * pickers show nothing.
     */
    private List<String> roles = new ArrayList<>();
    private List<String> grades = new ArrayList<>();
    private List<UserSourceModel> sources = new ArrayList<>();
    private List<SchoolModel> schools = new ArrayList<>();
    private List<ClassModel> classes = new ArrayList<>();

    /**
     * Picked values kept as strings: sex is "1" or "2", channel is the source id, and avatar is
     * the uploaded URL. Each stays empty until picked, and an empty value is sent as is.
     */
    private String sex = "";
    private String channel = "";
    private String avatar = "";
    /**
     * All three are set together by one region pick.
     */
    private String province = "", city = "", district = "";
    /**
     * schoolId starts from prefs. classId goes back to empty whenever a different campus is
     * picked.
     */
    private String schoolId = "";
    private String classId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered when the view is set up and unregistered in onDestroy. The two calls must
        // stay paired, or EventBus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("添加学生");
        // The campus starts as the user's own; the class list is that campus's.
        schoolId = PrefsUtil.getSchoolId(this);
        // Only the campus name is shown; its id is held in schoolId.
        etSzxx.setText(PrefsUtil.getString(this, "school_name"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        APIManager.getInstance().getPotentialCustomerConfig(this, new APIManager.APIManagerInterface.common_object<PotentialCustomerModel>() {
            @Override
            public void Success(Context context, PotentialCustomerModel model) {
                // A null config leaves both roles and grades empty.
                if (model != null) {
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
        // Loads the classes of the starting campus, so the class picker works before any campus is
        // picked.
        getClasses();
    }

    @Override
    protected void initEvent() {
        etSzxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> names = new ArrayList<>();
                for (SchoolModel school : schools) {
                    names.add(school.getSchool_name());
                }
                pick("请选择校区", names, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Picking the campus already set keeps the current class and class list;
                        // only the label is rewritten.
                        if (!schools.get(options1).getId().equals(schoolId)) {
                            // Another campus: its own classes, and no class picked yet.
                            schoolId = schools.get(options1).getId();
                            classId = "";
                            etSzbj.setText("");
                            getClasses();
                        }
                        etSzxx.setText(schools.get(options1).getSchool_name());
                    }
                });
            }
        });
        etSzbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> names = new ArrayList<>();
                for (ClassModel classModel : classes) {
                    names.add(classModel.getTitle());
                }
                pick("请选择班级", names, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        classId = classes.get(options1).getId();
                        etSzbj.setText(classes.get(options1).getTitle());
                    }
                });
            }
        });
    }

    void getClasses() {
        final String sid = schoolId;
        // Example: switching from campus A to campus B before A's classes arrive leaves sid as A
        // while schoolId is B. A's late answer is ignored, and the list waits for B's.
        APIManager.getInstance().getClassList(this, "1", sid, new APIManager.APIManagerInterface.common_list<ClassModel>() {
            @Override
            public void Success(Context context, List<ClassModel> list) {
                // An answer for a campus that is no longer chosen is dropped.
                if (sid.equals(schoolId)) {
                    classes.clear();
                    classes.addAll(list);
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    void pick(String title, List<String> items, OnOptionsSelectListener listener) {
        // Shared by every single-column picker. The listener receives an index into items, so each
        // caller indexes the list it built items from, in the same order.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, listener).setTitleText(title).build();
        picker.setPicker(items);
        picker.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xingbie:
                pick("请选择性别", Arrays.asList("男", "女"), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Index 0 gives "1" with 男, and index 1 gives "2" with 女.
                        sex = (options1 + 1) + "";
                        tvXingbie.setText(options1 == 0 ? "男" : "女");
                    }
                });
                break;
            case R.id.tv_jzsf:
                pick("请选择家长身份", roles, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The role is kept only as the field's text, which next() reads back from
                        // the field.
                        tvJzsf.setText(roles.get(options1));
                    }
                });
                break;
            case R.id.tv_xzqd:
                List<String> titles = new ArrayList<>();
                for (UserSourceModel source : sources) {
                    titles.add(source.getTitle());
                }
                pick("请选择渠道", titles, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The source's id becomes the channel; its title is only shown.
                        channel = sources.get(options1).getId() + "";
                        tvXzqd.setText(sources.get(options1).getTitle());
                    }
                });
                break;
            case R.id.civ_header:
                // The picker is limited to one image, and only the first item of the result is
                // used.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_AVATAR);
                break;
            case R.id.tv_xxsr:
                TimePickerView timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setTitle("请选择出生日期");
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The date is kept only as text in year-month-day form with dashes; next()
                        // sends that text as the birthday.
                        tvXxsr.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                    }
                });
                timePicker.show();
                break;
            case R.id.tv_sznj:
                pick("请选择年级", grades, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvSznj.setText(grades.get(options1));
                    }
                });
                break;
            case R.id.tv_xxdq:
                showRegions();
                break;
            case R.id.tv_save:
                next();
                break;
        }
    }

    /**
     * Province, city and district from the app's province.json.
     */
    void showRegions() {
        // province.json is read and parsed again each time the region picker opens.
        final List<AddressBean> provinces = com.alibaba.fastjson.JSONObject.parseArray(
                new GetJsonDataUtil().getJson(this, "province.json"), AddressBean.class);
        List<String> names1 = new ArrayList<>();
        List<List<String>> names2 = new ArrayList<>();
        List<List<List<String>>> names3 = new ArrayList<>();
        for (AddressBean p : provinces) {
            names1.add(p.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            // names2 and names3 are filled in step with names1. Picker indices i, j and k
            // therefore map straight to
            // provinces.get(i).getCityList().get(j).getAreaList().get(k).
            for (AddressBean.CityListBean c : p.getCityList()) {
                cities.add(c.getName());
                List<String> area = new ArrayList<>();
                for (AddressBean.CityListBean.AreaListBean a : c.getAreaList()) {
                    area.add(a.getName());
                }
                areas.add(area);
            }
            names2.add(cities);
            names3.add(areas);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                AddressBean.CityListBean c = provinces.get(options1).getCityList().get(option2);
                province = provinces.get(options1).getName();
                city = c.getName();
                district = c.getAreaList().get(options3).getName();
                // The three names are joined with no separator.
                tvXxdq.setText(province + city + district);
            }
        }).setTitleText("请选择地区").build();
        picker.setPicker(names1, names2, names3);
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: another request, a cancelled pick or missing data leaves
        // the avatar unchanged.
        if (requestCode == REQUEST_AVATAR && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null || images.isEmpty()) {
                return;
            }
            // The preview is set before the upload, so after a failed upload the new image still
            // shows while avatar keeps its earlier value.
            civHeader.setImageBitmap(BitmapFactory.decodeFile(images.get(0).path));
            showBlackLoading();
            APIManager.getInstance().uploadFile(this, new File(images.get(0).path), new APIManager.APIManagerInterface.common_object<String>() {
                @Override
                public void Success(Context context, String url) {
                    hideProgressDialog();
                    // Only a successful upload sets avatar; a later pick and upload replaces it.
                    avatar = url;
                }

                @Override
                public void Failure(Context context, JSONObject jsonObject) {
                    hideProgressDialog();
                    ToastUtil.ToastInfo(context, "上传失败");
                }
            });
        }
    }

    /**
     * Checks the fields the signing needs, then hands the form on to 签约.
     */
    void next() {
        // The values are checked after trimming, so a field holding only spaces counts as empty.
        String name = etName.getText().toString().trim();
        String mobile = etSjh.getText().toString().trim();
        String parent = etJzxm.getText().toString().trim();
        // The checks run in field order and stop at the first empty field, each with its own
        // toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ToastInfo(this, "请输入学生姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.ToastInfo(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(parent)) {
            ToastUtil.ToastInfo(this, "请输入家长姓名");
            return;
        }
        // XzSignThirdFragment reads these keys back. class_title is only displayed there, while
        // in_class carries the class id.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("username", name);
        data.put("sex", sex);
        data.put("mobile", mobile);
        data.put("parent_name", parent);
        data.put("role", tvJzsf.getText().toString().trim());
        data.put("channel", channel);
        data.put("avatar", avatar);
        data.put("in_school", etJdxx.getText().toString().trim());
        // Birthday and grade are taken as the text their pickers wrote into the views.
        data.put("birthday", tvXxsr.getText().toString());
        data.put("grade", tvSznj.getText().toString());
        data.put("province", province);
        data.put("city", city);
        data.put("district", district);
        data.put("address", etXxdz.getText().toString().trim());
        data.put("remarks", etSsbz.getText().toString().trim());
        data.put("school_id", schoolId);
        data.put("in_class", classId);
        data.put("class_title", etSzbj.getText().toString());
        // This screen stays underneath XzContractActivity, so Back returns to the filled form; it
        // finishes on CloseEvent once the signing succeeds.
        startActivity(new Intent(this, XzContractActivity.class).putExtra("data", data.toJSONString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The signing went through: the form is done with too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CloseEvent event) {
        // Delivered on the main thread, so finish() runs there.
        finish();
    }
}
