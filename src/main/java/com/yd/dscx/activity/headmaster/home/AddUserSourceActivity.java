/*
 * Screen for adding a customer source name, or for editing or deleting one passed in the intent.
 * initView chooses the mode from the UserSourceModel extra. The id string it sets decides whether
 * saving creates or updates and is the id sent for deletion. Both save and delete call APIManager,
 * and on success they set result code 10 and finish. On failure they only hide the loading dialog.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.UserSourceModel;

import org.json.JSONObject;

public class AddUserSourceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_qdmc)
    EditText etQdmc;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Null in add mode, which also leaves the delete icon hidden.
     */
    private UserSourceModel userSourceModel;
    /**
     * Empty for a new source. Otherwise it holds the edited source's id, turned into a string.
     */
    String id = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_user_source;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing or null extra gives null here and selects add mode.
        userSourceModel = getIntent().getParcelableExtra("userSourceModel");
        if (userSourceModel == null) {
            id = "";
            tvTitle.setText("添加客户来源");
        } else {
            id = userSourceModel.getId() + "";
            tvTitle.setText("编辑客户来源");
            etQdmc.setText(userSourceModel.getTitle());
            // The delete icon is shown only here, so deletion is reachable only with a non-empty
            // id.
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.del_information);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void delUserSource() {
        showBlackLoading();
        APIManager.getInstance().delUserSource(this, id, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, "删除销售成功");
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void addUserSource() {
        showBlackLoading();
        // Sends the typed name as it is, even when empty. The empty-or-set id decides between
        // creating and updating, and also which toast is shown.
        APIManager.getInstance().addUserSource(this, id, etQdmc.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                if (id.equals("")) {
                    MyToast.showToast(context, "添加销售客户来源成功");
                } else {
                    MyToast.showToast(context, "修改成功");
                }
                // Code 10 matches the request code from newInstance.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Passing a null model opens add mode. The screen is started for a result with request code
     * 10.
     */
    public static void newInstance(Activity activity, UserSourceModel model) {
        Intent intent = new Intent(activity, AddUserSourceActivity.class);
        intent.putExtra("userSourceModel", model);
        activity.startActivityForResult(intent, 10);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        // The IDs listed in @OnClick are the only sources. Any other ID falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                delUserSource();
                break;
            case R.id.tv_save:
                addUserSource();
                break;
        }
    }
}
