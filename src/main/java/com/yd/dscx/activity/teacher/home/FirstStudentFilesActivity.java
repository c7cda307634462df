/*
 * Shows a form of seventeen text fields, a subject list and a two-button radio group, and saves it
 * through APIManager.setStudentFiles. The launch intent sets the mode. With a "type" extra,
 * initView calls getDetial to fill the form and subjects from the stored record, and the save is
 * sent as an update. Without it, getSubject loads a fresh subject list and the radio group starts
 * on rb_nv. The adapter, both loaders and the save call share subjectInfoModels, and isShow tracks
 * the radio selection. A successful save sets result code 10, posts an ArchivesEveneBean on
 * EventBus and closes the screen.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.adapter.SubjectAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.ArchivesEveneBean;
import com.yd.dscx.bean.FileDetailBean;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 学生资料  有type时查询档案详情
 */
public class FirstStudentFilesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * setStudentFiles reads these EditTexts in this declaration order and passes their text by
     * position, so moving an argument there changes which value goes where.
     */
    @BindView(R.id.et_jtbj)
    EditText etJtbj;
    @BindView(R.id.et_cqah)
    EditText etCqah;
    @BindView(R.id.et_sj)
    EditText etSj;
    @BindView(R.id.et_zs)
    EditText etZs;
    @BindView(R.id.et_zqs)
    EditText etZqs;
    @BindView(R.id.et_zql)
    EditText etZql;
    @BindView(R.id.et_hxsj)
    EditText etHxsj;
    @BindView(R.id.et_hxlh)
    EditText etHxlh;
    @BindView(R.id.et_hxch)
    EditText etHxch;
    @BindView(R.id.et_zysp)
    EditText etZysp;
    @BindView(R.id.et_tjgd)
    EditText etTjgd;
    @BindView(R.id.et_chjy)
    EditText etChjy;
    @BindView(R.id.et_tjbb)
    EditText etTjbb;
    @BindView(R.id.et_youdian)
    EditText etYoudian;
    @BindView(R.id.et_dgs)
    EditText etDgs;
    @BindView(R.id.et_fdyj)
    EditText etFdyj;
    @BindView(R.id.et_zysx)
    EditText etZysx;
    @BindView(R.id.rv_kemu)
    RecyclerView rvKemu;
    @BindView(R.id.rb_group)
    RadioGroup rb_group;
    private SubjectAdapter mAdapter;
    /**
     * Follows the radio group: true when rb_nan is checked and false for rb_nv. It is sent with
     * every save and is set from the stored is_show value when a record is loaded.
     */
    private boolean isShow = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_first_first_student_files;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the fixed title when the launcher gave none, as the two-argument newInstance does.
        if (getIntent().getStringExtra("title")!=null){
            tvTitle.setText(getIntent().getStringExtra("title"));
        }else{

            tvTitle.setText("入学建档");
        }

        // The adapter must exist before either loader runs, because both success callbacks notify
        // or replace its data.
        initAdapter();
        if (getIntent().getStringExtra("type") != null) {
            //查询详情
            getDetial();

        } else {
            getSubject();
            // The button is preselected before the listener below is attached, so the listener
            // does not fire and isShow keeps its false default.
            rb_group.check(R.id.rb_nv);
        }

        // The listener is registered after the initial check, so only user changes and the later
        // check calls in getDetial's callback update isShow. Any id other than the two buttons
        // leaves isShow unchanged.
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_nan:
                        isShow = true;
                        break;
                    case R.id.rb_nv:
                        isShow = false;
                        break;
                }
            }
        });

    }

    /**
     * This list is created when the instance is built, before initView, so initAdapter can hand
     * this same object to the adapter. Both loaders then fill it and setStudentFiles sends it.
     */
    List<SubjectInfoModel> subjectInfoModels = new ArrayList<>();

    void initAdapter() {
        mAdapter = new SubjectAdapter(FirstStudentFilesActivity.this, subjectInfoModels, R.layout.item_subject);
        rvKemu.setLayoutManager(new LinearLayoutManager(FirstStudentFilesActivity.this));
        rvKemu.setAdapter(mAdapter);

    }

    /**
     * 获取科目列表
     */
    void getSubject() {
        // Passes "1" as the second argument. On success the contents are swapped in place, so the
        // adapter keeps its reference. On failure the list stays as it was.
        APIManager.getInstance().getSubject(FirstStudentFilesActivity.this, "1", new APIManager.APIManagerInterface.common_list<SubjectInfoModel>() {
            @Override
            public void Success(Context context, List<SubjectInfoModel> list) {
                subjectInfoModels.clear();
                subjectInfoModels.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });

    }

    /**
     * 设置学生详细信息
     */
    void setStudentFiles() {
        showBlackLoading();
        // A save counts as an update exactly when the screen was opened with a "type" extra, the
        // same test initView uses to load the existing record.
        boolean isUpdate = false;
        if (getIntent().getStringExtra("type") != null) {
            isUpdate = true;
        }
        // The record id comes from the launch intent. Every field is sent as its raw text, so an
        // empty field is sent as an empty string.
        APIManager.getInstance().setStudentFiles(FirstStudentFilesActivity.this, getIntent().getStringExtra("id"),
                etJtbj.getText().toString(), etCqah.getText().toString(), etSj.getText().toString()
                , etZs.getText().toString(), etZqs.getText().toString(), etZql.getText().toString(), etHxsj.getText().toString()
                , etHxlh.getText().toString(), etHxch.getText().toString(), etZysp.getText().toString(), etTjgd.getText().toString()
                , etChjy.getText().toString(), etTjbb.getText().toString(), etYoudian.getText().toString(), etDgs.getText().toString()
                , etFdyj.getText().toString(), etZysx.getText().toString(), subjectInfoModels, isUpdate, isShow, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        ToastUtil.ToastInfo(context, "建档成功");
                        // Result code 10 matches the request code used by every newInstance
                        // variant. The EventBus post also notifies any other subscriber to
                        // ArchivesEveneBean, since setResult only reaches the launcher.
                        setResult(10);
                        EventBus.getDefault().post(new ArchivesEveneBean());
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure only the loading overlay is removed, and the form stays open
                        // with the user's input.
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Create mode with the default title, because neither a type nor a title extra is set.
     */
    public static void newInstance(Activity contex, String id) {
        Intent intent = new Intent(contex, FirstStudentFilesActivity.class);
        intent.putExtra("id", id);
        contex.startActivityForResult(intent, 10);
    }

    /**
     * Create mode with a title chosen by the caller.
     */
    public static void newInstanceToCreate(Activity contex, String id,String title) {
        Intent intent = new Intent(contex, FirstStudentFilesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        contex.startActivityForResult(intent, 10);
    }
    /**
     * Edit mode: any non-null type value makes initView load the stored record and makes
     * setStudentFiles send an update.
     */
    public static void newInstance(Activity contex, String id, String type, String title) {
        Intent intent = new Intent(contex, FirstStudentFilesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        contex.startActivityForResult(intent, 10);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Back closes without saving, and tv_bc starts the save.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bc:
                setStudentFiles();
                break;
        }
    }


    private FileDetailBean fileDetailBean;

    /**
     * 查询学生档案详情
     */
    private void getDetial() {
        showBlackLoading();
        APIManager.getInstance().getStudentFileDetail(FirstStudentFilesActivity.this, getIntent().getStringExtra("id")
                , new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String s) {
                        hideProgressDialog();
                        // The response arrives as a raw JSON string and Gson parses it here. A
                        // null result stops the method before any field is touched.
                        fileDetailBean = new Gson().fromJson(s, FileDetailBean.class);
                        if (fileDetailBean == null) return;
                        etJtbj.setText(fileDetailBean.getData().getFamily());
                        etCqah.setText(fileDetailBean.getData().getLike());
                        // Stored subjects are appended with target and number blanked and only
                        // name and info copied. The list is then handed to the adapter through
                        // setDatas.
                        for (FileDetailBean.DataBean.SubjectBean b : fileDetailBean.getData().getSubject()) {
                            SubjectInfoModel model = new SubjectInfoModel();
                            model.setTarget("");
                            model.setNumber("");
                            model.setName(b.getName());
                            model.setInfo(b.getInfo());
                            subjectInfoModels.add(model);
                        }
                        mAdapter.setDatas(subjectInfoModels);

                        // Concatenating with "" turns each value into text, so a null value shows
                        // as the word null.
                        etSj.setText(fileDetailBean.getData().getSketch_time() + "");
                        etZs.setText(fileDetailBean.getData().getSketch_count() + "");
                        etZqs.setText(fileDetailBean.getData().getSketch_correct_sum() + "");
                        etZql.setText(fileDetailBean.getData().getSketch_correct_rate() + "");
                        etHxsj.setText(fileDetailBean.getData().getDeleting_time() + "");
                        etHxlh.setText(fileDetailBean.getData().getMissing_strokes() + "");
                        etHxch.setText(fileDetailBean.getData().getDislocation() + "");
                        etZysp.setText(fileDetailBean.getData().getAttention_level() + "");
                        etTjgd.setText(fileDetailBean.getData().getRecording_span() + "");
                        etChjy.setText(fileDetailBean.getData().getLong_term_memory() + "");
                        etTjbb.setText(fileDetailBean.getData().getHearing() + "");
                        etYoudian.setText(fileDetailBean.getData().getMerit() + "");
                        etDgs.setText(fileDetailBean.getData().getPromoted() + "");
                        etFdyj.setText(fileDetailBean.getData().getCounselling_advice() + "");
                        etZysx.setText(fileDetailBean.getData().getCareful_matter() + "");
                        // Only the exact string "0" selects rb_nv and sets isShow to false. Any
                        // other value, including null, selects rb_nan.
                        if ("0".equals(fileDetailBean.getData().getIs_show())) {
                            isShow = false;
                            rb_group.check(R.id.rb_nv);

                        } else {
                            isShow = true;
                            rb_group.check(R.id.rb_nan);
                        }

                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure the form is left empty and only the loading overlay is
                        // removed.
                        hideProgressDialog();
                    }
                });


    }
}
