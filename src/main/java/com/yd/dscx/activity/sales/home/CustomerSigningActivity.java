package com.yd.dscx.activity.sales.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.fragment.sales.home.SignFirstStepFragment;
import com.yd.dscx.fragment.sales.home.SignSecondStepFragment;
import com.yd.dscx.fragment.sales.home.SignThirdlyStepFragment;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.model.StudentModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户签约 (extra "customerDetailModel"): three steps - the customer, the package, the signing
 * form. A step is built when it is shown, so it reads the choices made before it. The school
 * picked in AttendSchoolActivity arrives as a SchoolModel event. The third step sets result 10.
 */
public class CustomerSigningActivity extends BaseActivity {

    private static final String[] STEPS = {"第一步：确认客户信息", "第二步：选择套餐", "第三步：填写签约信息"};

    /** The attending school, set in AttendSchoolActivity; empty until then. */
    public String schoolId = "";
    private String schoolName = "";
    private SetMealModel mealModel;
    private StudentModel customerDetailModel;
    private int page;

    public static void newInstance(Activity activity, StudentModel model) {
        Intent intent = new Intent(activity, CustomerSigningActivity.class);
        intent.putExtra("customerDetailModel", model);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customer_signing;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("客户签约");
        customerDetailModel = getIntent().getParcelableExtra("customerDetailModel");
        EventBusUtil.register(this);
        showPage(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Shows the step after step i (0 = first). */
    public void toNextPage(int i) {
        showPage(i + 1);
    }

    void showPage(int page) {
        this.page = page;
        Fragment fragment;
        if (page == 0) {
            fragment = SignFirstStepFragment.newInstance(customerDetailModel);
        } else if (page == 1) {
            fragment = SignSecondStepFragment.newInstance(customerDetailModel);
        } else {
            fragment = SignThirdlyStepFragment.newInstance(customerDetailModel);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        showStep();
    }

    void showStep() {
        ((TextView) findViewById(R.id.tv_step)).setText(STEPS[page] + (schoolName.isEmpty() ? "" : "    学校：" + schoolName));
    }

    public SetMealModel getMealModel() {
        return mealModel;
    }

    public void setMealModel(SetMealModel mealModel) {
        this.mealModel = mealModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolEvent(SchoolModel school) {
        schoolId = school.getId();
        schoolName = school.getSchool_name();
        showStep();
    }

    /** Back goes to the step before; from the first step it leaves. */
    @Override
    public void onBackPressed() {
        if (page > 0) {
            showPage(page - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
