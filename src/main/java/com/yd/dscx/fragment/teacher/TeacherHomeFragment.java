/*
 * Teacher home dashboard. It fills seven count labels from getTeacherHomeData and shows a red dot
 * when the unread-message count is above zero. Taps on its menu tiles are routed to other screens.
 * Counts are requested in initView, again each time the fragment becomes visible, and on
 * pull-to-refresh. The unread count is requested only once, in initView. Views are injected
 * through @BindView, and every tile is sent to onViewClicked, which switches on the clicked view's
 * id.
 */
package com.yd.dscx.fragment.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.MessageListActivity;
import com.yd.dscx.activity.headmaster.home.AddStudentActivity;
import com.yd.dscx.activity.headmaster.home.ClassListActivity;
import com.yd.dscx.activity.headmaster.home.NoFaceListActivity;
import com.yd.dscx.activity.headmaster.home.XzHomeSchoolCommuListActivity;
import com.yd.dscx.activity.parents.home.StudyActivity;
import com.yd.dscx.activity.sales.home.AddPotentialCustomerActivity;
import com.yd.dscx.activity.sales.home.BookingDoorActivity;
import com.yd.dscx.activity.sales.home.ContractReviewActivity;
import com.yd.dscx.activity.sales.home.CustomerManegeActivity;
import com.yd.dscx.activity.teacher.home.AddGoodsStudentHabitActivity;
import com.yd.dscx.activity.teacher.home.AskForLeaveActivity;
import com.yd.dscx.activity.teacher.home.CallSelClassListActivity;
import com.yd.dscx.activity.teacher.home.ClockInActivity;
import com.yd.dscx.activity.teacher.home.FaceDetectExpActivity;
import com.yd.dscx.activity.teacher.home.FacultyDisposeListActivity;
import com.yd.dscx.activity.teacher.home.OutsideRollCallActivity;
import com.yd.dscx.activity.teacher.home.SignOutActivity;
import com.yd.dscx.activity.teacher.home.TeacherTaskListActivity;
import com.yd.dscx.activity.teacher.home.TeacherWorkManagerActivity;
import com.yd.dscx.activity.teacher.home.WorkLogActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.NoRead;
import com.yd.dscx.model.TeacherHomeModel;

import org.json.JSONObject;

public class TeacherHomeFragment extends BaseLazyFragment {


    /**
     * Hidden in initView, so this screen never shows it.
     */
    @BindView(R.id.tv_sel_school)
    TextView tvSelSchool;
    @BindView(R.id.tv_dlrrl)
    TextView tvDlrrl;
    @BindView(R.id.tv_jxgt)
    TextView tvJxgt;
    @BindView(R.id.tv_xwdm)
    TextView tvXwdm;
    @BindView(R.id.tv_xndm)
    TextView tvXndm;
    @BindView(R.id.tv_dqt)
    TextView tvDqt;
    @BindView(R.id.tv_qysh)
    TextView tv_qysh;
    @BindView(R.id.tv_yysm)
    TextView tv_yysm;
    @BindView(R.id.message_click)
    RelativeLayout message_click;
    /**
     * Shown or hidden only by getMessage, based on the parsed unread count.
     */
    @BindView(R.id.red_point_view)
    View red_point_view;
    /**
     * Both callbacks of getTeacherHomeData finish its refresh, so the spinner stops whether the
     * request succeeds or fails.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_teacher_home;
    }

    /**
     * Left empty; the network requests start from initView instead.
     */
    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // The callbacks write to bound views, so these requests are made only once initView runs.
        getTeacherHomeData();
        getMessage();
        tvSelSchool.setVisibility(View.GONE);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads the counts each time the user comes back, so changes made on screens opened from
        // here show up. The unread dot is not re-checked here.
        getTeacherHomeData();
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh re-requests only the counts, not the unread message count.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeacherHomeData();
            }

        });
    }

    /**
     * Fills the count labels from one response. Concatenating with "" turns each value into text;
     * if a getter returns an int, passing it straight to setText would pick the resource-id
     * overload.
     */
    void getTeacherHomeData() {
        APIManager.getInstance().getTeacherHomeData(getContext(), new APIManager.APIManagerInterface.common_object<TeacherHomeModel>() {
            @Override
            public void Success(Context context, TeacherHomeModel teacherHomeModel) {
                refreshLayout.finishRefresh();
                tvDlrrl.setText("" + teacherHomeModel.getNo_face_num());
                tvJxgt.setText("" + teacherHomeModel.getCommunicate_num());
                tvXwdm.setText("" + teacherHomeModel.getRoll_call_num());
                tvXndm.setText("" + teacherHomeModel.getSign_in_num());
                tvDqt.setText("" + teacherHomeModel.getSign_out_num());
                tv_qysh.setText("" + teacherHomeModel.getSigning());
                tv_yysm.setText("" + teacherHomeModel.getAppointment());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // Labels keep their previous values on failure.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Every id listed here has a case below; a new tile needs both an entry in this list and a
     * case, or its click does nothing.
     */
    @OnClick({R.id.add_st_ll, R.id.gzrz_ll, R.id.czkt_ll, R.id.ll_dfbxy, R.id.ll_dzfdd, R.id.ll_dqt, R.id.ll_gzhb, R.id.zygl_ll
            , R.id.ll_drdxxx, R.id.ll_wdkq, R.id.ll_wdqj, R.id.ll_bjgl, R.id.message_click, R.id.gt_ll
            , R.id.ll_xwdm, R.id.ll_xndm, R.id.mytask_ll, R.id.ll_yysm, R.id.ll_xbyc, R.id.leadsmanagement_ll
            , R.id.ll_qysh, R.id.new_add_cestomer_ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.czkt_ll:
                // Most tiles just open a screen with no extras through IntentUtil; the rest build
                // an Intent or use the target activity's own newInstance.
                IntentUtil.get().goActivity(getActivity(), StudyActivity.class);
                break;
            case R.id.zygl_ll:
                //作业管理
                startActivity(new Intent(getContext(), TeacherWorkManagerActivity.class));
                break;
            case R.id.gzrz_ll:
                //工作日志
                intent = new Intent(getActivity(), WorkLogActivity.class);
                startActivity(intent);
                break;
            case R.id.gt_ll:
                //家校沟通
                intent = new Intent(getActivity(), XzHomeSchoolCommuListActivity.class);
                intent.putExtra("cid","");
                startActivity(intent);
                break;
            case R.id.message_click:
                //消息
                intent = new Intent(getContext(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bjgl:
                //班级管理
                intent = new Intent(getContext(), ClassListActivity.class);
                intent.putExtra("type", "3");
                // Launched for a result with request code 10 and type "3"; no other tile here
                // expects a result.
                startActivityForResult(intent, 10);
                break;
            case R.id.add_st_ll:
                //添加学生
                IntentUtil.get().goActivity(getContext(), AddStudentActivity.class);
                break;
            case R.id.ll_dfbxy:
                IntentUtil.get().goActivity(getContext(), NoFaceListActivity.class);
                break;
            case R.id.ll_wdkq:
                //我的考勤
                IntentUtil.get().goActivity(getContext(), ClockInActivity.class);
                break;
            case R.id.ll_wdqj:
                //我的请假
                IntentUtil.get().goActivity(getContext(), AskForLeaveActivity.class);
                break;
            case R.id.ll_dqt:
                IntentUtil.get().goActivity(getActivity(), SignOutActivity.class);
                break;
            case R.id.ll_xbyc:
                IntentUtil.get().goActivity(getActivity(), AddGoodsStudentHabitActivity.class);
                break;
            case R.id.ll_gzhb:
                // The activity's own launcher receives an empty string and "2" as it stands.
                FaceDetectExpActivity.newInstance(getActivity(), "", "2");
                break;
            case R.id.mytask_ll:
                //我的任务
                startActivity(new Intent(getActivity(), TeacherTaskListActivity.class));
                break;
            // Falls through, so both tiles open the same class-selection screen.
            case R.id.ll_drdxxx:
            case R.id.ll_xndm:
                IntentUtil.get().goActivity(getActivity(), CallSelClassListActivity.class);
                break;
            case R.id.ll_xwdm:
                //校外点名
                IntentUtil.get().goActivity(getContext(), OutsideRollCallActivity.class);
                break;
            case R.id.ll_yysm:
                //预约上门
                IntentUtil.get().goActivity(getContext(), BookingDoorActivity.class);
                break;
            case R.id.ll_qysh:
                //签约审核
                IntentUtil.get().goActivity(getContext(), ContractReviewActivity.class);
                break;
            case R.id.ll_dzfdd:
                FacultyDisposeListActivity.newInstance(getActivity(), "");
                break;
            case R.id.new_add_cestomer_ll:
                IntentUtil.get().goActivity(getContext(), AddPotentialCustomerActivity.class);
                break;
            case R.id.leadsmanagement_ll:
                IntentUtil.get().goActivity(getContext(), CustomerManegeActivity.class);
                break;
        }
    }

    /**
     * The unread count arrives as a raw string and is parsed with Gson into NoRead. The dot is
     * visible only when the count is above 0; 0 or less hides it.
     */
    private void getMessage() {
        APIManager.getInstance().getNoReadCount(getActivity(), new APIManager.APIManagerInterface.common_object<String>() {

            @Override
            public void Success(Context context, String o) {
                // Any parse error, or a null getData(), is caught and logged, and the dot keeps
                // its current visibility.
                try {
                    Gson gson = new Gson();
                    NoRead noRead = gson.fromJson(o, NoRead.class);
                    if (noRead.getData().getNo_read_count() > 0) {
                        red_point_view.setVisibility(View.VISIBLE);
                    } else {
                        red_point_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject e) {

            }
        });
    }
}
