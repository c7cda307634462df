/*
 * Collects a homework's subject, title and content and sends it to the server, either for one
 * student id or for a comma-joined list of a class's student ids. initView reads the two extras
 * and decides whether the class row shows. initData then loads the subject names and, only while
 * the class row shows, the school's classes; the pickers read both lists by index. save checks the
 * form, resolves the target ids and hands them to send, which closes the screen once the server
 * accepts.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherTaskNewBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.SelStudentModel;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 作业管理: gives homework (subject, title, content) to one student (extra "st_id", from the
 * student's homework list) or to every student of a class (extra "class_id", from the class page).
 * Opened with neither (the teacher's home), the class is picked here. A given homework posts
 * TeacherTaskNewBean, on which the homework list reloads.
 */
public class TeacherWorkManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvClass;
    private TextView tvSubject;
    private EditText etTitle;
    private EditText etContent;
    /**
     * Student id from the extra; when set, it takes precedence over classId in save.
     */
    private String stId;
    /**
     * Class id from the extra, or set by the class picker when the screen was opened with neither
     * extra.
     */
    private String classId;
    /**
     * Subject names in server order, filled when the subject request answers, so the subject
     * picker has nothing to offer before that.
     */
    private final List<String> subjects = new ArrayList<>();
    /**
     * Classes of the user's school, loaded only when the class row shows; the class picker's index
     * points into this list.
     */
    private final List<ClassModel> classes = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teacher_work_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("作业管理");
        stId = getIntent().getStringExtra("st_id");
        classId = getIntent().getStringExtra("class_id");
        tvClass = findViewById(R.id.tv_class);
        tvSubject = findViewById(R.id.tv_subject);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        // The class row shows only when both extras are empty, since either one already fixes who
        // gets the homework.
        tvClass.setVisibility(TextUtils.isEmpty(stId) && TextUtils.isEmpty(classId) ? View.VISIBLE : View.GONE);
        // The back arrow, both pickers and the save button are all handled in onClick.
        for (int id : new int[]{R.id.iv_back, R.id.tv_class, R.id.tv_subject, R.id.tv_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        APIManager.getInstance().getSubjectNew(this, "1", new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                try {
                    // The body is parsed before subjects is cleared, so a reply that fails to
                    // parse leaves the earlier names in place.
                    List<SubjectInfoModel> list = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(result).getString("data"), SubjectInfoModel.class);
                    subjects.clear();
                    for (SubjectInfoModel model : list) {
                        subjects.add(model.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
        // The visibility set in initView decides whether classes are needed; the school id comes
        // from the stored preferences.
        if (tvClass.getVisibility() == View.VISIBLE) {
            APIManager.getInstance().getClassList(this, "1", PrefsUtil.getSchoolId(this), new APIManager.APIManagerInterface.common_list<ClassModel>() {
                @Override
                public void Success(Context context, List<ClassModel> list) {
                    // Cleared first so a later load replaces the list instead of appending; a null
                    // list leaves it empty.
                    classes.clear();
                    if (list != null) {
                        classes.addAll(list);
                    }
                }

                @Override
                public void Failure(Context context, JSONObject jsonObject) {
                }
            });
        }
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
            case R.id.tv_subject:
                pick("科目", subjects, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // options1 indexes subjects directly, since the picker was built from that
                        // same list.
                        tvSubject.setText(subjects.get(options1));
                    }
                });
                break;
            case R.id.tv_class:
                // Titles are built in the same order as classes, so the picked index options1
                // selects the matching ClassModel.
                List<String> titles = new ArrayList<>();
                for (ClassModel model : classes) {
                    titles.add(model.getTitle());
                }
                pick("班级", titles, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // Setting classId here is what lets save take the class branch later.
                        classId = classes.get(options1).getId();
                        tvClass.setText(classes.get(options1).getTitle());
                    }
                });
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void pick(String title, List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, listener).setTitleText(title).build();
        picker.setPicker(items);
        picker.show();
    }

    private void save() {
        // The subject label is only ever set by the picker, so empty text means no subject was
        // chosen.
        if (tvSubject.getText().toString().isEmpty()) {
            ToastUtil.ToastInfo(this, "请选择科目");
            return;
        }
        // Title and content are checked after trimming, so whitespace alone counts as empty; the
        // checks run in form order and stop at the first failure.
        if (etTitle.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入作业标题");
            return;
        }
        if (etContent.getText().toString().trim().isEmpty()) {
            ToastUtil.ToastInfo(this, "请输入作业内容");
            return;
        }
        // With both extras set, only the student gets the homework.
        if (!TextUtils.isEmpty(stId)) {
            send(stId);
        } else if (!TextUtils.isEmpty(classId)) {
            // A class gets the homework through its students.
            APIManager.getInstance().selClassStudents(this, classId, "", new APIManager.APIManagerInterface.common_list<SelStudentModel>() {
                @Override
                public void Success(Context context, List<SelStudentModel> list) {
                    // Collects the reply's student ids; for example, students 12 and 15 become the
                    // list [12, 15], which is sent as "12,15".
                    List<String> ids = new ArrayList<>();
                    if (list != null) {
                        for (SelStudentModel model : list) {
                            ids.add(model.getId());
                        }
                    }
                    // A null or empty reply means the class has no students, so nothing is sent.
                    if (ids.isEmpty()) {
                        ToastUtil.ToastInfo(context, "该班级还没有学生");
                    } else {
                        send(TextUtils.join(",", ids));
                    }
                }

                @Override
                public void Failure(Context context, JSONObject jsonObject) {
                }
            });
        } else {
            // Reached only when the class row was shown and no class was picked.
            ToastUtil.ToastInfo(this, "请选择班级");
        }
    }

    /**
     * ids is one student id or a comma-joined list; title and content are sent trimmed, and the
     * subject is sent as its label shows it.
     */
    private void send(String ids) {
        showBlackLoading();
        APIManager.getInstance().addStudentTask(this, ids, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), tvSubject.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                ToastUtil.ToastInfo(context, "布置成功");
                // The event lets the homework list reload before this screen closes.
                EventBus.getDefault().post(new TeacherTaskNewBean());
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure only the loading view is dismissed, so the form keeps its text for
                // another try.
                hideProgressDialog();
            }
        });
    }
}
