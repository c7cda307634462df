/*
 * Shows a form for one historical score record: the title, a per-subject list and the semester it
 * belongs to. The student id and record id come from the intent; an empty record id means a new
 * record, so the subject list is loaded blank. The role stored under "type" decides between two
 * paths. Role "4" gets a read-only view that loads the record directly. Other roles first load the
 * semesters into a spinner and then the record. `infoModels` backs the subject adapter and `se_id`
 * tracks the chosen semester until `setAchievement` posts everything.
 */
package com.yd.dscx.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.SubjectKsAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.model.ScoreStatisticsDetailsModel;
import com.yd.dscx.model.SemesterListModel;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 历史成绩 页面
 */
public class AddScoreStatisticsNewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_csmc)
    EditText etCsmc;
    @BindView(R.id.rv_xueke)
    RecyclerView rvXueke;
    @BindView(R.id.sp_xqqk)
    Spinner spXqqk;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_xqqk)
    TextView tvXqqk;
    /**
     * Student id taken from the "st_id" extra and sent with the record on save.
     */
    private String sId;
    /**
     * Record id from the "id" extra; empty or null means a new record is being entered.
     */
    private String id;
    /**
     * Selected semester id kept as a string; it is set by the semester list load, by the spinner
     * and by the record details, in whichever order they arrive.
     */
    private String se_id;
    private SubjectKsAdapter mAdapter;
    /**
     * The same list instance is given to the subject adapter, so every refresh clears and refills
     * it in place instead of replacing it.
     */
    private List<SubjectInfoModel> infoModels = new ArrayList<>();
    /**
     * Spinner titles kept parallel to `semesterList`, so spinner position i describes
     * `semesterList.get(i)`.
     */
    private List<String> spinList = new ArrayList<>();
    private List<SemesterListModel> semesterList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_score_statistics;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sId = getIntent().getStringExtra("st_id");
        id = getIntent().getStringExtra("id");
        tvTitle.setText("历史成绩");
        // The adapter must exist before any request callback calls `notifyDataSetChanged` on
        // `mAdapter`.
        initAdapter();
        if (TextUtils.isEmpty(id)) {
            getSubject();
        }
        // Role "4" hides the save button and the spinner and shows the semester as plain text. It
        // fetches the details straight away; the other roles reach the details through
        // `getSemesterList`.
        if (PrefsUtil.getString(this, "type").equals("4")) {
            tvSave.setVisibility(View.GONE);
            spXqqk.setVisibility(View.GONE);
            tvXqqk.setVisibility(View.VISIBLE);
            getAchievementInfo();
        } else {
            spXqqk.setVisibility(View.VISIBLE);
            tvXqqk.setVisibility(View.GONE);
            getSemesterList();
        }
        if (PrefsUtil.getString(this, "type").equals("2")) {

        } else {

        }
        // Roles "1", "5" and "4" cannot save, and `TYPE_NULL` stops the title field from bringing
        // up a keyboard.
        if (PrefsUtil.getString(MyApp.getContext(), "type").equals("1")
                || PrefsUtil.getString(MyApp.getContext(), "type").equals("5")
                || PrefsUtil.getString(this, "type").equals("4")) {
            tvSave.setVisibility(View.GONE);
            etCsmc.setInputType(InputType.TYPE_NULL);
        }

    }

    /**
     * 获取科目列表
     */
    void getSubject() {
        APIManager.getInstance().getSubject(this, "2", new APIManager.APIManagerInterface.common_list<SubjectInfoModel>() {
            @Override
            public void Success(Context mContext, List<SubjectInfoModel> subjectModels) {
                // The fetched subjects replace the current list so a new record starts with one
                // row per subject.
                infoModels.clear();
                infoModels.addAll(subjectModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context mContext, JSONObject mResult) {
            }
        });
    }

    /**
     * 获取学期列表
     */
    void getSemesterList() {
        showBlackLoading();
        APIManager.getInstance().getSemesterList(this, "", new APIManager.APIManagerInterface.common_list<SemesterListModel>() {
            @Override
            public void Success(Context mContext, List<SemesterListModel> list) {
                hideProgressDialog();
                semesterList = list;
                // A new record (empty id) with at least one semester defaults to the first
                // semester. For example, semester ids 7 and 9 give `se_id` "7". Otherwise `se_id`
                // stays blank until the details or the spinner set it.
                if (list.size() != 0 && id.equals("")) {
                    se_id = list.get(0).getId() + "";
                } else {
                    se_id = "";
                }
                // Titles are appended in list order, which keeps each spinner position aligned
                // with the same index in `list`.
                for (SemesterListModel model : list) {
                    spinList.add(model.getTitle());
                }
                ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spXqqk.setAdapter(adapter);
                spXqqk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the chosen spinner position back to that semester's id.
                        se_id = list.get(position).getId() + "";
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Details are requested only after `semesterList` is assigned, so the matching
                // loop in `getAchievementInfo` can find the spinner position.
                getAchievementInfo();
            }

            @Override
            public void Failure(Context mContext, JSONObject mResult) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 提交历史成绩
     */
    void setAchievement() {
        showBlackLoading();
        // Sends the record id, student id, semester id, typed title and the current subject list.
        // On success it shows a toast and closes; on failure it only dismisses the loading dialog.
        APIManager.getInstance().setAchievement(this, id, sId, se_id, etCsmc.getText().toString(),
                infoModels, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context mContext, Object Obj) {
                        hideProgressDialog();
                        MyToast.showToast(mContext, "提交成功");
                        finish();
                    }

                    @Override
                    public void Failure(Context mContext, JSONObject mResult) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 获取历史成绩详情
     */
    void getAchievementInfo() {
        showBlackLoading();
        APIManager.getInstance().getAchievementInfo(this, id, new APIManager.APIManagerInterface.common_object<ScoreStatisticsDetailsModel>() {
            @Override
            public void Success(Context mContext, ScoreStatisticsDetailsModel scoreStatisticsDetailsModel) {
                hideProgressDialog();
                etCsmc.setText(scoreStatisticsDetailsModel.getTitle());
                //历史成绩科目
                infoModels.clear();
                infoModels.addAll(scoreStatisticsDetailsModel.getSubject());
                mAdapter.notifyDataSetChanged();
                tvXqqk.setText(scoreStatisticsDetailsModel.getSemester_title());
                // `i` tracks the spinner position while scanning. With semester ids [3, 5, 8] and
                // a record semester of 5, selection becomes 1 and `se_id` becomes "5". With no
                // match, the spinner and `se_id` are left unchanged. For role "4" the list is
                // empty, so only `tvXqqk` shows the semester.
                int i = 0;
                for (SemesterListModel listModel : semesterList) {
                    if (listModel.getId() == scoreStatisticsDetailsModel.getSe_id()) {
                        spXqqk.setSelection(i);
                        se_id = scoreStatisticsDetailsModel.getSe_id() + "";
                        break;
                    }
                    i = i + 1;
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject mResult) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 初始化科目adapter
     */
    void initAdapter() {
        mAdapter = new SubjectKsAdapter(this, infoModels, R.layout.item_ks_subject);
        rvXueke.setLayoutManager(new LinearLayoutManager(this));
        rvXueke.setAdapter(mAdapter);
    }

    /**
     * 启动页面
     */
    public static void newInstance(Activity activity, String studentId, String detailId) {
        Intent intent = new Intent(activity, AddScoreStatisticsNewActivity.class);
        intent.putExtra("st_id", studentId);
        intent.putExtra("id", detailId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_right})
    public void onViewClicked(View view) {
        // `iv_back` closes the screen and `tv_save` submits; any other id, including `tv_right`,
        // falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                setAchievement();
                break;
        }
    }

}
