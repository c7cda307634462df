/*
 * Shows a profile page. initView hides the back arrow, sets the title and finds the picture and
 * name views; initData asks for the user info; initEvent wires the share text to ShareActivity.
 * The callback in getUserInfo writes to iv_head and tv_name, which only initView assigns, so it
 * relies on initView having run first.
 */
package com.yd.dscx.fragment.sales;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.activity.ShareActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.UserBean;

import org.json.JSONObject;

/**
 * 我的: the signed-in user's picture and name (users/my), and the way to 我的二维码.
 */
public class SalesMineFragment extends BaseLazyFragment implements View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_name;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sales_mine;
    }

    @Override
    protected void initView() {
        // The page sits in a tab, not on a stack, so the back arrow has nothing to return to and
        // is hidden.
        mContentView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText("我的");
        iv_head = mContentView.findViewById(R.id.iv_head);
        tv_name = mContentView.findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    @Override
    protected void initEvent() {
        mContentView.findViewById(R.id.tv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_share is the only view wired to this listener, so it is the only case.
        switch (view.getId()) {
            case R.id.tv_share:
                startActivity(new Intent(getContext(), ShareActivity.class));
                break;
        }
    }

    private void getUserInfo() {
        APIManager.getInstance().getUserInfo(getContext(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean userBean) {
                // A null user leaves the name and picture untouched and avoids dereferencing null.
                if (userBean == null) {
                    return;
                }
                tv_name.setText(userBean.getUsername());
                ImageUtils.setHeaderImage(context, iv_head, userBean.getAvatar());
            }

            // On failure the views keep what they showed; nothing retries.
            @Override
            public void Failure(Context context, JSONObject obj) {
            }
        });
    }
}
