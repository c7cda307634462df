/*
 * Screen for adding a teacher, or for editing or deleting one when a TeacherModel arrives in the
 * intent. initView picks the mode, fills the form in edit mode, and starts loading the teacher
 * positions. Two pickers fill the sex and positionId strings, while the other values are read from
 * the text fields at save time. Saving or deleting calls APIManager. On success either one sets
 * result code 10 and finishes. The id string is shared by save, delete and the success toasts, and
 * it tells add mode apart from edit mode.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherModel;
import com.yd.dscx.model.TeacherPositionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddTeacherActivity extends BaseActivity {


    /**
     * These fields are assigned by AddTeacherActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_zhiwu)
    TextView tvZhiwu;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_zh)
    EditText etZh;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Null in add mode. In edit mode it holds the teacher passed to newInstance.
     */
    private TeacherModel teacherModel;
    /**
     * teacherPositionModels and positionNames are parallel lists. Picker row i shows name i and
     * selects the position at index i.
     */
    List<TeacherPositionModel> teacherPositionModels = new ArrayList<>();
    List<String> positionNames = new ArrayList<>();
    /**
     * Row labels for the sex picker. Row 0 maps to sex "1" and row 1 maps to sex "0", as set in
     * showSexList.
     */
    List<String> sexs = new ArrayList<>();
    /**
     * Stays empty in add mode until the sex picker is used. addTeacher sends it as it is.
     */
    private String sex = "";
    private String positionId = "";
    /**
     * An empty id means a new teacher. A non-empty id makes addTeacher update that teacher and is
     * the id sent by delTeacher.
     */
    String id = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The order must match the index mapping in showSexList and the "0" check in initView.
        sexs.add("男");
        sexs.add("女");

        // Returns null when the extra is missing or null, which selects add mode.
        teacherModel = getIntent().getParcelableExtra("teacherModel");

        if (teacherModel == null) {
            tvTitle.setText("添加教师");
            id = "";
        } else {
            tvTitle.setText("编辑教师");
            id = teacherModel.getId() + "";
            etName.setText(teacherModel.getUsername());
            sex = teacherModel.getSex();
            tvZhiwu.setText(teacherModel.getTeacher_position_name());
            positionId = teacherModel.getTeacher_position();
            etSjh.setText(teacherModel.getMobile());

            // Sex "0" shows 女 and any other value shows 男. Edit mode expects a non-null sex and
            // account, because equals is called on both.
            if (teacherModel.getSex().equals("0")) {
                tvXingbie.setText("女");
            } else {
                tvXingbie.setText("男");
            }
            ivRight.setImageResource(R.mipmap.del_information);
            ivRight.setVisibility(View.VISIBLE);
            etZh.setText(teacherModel.getAccount());
            // A non-empty account makes the account field read-only, so the saved account is sent
            // back unchanged. An empty account can still be typed in.
            if (!teacherModel.getAccount().equals("")) {
                etZh.setFocusable(false);
                etZh.setFocusableInTouchMode(false);
            }
        }
        // The positions are requested in both modes. Until they arrive, taps on the position field
        // do nothing.
        getTeacherPosition();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void getTeacherPosition() {
        showBlackLoading();
        APIManager.getInstance().getTeacherPositionList(this, new APIManager.APIManagerInterface.common_list<TeacherPositionModel>() {
            @Override
            public void Success(Context context, List<TeacherPositionModel> list) {
                hideProgressDialog();
                // The model list is replaced but names are appended. A second successful call
                // would make positionNames longer than teacherPositionModels and break the index
                // match.
                teacherPositionModels = list;
                for (TeacherPositionModel teacherPositionModel : teacherPositionModels) {
                    positionNames.add(teacherPositionModel.getName());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure both lists stay empty, so the position picker never opens.
                hideProgressDialog();
            }
        });
    }

    void addTeacher() {
        showBlackLoading();
        // The current texts are sent together with sex and positionId. Either of those may still
        // be empty if its picker was never used in add mode.
        APIManager.getInstance().addTeacher(this, id, etName.getText().toString(), positionId, sex, etSjh.getText().toString(), etZh.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                if (id.equals("")) {
                    MyToast.showToast(context, "添加教师成功");
                } else {
                    MyToast.showToast(context, "修改成功");
                }

                // Code 10 matches the request code used in newInstance, so the caller can tell
                // this result apart from others.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void delTeacher() {
        showBlackLoading();
        // The delete icon is shown only in edit mode, so id is non-empty whenever this runs from a
        // click.
        APIManager.getInstance().delTeacher(this, id, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, "删除教师成功");

                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void showPositionList() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both parallel lists. For example, choosing row 2 stores the id
                // of model 2 and shows name 2.
                positionId = teacherPositionModels.get(options1).getId() + "";
                tvZhiwu.setText(positionNames.get(options1));
            }
        }).setSubCalSize(15)
                .setTitleText("请选择职务")
                .setContentTextSize(18)                    //设置滚轮文字大小
                .setTextColorCenter(Color.parseColor("#FFF36A1E")) //设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();
        pvOptions.setPicker(positionNames);//一级选择器
        pvOptions.show();
    }

    void showSexList() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, choosing row 0 (男) stores "1" and choosing row 1 (女) stores "0".
                if (options1 == 0) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                tvXingbie.setText(sexs.get(options1));
            }
        }).setSubCalSize(15)
                .setTitleText("请选择性别")
                .setContentTextSize(18)                    //设置滚轮文字大小
                .setTextColorCenter(Color.parseColor("#FFF36A1E")) //设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();
        pvOptions.setPicker(sexs);//一级选择器
        pvOptions.show();
    }

    /**
     * Passing a null teacherModel opens the screen in add mode. The screen is started for a result
     * with request code 10.
     */
    public static void newInstance(Activity activity, TeacherModel teacherModel) {
        Intent intent = new Intent(activity, AddTeacherActivity.class);
        intent.putExtra("teacherModel", teacherModel);
        activity.startActivityForResult(intent, 10);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_xingbie, R.id.tv_zhiwu, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                addTeacher();
                break;
            case R.id.tv_xingbie:
                showSexList();
                break;
            case R.id.tv_zhiwu:
                // Skips the picker while the list is empty, that is, before the positions load or
                // after a failed load.
                if (positionNames.size() != 0) {
                    showPositionList();
                }
                break;
            case R.id.iv_right:
                delTeacher();
                break;
        }
    }
}
