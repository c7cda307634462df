/*
 * Shows leave approval on two tabs, pending and approved. Each tab is a JxCommunicationFragment
 * created with mode 1 or 2 and held in a ViewPager, and a TabLayout mirrors the pager. The
 * activity registers with EventBus in initView and unregisters in onDestroy. While it is
 * registered, every AskForLeaveEvent tells both fragments to refresh.
 */
package com.yd.dscx.activity.headmaster;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.bean.AskForLeaveEvent;
import com.yd.dscx.activity.headmaster.fragment.JxCommunicationFragment;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskForLeaveApprovalActivity extends BaseActivity implements View.OnClickListener{

/**
 * Tab labels. Their order must match fragmentList, because the adapter gets its page count from
 * this array and each page from the list at the same index.
 */
private String[] titles = {"待审批","已审批"};

JxCommunicationFragment pendingFragment;
JxCommunicationFragment approvedFragment;
private TabLayout tabLayou;
private ViewPager viewPager;
private List<Fragment> fragmentList = new ArrayList<>();
/**
 * Pager adapter over a fixed fragment list. getCount uses titles.length, so titles and fragments
 * must be the same length for getItem to stay in range.
 */
public class ContracReviewPageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;
    List<Fragment> fragments;

    public ContracReviewPageAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

@Override
protected void initView(Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    initV_();
    click();
    // initTab must run after initV_, which looks up the TabLayout and ViewPager that initTab wires
    // together.
    initTab();

}

private void initV_() {
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
    ((TextView) findViewById(R.id.tv_title)).setText("请假审批");
    tabLayou = (TabLayout) findViewById(R.id.tabLayou);
    viewPager = (ViewPager) findViewById(R.id.viewPager);

}

private void click() {
    findViewById(R.id.iv_back).setOnClickListener(this);
}

private void initTab(){
    pendingFragment = JxCommunicationFragment.getInstence(1);
    approvedFragment = JxCommunicationFragment.getInstence(2);
    fragmentList.add(pendingFragment);
    fragmentList.add(approvedFragment);
    ContracReviewPageAdapter mContracReviewPageAdapter = new ContracReviewPageAdapter(getSupportFragmentManager(), titles,fragmentList);
    viewPager.setAdapter(mContracReviewPageAdapter);
    // A limit of 2 keeps the fragment of the tab not on screen alive when the user switches tabs.
    viewPager.setOffscreenPageLimit(2);
    // setupWithViewPager creates one tab per page and labels it from getPageTitle, so the labels
    // come from titles.
    tabLayou.setupWithViewPager(viewPager);
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.iv_back:
            finish();
            break;
    }
}

@Override
protected int getContentLayout() {
    return R.layout.activity_ask_for_leave_approval;
}

@Override
protected void initData(Bundle savedInstanceState) {

}

@Override
protected void initEvent() {

}

@Override
protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
}

/**
 * Delivered on the main thread. The null checks cover an event that arrives between registration
 * in initView and the creation of the fragments in initTab.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onMoonEvent(AskForLeaveEvent event) { //在ui线程执行
    if (pendingFragment != null){
        pendingFragment.refresh();
    }
    if (approvedFragment != null){
        approvedFragment.refresh();
    }
}
}
