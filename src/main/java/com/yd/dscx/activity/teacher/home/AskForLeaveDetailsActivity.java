package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.bean.AskForLeaveEvent;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.model.LeaveInfoModel;
import com.yd.dscx.view.leaveView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 请假详情
 */
public class AskForLeaveDetailsActivity extends BaseActivity {

    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kssj)
    TextView tvKssj;
    @BindView(R.id.tv_jssj)
    TextView tvJssj;
    @BindView(R.id.tv_qjsy)
    TextView tvQjsy;
    @BindView(R.id.tv_sp_name)
    TextView tvSpName;
    @BindView(R.id.tv_sp_time)
    TextView tvSpTime;
    @BindView(R.id.tv_status)
    TextView tStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_br_header)
    CircleImageView civBrHeader;
    @BindView(R.id.civ_xz_header)
    CircleImageView civXzHeader;
    @BindView(R.id.tv_xz_name)
    TextView tvXzName;
    @BindView(R.id.tv_xz_status)
    TextView tvXzStatus;
    @BindView(R.id.tv_xz_time)
    TextView tvXzTime;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.tv_ty)
    TextView tv_ty;
    private AskForLeaveListAdapter askForLeaveListAdapter;
    LeaveInfoModel leaveInfoModel;
    private leaveView leaveView;
    /**
     * This starts at -1 and is set from the response before the list reaches the adapter, so
     * convert() always reads the status of the same response.
     */
    private int status = -1;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_ask_for_leave_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("请假详情");
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        // The adapter must exist before getLeaveInfo(), because its Success callback calls
        // setDatas on it.
        initAdepter();
        getLeaveInfo();
        // This runs before the asynchronous load returns. A later setState(0) can still hide llSh
        // even when the stored "type" is "1" or "5".
        if (PrefsUtil.getString(this, "type").equals("1") || PrefsUtil.getString(this, "type").equals("5")) {
            llSh.setVisibility(View.VISIBLE);
        } else {
            llSh.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the leave given by the "id" extra. On failure only the loader is hidden and the screen
     * keeps whatever it showed before. It runs again after 销假 and 取消销假 to refresh.
     */
    void getLeaveInfo() {
        showBlackLoading();
        APIManager.getInstance().getLeaveInfo(this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<LeaveInfoModel>() {
            @Override
            public void Success(Context context, LeaveInfoModel base) {
                hideProgressDialog();
                leaveInfoModel = base;
                ImageUtils.setHeaderImage(context, civHeader, base.getSub_avatar());
                // Both header views show the applicant's avatar.
                ImageUtils.setHeaderImage(context, civBrHeader, base.getSub_avatar());
                tvName.setText(base.getUsername());
                tvKssj.setText(base.getStart_time());
                tvJssj.setText(base.getEnd_time());
                tvQjsy.setText(base.getMatter());
                tvXzStatus.setText(base.getStatus_title());
                tStatus.setText(base.getStatus_title());
                status = leaveInfoModel.getStatus();
                // A null or empty list leaves the rows already in the adapter unchanged.
                if (leaveInfoModel.getList() != null && leaveInfoModel.getList().size() > 0) {
                    // With one entry only isFirst is set. With several, isFirst is cleared on all
                    // of them and only index 0 gets recordLocation. convert() uses these flags to
                    // choose which reason lines to show.
                    if (leaveInfoModel.getList().size() == 1) {
                        leaveInfoModel.getList().get(0).setFirst(true);
                        askForLeaveListAdapter.setDatas(leaveInfoModel.getList());
                    } else {
                        for (int i = 0; i < leaveInfoModel.getList().size(); i++) {
                            LeaveInfoModel.ListBean record = leaveInfoModel.getList().get(i);
                            record.setFirst(false);
                            if (i == 0) {
                                record.setRecordLocation(true);
                            } else {
                                record.setRecordLocation(false);
                            }
                        }
                        askForLeaveListAdapter.setDatas(leaveInfoModel.getList());
                    }

                }
                // operation_type decides which actions are offered. A value outside 0–4 changes
                // nothing.
                setState(leaveInfoModel.getOperation_type());
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Each case touches only the views it names, so visibility set by an earlier call survives a
     * refresh.
     */
    private void setState(int operation_type) {
        switch (operation_type) {
            case 0:
                llSh.setVisibility(View.GONE);

                break;
            case 1:
                tv_ty.setVisibility(View.VISIBLE);
                tv_jj.setVisibility(View.VISIBLE);
                // The text switches between 销假 and 取消销假. onViewClicked picks the action from
                // operation_type, not from this text.
                TextView tv_right = findViewById(R.id.tv_right);
                tv_right.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_right)).setText("销假");
                break;
            case 2:
                tv_ty.setVisibility(View.VISIBLE);
                tv_jj.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_ty.setVisibility(View.VISIBLE);
                tv_jj.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_ty.setVisibility(View.GONE);
                tv_jj.setVisibility(View.GONE);
                TextView tv_right2 = findViewById(R.id.tv_right);
                tv_right2.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_right)).setText("取消销假");
                break;
        }
    }

    /**
     * Maps to the status sent to the server. Refusing sends "2" when the current status is 0 and
     * "5" otherwise. Agreeing sends "1" or "4". For example, status 3 with isRefuse false sends
     * "4". The local status hides the field of the same name.
     */
    void setLeaveVerify(String reason, boolean isRefuse) {
        String status = null;
        if (isRefuse) {
            if (leaveInfoModel.getStatus() == 0) {
                status = "2";
            } else {
                status = "5";
            }
        } else {
            if (leaveInfoModel.getStatus() == 0) {
                status = "1";
            } else {
                status = "4";
            }
        }
        showBlackLoading();
        // This reads leaveInfoModel above, so it depends on getLeaveInfo() having succeeded. The
        // id comes from the intent extra. On success an AskForLeaveEvent is posted for other
        // screens and this one closes.
        APIManager.getInstance().setLeaveVerify(this, getIntent().getStringExtra("id"), status, reason, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object base) {
                hideProgressDialog();
                ToastUtil.ToastInfo(context, "审批成功");
                EventBus.getDefault().post(new AskForLeaveEvent());
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
            }
        });
    }

    void setJujuDialog() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // show() comes before setContentView, because AlertDialog installs its own content when
        // first shown and would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // AlertDialog sets this flag when no view wants input. Clearing it lets the EditText bring
        // up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_jujue);
        final EditText et_lu = (EditText) window.findViewById(R.id.et_ly);
        window.findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is refused; a reason made of spaces is sent as
                // typed.
                if (et_lu.getText().toString().equals("")) {
                    ToastUtil.ToastInfo(AskForLeaveDetailsActivity.this, "请填写拒绝理由");
                    return;
                } else {
                    alertDialog.dismiss();
                    setLeaveVerify(et_lu.getText().toString(), true);
                }
            }
        });
    }

    void confirm() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView mtitle = window.findViewById(R.id.textView55);
        mtitle.setText("是否同意请假");
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sends an empty reason.
                setLeaveVerify("", false);
                alertDialog.dismiss();
            }
        });

    }


    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, AskForLeaveDetailsActivity.class);
        intent.putExtra("id", id);
        // Request code 10 is what the caller matches in onActivityResult.
        activity.startActivityForResult(intent, 10);
    }

    @OnClick({R.id.iv_back, R.id.tv_jj, R.id.tv_ty, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jj:
                //驳回
                setJujuDialog();
                break;
            case R.id.tv_right:
                //销假
                if (leaveInfoModel == null) {
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(this, "数据异常");
                    return;
                }
                // Type 1 opens the time picker for 销假; any other type cancels the 销假.
                if (leaveInfoModel.getOperation_type() == 1) showView();
                else cancelPintLeave();
                break;
            case R.id.tv_ty:
                confirm();
                break;
        }
    }

    private void initAdepter() {
        // The adapter starts with an empty list, which setDatas replaces.
        askForLeaveListAdapter = new AskForLeaveListAdapter(this, new ArrayList<>(), R.layout.ask_for_list_item);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(askForLeaveListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The picker view is created once and reused. Its callback reads the "id" extra at the moment
     * times are chosen.
     */
    private void showView() {
        if (leaveView == null) {
            leaveView = new leaveView(this);
            leaveView.setCallBack(new leaveView.CallBack() {
                @Override
                public void callTimeBack(String startTime, String endTime) {
                    setData(getIntent().getStringExtra("id"), startTime, endTime);
                }
            });
        }
        leaveView.show();

    }

    private void setData(String id, String startTime, String endTime) {
        showBlackLoading();
        APIManager.getInstance().setPintLeave(this, id, startTime, endTime, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                hideProgressDialog();
                // The picker closes before the reply is parsed. If parsing throws, the screen is
                // not refreshed and no event is posted.
                leaveView.dismiss();
                try {
                    RequestBean requestBean = new Gson().fromJson(result, RequestBean.class);
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(AskForLeaveDetailsActivity.this, requestBean.getMsg());
                    //刷新数据
                    getLeaveInfo();
                    EventBus.getDefault().post(new AskForLeaveEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
                try {
                    // The error body is shown through its msg field. A null result throws inside
                    // the try and is only logged.
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(AskForLeaveDetailsActivity.this, requestBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void cancelPintLeave() {
        showBlackLoading();
        // The reply is handled the same way as in setData, with a refresh and an event only after
        // a successful parse.
        APIManager.getInstance().cancelPintLeave(this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String result) {
                hideProgressDialog();
                try {
                    RequestBean requestBean = new Gson().fromJson(result, RequestBean.class);
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(AskForLeaveDetailsActivity.this, requestBean.getMsg());
                    //刷新数据
                    getLeaveInfo();
                    EventBus.getDefault().post(new AskForLeaveEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject result) {
                hideProgressDialog();
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(AskForLeaveDetailsActivity.this, requestBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each row shows one approval record of the leave. What it shows depends on the activity's
     * status field and the isFirst and recordLocation flags.
     */
    public class AskForLeaveListAdapter extends CommonAdapter<LeaveInfoModel.ListBean> {

        public AskForLeaveListAdapter(Context mContext, List<LeaveInfoModel.ListBean> mDatas, int mLayoutId) {
            super(mContext, mDatas, mLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, LeaveInfoModel.ListBean item) {
            //头像
            ImageUtils.setHeaderImage(AskForLeaveDetailsActivity.this, (ImageView) holder.getView(R.id.head_icon), item.getSub_avatar());
            ImageUtils.setHeaderImage(AskForLeaveDetailsActivity.this, (ImageView) holder.getView(R.id.self_icon), item.getVerify_avatar());
            holder.setText(R.id.apply_title_tv, item.getSub_name());
            holder.setText(R.id.name_tv, item.getVerify_name());
            holder.setText(R.id.content_tv, item.getStatus_title());
            holder.setText(R.id.self_create_time_tv, item.getVerify_time());
            holder.setText(R.id.create_time_tv, item.getCreate_time());


            // Rows are recycled, so both reason lines are hidden on every bind before being shown
            // again.
            holder.setVisible(R.id.apply_reason_tv, false);
            holder.setVisible(R.id.apply_refuse_tv, false);
            //先判断是不是列表的第一个
            if (item.isFirst()) {
                //申请请假的信息
                if (status == 2) {
                    // For the first entry, the refusal reason appears only when status is 2 and
                    // the reason is not empty.
                    if (!TextUtils.isEmpty(item.getReason())) {
                        holder.setVisible(R.id.apply_refuse_tv, true);
                        holder.setText(R.id.apply_refuse_tv, "拒绝理由: " + item.getReason());
                    } else if (status == 0 || status == 1) {
                        holder.setVisible(R.id.apply_refuse_tv, false);
                    }
                }
            } else {
                // In a list of several entries, index 0 follows the same refusal-reason rule as a
                // single first entry.
                if (item.isRecordLocation()) {
                    if (status == 2) {
                        if (!TextUtils.isEmpty(item.getReason())) {
                            holder.setVisible(R.id.apply_refuse_tv, true);
                            holder.setText(R.id.apply_refuse_tv, "拒绝理由: " + item.getReason());
                        } else if (status == 0 || status == 1) {
                            holder.setVisible(R.id.apply_refuse_tv, false);
                        }
                    }
                } else {
                    // Later entries: status 5 shows the 销假 reason, the refusal reason and pin_time
                    // in place of create_time. Statuses 4 and 3 show only the 销假 reason.
                    if (status == 5) {
                        if (!TextUtils.isEmpty(item.getPin_reason())) {
                            holder.setVisible(R.id.apply_reason_tv, true);
                            holder.setText(R.id.apply_reason_tv, "销假原因: " + item.getPin_reason());
                        }
                        if (!TextUtils.isEmpty(item.getReason())) {
                            holder.setVisible(R.id.apply_refuse_tv, true);
                            holder.setText(R.id.apply_refuse_tv, "拒绝理由: " + item.getReason());
                        }
                        if (!TextUtils.isEmpty(item.getPin_time())) {
                            // This overwrites the create_time set above. That value is set again
                            // on every bind, so the override does not carry over to recycled rows.
                            holder.setText(R.id.create_time_tv, item.getPin_time());
                        }
                    } else if (status == 4) {
                        if (!TextUtils.isEmpty(item.getPin_reason())) {
                            holder.setVisible(R.id.apply_reason_tv, true);
                            holder.setText(R.id.apply_reason_tv, "销假原因: " + item.getPin_reason());
                        }
                    } else if (status == 3) {
                        if (!TextUtils.isEmpty(item.getPin_reason())) {
                            holder.setVisible(R.id.apply_reason_tv, true);
                            holder.setText(R.id.apply_reason_tv, "销假原因: " + item.getPin_reason());
                        }
                    }
                }
            }
        }

    }

}
