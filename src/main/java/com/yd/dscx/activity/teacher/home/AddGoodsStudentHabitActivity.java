/*
 * Collects students, habits, a title and a start and end date, then submits them in one
 * setStudentHabit call. Students come either from the class in the intent, all preselected, or
 * from a picker result with request code 10. Habits come back from SelHabitActivity with request
 * code 11. selStudentList holds every student loaded, and mStudentList holds only the selected
 * ones plus a trailing blank entry; both lists share the same model objects, so clearing a
 * selection through one shows in the other. Grid deletes arrive as DelSelStudentEvent, which is
 * why the activity registers in initView and unregisters in onDestroy.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.adapter.AddHabitAdapter;
import com.yd.dscx.adapter.TaskStudentHeaderAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.DelSelStudentEvent;
import com.yd.dscx.model.HabitListModel;
import com.yd.dscx.model.SelStudentModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 学霸习惯 for a teacher: the students of the class "id" (or of a class picked through the
 * "添加学生" entry), the habits picked in SelHabitActivity, a title and a date range, sent with
 * setStudentHabit.
 */
public class AddGoodsStudentHabitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Its text goes to setStudentHabit as typed, untrimmed.
     */
    EditText etClass;
    TextView tvKssj;
    TextView tvJssj;

    private TaskStudentHeaderAdapter mAdapter;
    private AddHabitAdapter addHabitAdapter;
    /** The chosen students, then a blank SelStudentModel as the "添加学生" entry. */
    List<SelStudentModel> mStudentList = new ArrayList<>();
    /**
     * Every student last loaded, selected or not. idsToString reads the selection from here, not
     * from the grid list.
     */
    List<SelStudentModel> selStudentList = new ArrayList<>();
    /**
     * Habits passed to and returned from SelHabitActivity. Only those with isSel set are
     * submitted.
     */
    List<HabitListModel> selHabitLList = new ArrayList<>();
    /**
     * Starts as the "id" extra and is replaced by the "id" a student picker result carries.
     */
    String classId;
    /**
     * Both dates stay null until a date is picked for them.
     */
    private String staTime;
    private String endTime;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_goods_habit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        setTitle("学霸习惯");
        etClass = findViewById(R.id.et_class);
        tvKssj = findViewById(R.id.tv_kssj);
        tvJssj = findViewById(R.id.tv_jssj);
        classId = getIntent().getStringExtra("id");

        // Before any students load, the grid shows just the blank 添加学生 entry.
        mStudentList.add(new SelStudentModel());
        mAdapter = new TaskStudentHeaderAdapter(this, mStudentList, R.layout.item_task_student_header);
        RecyclerView rvStudent = findViewById(R.id.rv_student);
        // The student grid is three cells wide.
        rvStudent.setLayoutManager(new GridLayoutManager(this, 3));
        rvStudent.setAdapter(mAdapter);

        addHabitAdapter = new AddHabitAdapter(this, selHabitLList, R.layout.item_class_add_teacher);
        RecyclerView rvTeacher = findViewById(R.id.rv_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(addHabitAdapter);
    }

    /**
     * Opened for a class: all its students start chosen.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a class there is nothing to preload, so the grid keeps only the blank entry.
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        showBlackLoading();
        APIManager.getInstance().selClassStudents(this, classId, "", new APIManager.APIManagerInterface.common_list<SelStudentModel>() {
            @Override
            public void Success(Context context, List<SelStudentModel> list) {
                hideProgressDialog();
                for (SelStudentModel model : list) {
                    // Preloaded students all start selected, so all of them appear in the grid and
                    // are submitted unless removed.
                    model.setSel(true);
                }
                setStudents(list);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Refills both lists from one source. selStudentList takes the whole list and mStudentList
     * takes its selected members, then the blank entry is appended so it always sits last. Three
     * students with two selected give a grid of three cells: the two students and the blank one.
     */
    void setStudents(List<SelStudentModel> list) {
        selStudentList.clear();
        selStudentList.addAll(list);
        mStudentList.clear();
        for (SelStudentModel model : selStudentList) {
            if (model.isSel()) {
                mStudentList.add(model);
            }
        }
        mStudentList.add(new SelStudentModel());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_teacher).setOnClickListener(this);
        tvKssj.setOnClickListener(this);
        tvJssj.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelSelStudentEvent(DelSelStudentEvent event) {
        // sel is cleared before the removal because the same object is also in selStudentList;
        // that keeps idsToString from submitting the student.
        mStudentList.get(event.pos).setSel(false);
        mStudentList.remove(event.pos);
        mAdapter.notifyDataSetChanged();
    }

    /** AddHabitAdapter hands its list back after a delete. */
    public void setHabitBeans(List<HabitListModel> list) {
        // Replaces the reference, not the contents, so later reads and the next onActivityResult
        // work on the list passed in here.
        selHabitLList = list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_teacher:
                Intent intent = new Intent(this, SelHabitActivity.class);
                // The current habit list goes out under "selHabitLList". The answer comes back
                // with request code 11.
                intent.putParcelableArrayListExtra("selHabitLList", (ArrayList<HabitListModel>) selHabitLList);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_kssj:
            case R.id.tv_jssj:
                selDate((TextView) view);
                break;
            case R.id.tv_save:
                setStudentHabit();
                break;
        }
    }

    void selDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePickerDialog months are 0-based, so month + 1 is shown and the zero pad is
                // tested against 9. September arrives as 8, and 8 < 9 gives "09"; October arrives
                // as 9 and gives "10". Days are padded below 10, so day 5 becomes "05".
                String date = year + "-" + (month < 9 ? "0" : "") + (month + 1) + "-" + (day < 10 ? "0" : "") + day;
                // The tapped field decides which of the two dates is stored.
                if (target == tvKssj) {
                    staTime = date;
                } else {
                    endTime = date;
                }
                target.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Ids of the chosen students (or habits) joined with commas, "" when none. */
    String idsToString(boolean students) {
        List<String> ids = new ArrayList<>();
        if (students) {
            for (SelStudentModel model : selStudentList) {
                if (model.isSel()) {
                    ids.add(model.getId());
                }
            }
        } else {
            for (HabitListModel model : selHabitLList) {
                if (model.isSel()) {
                    ids.add(model.getId());
                }
            }
        }
        // TextUtils.join gives "" for no ids and "a,b" for two.
        return TextUtils.join(",", ids);
    }

    void setStudentHabit() {
        showBlackLoading();
        // Arguments go out in this order: student ids, the etClass text, habit ids, start date,
        // end date.
        APIManager.getInstance().setStudentHabit(this, idsToString(true), etClass.getText().toString(),
                idsToString(false), staTime, endTime, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(context, "添加成功");
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 brings a full student list under "mList" and its class under "id";
        // setStudents puts only the selected ones in the grid.
        if (requestCode == 10 && resultCode == 10 && data != null) {
            List<SelStudentModel> list = data.getParcelableArrayListExtra("mList");
            setStudents(list);
            classId = data.getStringExtra("id");
        } else if (requestCode == 11 && resultCode == 11 && data != null) {
            List<HabitListModel> list = data.getParcelableArrayListExtra("list");
            // The contents are swapped in place, keeping the same list object, and the adapter is
            // then told to redraw.
            selHabitLList.clear();
            selHabitLList.addAll(list);
            addHabitAdapter.notifyDataSetChanged();
        }
    }
}
