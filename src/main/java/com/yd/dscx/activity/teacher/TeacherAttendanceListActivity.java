/*
 * Shows teachers grouped by position, with one tab per position. initView hides the right icon and
 * calls getTeacherPosition, which shows a loading dialog until the position list arrives or the
 * request fails. On success, initTab builds a TeacherDataPageAdapter over the list. That adapter
 * gives each tab a TeacherAttendFragment for the position's id, titled with the position's name.
 * On failure the dialog closes and no tabs are built. The back icon closes the screen, and the
 * right icon's handler opens AddTeacherActivity.
 */
package com.yd.dscx.activity.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddTeacherActivity;
import com.yd.dscx.activity.teacher.fragment.TeacherAttendFragment;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherPositionModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.List;

import org.json.JSONObject;

public class TeacherAttendanceListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayou)
    TabLayout tabLayou;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Declared but not read in the code shown.
     */
    private String[] titles;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teacher_attendance_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("教师列表");
        getTeacherPosition();
    }

    /**
     * The loading dialog is closed on both outcomes before anything else runs.
     */
    void getTeacherPosition() {
        showBlackLoading();
        APIManager.getInstance().getTeacherPositionList(this, new APIManager.APIManagerInterface.common_list<TeacherPositionModel>() {
            @Override
            public void Success(Context mContext, List<TeacherPositionModel> result) {
                hideProgressDialog();
                initTab(result);
            }

            @Override
            public void Failure(Context mContext, JSONObject errorResult) {
                hideProgressDialog();
            }
        });
    }

    private void initTab(List<TeacherPositionModel> teacherPositionModels) {
        // More than four positions switch the tabs to scrolling mode. With four or fewer, the tab
        // layout keeps its default mode.
        if (teacherPositionModels.size() > 4) {
            tabLayou.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        TeacherDataPageAdapter teacherDataPageAdapter = new TeacherDataPageAdapter(getSupportFragmentManager(), teacherPositionModels);
        viewPager.setAdapter(teacherDataPageAdapter);
        // The offscreen limit equals the page count, so each page's fragment stays alive once it
        // is created instead of being dropped when swiped away.
        viewPager.setOffscreenPageLimit(teacherPositionModels.size());
        // This is linked after the adapter is set, so the tabs take their labels from
        // getPageTitle.
        tabLayou.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The second argument is passed as null.
                AddTeacherActivity.newInstance(this, null);
                break;
            default:
                break;
        }
    }

    /**
     * Maps page index i to mList.get(i), both for the page's fragment and for its tab title. For
     * example, page 2 uses the third position in the list.
     */
    public class TeacherDataPageAdapter extends SaveFragmentPagerAdapter {

        List<TeacherPositionModel> mList;

        public TeacherDataPageAdapter(FragmentManager fm, List<TeacherPositionModel> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            // The position id is converted to a string and becomes the fragment's "id" argument.
            return TeacherAttendFragment.newInstance(mList.get(position).getId() + "");
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }

    }

}
