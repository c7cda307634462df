/*
 * Two requests feed the page: getHeadmasterHomedata fills the counters from HeadmasterHomeModel,
 * and getMessage toggles the unread dot. initView, onUserVisible and the pull-to-refresh listener
 * each start both, counters first. Only the counter request ends the refresh spinner, on success
 * and on failure alike. onViewClicked maps each tile's view id to the activity it opens. Only the
 * class list and 调查问卷 tiles pass extras.
 */
package com.yd.dscx.fragment.headmaster;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.MessageListActivity;
import com.yd.dscx.activity.headmaster.AskForLeaveApprovalActivity;
import com.yd.dscx.activity.headmaster.XzClassChoiceActivity;
import com.yd.dscx.activity.headmaster.home.AddStudentActivity;
import com.yd.dscx.activity.headmaster.home.AttendanceSetActivity;
import com.yd.dscx.activity.headmaster.home.ClassListActivity;
import com.yd.dscx.activity.headmaster.home.FeedBackListActivity;
import com.yd.dscx.activity.headmaster.home.SalesListActivity;
import com.yd.dscx.activity.headmaster.home.SchoolListActivity;
import com.yd.dscx.activity.headmaster.home.TaskAllocationActivity;
import com.yd.dscx.activity.headmaster.home.TeacherListActivity;
import com.yd.dscx.activity.headmaster.home.UserSourceListActivity;
import com.yd.dscx.activity.headmaster.home.XzSalesResultsActivity;
import com.yd.dscx.activity.parents.home.StudyActivity;
import com.yd.dscx.activity.sales.home.AddPotentialCustomerActivity;
import com.yd.dscx.activity.sales.home.BookingDoorActivity;
import com.yd.dscx.activity.sales.home.ContractReviewActivity;
import com.yd.dscx.activity.sales.home.CustomerManegeActivity;
import com.yd.dscx.activity.sales.home.DropAuditActivity;
import com.yd.dscx.activity.teacher.TeacherAttendanceListActivity;
import com.yd.dscx.activity.teacher.home.WorkLogActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.NoRead;
import com.yd.dscx.model.HeadmasterHomeModel;

import org.json.JSONObject;

/**
 * 校长首页: the counters from school/index, the unread-message dot, and a tile per screen of the
 * headmaster's work. Both reload each time the page is shown again and on pull-to-refresh.
 */
public class HeadmasterHomeFragment extends BaseLazyFragment {

    /**
     * initView and both callbacks use these views directly, so each one has to be non-null by the
     * time initView runs.
     */
    SmartRefreshLayout refreshLayout;
    TextView tvSelSchool;
    TextView tvDfbxy;
    TextView tvDzfdd;
    TextView tvSmsh;
    TextView tvQysh;
    TextView tv_jzfk_count;
    TextView tvTfsh;
    TextView tvQjsp;
    TextView tv_yysm;
    LinearLayout llXqgl;
    RelativeLayout message_click;
    View red_point_view;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_headmaster_home;
    }

    @Override
    protected void initView() {
        // The school name comes from the stored school_name preference and shows at once, while
        // the counters appear only when their callback returns.
        tvSelSchool.setText(PrefsUtil.getString(getContext(), "school_name"));
        getHeadmasterHomedata();
        getMessage();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onUserVisible() {
        // super runs before the two requests. The requests do not use each other's results, so
        // their order only sets which one goes out first.
        super.onUserVisible();
        getHeadmasterHomedata();
        getMessage();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHeadmasterHomedata();
                getMessage();
            }
        });
    }

    /**
     * Copies eight counters from the model into their text views. Prepending "" turns each
     * getter's value into text, so 3 becomes "3". An int passed straight to setText would instead
     * be looked up as a string resource id.
     */
    void getHeadmasterHomedata() {
        APIManager.getInstance().getHeadmasterHomedata(getContext(), new APIManager.APIManagerInterface.common_object<HeadmasterHomeModel>() {
            @Override
            public void Success(Context context, HeadmasterHomeModel model) {
                // The spinner is stopped before the views are filled, so it ends even if a later
                // line throws.
                refreshLayout.finishRefresh();
                tvDfbxy.setText("" + model.getNo_class_num());
                tvDzfdd.setText("" + model.getUnpaid_num());
                tvSmsh.setText("" + model.getDoor());
                tvQysh.setText("" + model.getSigning());
                tv_jzfk_count.setText("" + model.getFeedback_num());
                tvTfsh.setText("" + model.getRefund_num());
                tvQjsp.setText("" + model.getLeave_num());
                tv_yysm.setText("" + model.getAppointment());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // On failure the counters keep whatever they showed before; only the spinner
                // stops.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Tiles whose screen the app does not have (待分班学员, 待支付订单, 退费审核, 套餐管理) and the
     * school name have no case and do nothing.
     */
    public void onViewClicked(View view) {
        // Used only by the two cases that send extras; every other case launches its screen
        // without one.
        Intent intent;
        switch (view.getId()) {
            // Two ids lead to the school list, so either view opens it.
            case R.id.ll_xqgl:
            case R.id.ll_xuequ:
                //校区管理
                IntentUtil.get().goActivity(getActivity(), SchoolListActivity.class);
                break;
            case R.id.message_click:
                //消息
                startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            case R.id.ll_kqsz:
                //考勤设置
                IntentUtil.get().goActivity(getActivity(), AttendanceSetActivity.class);
                break;
            case R.id.ll_smsh:
                //上门审核
                IntentUtil.get().goActivity(getActivity(), DropAuditActivity.class);
                break;
            case R.id.ll_qysh:
                //签约审核
                IntentUtil.get().goActivity(getActivity(), ContractReviewActivity.class);
                break;
            case R.id.ll_qjsp:
                //请假审批
                IntentUtil.get().goActivity(getActivity(), AskForLeaveApprovalActivity.class);
                break;
            case R.id.ll_bjgl:
                //班级管理
                intent = new Intent(getContext(), ClassListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_jsgl:
                //教师管理
                IntentUtil.get().goActivity(getActivity(), TeacherListActivity.class);
                break;
            case R.id.ll_ssgl:
                //销售管理
                IntentUtil.get().goActivity(getActivity(), SalesListActivity.class);
                break;
            case R.id.ll_khly:
                //客户来源
                IntentUtil.get().goActivity(getActivity(), UserSourceListActivity.class);
                break;
            // The feedback tile and its count badge open the same list.
            case R.id.jzfk_ll:
            case R.id.jzfk_count_ll:
                //家长反馈
                startActivity(new Intent(getContext(), FeedBackListActivity.class));
                break;
            case R.id.gt_ll:
                //家校沟通
                IntentUtil.get().goActivity(getActivity(), XzClassChoiceActivity.class);
                break;
            // 家校沟通 and 调查问卷 open the same XzClassChoiceActivity. Only this one passes state "1",
            // so that extra alone tells the two uses apart.
            case R.id.dcwj_ll:
                //调查问卷
                intent = new Intent(getContext(), XzClassChoiceActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            case R.id.sale_ll:
                //销售业绩
                IntentUtil.get().goActivity(getActivity(), XzSalesResultsActivity.class);
                break;
            case R.id.task_ll:
                //任务分配
                IntentUtil.get().goActivity(getActivity(), TaskAllocationActivity.class);
                break;
            case R.id.gzrz_ll:
                //工作日志
                startActivity(new Intent(getActivity(), WorkLogActivity.class));
                break;
            // Like ll_yysm, leadsmanagement_ll and add_st_ll, this case hands IntentUtil
            // getContext instead of getActivity.
            case R.id.new_add_cestomer_ll:
                IntentUtil.get().goActivity(getContext(), AddPotentialCustomerActivity.class);
                break;
            case R.id.ll_yysm:
                //预约上门
                IntentUtil.get().goActivity(getContext(), BookingDoorActivity.class);
                break;
            case R.id.ll_jskq:
                //教师考勤
                IntentUtil.get().goActivity(getActivity(), TeacherAttendanceListActivity.class);
                break;
            case R.id.czkt_ll:
                //成长课堂
                IntentUtil.get().goActivity(getActivity(), StudyActivity.class);
                break;
            case R.id.leadsmanagement_ll:
                IntentUtil.get().goActivity(getContext(), CustomerManegeActivity.class);
                break;
            case R.id.add_st_ll:
                //添加学生
                IntentUtil.get().goActivity(getContext(), AddStudentActivity.class);
                break;
        }
    }

    /**
     * Shows the red point when there are unread messages and hides it otherwise.
     */
    private void getMessage() {
        // Parses the raw response with Gson into NoRead. A parse error, or a reply without a data
        // object, ends in the catch, and the dot then keeps its previous state.
        APIManager.getInstance().getNoReadCount(getActivity(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String o) {
                try {
                    NoRead noRead = new Gson().fromJson(o, NoRead.class);
                    // Zero and negative counts both hide the dot: 0 gives GONE and 2 gives
                    // VISIBLE.
                    if (noRead.getData().getNo_read_count() > 0) {
                        red_point_view.setVisibility(View.VISIBLE);
                    } else {
                        red_point_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the dot as it was, and nothing retries.
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }
}
