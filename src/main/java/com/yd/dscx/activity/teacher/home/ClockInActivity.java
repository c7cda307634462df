/*
 * Shows today's attendance state and lets the user clock in or out. getClockIn loads a
 * GetClockInModel into clockInModel and sets the labels and buttons by its type. setClockIn posts
 * a punch and then calls getClockIn again, so the screen redraws from the server's state. The
 * punch buttons read clockInModel, which getClockIn must have filled first. The right-hand title
 * button opens the monthly attendance page in a web view with the stored token.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.GetClockInModel;

import org.json.JSONObject;

// 考勤打卡
public class ClockInActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_kqr)
    TextView tvKqr;
    @BindView(R.id.tv_tima)
    TextView tvTima;
    @BindView(R.id.tv_sbsj)
    TextView tvSbsj;
    @BindView(R.id.tv_sbdk)
    TextView tvSbdk;
    @BindView(R.id.tv_xbsj)
    TextView tvXbsj;
    @BindView(R.id.tv_xbdk)
    TextView tvXbdk;

    /**
     * Holds the last successful getClockIn result; onViewClicked reads its type to decide whether
     * a tap punches.
     */
    private GetClockInModel clockInModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("考勤打卡");
        tvRight.setText("考勤月历");

        // The heading uses the name stored under "username" in PrefsUtil.
        tvKqr.setText(PrefsUtil.getString(this, "username") + "考勤");

        getClockIn();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initEvent() {

    }

    // 获取打卡
    void getClockIn() {
        showBlackLoading();
        APIManager.getInstance().getClockIn(this, new APIManager.APIManagerInterface.common_object<GetClockInModel>() {
            @Override
            public void Success(Context context, GetClockInModel data) {
                hideProgressDialog();

                clockInModel = data;

                // The type picks the button shown: 1 shows only tv_sbdk, 2 shows only tv_xbdk, and
                // 3 hides both. For types 2 and 3 the clock-out label always shows off_work_time.
                if (clockInModel.getType() == 1) {
                    tvSbsj.setText("打卡时间：");
                    tvXbsj.setText("打卡时间：");
                    tvSbdk.setVisibility(View.VISIBLE);
                    tvXbdk.setVisibility(View.GONE);
                } else if (clockInModel.getType() == 2) {
                    // An empty to_work_time shows "缺卡" instead of a time. equals("") needs a
                    // non-null value here.
                    if (clockInModel.getTo_work_time().equals("")) {
                        tvSbsj.setText("缺卡");
                    } else {
                        tvSbsj.setText("打卡时间：" + clockInModel.getTo_work_time());
                    }

                    tvXbsj.setText("打卡时间：" + clockInModel.getOff_work_time());
                    tvXbdk.setVisibility(View.VISIBLE);
                    tvSbdk.setVisibility(View.GONE);
                } else if (clockInModel.getType() == 3) {
                    if (clockInModel.getTo_work_time().equals("")) {
                        tvSbsj.setText("缺卡");
                    } else {
                        tvSbsj.setText("打卡时间：" + clockInModel.getTo_work_time());
                    }
                    tvXbsj.setText("打卡时间：" + clockInModel.getOff_work_time());

                    tvXbdk.setVisibility(View.GONE);
                    tvSbdk.setVisibility(View.GONE);
                }
                // The date is set for every type, while a type other than 1, 2 or 3 leaves the
                // other labels and buttons as they were.
                tvTima.setText(clockInModel.getToday());
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }

    // 打下班卡，打上班卡
    void setClockIn() {
        showBlackLoading();
        APIManager.getInstance().setClockIn(this, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {

                hideProgressDialog();
                // After a successful punch the state is reloaded, so the labels and buttons follow
                // the server. On failure nothing is refreshed.
                getClockIn();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_sbdk, R.id.tv_xbdk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The page URL is Global.HeaderHOST plus a fixed path, with the user's token as
                // the token query parameter.
                BannerWebViewActivity.newInstance(this, "考勤月历", Global.HeaderHOST + "/home/clock_in/index?token=" + PrefsUtil.getToken(this));
                break;
            case R.id.tv_sbdk:
                // A punch is sent only when the type still matches the button: tv_sbdk needs 1 and
                // tv_xbdk needs 2, so a tap that arrives after the state has changed does nothing.
                if (clockInModel.getType() == 1) {
                    setClockIn();
                }
                break;
            case R.id.tv_xbdk:
                if (clockInModel.getType() == 2) {
                    setClockIn();
                }
                break;
        }
    }
}
