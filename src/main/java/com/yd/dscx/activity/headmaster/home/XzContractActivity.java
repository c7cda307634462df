/*
 * Hosts a paged signing flow (title "签约") in a `CustomViewPager` fed by `XzSignPageAdapter`. Two
 * header labels are coloured dark or grey to mark which of the first page and the later pages is
 * active. The activity holds state the pages can reach through public methods: the chosen package
 * (`mealModel`), the intent's "data" string, and `toNextPage` to move the pager. It registers with
 * EventBus in `initView`, unregisters in `onDestroy`, and finishes when a `CloseEvent` arrives.
 */
package com.yd.dscx.activity.headmaster.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.adepter.CustomViewPager;
import com.yd.dscx.activity.headmaster.bean.CloseEvent;
import com.yd.dscx.activity.headmaster.fragment.XzSignPageAdapter;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XzContractActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.vp_signing)
    CustomViewPager vpSigning;
    /**
     * Stays null until `setMealModel` is called. While null, the page-change listener refuses any
     * page other than 0.
     */
    SetMealModel mealModel = null;
    /**
     * Raw "data" intent extra, exposed to the pages through `getData`.
     */
    public String data;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xz_contract;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Paired with the `unregister` in `onDestroy`, so `onMoonEvent` receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("签约");
        data = getIntent().getStringExtra("data");
        XzSignPageAdapter adapter = new XzSignPageAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so their state survives
        // switching pages.
        vpSigning.setOffscreenPageLimit(2);
        vpSigning.setAdapter(adapter);
        // Initial colours mark the first label as active: #333333 is active and #999999 is
        // inactive.
        tv2.setTextColor(Color.parseColor("#333333"));
        tv3.setTextColor(Color.parseColor("#999999"));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initEvent() {


        vpSigning.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no package chosen, moving to page 1 gets a toast, is sent back to page 0, and
                // the tab colours stay as they were.
                if (position != 0 && getMealModel() == null) {
                    ToastUtil.ToastInfo(XzContractActivity.this, "请选择套餐");
                    toNextPage(0);
                    return;
                }
                if (position == 0) {
                    tv2.setTextColor(Color.parseColor("#333333"));
                    tv3.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv2.setTextColor(Color.parseColor("#999999"));
                    tv3.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Public so pages can move the pager. Moving past page 0 still goes through the package check
     * in the listener.
     */
    public void toNextPage(int nextPage) {
        vpSigning.setCurrentItem(nextPage);
    }

    public SetMealModel getMealModel() {
        return mealModel;
    }

    public void setMealModel(SetMealModel mealModel) {
        this.mealModel = mealModel;
    }

    public String getData() {
        return data;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so any poster of `CloseEvent` can close this screen from any
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CloseEvent event) {
        finish();
    }
}
