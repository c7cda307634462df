/*
 * Shows teachers split into tabs by position. initView reveals the add button, sets the title and
 * calls getTeacherPosition. When that request succeeds, initTab builds a TeacherPageAdapter over
 * the returned position list and links the TabLayout to the ViewPager. The back icon closes the
 * screen, and the right icon opens AddTeacherActivity.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.TeacherPageAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherPositionModel;

import java.util.List;

import org.json.JSONObject;

public class TeacherListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayou)
    TabLayout tabLayou;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * This field is never assigned in this class; the tab titles come from the adapter linked in
     * initTab.
     */
    private String[] titles;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setText("教师列表");
        // Tabs do not exist until the position request succeeds and initTab runs.
        getTeacherPosition();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void getTeacherPosition() {
        showBlackLoading();
        APIManager.getInstance().getTeacherPositionList(this, new APIManager.APIManagerInterface.common_list<TeacherPositionModel>() {
            @Override
            public void Success(Context context, List<TeacherPositionModel> objModel) {
                hideProgressDialog();
                initTab(objModel);
            }

            @Override
            public void Failure(Context context, JSONObject objModel) {
                    // On failure no adapter is set, so the screen stays without tabs.
                    hideProgressDialog();
            }
        });
    }

    private void initTab(List<TeacherPositionModel> list) {
        // Tabs switch to scrollable mode only for more than four positions. For example, five
        // positions scroll, while four keep the layout's default mode.
        if (list.size() > 4) tabLayou.setTabMode(TabLayout.MODE_SCROLLABLE);
        TeacherPageAdapter adapter = new TeacherPageAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive once created and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(list.size());
        // This is called after the adapter is set so that the tabs are built from the adapter's
        // pages.
        tabLayou.setupWithViewPager(viewPager);

    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                AddTeacherActivity.newInstance(this,null);
                break;
        }
    }
}
