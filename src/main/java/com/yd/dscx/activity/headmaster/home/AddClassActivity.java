/*
 * Creates a class, or edits one together with its teacher list. The mode comes from the extra: a
 * ClassModel sets id, fills the name and teachers, and shows a delete icon; without one, id stays
 * empty and saving adds a new class. The school's teachers are loaded once into teachers, and
 * showTeachers filters them against teacherBeans before offering a picker. Save joins the chosen
 * teacher ids with commas and calls addClass with id and name; the delete icon calls delClass with
 * id.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.ClassAddTeacherAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ClassAddTeacherModel;
import com.yd.dscx.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adds a class or, opened with a "classModel" extra, renames it, changes its teachers or deletes
 * it. Teachers are picked from the school's teachers (Teacher/getTeacherList); the row's delete
 * icon in ClassAddTeacherAdapter hands the shortened list back through setTeacherBeans. Only a
 * successful request sets result code 10 and closes the screen.
 */
public class AddClassActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private ClassAddTeacherAdapter mAdapter;
    private ClassModel classModel;
    /**
     * This list is handed to ClassAddTeacherAdapter; picks add to it and the save reads from it.
     */
    private List<ClassModel.TeacherBean> teacherBeans = new ArrayList<>();
    private List<ClassAddTeacherModel> teachers = new ArrayList<>();
    /**
     * Empty for a new class, otherwise the class's id as a string. addClass sends it unchanged,
     * and the success toast chooses its text from it.
     */
    String id = "";

    /**
     * Started for a result with request code 10, the same value this screen returns on success.
     */
    public static void newInstance(Activity activity, ClassModel classModel) {
        Intent intent = new Intent(activity, AddClassActivity.class);
        intent.putExtra("classModel", classModel);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etName = findViewById(R.id.et_name);
        classModel = getIntent().getParcelableExtra("classModel");
        if (classModel == null) {
            setTitle("添加班级");
        } else {
            setTitle("编辑班级");
            id = classModel.getId() + "";
            etName.setText(classModel.getTitle());
            if (classModel.getTeacher() != null) {
                // The teachers are copied into this screen's own list, so picks and removals do
                // not change the ClassModel's list.
                teacherBeans.addAll(classModel.getTeacher());
            }
            ImageView ivRight = findViewById(R.id.iv_right);
            ivRight.setVisibility(View.VISIBLE);
            // The right icon is shown only when editing, the only mode that has an id to delete.
            ivRight.setImageResource(R.mipmap.del_information);
        }
        RecyclerView rvTeacher = findViewById(R.id.rv_teacher);
        mAdapter = new ClassAddTeacherAdapter(this, teacherBeans, R.layout.item_class_add_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loaded once when the screen opens. Until the answer arrives, or if the call fails, the
        // teacher picker offers no names.
        APIManager.getInstance().getClassAddTeacherList(this, new APIManager.APIManagerInterface.common_list<ClassAddTeacherModel>() {
            @Override
            public void Success(Context context, List<ClassAddTeacherModel> list) {
                teachers.clear();
                teachers.addAll(list);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }

    @Override
    protected void initEvent() {
        for (int viewId : new int[]{R.id.iv_back, R.id.iv_right, R.id.tv_add_teacher, R.id.tv_save}) {
            findViewById(viewId).setOnClickListener(this);
        }
    }

    /**
     * Called by ClassAddTeacherAdapter after a teacher row is deleted.
     */
    public void setTeacherBeans(List<ClassModel.TeacherBean> teacherBeans) {
        // Only the field's reference is replaced; later picks in showTeachers and the save in
        // addClass use the list passed in here.
        this.teacherBeans = teacherBeans;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                delClass();
                break;
            case R.id.tv_add_teacher:
                showTeachers();
                break;
            case R.id.tv_save:
                addClass();
                break;
        }
    }

    /**
     * Offers the school's teachers not yet in the class; the picked one is added to the list.
     */
    void showTeachers() {
        final List<ClassAddTeacherModel> free = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Example: school teachers A, B and C, with B already in the class, leave free = [A, C]
        // with names in the same order, so picker index 1 picks C.
        for (ClassAddTeacherModel teacher : teachers) {
            boolean added = false;
            for (ClassModel.TeacherBean bean : teacherBeans) {
                // Once any id matches, |= keeps the flag true; ids are compared as strings with
                // equals.
                added |= teacher.getId().equals(bean.getId());
            }
            if (!added) {
                free.add(teacher);
                // Each label is the teacher's position, a dash, then the name.
                names.add(teacher.getTeacher_position() + "-" + teacher.getUsername());
            }
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes free directly, because names was built from the same loop in
                // the same order.
                ClassAddTeacherModel teacher = free.get(options1);
                // A TeacherBean is built from the pick so the list holds a single type for both
                // the adapter and the save.
                ClassModel.TeacherBean bean = new ClassModel.TeacherBean();
                bean.setId(teacher.getId());
                bean.setMobile(teacher.getMobile());
                bean.setTeacher_position(teacher.getTeacher_position());
                bean.setUsername(teacher.getUsername());
                teacherBeans.add(bean);
                // The whole list is redrawn, with the new teacher as the last row.
                mAdapter.notifyDataSetChanged();
            }
        }).setTitleText("请选择老师").build();
        picker.setPicker(names);
        picker.show();
    }

    void addClass() {
        List<String> ids = new ArrayList<>();
        // Example: teachers with ids 3 and 7 give "3,7"; a class with no teachers sends an empty
        // string.
        for (ClassModel.TeacherBean bean : teacherBeans) {
            ids.add(bean.getId());
        }
        showBlackLoading();
        // The name is sent as typed; the server refuses an empty one with its message.
        APIManager.getInstance().addClass(this, id, etName.getText().toString().trim(), TextUtils.join(",", ids), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, id.equals("") ? "添加成功" : "修改成功");
                // 10 is both the request code used in newInstance and this result, so the caller
                // can tell a saved change apart from leaving with Back.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void delClass() {
        showBlackLoading();
        // The delete icon is made visible only in edit mode, where id holds the class's id.
        APIManager.getInstance().delClass(this, id, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, "删除成功");
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }
}
