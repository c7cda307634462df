/*
 * Collects the payment side of a signing and submits it together with the student form. The
 * student form is parsed once from XzContractActivity, and its name, mobile, parent and class are
 * shown. The chosen package is pulled from the activity each time the page becomes visible and
 * again on submit. Editing the account field clears any linked parent and starts a new lookup;
 * tapping the match that comes back links it through userId. Submitting without a package sends
 * the pager back to page 0; otherwise sendSign builds the XzSign request from the form and this
 * page's fields.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.bean.CloseEvent;
import com.yd.dscx.activity.headmaster.home.XzContractActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.model.QyConfigMoel;
import com.yd.dscx.model.SetMealModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Second page of 签约: the chosen package, the amount paid and how, and the parent's account -
 * typed (a new account) or linked to an existing parent found by Users/getUserName. 提交签约 sends
 * the student form of AddStudentActivity (XzContractActivity's "data") with these through
 * APIManager.XzSign and, once it succeeds, posts CloseEvent to close the flow.
 */
public class XzSignThirdFragment extends BaseLazyFragment implements View.OnClickListener {

    private TextView tvTcmc, tvTcjz, tvKhmc, tvJz, tvBj, tvXzzh, tvXz, tvHm;
    private EditText etPayPrice, etPayStyle, etSetAccount;
    private View rlXzzh;
    /**
     * The package last shown. setData compares it by reference to decide whether to refill the
     * price fields.
     */
    private SetMealModel setMealModel;
    private com.alibaba.fastjson.JSONObject student;
    private QyConfigMoel qyConfigMoel;
    /** 1 while rb_down (线下支付) is checked, 2 for rb_up (线上支付). */
    private int payStyle = 1;
    /** The linked parent's id; empty sends the typed account instead. */
    String userId = "";

    public static XzSignThirdFragment getInstence() {
        return new XzSignThirdFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.xz_sign_third_fragment;
    }

    @Override
    protected void initView() {
        tvTcmc = mContentView.findViewById(R.id.tv_tcmc);
        tvTcjz = mContentView.findViewById(R.id.tv_tcjz);
        tvKhmc = mContentView.findViewById(R.id.tv_khmc);
        tvJz = mContentView.findViewById(R.id.tv_jz);
        tvBj = mContentView.findViewById(R.id.tv_bj);
        etPayPrice = mContentView.findViewById(R.id.et_pay_price);
        etPayStyle = mContentView.findViewById(R.id.et_pay_style);
        etSetAccount = mContentView.findViewById(R.id.et_set_account);
        rlXzzh = mContentView.findViewById(R.id.rl_xzzh);
        tvXzzh = mContentView.findViewById(R.id.tv_xzzh);
        tvXz = mContentView.findViewById(R.id.tv_xz);
        tvHm = mContentView.findViewById(R.id.tv_hm);
        // Every later read of the form, including the whole XzSign request, goes through this
        // parsed object. The activity must therefore hold the form before this page's view is
        // built.
        student = com.alibaba.fastjson.JSONObject.parseObject(((XzContractActivity) getActivity()).getData());
        // Name and mobile share one line, joined by two spaces.
        tvKhmc.setText(student.getString("username") + "  " + student.getString("mobile"));
        tvJz.setText(student.getString("parent_name"));
        tvBj.setText(student.getString("class_title"));
        // Also called here because setUserVisibleHint can run while the views are still null, and
        // it then skips its refresh.
        setData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        rlXzzh.setOnClickListener(this);
        mContentView.findViewById(R.id.tv_finish).setOnClickListener(this);
        ((RadioGroup) mContentView.findViewById(R.id.rb_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_up counts as offline, so payStyle is only ever 1 or
                // 2.
                payStyle = checkedId == R.id.rb_up ? 2 : 1;
            }
        });
        etSetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit drops a linked account and looks the text up again.
                userId = "";
                if (!etSetAccount.getText().toString().isEmpty()) {
                    // Each keystroke starts one lookup using the full current text.
                    getUserName();
                } else {
                    // Empty text hides the link panel without sending a request.
                    rlXzzh.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The page is built before a package is chosen, so the package is read again whenever it shows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tvTcmc stays null until initView runs. The pager can set the hint earlier, and setData
        // would then write to views that do not exist yet.
        if (isVisibleToUser && tvTcmc != null) {
            setData();
        }
    }

    void setData() {
        SetMealModel model = ((XzContractActivity) getActivity()).getMealModel();
        // Showing the same package object again keeps any amount the user edited, while a
        // different package resets both labels and the amount. Example: a package priced 1980 sets
        // the value label to "1980元" and the amount field to "1980". A null model leaves the
        // labels as they were but clears setMealModel, so the submit check then fails.
        if (model != null && model != setMealModel) {
            tvTcmc.setText(model.getTitle());
            tvTcjz.setText(model.getPrice() + "元");
            etPayPrice.setText(model.getPrice());
        }
        setMealModel = model;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_xzzh:
                // The code makes this panel visible only after a lookup found a match, and that
                // lookup also set qyConfigMoel. userId stays set until the next edit of the
                // account text clears it.
                userId = qyConfigMoel.getId();
                rlXzzh.setVisibility(View.GONE);
                break;
            case R.id.tv_finish:
                // Re-read first, so a package chosen since the page last showed is the one
                // submitted.
                setData();
                if (setMealModel == null) {
                    ToastUtil.ToastInfo(getContext(), "请选择套餐");
                    ((XzContractActivity) getActivity()).toNextPage(0);
                    return;
                }
                sendSign();
                break;
        }
    }

    void getUserName() {
        APIManager.getInstance().getUserName(getActivity(), etSetAccount.getText().toString(), new APIManager.APIManagerInterface.common_list<QyConfigMoel>() {
            @Override
            public void Success(Context context, List<QyConfigMoel> list) {
                // An empty answer hides the panel; a failed lookup leaves the panel as it was.
                if (list.size() == 0) {
                    rlXzzh.setVisibility(View.GONE);
                } else {
                    // Only the first match is offered for linking.
                    qyConfigMoel = list.get(0);
                    rlXzzh.setVisibility(View.VISIBLE);
                    tvXzzh.setText(qyConfigMoel.getAccount());
                    tvXz.setText(qyConfigMoel.getUsername());
                    tvHm.setText(qyConfigMoel.getMobile());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    void sendSign() {
        showBlackLoading();
        // The flag is true only while a found parent is linked; both userId and the typed account
        // are sent either way.
        APIManager.getInstance().XzSign(getContext(), !TextUtils.isEmpty(userId), student.getString("username"),
                student.getString("mobile"), student.getString("sex"), student.getString("parent_name"),
                student.getString("role"), student.getString("channel"), student.getString("avatar"),
                student.getString("school_id"), student.getString("in_school"), student.getString("in_class"),
                student.getString("remarks"), setMealModel.getId() + "", payStyle + "",
                etPayPrice.getText().toString().trim(), etPayStyle.getText().toString().trim(), userId,
                etSetAccount.getText().toString().trim(), new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String o) {
                        hideProgressDialog();
                        try {
                            // The success body is parsed only to show its msg. If parsing fails,
                            // the error is printed and the flow still closes.
                            ToastUtil.ToastInfo(context, new Gson().fromJson(o, RequestBean.class).getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // CloseEvent reaches every registered subscriber, AddStudentActivity among
                        // them, so the student form closes along with the signing.
                        EventBus.getDefault().post(new CloseEvent());
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure nothing closes, so every field stays filled for another try.
                        hideProgressDialog();
                    }
                });
    }
}
