/*
 * Final step: shows the chosen meal and the customer, and collects a remark, an optional linked
 * account, payment text and a payment mode before submitting the signing. initView reads the
 * student from the arguments, starts the school request and fills the summary. onUserVisible
 * refills the summary, because the meal is picked on the earlier page and stored on
 * CustomerSigningActivity. Typing an account triggers a lookup that may show a result row, and
 * tapping that row copies its id into userId. Finish needs a meal; sendSign then submits, and on
 * success the host gets result code 10 and closes.
 */
package com.yd.dscx.fragment.sales.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.sales.home.CustomerSigningActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.QyConfigMoel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignThirdlyStepFragment extends BaseLazyFragment {
    @BindView(R.id.tv_tcmc)
    TextView tvTcmc;
    @BindView(R.id.tv_khmc)
    TextView tvKhmc;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_tcjz)
    TextView tvTcjz;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.et_set_account)
    EditText et_set_account;
    @BindView(R.id.et_pay_style)
    EditText et_pay_style;
    @BindView(R.id.rb_group)
    RadioGroup rb_group;
    @BindView(R.id.rl_xzzh)
    RelativeLayout rlXzzh;
    @BindView(R.id.tv_xzzh)
    TextView tvXzzh;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_hm)
    TextView tvHm;

    /**
     * mList and schoolNames are filled together in the school callback, so schoolNames entry i is
     * the name of mList entry i.
     */
    List<SchoolModel> mList = new ArrayList<>();
    List<String> schoolNames = new ArrayList<>();
    /**
     * Copied from the activity each time setData runs; it stays null until a meal has been picked
     * on the second step.
     */
    private SetMealModel setMealModel;
    private StudentModel customerDetailModel;
    /**
     * Set only by a lookup that returned at least one match; read when the result row is tapped.
     */
    private QyConfigMoel qyConfigMoel;
    /**
     * 1 means rb_down and 2 means rb_up. It starts at 1, and sendSign sends it as a string such as
     * "2".
     */
    private int payStyle = 1;
    /**
     * An empty value means no linked account, and sendSign then passes isUp as false.
     */
    String userId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_thirdly_step;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        setEditClick();
    }

    @Override
    protected void initView() {
        // Must run before setData, which reads customerDetailModel.
        customerDetailModel = getArguments().getParcelable("customerDetailModel");
        getSchoolList();
        setData();
        // Only the two known button ids change payStyle; any other checked id leaves it as it was.
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_down:
                        payStyle = 1;
                        break;
                    case R.id.rb_up:
                        payStyle = 2;
                        break;
                }
            }
        });

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs each time the page becomes visible, so a meal changed on the second step shows up
        // here.
        setData();
    }

    void setData() {
        setMealModel = ((CustomerSigningActivity) getActivity()).getMealModel();
        // With no meal chosen, the meal name and price keep their earlier text, while the customer
        // lines are always refreshed. A price of 2980 shows as "2980元".
        if (setMealModel != null) {
            tvTcmc.setText(setMealModel.getTitle());
            tvTcjz.setText(setMealModel.getPrice() + "元");
        }
        tvKhmc.setText(customerDetailModel.getUsername() + "  " + customerDetailModel.getMobile());
        tvJz.setText(customerDetailModel.getParent_name());
    }


    protected void getSchoolList() {
        showBlackLoading();
        APIManager.getInstance().getSchoolList(getContext(), new APIManager.APIManagerInterface.common_list<SchoolModel>() {

            @Override
            public void Success(Context context, List<SchoolModel> list) {
                hideProgressDialog();
                mList.clear();
                mList.addAll(list);
                schoolNames.clear();
                for (SchoolModel schoolModel : mList) {
                    schoolNames.add(schoolModel.getSchool_name());
                }

            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void sendSign() {
        showBlackLoading();
        boolean isUp = false;
        // isUp becomes true only when a looked-up account row was tapped and the account text has
        // not been edited since.
        if (!TextUtils.isEmpty(userId)) {
            isUp = true;
        }
        // The school id is taken from the activity, not from the name picked on this page. The
        // account and payment text are trimmed, but the remark is sent exactly as typed.
        APIManager.getInstance().sendSign(getContext(), isUp, userId, customerDetailModel.getId() + "", setMealModel.getId() + "",
                ((CustomerSigningActivity) getActivity()).schoolId, etBz.getText().toString(), et_set_account.getText().toString().trim(), et_pay_style.getText().toString().trim()
                , payStyle+"", new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        // Sets result code 10 on the host activity and then closes it, which ends
                        // the whole signing flow after one successful submit.
                        getActivity().setResult(10);
                        getActivity().finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        // On failure the page stays open with all its inputs, so the user can
                        // submit again.
                        hideProgressDialog();
                    }
                });
    }

    void showSchoolList() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes schoolNames. The picked name is only shown in tvXx and is not
                // what sendSign submits.
                tvXx.setText(schoolNames.get(options1));
            }

        }).setSubCalSize(15).setTitleText("请选择学校").setContentTextSize(18)
                .setTextColorCenter(Color.parseColor("#FFF36A1E")).setCancelColor(Color.parseColor("#FF666666")).
                        setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();
        // The picker shows whatever schoolNames holds when opened, which is empty until the school
        // request has returned.
        pvOptions.setPicker(schoolNames);
        pvOptions.show();
    }


    public static SignThirdlyStepFragment newInstance(StudentModel model) {
        SignThirdlyStepFragment fragment = new SignThirdlyStepFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("customerDetailModel", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.rl_xx, R.id.tv_finish, R.id.rl_xzzh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xx:
                showSchoolList();
                break;
            case R.id.rl_xzzh:
                // Copying the looked-up id and hiding the row links the account; any later edit to
                // the account text clears userId again.
                userId = qyConfigMoel.getId();
                rlXzzh.setVisibility(View.GONE);
                break;
            case R.id.tv_finish:
                // Without a meal, a toast is shown and the user is sent back to page 0, where
                // nothing is submitted.
                if (setMealModel == null) {
                    ToastUtil.ToastInfo(getContext(), "请先选择套餐");
                    ((CustomerSigningActivity) getActivity()).toNextPage(0);
                    return;
                }
                sendSign();
                break;
        }
    }

    private void setEditClick() {
        et_set_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit drops the linked account id, which belonged to the earlier text, and a
                // non-empty one fires a lookup. Clearing the field leaves the result row as it is.
                if (!et_set_account.getText().toString().isEmpty()) {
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

    void getUserName() {
        APIManager.getInstance().getUserName(getActivity(), et_set_account.getText().toString(), new APIManager.APIManagerInterface.common_list<QyConfigMoel>() {
            @Override
            public void Success(Context context, List<QyConfigMoel> list) {
                // An empty result hides the row and clears userId. A failed lookup hides the row,
                // whose match was for earlier text.
                if (list.size() == 0) {
                    rlXzzh.setVisibility(View.GONE);
                    userId = "";
                } else {
                    // Only the first match is kept and shown; the rest of the list is ignored.
                    qyConfigMoel = list.get(0);
                    rlXzzh.setVisibility(View.VISIBLE);
                    tvXzzh.setText(list.get(0).getAccount());
                    tvXz.setText(list.get(0).getUsername());
                    tvHm.setText(list.get(0).getMobile());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                rlXzzh.setVisibility(View.GONE);
            }
        });
    }

}
