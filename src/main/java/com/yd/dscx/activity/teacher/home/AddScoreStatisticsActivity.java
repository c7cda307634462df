/*
 * Shows and edits one score-statistics record, made of a title field, a list of subject entries in
 * a RecyclerView, and a semester choice. The "type" value in preferences decides which controls
 * appear: type "4" gets a read-only semester label and loads the record at once, while other types
 * get a spinner filled by getSemesterList, which then loads the record so its saved semester can
 * be matched to a spinner position. When the "id" extra is empty, getSubject also fills a blank
 * subject list for a new record. Saving sends id, sId, se_id, the title and the shared infoModels
 * list, and closes the screen on success.
 */
package com.yd.dscx.activity.teacher.home;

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

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.SubjectKsAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.model.ScoreStatisticsDetailsModel;
import com.yd.dscx.model.SemesterListModel;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddScoreStatisticsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_csmc)
    EditText etCsmc;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_xueke)
    RecyclerView rvXueke;
    @BindView(R.id.sp_xqqk)
    Spinner spXqqk;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_xqqk)
    TextView tvXqqk;
    /**
     * Built over the same infoModels instance, so clearing and refilling that list and then
     * notifying is enough to redraw the rows.
     */
    private SubjectKsAdapter mAdapter;
    /**
     * getSubject and getAchievementInfo both clear and refill this list, so whichever response
     * arrives last decides the rows; setAchievement uploads it as it stands.
     */
    private List<SubjectInfoModel> infoModels = new ArrayList<>();
    /**
     * sId comes from the "st_id" extra and is sent on save and by the tv_right actions; id is the
     * record id, empty for a new record; se_id is the chosen semester id kept as a string.
     */
    private String sId, id,se_id;
    /**
     * Titles in the same order as semesterList, so a spinner position indexes both lists.
     */
    private List<String> spinList = new ArrayList<>();
    /**
     * Empty until getSemesterList succeeds, so for type "4" the matching loop in
     * getAchievementInfo finds nothing.
     */
    private List<SemesterListModel> semesterList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_score_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sId = getIntent().getStringExtra("st_id");
        id = getIntent().getStringExtra("id");
        tvRight.setText("· · ·");
        tvTitle.setText("历史成绩");
        initAdapter();
        // A null or empty id means a new record, so the blank subject list is fetched; an existing
        // record hides the menu button instead.
        if (TextUtils.isEmpty(id))
            getSubject();
        else {
            tvRight.setVisibility(View.GONE);
        }
        if (PrefsUtil.getString(this, "type").equals("4")) {
            tvSave.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            spXqqk.setVisibility(View.GONE);
            tvXqqk.setVisibility(View.VISIBLE);
            getAchievementInfo();
        } else {
            spXqqk.setVisibility(View.VISIBLE);
            tvXqqk.setVisibility(View.GONE);
            getSemesterList();
        }
        // This runs after the hiding above, so type "2" gets the menu button back even when
        // editing an existing record.
        if (PrefsUtil.getString(this, "type").equals("2"))
            tvRight.setVisibility(View.VISIBLE);
        // Types "1", "5" and "4" are read-only: the save button is hidden and TYPE_NULL stops
        // keyboard entry in the title field.
        if (PrefsUtil.getString(MyApp.getContext(),"type").equals("1")||PrefsUtil.getString(MyApp.getContext(),"type").equals("5")||PrefsUtil.getString(this, "type").equals("4")) {
            tvSave.setVisibility(View.GONE);
            etCsmc.setInputType(InputType.TYPE_NULL);
        }
    }

    void getSubject() {
        // Any failure is ignored, so the subject list stays as it was.
        APIManager.getInstance().getSubject(this, "2", new APIManager.APIManagerInterface.common_list<SubjectInfoModel>() {
            @Override
            public void Success(Context context, List<SubjectInfoModel> list) {
                infoModels.clear();
                infoModels.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    void getSemesterList() {
        showBlackLoading();
        APIManager.getInstance().getSemesterList(this, "", new APIManager.APIManagerInterface.common_list<SemesterListModel>() {
            @Override
            public void Success(Context context, List<SemesterListModel> list) {
                hideProgressDialog();
                semesterList = list;
                // A new record defaults to the first semester; with no semesters, or when editing,
                // se_id stays empty until a spinner pick or getAchievementInfo sets it. For
                // example, three semesters and id "" give the first semester's id.
                if (list.size() == 0 || !id.equals(""))
                    se_id = "";
                else se_id = list.get(0).getId() + "";
                for (SemesterListModel model : list
                ) {
                    spinList.add(model.getTitle());
                }
                ArrayAdapter arr_adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, spinList);
                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spXqqk.setAdapter(arr_adapter);
                spXqqk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The position maps straight into the server list because spinList was
                        // built from it in the same order.
                        se_id=list.get(i).getId()+"";
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Runs only after the spinner has its items, so the saved semester can be selected
                // by position.
                getAchievementInfo();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * On failure only the loading dialog closes, and the screen stays open with its input.
     */
    void setAchievement() {
        showBlackLoading();
        APIManager.getInstance().setAchievement(this, id, sId, se_id, etCsmc.getText().toString(), infoModels, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                MyToast.showToast(context, "提交成功");
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Also runs for a new record; the response sets the title, replaces the subject rows and fills
     * the read-only semester label.
     */
    void getAchievementInfo() {
        showBlackLoading();
        APIManager.getInstance().getAchievementInfo(this, id, new APIManager.APIManagerInterface.common_object<ScoreStatisticsDetailsModel>() {
            @Override
            public void Success(Context context, ScoreStatisticsDetailsModel model) {
                hideProgressDialog();
                etCsmc.setText(model.getTitle());
                infoModels.clear();
                infoModels.addAll(model.getSubject());
                mAdapter.notifyDataSetChanged();
                tvXqqk.setText(model.getSemester_title());
                int i = 0;
                // Finds the saved semester's position. For example, with semester ids 5, 7 and 9
                // and a saved se_id of 7, the loop stops at i = 1, selects spinner row 1 and sets
                // se_id to "7". If nothing matches, se_id keeps its earlier value.
                for (SemesterListModel semesterListModel : semesterList
                ) {
                    if (semesterListModel.getId() == model.getSe_id()) {
                        spXqqk.setSelection(i);
                        se_id = model.getSe_id() + "";
                        break;
                    }
                    i++;
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Must run before any request starts, because every success callback calls
     * mAdapter.notifyDataSetChanged.
     */
    void initAdapter() {
        mAdapter = new SubjectKsAdapter(this, infoModels, R.layout.item_ks_subject);
        rvXueke.setLayoutManager(new LinearLayoutManager(this));
        rvXueke.setAdapter(mAdapter);
    }

    /**
     * Starts this screen; pass an empty or null id to create a record.
     */
    public static void newInstance(Activity activity, String st_id, String id) {
        Intent intent = new Intent(activity, AddScoreStatisticsActivity.class);
        intent.putExtra("st_id", st_id);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Type "2" opens the native list for sId, while other types open a web page with
                // st_id in the query string.
                if (PrefsUtil.getString(this, "type").equals("2")) {
                    ScoreStatisticsListActivity.newInstance(this, sId);
                } else {
                    BannerWebViewActivity.newInstance(AddScoreStatisticsActivity.this, "分数统计", Global.HeaderHOST + "/home/index?st_id=" + sId);
                }
                break;
            case R.id.tv_save:
                setAchievement();
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
