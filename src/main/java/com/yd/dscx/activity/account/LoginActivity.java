/*
 * Signs a user in and sends them to the main screen for their user type. A tap on the login button
 * trims both fields and sends them through APIManager.toLogin while a loading dialog shows. On
 * success, saveUser copies the returned UserBean into prefs and goMain picks the next activity
 * from its type string, then closes this screen. On failure the dialog is only hidden, so both
 * fields keep what was typed for another try. The agreement button opens an AgreementView that is
 * built on the first tap and reused afterwards.
 */
package com.yd.dscx.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.HeadmasterMainActivity;
import com.yd.dscx.activity.ParentsMainActivity;
import com.yd.dscx.activity.SalesMainActivity;
import com.yd.dscx.activity.TeacherMainActivity;
import com.yd.dscx.activity.account.view.AgreementView;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.UserBean;

import org.json.JSONObject;

/**
 * 登录: account and password through APIManager.toLogin. The signed-in user is kept in prefs under
 * the keys the screens read, then the main screen of the user's type opens as LaunchActivity
 * routes it. A refused sign-in stays here with the server's message.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAccount, etPassword;
    private AgreementView agreementView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Nothing here checks the fields; login reads them only when tapped, and empty values
        // reach toLogin as empty strings after trimming.
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_agreement:
                //用户协议
                if (agreementView == null) {
                    agreementView = new AgreementView(this);
                }
                agreementView.show();
                break;
        }
    }

    private void login() {
        // Both callbacks hide this dialog, so any answer, good or bad, gives the screen back to
        // the user.
        showBlackLoading();
        APIManager.getInstance().toLogin(this, etAccount.getText().toString().trim(), etPassword.getText().toString().trim(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean userBean) {
                hideProgressDialog();
                // Prefs are written before the next activity starts, so it can read the token and
                // ids straight away.
                saveUser(userBean);
                goMain(userBean.getType());
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    private void saveUser(UserBean userBean) {
        // One string key per UserBean field. Renaming a key here means any reader of the old key
        // no longer finds the value.
        PrefsUtil.setString(this, "token", userBean.getToken());
        PrefsUtil.setString(this, "type", userBean.getType());
        PrefsUtil.setString(this, "user_id", userBean.getId());
        PrefsUtil.setString(this, "account", userBean.getAccount());
        PrefsUtil.setString(this, "username", userBean.getUsername());
        PrefsUtil.setString(this, "avatar", userBean.getAvatar());
        PrefsUtil.setString(this, "integral", userBean.getIntegral());
        PrefsUtil.setString(this, "school_id", userBean.getSchool_id());
        PrefsUtil.setString(this, "school_name", userBean.getSchool_name());
        PrefsUtil.setString(this, "st_id", userBean.getSt_id());
        PrefsUtil.setString(this, "student_name", userBean.getStudent_name());
    }

    /** Types 1 and 5 open the headmaster screen, 2 the teacher's, 3 the sales one, 4 the parents'. */
    private void goMain(String type) {
        // The constant is compared first, so a null type matches nothing instead of throwing. A
        // type outside 1 to 5, for example "6" or null, starts no activity, yet finish() still
        // runs.
        if ("1".equals(type) || "5".equals(type)) {
            IntentUtil.get().goActivity(this, HeadmasterMainActivity.class);
        } else if ("2".equals(type)) {
            IntentUtil.get().goActivity(this, TeacherMainActivity.class);
        } else if ("3".equals(type)) {
            IntentUtil.get().goActivity(this, SalesMainActivity.class);
        } else if ("4".equals(type)) {
            IntentUtil.get().goActivity(this, ParentsMainActivity.class);
        }
        // Removing the login screen from the stack means Back from the main screen does not return
        // here.
        finish();
    }
}
