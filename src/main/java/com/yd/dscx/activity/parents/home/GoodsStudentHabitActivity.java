/*
 * Builds a habit-assignment request and posts it with `APIManager.setStudentHabit`. The request
 * holds the current user's `st_id` from prefs, the text in `etClass`, the ids of the chosen
 * habits, and a start and end date picked in dialogs. Habits come back from `SelHabitActivity`
 * under request code 11, are stored in `selHabitLList` and are shown by `addHabitAdapter` in
 * `rvTeacher`. Student state (`mStudentList`, `selStudentList`, `classId`) changes in two places:
 * the request-code-10 result and `DelSelStudentEvent` posts on the EventBus. The bus subscription
 * lasts from `initView` to `onDestroy`.
 */
package com.yd.dscx.activity.parents.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.SelHabitActivity;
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

public class GoodsStudentHabitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_class)
    EditText etClass;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.tv_kssj)
    TextView tvKssj;
    @BindView(R.id.tv_jssj)
    TextView tvJssj;

    /**
     * Drawn over `mStudentList`; each change to that list below ends with `notifyDataSetChanged`
     * on this adapter.
     */
    private TaskStudentHeaderAdapter mAdapter;
    /**
     * Selected students plus one trailing placeholder `SelStudentModel` appended in
     * `onActivityResult`, so a size of 1 or less means no real student is chosen.
     */
    List<SelStudentModel> mStudentList = new ArrayList<>();
    /**
     * Full list returned by the student picker, each entry carrying a `sel` flag; it is emptied
     * whenever no real student remains.
     */
    List<SelStudentModel> selStudentList = new ArrayList<>();
    /**
     * Replaced as a whole by each request-11 result and also handed to `SelHabitActivity`, so the
     * picker opens with the current choice.
     */
    List<HabitListModel> selHabitLList = new ArrayList<>();
    /**
     * Stays empty while no real student is chosen, otherwise holds the `id` extra from the
     * request-10 result.
     */
    String classId = "";
    /**
     * Stays null until a date is picked; passed to the save call as it is.
     */
    private String staTime;
    private String endTime;
    private AddHabitAdapter addHabitAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_parents_add_goods_habit;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must pair with the unregister in `onDestroy`, or the bus keeps delivering events to a
        // finished activity.
        EventBusUtil.register(this);
        tvTitle.setText("学霸习惯");
        tvRight.setText("· · ·");
        initAdapter();
    }

    /**
     * Runs on the main thread. For example, with `[A, B, placeholder]`, pos 0 leaves `[B,
     * placeholder]` and the selection stays. Removing B next leaves only the placeholder, so
     * `selStudentList` is emptied and `classId` reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelSelStudentEvent(DelSelStudentEvent event) {
        for (SelStudentModel student : selStudentList) {
            // The id lookup must come before the remove below, since removal shifts the entry that
            // `event.pos` points to.
            if (student.getId().equals(mStudentList.get(event.pos).getId())) {
                student.setSel(false);
            }
        }

        mStudentList.remove(event.pos);
        if (mStudentList.size() <= 1) {
            selStudentList.clear();
            classId = "";
        }
        mAdapter.notifyDataSetChanged();
    }

    void initAdapter() {
        mAdapter = new TaskStudentHeaderAdapter(this, mStudentList, R.layout.item_task_student_header);
        addHabitAdapter = new AddHabitAdapter(this, selHabitLList, R.layout.item_class_add_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        // `rvTeacher` shows the habit list, not the student list.
        rvTeacher.setAdapter(addHabitAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    void setStudentHabit() {
        // Both callbacks hide the loader; only success toasts and closes the screen, so after a
        // failure the inputs stay as entered.
        showBlackLoading();
        APIManager.getInstance().setStudentHabit(this, PrefsUtil.getString(this, "st_id"),
                etClass.getText().toString(), habitListToString(), staTime, endTime,
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object objects) {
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

    /**
     * All six ids are wired to this method by the view binding, each through a debouncing
     * listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_add_teacher, R.id.tv_kssj, R.id.tv_jssj, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                IntentUtil.get().goActivity(this, GoodsStudentHabitListActivity.class);
                break;
            case R.id.tv_add_teacher:
                Intent intent = new Intent(this, SelHabitActivity.class);
                intent.putParcelableArrayListExtra("selHabitLList", (ArrayList) selHabitLList);
                // Request code 11 matches the habit branch in `onActivityResult`.
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_kssj:
                selStaDate();
                break;
            case R.id.tv_jssj:
                selEndDate();
                break;
            case R.id.tv_save:
                setStudentHabit();
                break;
        }
    }

    /**
     * Same joining rule as `habitListToString`, applied to students flagged `sel` in
     * `selStudentList`.
     */
    String studentListToString() {
        String ids = "";
        for (SelStudentModel student : selStudentList) {
            if (student.isSel()) {
                ids += (student.getId() + ",");
            }
        }

        if (!ids.equals("")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Example: habits 3 (selected), 7 (not) and 9 (selected) build "3,9,", and the trailing comma
     * is cut to give "3,9".
     */
    String habitListToString() {
        String ids = "";
        for (HabitListModel habit : selHabitLList) {
            if (habit.isSel()) {
                ids += (habit.getId() + ",");
            }
        }

        // With nothing selected, `ids` stays empty and the cut is skipped, since `substring(0,
        // -1)` would throw.
        if (!ids.equals("")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    void selStaDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // `month` is 1-based for the title text only; the dialog below gets the raw 0-based
        // `Calendar.MONTH`, as `DatePickerDialog` expects.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        setTitle(year + "-" + month + "-" + day);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based, so monthOfYear of 0 to 8 becomes "01" to "09" and
                // 9 to 11 becomes "10" to "12"; days under 10 get a leading zero. For example,
                // monthOfYear = 2 and dayOfMonth = 5 give "03" and "05".
                String month = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                // Stored and displayed as year-MM-dd with zero-padded month and day.
                staTime = year + "-" + month + "-" + day;
                tvKssj.setText(staTime);
            }
        }, year, calendar.get(Calendar.MONTH), day);
        datePickerDialog.show();
    }

    /**
     * Same flow as `selStaDate`, but the result goes to `endTime` and `tvJssj`.
     */
    void selEndDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        setTitle(year + "-" + month + "-" + day);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Same padding as the start date: `monthOfYear` 11 gives "12", and `dayOfMonth` 7
                // gives "07".
                String month = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                endTime = year + "-" + month + "-" + day;
                tvJssj.setText(endTime);
            }
        }, year, calendar.get(Calendar.MONTH), day);
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result's `mList` replaces `selStudentList`, and only `sel` entries are copied into
        // the emptied `mStudentList` before the placeholder is appended. The size check therefore
        // runs after the append, and 1 means nothing was picked.
        if (requestCode == 10 && resultCode == 10) {
            if (data != null) {
                mStudentList.clear();
                List<SelStudentModel> mList = data.getParcelableArrayListExtra("mList");
                selStudentList.clear();
                selStudentList.addAll(mList);

                for (SelStudentModel student : selStudentList) {
                    if (student.isSel()) {
                        mStudentList.add(student);
                    }
                }
                mStudentList.add(new SelStudentModel());
                mAdapter.notifyDataSetChanged();

                if (mStudentList.size() <= 1) {
                    classId = "";
                    selStudentList.clear();
                } else {
                    // `classId` is taken from the result only when at least one real student was
                    // picked.
                    classId = data.getStringExtra("id");
                }
            }
        } else if (requestCode == 11 && resultCode == 11) {
            // The `list` extra replaces the whole habit selection, and the bound adapter redraws
            // it.
            List<HabitListModel> mList = data.getParcelableArrayListExtra("list");
            selHabitLList.clear();
            selHabitLList.addAll(mList);
            addHabitAdapter.notifyDataSetChanged();
        }
    }
}
