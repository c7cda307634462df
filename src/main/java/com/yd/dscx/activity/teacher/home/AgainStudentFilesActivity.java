/*
 * Collects a staged student record through a form of text fields, a per-subject list and a
 * two-button radio group, then saves it through APIManager. Whether the "type" intent extra is
 * present picks the mode. Without it, the screen is a new record: subjects are loaded empty and
 * the save is sent with isUpdate false. With it, the screen is an edit: the existing record is
 * fetched, every field is filled in, and the save is sent with isUpdate true. The subject adapter
 * and the save request share one list, subjectInfoModels, so text typed into a subject row is what
 * gets submitted.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.ArchivesEveneBean;
import com.yd.dscx.bean.FileDetailBean;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AgainStudentFilesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.et_fdyj)
    EditText etFdyj;
    @BindView(R.id.et_zysx)
    EditText etZysx;
    @BindView(R.id.rv_kemu)
    RecyclerView rvKemu;

    @BindView(R.id.rb_group)
    RadioGroup rb_group;


    /**
     * Row adapter for the subject list. It is built over the same subjectInfoModels instance that
     * setStudentFiles submits.
     */
    private SubjectStateAdapter mAdapter;
    /**
     * Visibility flag sent with the save. It is true when rb_nan is checked and false when rb_nv
     * is checked, and it is kept in step by the radio listener and by getDetial.
     */
    private boolean isShow = false;


    /**
     * Shared between the adapter and the save call. Callers refill it in place with clear/addAll
     * so the adapter keeps pointing at the same object.
     */
    List<SubjectInfoModel> subjectInfoModels = new ArrayList<>();
    /**
     * Parsed result of the last detail fetch. It is only assigned in getDetial and is not read
     * outside it.
     */
    private FileDetailBean fileDetailBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_first_student_files;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title extra is optional. Without it, the fixed default title string is shown.
        if (getIntent().getStringExtra("title")!=null){
            tvTitle.setText(getIntent().getStringExtra("title"));
        }else {
            tvTitle.setText("阶段建档");
        }

        // Must run before either fetch, because both callbacks use mAdapter.
        initAdapter();
        // Only the presence of "type" matters, not its value. newInstance sets it (edit), and
        // newInstanceToCreate leaves it out (create).
        if (getIntent().getStringExtra("type") != null) {
            getDetial();
        } else {
            getSubject();
            // The listener is not attached yet, so this check does not fire it. isShow stays at
            // its default false, which matches rb_nv.
            rb_group.check(R.id.rb_nv);
        }

        // Registered after the initial check. A later check from getDetial's callback, or a user
        // tap, goes through here and updates isShow.
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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


    void initAdapter() {
        // The adapter receives the field's list instance itself, not a copy. In-place changes to
        // subjectInfoModels followed by a notify are therefore enough to refresh rows.
        mAdapter = new SubjectStateAdapter(this, subjectInfoModels, R.layout.item_subject);
        rvKemu.setLayoutManager(new LinearLayoutManager(this));
        rvKemu.setAdapter(mAdapter);
    }

    /**
     * Fetches the blank subject list for a new record, passing "1" to getSubject. On failure the
     * list stays empty and the form can still be saved.
     */
    void getSubject() {
        APIManager.getInstance().getSubject(this, "1", new APIManager.APIManagerInterface.common_list<SubjectInfoModel>() {
            @Override
            public void Success(Context context, List<SubjectInfoModel> subjectInfoModels) {

                // Qualified with the outer class because the callback parameter has the same name
                // as the field.
                AgainStudentFilesActivity.this.subjectInfoModels.clear();
                AgainStudentFilesActivity.this.subjectInfoModels.addAll(subjectInfoModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject json) {

            }
        });
    }

    /**
     * Sends every text field, the subject list and both flags in one request. Success posts an
     * ArchivesEveneBean on the EventBus so subscribers can refresh, then closes. Failure only
     * dismisses the loading dialog, which leaves the form filled in for another try.
     */
    void setStudentFiles() {
        showBlackLoading();
        // Same test as in initView: the update path is chosen whenever "type" was supplied.
        boolean isUpdate = getIntent().getStringExtra("type") != null ? true : false;


        // Each field's current text is sent as-is, with no trimming or validation. An empty field
        // is sent as an empty string.
        APIManager.getInstance().setStudentAgainFiles(this, getIntent().getStringExtra("id"), etJtbj.getText().toString(), etCqah.getText().toString(), etSj.getText().toString()
                , etZs.getText().toString(), etZqs.getText().toString(), etZql.getText().toString(), etHxsj.getText().toString(), etHxlh.getText().toString(), etHxch.getText().toString(), etZysp.getText().toString()
                , etTjgd.getText().toString(), etChjy.getText().toString(), etTjbb.getText().toString(), etFdyj.getText().toString(), etZysx.getText().toString(), subjectInfoModels, isUpdate, isShow, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                ToastUtil.ToastInfo(context, "建档成功");
                EventBus.getDefault().post(new ArchivesEveneBean());
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                hideProgressDialog();

            }
        });
    }


    /**
     * Binds each subject row's name and editable text, and writes edits straight back into the
     * shared model list.
     */
    public class SubjectStateAdapter extends CommonAdapter<SubjectInfoModel> {

        public SubjectStateAdapter(Context context, List<SubjectInfoModel> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(final ViewHolder viewHolder, SubjectInfoModel s) {
            viewHolder.setText(R.id.tv_name, s.getName());
            EditText et_model = viewHolder.getView(R.id.et_content);
            // The watcher copies the whole field text into the model at the holder's current
            // layout position on every change. This is how typed values reach subjectInfoModels
            // without a separate read-out step before saving.
            et_model.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mDatas.get(viewHolder.getLayoutPosition()).setInfo(et_model.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Set after the watcher is attached, so this also fires onTextChanged. The model's own
            // info is then written back to the same item, leaving it unchanged.
            et_model.setText(s.getInfo());

        }
    }

    /**
     * Opens the create mode: no "type" extra, so initView loads blank subjects and setStudentFiles
     * sends isUpdate false. Request code 10 is shared with newInstance.
     */
    public static void newInstanceToCreate(Activity activity, String id,String title) {
        Intent intent = new Intent(activity, AgainStudentFilesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title",title);
        activity.startActivityForResult(intent, 10);

    }

    /**
     * Opens the edit mode. Any non-null type string switches initView to getDetial and
     * setStudentFiles to the update path.
     */
    public static void newInstance(Activity activity, String id, String type,String title) {
        Intent intent = new Intent(activity, AgainStudentFilesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title",title);
        activity.startActivityForResult(intent, 10);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Bound to a click listener, but a tap on the right-hand title view does nothing.
            case R.id.tv_right:
                break;
            // The save button, and the only route to setStudentFiles.
            case R.id.tv_bc:
                setStudentFiles();
                break;

        }
    }


    /**
     * 获取建档详情
     */
    private void getDetial() {
        // Shows the loading dialog until either callback dismisses it.
        showBlackLoading();

        APIManager.getInstance().getStudentFileDetail(this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {
                hideProgressDialog();
                // Cleared before parsing. If Gson returns null, the method returns with the list
                // already emptied.
                subjectInfoModels.clear();
                fileDetailBean = new Gson().fromJson(object, FileDetailBean.class);
                if (fileDetailBean == null) {
                    return;
                }
                etJtbj.setText(fileDetailBean.getData().getEmotion());
                etCqah.setText(fileDetailBean.getData().getClassroom());
                // Each returned subject is copied into a fresh model with only name and info set.
                // Target and number are blanked to empty strings.
                for (FileDetailBean.DataBean.SubjectBean subjectBean : fileDetailBean.getData().getSubject()) {
                    SubjectInfoModel subjectInfoModel = new SubjectInfoModel();
                    subjectInfoModel.setTarget("");
                    subjectInfoModel.setNumber("");
                    subjectInfoModel.setName(subjectBean.getName());
                    subjectInfoModel.setInfo(subjectBean.getInfo());
                    subjectInfoModels.add(subjectInfoModel);
                }

                mAdapter.setDatas(subjectInfoModels);

                // Each value is appended to "" to turn it into text for setText, whatever type the
                // getter returns.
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
                etFdyj.setText(fileDetailBean.getData().getCounselling_advice() + "");
                etZysx.setText(fileDetailBean.getData().getCareful_matter() + "");

                // Only the exact string "0" selects rb_nv and false. Any other value, including
                // null, selects rb_nan and true. For example, "1" gives true.
                if ("0".equals(fileDetailBean.getData().getIs_show())) {
                    isShow = false;

                    rb_group.check(R.id.rb_nv);
                } else {
                    isShow = true;
                    rb_group.check(R.id.rb_nan);
                }

            }

            @Override
            public void Failure(Context context, JSONObject json) {
                hideProgressDialog();
            }
        });
    }


}
