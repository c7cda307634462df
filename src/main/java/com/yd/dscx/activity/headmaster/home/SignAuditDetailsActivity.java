/*
 * Shows one sign-up audit record, loaded by the id passed in the launching intent, and lets the
 * reviewer set the amount, payment method, parent account and remarks before confirming. initView
 * starts the detail request, and setData fills the form, picks the payment option and decides
 * whether the account field is fixed. setData then attaches a watcher that looks up accounts as
 * the text changes. pay_type, userId and qyConfigMoel are shared by the lookup callback, the click
 * handler and confirmSigning, which sends them with the current field text. On success the
 * activity finishes with result code 10, matching the request code used by newInstance.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AuditDetailModel;
import com.yd.dscx.model.QyConfigMoel;

import java.util.List;

import org.json.JSONObject;

public class SignAuditDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_yxtc)
    TextView tvYxtc;
    @BindView(R.id.tv_szxx)
    TextView tvSzxx;
    @BindView(R.id.tv_tcname)
    TextView tvTcname;
    @BindView(R.id.tv_tcyj)
    TextView tvTcyj;
    @BindView(R.id.tv_yjyj)
    EditText tvYjyj;
    @BindView(R.id.rl_yjje)
    RelativeLayout rlYjje;
    @BindView(R.id.tv_jzzh)
    EditText tvJzzh;
    @BindView(R.id.tv_xszf)
    TextView tvXszf;
    @BindView(R.id.tv_xxzf)
    TextView tvXxzf;
    @BindView(R.id.rl_zfqd)
    RelativeLayout rlZfqd;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_xzzh)
    RelativeLayout rlXzzh;
    @BindView(R.id.tv_xzzh)
    TextView tvXzzh;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_hm)
    TextView tvHm;
    @BindView(R.id.et_ssbz)
    EditText et_ssbz;
    @BindView(R.id.tv_paystyle)
    TextView tv_paystyle;
    /**
     * Holds "1" or "2" and is sent by confirmSigning. The loaded detail sets it, then clicks on
     * tv_xxzf and tv_xszf change it.
     */
    String pay_type = "1";

    /**
     * Parent user id sent with the confirmation; it comes from the detail or from a tapped lookup
     * match, and it is reset to empty whenever the account text changes.
     */
    private String userId;

    /**
     * First match of the latest account lookup; it is read when the match row is tapped.
     */
    private QyConfigMoel qyConfigMoel;
    private boolean isFirst = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_audit_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("签约审核详情");
        getAuditDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
    //通过账号获取用户名称
    void getUserName() {
        // Looks up users by the account text as it is now; only the first match is shown and kept,
        // and an empty result hides the row and empties userId.
        APIManager.getInstance().getUserName(SignAuditDetailsActivity.this, tvJzzh.getText().toString(), new APIManager.APIManagerInterface.common_list<QyConfigMoel>() {
            @Override
            public void Success(Context context, List<QyConfigMoel> list) {
                if (list.size() == 0) {
                    rlXzzh.setVisibility(View.GONE);
                    userId = "";
                } else {
                    qyConfigMoel = list.get(0);
                    rlXzzh.setVisibility(View.VISIBLE);
                    tvXzzh.setText(list.get(0).getAccount());
                    tvXz.setText(list.get(0).getUsername());
                    tvHm.setText(list.get(0).getMobile());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // The match shown is for earlier text, so it is not offered any more.
                rlXzzh.setVisibility(View.GONE);
            }
        });
    }
    //获取审核详情
    void getAuditDetail() {
        showBlackLoading();
        // The record id comes from the intent extra set in newInstance; on failure only the
        // loading indicator is hidden, and the form stays unfilled.
        APIManager.getInstance().getAuditDetail(SignAuditDetailsActivity.this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_object<AuditDetailModel>() {
            @Override
            public void Success(Context context, AuditDetailModel o) {
                hideProgressDialog();
                setData(o);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });

    }
    //签约审核
    void confirmSigning() {
        // Sends the amount field text as typed, pay_type, the account text and userId, which is
        // empty if no match was tapped after the last edit; on failure the screen stays open and
        // nothing changes.
        APIManager.getInstance().confirmSigning(SignAuditDetailsActivity.this, getIntent().getStringExtra("id"),
                tvYjyj.getText().toString(),pay_type,tvJzzh.getText().toString(),userId,
                et_ssbz.getText().toString().trim(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                ToastUtil.ToastInfo(context,"审核成功");
                // Result code 10 lets the caller that started this screen with request code 10
                // recognise a confirmed audit.
                setResult(10);
                SignAuditDetailsActivity.this.finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        });
    }
    private void setData(AuditDetailModel mode){
        tvXm.setText(mode.getStudent_name());
        tvXb.setText(mode.getSex()==1?"男":"女");
        tvJz.setText(mode.getParent_name());
        tvLxdh.setText(mode.getMobile());
        tvYxtc.setText(mode.getOrder().getMeal_title());
        tvSzxx.setText(mode.getAttend_school());
        // The package price is shown here with a unit suffix and is also used as the editable
        // amount, which is what confirmSigning sends unless it is edited.
        tvTcyj.setText(mode.getOrder().getTotal_price()+"元");
        et_ssbz.setText(mode.getPay_remarks());
        tvYjyj.setText(mode.getOrder().getTotal_price());
        tvXxzf.setSelected(true);
        tv_paystyle.setText(mode.getRemarks());

        //支付方式
        if (mode.getPay_type()==1||mode.getPay_type()==0){
            pay_type = "1";
            tvXxzf.setSelected(true);
            tvXszf.setSelected(false);
        }else{
            pay_type = "2";
            tvXxzf.setSelected(false);
            tvXszf.setSelected(true);
        }
        // A parent_id other than "0" fills the account and userId from the detail.
        // setInputType(TYPE_NULL) stops keyboard editing of the account.
        if(!"0".equals(mode.getParent_id())){
            tvJzzh.setText(mode.getAccount());
            tvJzzh.setInputType(InputType.TYPE_NULL);
            userId=mode.getParent_id();
        }else{
            // With parent_id "0", a parent_uid other than "0" supplies userId while the account
            // stays editable; if both are "0", userId is left as it was.
            if(!"0".equals(mode.getParent_uid())){
                tvJzzh.setText(mode.getParent_account());
                userId=mode.getParent_uid();
            }else{
                tvJzzh.setText(mode.getParent_account());
            }
        }
            // The watcher is added only after the account text is filled, so filling it from the
            // detail neither starts a lookup nor clears userId.
            tvJzzh.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any change clears userId, which belonged to the earlier text; a non-empty one
                    // starts a new lookup.
                    if (!tvJzzh.getText().toString().isEmpty()) {
                        userId = "";
                        getUserName();
                    } else {
                        userId = "";
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

    }

    @OnClick({R.id.iv_back, R.id.tv_xszf, R.id.tv_xxzf, R.id.rl_xzzh, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xszf:
                pay_type = "2";
                tvXxzf.setSelected(false);
                tvXszf.setSelected(true);
                break;
            case R.id.tv_xxzf:
                pay_type = "1";
                tvXxzf.setSelected(true);
                tvXszf.setSelected(false);
                break;
            case R.id.rl_xzzh:
                // The match row becomes visible only when a lookup returns a result, so this click
                // takes that user's id and hides the row until the next lookup.
                userId = qyConfigMoel.getId();
                rlXzzh.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                confirmSigning();
                break;
        }
    }

    /**
     * Starts the screen for a result with request code 10 and passes the record id as the "id"
     * extra.
     */
    public static void newInstance(Activity from, String id){
        Intent intent = new Intent(from, SignAuditDetailsActivity.class);
        intent.putExtra("id",id);
        from.startActivityForResult(intent,10);
    }
}
