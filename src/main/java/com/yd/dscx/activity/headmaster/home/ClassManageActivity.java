/*
 * Shows one class's management page: its name, head count, teacher grids and a searchable student
 * list, plus buttons that open related teacher screens. initView reads the class and page type
 * from the intent, builds the adapters, fills the header from the model and loads the students.
 * The search key and pull-to-refresh both reload the list with the current search text. Students
 * live in mList, which the active student adapter shares, so each load replaces its contents in
 * place. A TransferEventBean on the EventBus reloads class details from the server into
 * classModel, redraws the header, then reloads the students.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.AddGoodsStudentHabitActivity;
import com.yd.dscx.activity.teacher.home.CoachingProcessActivity;
import com.yd.dscx.activity.teacher.home.QuestionnaireListActivity;
import com.yd.dscx.activity.teacher.home.TeacherWorkManagerActivity;
import com.yd.dscx.adapter.ClassManageStudentsAdapter;
import com.yd.dscx.adapter.ClassManageStudentsTeacherAdapter;
import com.yd.dscx.adapter.ClassManageTeacherAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.ClassManager;
import com.yd.dscx.event.TransferEventBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 班级管理页面
 * <p/>
 */
public class ClassManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_new_name)
    TextView tv_class_new_name;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_new)
    TextView tv_num_new;
    @BindView(R.id.tv_wjdc)
    TextView tv_wjdc;
    @BindView(R.id.tv_fdlc)
    TextView tv_fdlc;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_teacher_new)
    RecyclerView rv_teacher_new;
    @BindView(R.id.lsView)
    CardView lsView;
    @BindView(R.id.xz_view)
    CardView xz_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Both teacher adapters get the same teacher list from initData; this one feeds rvTeacher and
     * teacherNewAdapter feeds rv_teacher_new.
     */
    private ClassManageTeacherAdapter teacherAdapter;
    private ClassManageTeacherAdapter teacherNewAdapter;
    /**
     * Class being managed, passed in by newInstance. Its id keys every request and child screen,
     * and getClassDetial overwrites its fields in place.
     */
    private ClassModel classModel;
    /**
     * Backing list shared with whichever student adapter initAdapter creates. getClassStudents
     * clears and refills it instead of replacing it, so the adapter keeps seeing the same list.
     * Click handlers and onActivityResult index into it by position.
     */
    List<StudentModel> mList = new ArrayList<>();
    private ClassManageStudentsAdapter mAdapter;
    private ClassManageStudentsTeacherAdapter classManageStudentsTeacherAdapter;
    /**
     * Page mode from the intent: "2" selects ClassManageStudentsAdapter and "3" selects
     * ClassManageStudentsTeacherAdapter, each with its own row layout.
     */
    String type = "";

    /**
     * 初始化view的方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onMoonEvent is only delivered between
        // those two points.
        EventBus.getDefault().register(this);
        classModel = getIntent().getParcelableExtra("classModel");
        type = getIntent().getStringExtra("type");
        // Order matters: initAdapter creates teacherAdapter and teacherNewAdapter, which initData
        // fills. It also creates the student adapter, which the getClassStudents callback
        // notifies.
        initAdapter();
        initData();
        getClassStudents();
        // A stored user type of "1" or "5" hides the questionnaire and coaching buttons and lsView
        // and shows xz_view. Every other value shows lsView and hides xz_view.
        if ("1".equals(PrefsUtil.getString(this, "type")) || "5".equals(PrefsUtil.getString(this, "type"))) {
            tv_wjdc.setVisibility(View.GONE);
            tv_fdlc.setVisibility(View.GONE);
            lsView.setVisibility(View.GONE);
            xz_view.setVisibility(View.VISIBLE);
        } else {
            lsView.setVisibility(View.VISIBLE);
            xz_view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置搜索框和下拉刷新的监听
     */
    @Override
    protected void initEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView v,
                    int actionId,
                    KeyEvent event) {
                // Send, done, or an Enter key-down reloads the students filtered by the typed
                // text. Returning false leaves the event unconsumed, so the default editor
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                event.getAction() == KeyEvent.ACTION_DOWN)) {
                    getClassStudents();
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reload keeps whatever is in the search box as the filter.
                getClassStudents();
            }
        });
    }

    /**
     * Fetches the students of classModel's id, filtered by the search box text; an empty box sends
     * an empty filter. Both callbacks hide the loading dialog and end any running refresh.
     * refreshLayout is null-checked because unbind clears that field. On failure mList keeps its
     * previous contents.
     */
    void getClassStudents() {
        showBlackLoading();
        APIManager.getInstance().getClassStudents(this, classModel.getId() + "", etSearch.getText().toString(), new APIManager.APIManagerInterface.common_list<StudentModel>() {

            @Override
            public void Success(Context context, List<StudentModel> Json) {
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                mList.clear();
                // The list's contents are replaced, not merged, so a search for "Li" shows only
                // the rows the server returned for that text.
                mList.addAll(Json);
                // Type "2" uses mAdapter. Every other type notifies
                // classManageStudentsTeacherAdapter.
                if (type.equals("2")) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    classManageStudentsTeacherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Failure(Context context, JSONObject ob) {
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Creates both teacher grids with two columns and empty lists, which initData fills later. It
     * then builds the student adapter for type "2" or "3" over mList. A click passes the class,
     * the tapped student and its position to StudentDetailActivity. Long clicks return false, so
     * they are not consumed.
     */
    void initAdapter() {
        teacherAdapter = new ClassManageTeacherAdapter(this, new ArrayList<ClassModel.TeacherBean>(), R.layout.item_class_manage_teacher);
        rvTeacher.setLayoutManager(new GridLayoutManager(this, 2));
        rvTeacher.setAdapter(teacherAdapter);

        teacherNewAdapter = new ClassManageTeacherAdapter(this, new ArrayList<ClassModel.TeacherBean>(), R.layout.item_class_manage_teacher);
        rv_teacher_new.setLayoutManager(new GridLayoutManager(this, 2));
        rv_teacher_new.setAdapter(teacherNewAdapter);

        if (type.equals("2")) {
            mAdapter = new ClassManageStudentsAdapter(this, mList, R.layout.item_class_student_list);
            rvStudents.setLayoutManager(new LinearLayoutManager(this));
            rvStudents.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    StudentDetailActivity.newInstance(ClassManageActivity.this, classModel, mList.get(position), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else if (type.equals("3")) {
            classManageStudentsTeacherAdapter = new ClassManageStudentsTeacherAdapter(this, mList, R.layout.item_teacher_class_student_list);
            rvStudents.setLayoutManager(new LinearLayoutManager(this));
            rvStudents.setAdapter(classManageStudentsTeacherAdapter);
            classManageStudentsTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    StudentDetailActivity.newInstance(ClassManageActivity.this, classModel, mList.get(position), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Starts this page for a result with request code 10 from the given activity, passing the
     * class under "classModel" and the page mode under "type".
     */
    public static void newInstance(Activity context, ClassModel classModel, String type) {
        Intent intent = new Intent(context, ClassManageActivity.class);
        intent.putExtra("classModel", classModel);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 10);
    }

    /**
     * Handles the bound clicks. Each navigation passes classModel's id as text, under the key its
     * target screen reads: "id", "class_id" or "cid".
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_wjdc, R.id.tv_fdlc, R.id.tv_dzwj, R.id.tv_fdlc1, R.id.tv_zygl, R.id.tv_xbxg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xbxg:
                Intent mIntent = new Intent(this, AddGoodsStudentHabitActivity.class);
                mIntent.putExtra("id", classModel.getId() + "");
                startActivity(mIntent);
                break;
            case R.id.tv_zygl:
                startActivity(new Intent(this, TeacherWorkManagerActivity.class)
                        .putExtra("class_id", classModel.getId() + ""));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The search icon replaces the title and itself with the search field; nothing in
                // this class swaps them back.
                ivRight.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_wjdc:
            // tv_wjdc and tv_dzwj open the same questionnaire list, and tv_fdlc and tv_fdlc1 below
            // open the same coaching screen.
            case R.id.tv_dzwj:
                Intent intent = new Intent(ClassManageActivity.this, QuestionnaireListActivity.class);
                intent.putExtra("cid", classModel.getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_fdlc:
            case R.id.tv_fdlc1:
                CoachingProcessActivity.newInstance(ClassManageActivity.this, classModel.getId() + "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 10 with result code 10 and returned data. The "pos" extra
        // indexes mList, and only that student's archive flag is set from "Is_archives".
        if (requestCode == 10) {
            if (resultCode == 10) {
                if (data != null) {
                    int pos = data.getIntExtra("pos", -1);
                    StudentModel model = mList.get(pos);
                    model.setIs_archives(data.getStringExtra("Is_archives"));
                }
            }
        }
    }

    /**
     * Writes classModel into both header variants and both teacher grids; a count of "12" shows as
     * 共12人. It runs at start-up and again after getClassDetial updates the model.
     */
    private void initData() {
        tvTitle.setText("班级管理");
        etSearch.setHint("请输入学员名称");//一定要在find后才能使用，不然闪退
        tvClassName.setText(classModel.getTitle());
        tv_class_new_name.setText(classModel.getTitle());
        tvNum.setText("共" + classModel.getCount() + "人");
        tv_num_new.setText("共" + classModel.getCount() + "人");
        teacherAdapter.setDatas(classModel.getTeacher());
        teacherNewAdapter.setDatas(classModel.getTeacher());
    }


    /**
     * 获取布局ID
     *
     * @return
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_class_manage;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any TransferEventBean, delivered on the main thread, reloads both the class details and the
     * student list; the event's own fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TransferEventBean event) {
        getClassDetial();
        getClassStudents();
    }

    /**
     * Fetches the class again by id and parses the raw JSON string into ClassManager with Gson. It
     * copies each field into the existing classModel, turning count into text and each teacher
     * entry into a ClassModel.TeacherBean. initData then redraws the header and grids from the
     * updated model.
     */
    private void getClassDetial() {
        showBlackLoading();
        APIManager.getInstance().getClassDetial(ClassManageActivity.this, classModel.getId() + "", new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String Json) {
                hideProgressDialog();
                try {
                    ClassManager bean = new Gson().fromJson(Json, ClassManager.class);
                    classModel.setAdd_time(bean.getData().getAdd_time());
                    classModel.setCount(bean.getData().getCount() + "");
                    classModel.setId(bean.getData().getId());
                    classModel.setSid(bean.getData().getSid());
                    classModel.setStid(bean.getData().getStid());
                    List<ClassModel.TeacherBean> teachers = new ArrayList<>();
                    for (ClassManager.DataBean.TeacherListBean teacherListBean : bean.getData().getTeacher_list()) {
                        ClassModel.TeacherBean teacherBean = new ClassModel.TeacherBean();
                        teacherBean.setId(teacherListBean.getId());
                        teacherBean.setMobile(teacherListBean.getMobile());
                        teacherBean.setTeacher_position(teacherListBean.getTeacher_position());
                        teacherBean.setUsername(teacherListBean.getUsername());
                        teachers.add(teacherBean);
                    }
                    classModel.setTeacher(teachers);
                    classModel.setTid(bean.getData().getTid());
                    classModel.setTitle(bean.getData().getTitle());
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject ob) {
                hideProgressDialog();
            }

        });
    }
}
