/*
 * Shows one student's details and serves as a hub that opens other student-related screens.
 * initView reads a ClassModel and a StudentModel from the launching intent, fills the header and a
 * teacher list, and sets which action views are visible from the stored "type" preference.
 * onResume then reloads the student from the server and refreshes the header text. The phone field
 * is shared by that refresh, the call dialog and the permission result, so a call dials whichever
 * number was loaded last. The activity registers on the default EventBus in initView and
 * unregisters in onDestroy; a TransferEventBean, which its own removal flow also posts, closes it.
 */
package com.yd.dscx.activity.headmaster.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.TransferActivity;
import com.yd.dscx.activity.parents.LearningDynamicTestActivity;
import com.yd.dscx.activity.parents.home.ParentsStudentNoduleDetailActivity;
import com.yd.dscx.activity.teacher.TaskListActivity;
import com.yd.dscx.activity.teacher.home.AddScoreStatisticsActivity;
import com.yd.dscx.activity.teacher.home.AgainStudentFilesActivity;
import com.yd.dscx.activity.teacher.home.EditStudentInfoTeacherActivity;
import com.yd.dscx.activity.teacher.home.FaceDetectExpActivity;
import com.yd.dscx.activity.teacher.home.FirstStudentFilesActivity;
import com.yd.dscx.activity.teacher.home.ScoreStatisticsListActivity;
import com.yd.dscx.activity.teacher.home.StudentFileListActivity;
import com.yd.dscx.activity.teacher.home.StudentIntegralActivity;
import com.yd.dscx.activity.teacher.home.StudentNoduleListActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.StudentDetailAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.JDBean;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.event.TransferEventBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.view.XTransferSchoolView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class StudentDetailActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.xxdlcs_tv)
    TextView xxdlcs_tv;
    @BindView(R.id.xxdlcs_tv1)
    TextView xxdlcs_tv1;
    @BindView(R.id.ycxy_tv)
    TextView ycxy_tv;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_details;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jzxm)
    TextView tvJzxm;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_bj)
    TextView tvBj;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.tv_fstj)
    TextView tvFstj;
    @BindView(R.id.tv_lrrl)
    TextView tvLrrl;

    private ClassModel classModel;//班级详情实体类
    private StudentModel studentModel;
    @BindView(R.id.xszx_tv)
    TextView xszx_tv;
    @BindView(R.id.tv_jd)
    TextView tvJd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // The two checks cannot both match, since one string cannot equal "1" or "5" and also "2".
        // Any other type value leaves every view at its layout default. For "1"/"5", score
        // statistics, xxdlcs_tv1, xszx_tv and ycxy_tv show, while tvLrrl, tvJd and xxdlcs_tv hide.
        if (PrefsUtil.getString(this, "type").equals("1") || PrefsUtil.getString(this, "type").equals("5")) {
            tvLrrl.setVisibility(View.GONE);
            tvFstj.setVisibility(View.VISIBLE);
            tvJd.setVisibility(View.GONE);
            xxdlcs_tv.setVisibility(View.GONE);
            xxdlcs_tv1.setVisibility(View.VISIBLE);
            xszx_tv.setVisibility(View.VISIBLE);
            ycxy_tv.setVisibility(View.VISIBLE);
        }
        // For "2", xxdlcs_tv replaces xxdlcs_tv1, so only one of the two views that open the same
        // screen is visible.
        if (PrefsUtil.getString(this, "type").equals("2")) {
            xxdlcs_tv.setVisibility(View.VISIBLE);
            xxdlcs_tv1.setVisibility(View.GONE);
            ycxy_tv.setVisibility(View.GONE);
        }

        // Both extras must be present: studentModel is dereferenced right below, and initAdapter
        // reads classModel. newInstance supplies both.
        classModel = getIntent().getParcelableExtra("classModel");
        studentModel = getIntent().getParcelableExtra("studentModel");
        tvTitle.setText("学生管理");
        // Seeds phone from the intent copy so the call dialog has a number before the server
        // refresh in onResume completes.
        phone = studentModel.getMobile();
        tvName.setText(studentModel.getUsername() + " " + studentModel.getMobile());
        tvJzxm.setText("家长姓名：" + studentModel.getParent_name());
        tvBz.setText("备注：" + studentModel.getRemarks());
        tvBj.setText("编辑资料");
        initAdapter();

        // setCompoundDrawables does not size the drawable itself, so bounds are set from its
        // minimum size first; without them the edit icon would draw with zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.edit_data);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        tvBj.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Runs after initView on first start and again on every return from a launched screen, such as
     * the edit screen, so changes made there show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCustomerLeadsDetailInfo();
    }

    void getCustomerLeadsDetailInfo() {
        // The id is sent as a string. On success the whole studentModel is replaced by the server
        // copy, so later clicks and the archive flag returned by onBackPressed come from that
        // copy.
        APIManager.getInstance().getCustomerLeadsDetailInfo(this, "" + studentModel.getId(), new APIManager.APIManagerInterface.common_object<StudentModel>() {
            @Override
            public void Success(Context context, StudentModel o) {
                studentModel = o;
                phone = studentModel.getMobile();
                tvName.setText(studentModel.getUsername() + " " + studentModel.getMobile());
                tvJzxm.setText("家长姓名：" + studentModel.getParent_name());
                tvBz.setText("备注：" + studentModel.getRemarks());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the teacher list from the class passed in; it is built once in initView and is not
     * refreshed with the student.
     */
    void initAdapter() {
        StudentDetailAdapter adapter = new StudentDetailAdapter(this, classModel.getTeacher(), R.layout.item_student_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(adapter);
    }

    /**
     * Starts empty, is set in initView and after each refresh, and is read both when the dialog is
     * built and again when the call is finally placed.
     */
    String phone = "";

    void setDialog() {
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        TextView textView = (TextView) window.findViewById(R.id.textView55);
        textView.setText(phone);
        tv_title.setText("拨打电话");
        tv_title.setVisibility(View.VISIBLE);
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // 检测是否有权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                        shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                    } else {
                        callPhone(phone);
                    }
                } else {
                    callPhone(phone);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Lets doNext tell this permission request apart from any other delivered to
     * onRequestPermissionsResult.
     */
    private static final int CALL_CODE = 1;//拨打电话权限requestCode

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as a denial. Example:
     * requestCode 1 with grantResults {PERMISSION_GRANTED} places the call to phone;
     * {PERMISSION_DENIED} shows the toast asking the user to allow calls.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            } else {
                ToastUtil.ToastInfo(this, "请同意获取通话权限");
            }
        }
    }

    /**
     * Request code 10 pairs with the result code 10 that onBackPressed sets. pos is not used here
     * and is only echoed back so the caller can find the list row.
     */
    public static void newInstance(Activity activity, ClassModel classModel, StudentModel studentModel, int pos) {
        Intent intent = new Intent(activity, StudentDetailActivity.class);
        intent.putExtra("classModel", classModel);
        intent.putExtra("studentModel", studentModel);
        intent.putExtra("pos",pos);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Every branch that opens another screen passes the student id, converted to a string.
     */
    @OnClick({R.id.iv_back, R.id.tv_bj, R.id.tv_phone, R.id.tv_zyqk, R.id.tv_fstj, R.id.tv_kq, R.id.tv_xsda, R.id.tv_lrrl, R.id.tv_mrxj, R.id.tv_jxgt,
            R.id.xxdlcs_tv, R.id.xxdlcs_tv1, R.id.xszx_tv, R.id.tv_jf, R.id.tv_jd, R.id.ycxy_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_jf:
                StudentIntegralActivity.newInstance(this, studentModel.getId() + "");
                break;
            case R.id.tv_bj:
                intent = new Intent(this, EditStudentInfoTeacherActivity.class);
                intent.putExtra("customerDetailModel", studentModel);
                // The edit screen is started with request code 11, and its changes appear here
                // through the reload in onResume.
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_jd:

                jussage();
                break;
            case R.id.tv_phone:
                setDialog();
                break;
            case R.id.tv_zyqk:
                TaskListActivity.newInstance(this, studentModel.getId() + "");
                break;
            case R.id.tv_fstj:
                // The same stored type check as in initView chooses between the statistics list
                // and the add-statistics screen.
                if (PrefsUtil.getString(this, "type").equals("1") || PrefsUtil.getString(this, "type").equals("5")) {//当前为园长进行
                    ScoreStatisticsListActivity.newInstance(this, studentModel.getId() + "");
                } else {//当前为老师进行
                    AddScoreStatisticsActivity.newInstance(this, studentModel.getId() + "", "");
                }
                Log.e("bst====", "传递来的参数为===" + studentModel.getId());
                break;
            case R.id.tv_kq:
                // The attendance page URL is Global.HeaderHOST plus a fixed path and an st_id
                // query; for student id 42 it ends in /home/student_sign/index?st_id=42.
                BannerWebViewActivity.newInstance(this, "学生考勤", Global.HeaderHOST + "/home/student_sign/index" + "?st_id=" + studentModel.getId() + "");
                break;
            case R.id.tv_xsda:
                intent = new Intent(this, StudentFileListActivity.class).putExtra("id", "" + studentModel.getId());
                startActivity(intent);
                break;
            case R.id.tv_lrrl:
                FaceDetectExpActivity.newInstance(this, studentModel.getId() + "", "1");
                break;
            case R.id.tv_mrxj:
                if (PrefsUtil.getString(this, "type").equals("1") || PrefsUtil.getString(this, "type").equals("5")) {//当前为园长进行
                    StudentNoduleListActivity.newInstance(this, studentModel.getId() + "");
                } else {//当前为老师进行
                    ParentsStudentNoduleDetailActivity.newInstance(this, studentModel.getId() + "");
                }
                break;
            case R.id.xszx_tv://学生转校
                // The transfer screen gets the class id, school id and the student id as a string
                // under "sttid".
                intent = new Intent(this, TransferActivity.class).putExtra("cid", studentModel.getCid()).putExtra("school_id", studentModel.getSchool_id()).putExtra("sttid", studentModel.getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_jxgt://家校沟通
                intent = new Intent(this, XzHomeSchoolCommuListActivity.class);
                intent.putExtra("cid", studentModel.getCid() + "");
                intent.putExtra("st_id", studentModel.getId() + "");
                startActivity(intent);
                break;
            // Both ids lead to the same test screen; initView shows at most one of them per type.
            case R.id.xxdlcs_tv:
            case R.id.xxdlcs_tv1:
                intent = new Intent(this, LearningDynamicTestActivity.class).putExtra("id", studentModel.getId() + "");
                startActivity(intent);
                break;
            case R.id.ycxy_tv:
                showSureView();
                break;
            default:
                break;
        }
    }

    /**
     * Only requestCode 10 with resultCode 10 marks the student as archived ("1") locally;
     * onBackPressed then reports that flag to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10 && resultCode == 10){
            studentModel.setIs_archives("1");
        }
    }

    /**
     * setResult must run before super.onBackPressed, which finishes the activity; a result set
     * later would not reach the caller. pos falls back to -1 if the intent lacks it.
     */
    @Override
    public void onBackPressed() {
        Intent intent =new Intent();
        intent.putExtra("Is_archives",studentModel.getIs_archives());
        intent.putExtra("pos",getIntent().getIntExtra("pos",-1));
        setResult(10,intent);
        super.onBackPressed();
    }

    /**
     * Holds the last parsed archive-status response; it is replaced on every tap of tvJd.
     */
    private JDBean jdBean;


    /**
     * The status endpoint answers with a raw JSON string, which is parsed here. is_archives == 1
     * opens the follow-up archive screen, and any other value opens the first-archive screen; both
     * receive the student id and file title.
     */
    private void jussage() {
        showBlackLoading();
        APIManager.getInstance().StudentJdType(this, "" + studentModel.getId(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String o) {
                hideProgressDialog();
                jdBean = new Gson().fromJson(o, JDBean.class);
                if (jdBean == null) return;
                if (jdBean.getData().getIs_archives() == 1) {//有建档
                    AgainStudentFilesActivity.newInstanceToCreate(StudentDetailActivity.this, studentModel.getId() + "", jdBean.getData().getFile_title());

                } else {
                    FirstStudentFilesActivity.newInstanceToCreate(StudentDetailActivity.this, studentModel.getId() + "", jdBean.getData().getFile_title());

                }
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView; otherwise the bus would keep holding this
        // finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whichever thread posted it, so finish()
     * is called safely. Any TransferEventBean closes this screen, including the one delStu posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TransferEventBean moonEvent) {
        finish();
    }

    private void showSureView() {
        // The confirm view is handed to delStu so it can be dismissed once the server answers
        // successfully.
        XTransferSchoolView xTransferSchoolView = new XTransferSchoolView(this, 1);
        xTransferSchoolView.setCallBack(new XTransferSchoolView.CallBack() {
            @Override
            public void callTimeBack() {
                delStu(xTransferSchoolView);
            }
        });
        xTransferSchoolView.show();
    }

    /**
     * 异常谢园
     */
    private void delStu(XTransferSchoolView xTransferSchoolView) {
        // The loading overlay covers the request, and the confirm view stays open until success.
        showBlackLoading();
        APIManager.getInstance().classDelStudent(this, "" + studentModel.getId(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String o) {
                hideProgressDialog();
                xTransferSchoolView.dismiss();
                // The event is posted only if the response parses, so on a parse error the stack
                // trace is printed and this screen stays open, though the confirm view is already
                // gone.
                try {
                    RequestBean requestBean = new Gson().fromJson(o, RequestBean.class);
                    toast(requestBean.getMsg());
                    // Subscribers, including onMoonEvent here, react to the removal; this screen
                    // finishes.
                    EventBus.getDefault().post(new TransferEventBean());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure only the loading overlay is hidden; the confirm view stays up so the user
            // can retry or cancel.
            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }
}
