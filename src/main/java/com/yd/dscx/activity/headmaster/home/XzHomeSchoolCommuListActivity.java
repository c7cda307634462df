/*
 * Shows two tabs of communication lists, each an XzCommunicationListFragment built from the
 * intent's cid and a st_id. initView finds the views, wires the back button and then builds the
 * tabs, and the tabs need viewPager and tabLayou already found. A title-bar add button, shown only
 * when the stored "type" is "4" or "2", opens HomeSchoolCommunicationActivity. The inner adapter
 * reads the titles array and fragmentList, so the two must match in length and order.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.fragment.XzCommunicationListFragment;
import com.yd.dscx.activity.parents.home.HomeSchoolCommunicationActivity;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class XzHomeSchoolCommuListActivity extends BaseActivity implements View.OnClickListener
{
    private ViewPager               viewPager;
    private TabLayout               tabLayou;
    /**
     * Tab labels; titles[i] labels fragmentList.get(i), and the adapter's page count is this
     * array's length.
     */
    private String[]                titles       = { "家长沟通", "教师沟通" };

    private ImageView               iv_right;
    /**
     * Filled only by initTab with two fragments in the same order as titles.
     */
    private List<Fragment>          fragmentList = new ArrayList<>();
    /**
     * Read from the intent and passed unchanged to both fragments; it stays null if the extra is
     * absent.
     */
    private String cid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xz_home_school_commu_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Must be read before initTab, which passes it to the fragments.
        cid = getIntent().getStringExtra("cid");
        initV_();
        click();
        initTab();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void initV_()
    {
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        iv_right = (ImageView) findViewById(R.id.iv_right);
        // With the literal as the receiver, a missing stored type gives false and hides the button
        // instead of throwing.
        if ("4".equals(PrefsUtil.getString(this,"type")) || "2".equals(PrefsUtil.getString(this,"type"))){
            iv_right.setImageResource(R.mipmap.add);
            iv_right.setVisibility(View.VISIBLE);

        }else {
            iv_right.setVisibility(View.GONE);
        }
        // Set whatever the visibility, but a GONE view cannot be tapped.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XzHomeSchoolCommuListActivity.this,HomeSchoolCommunicationActivity.class));
            }
        });
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("家校沟通");

        tabLayou = (TabLayout) findViewById(R.id.tabLayou);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void click()
    {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }


    private void initTab()
    {
        String st_id;
        // An st_id passed in the intent wins over the one saved in preferences.
        if (getIntent().getStringExtra("st_id")!=null){
            st_id = getIntent().getStringExtra("st_id");
        }else {
            st_id = PrefsUtil.getString(MyApp.getContext(),"st_id");
        }
        // The first tab, labelled by titles[0], gets type 2 and the second gets type 1; reordering
        // these lines swaps the lists under their labels.
        fragmentList.add(XzCommunicationListFragment.getInstence(2,cid,st_id));
        fragmentList.add(XzCommunicationListFragment.getInstence(1,cid,st_id));
        ContracReviewPageAdapter contracReviewPageAdapter = new ContracReviewPageAdapter(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(contracReviewPageAdapter);
        // A limit of 2 with only two pages keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        // The tabs take their text from getPageTitle, that is, from titles.
        tabLayou.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public class ContracReviewPageAdapter extends SaveFragmentPagerAdapter {

        String[]        titles;
        List<Fragment>  fragments;

        public ContracReviewPageAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Counted from titles, not fragments, so a shorter fragment list would make getItem
            // throw IndexOutOfBoundsException.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
