/*
 * Shows the parent's orders as a ViewPager inside the activity_tab layout and hides that layout's
 * back button and tab strip. initView sets the title and then calls initTab, which relies on the
 * bound views already being non-null.
 */
package com.yd.dscx.fragment.parents;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.dscx.R;
import com.yd.dscx.adapter.OrderPageAdapter;

public class ParentsOrderFragment extends BaseLazyFragment {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayou)
    TabLayout tabLayou;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * The two labels handed to OrderPageAdapter in initTab.
     */
    private String[] titles = new String[]{"待支付", "已完成"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("我的订单");
        tabLayou.setVisibility(View.GONE);
        initTab();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {

    }

    private void initTab() {

        OrderPageAdapter adapter = new OrderPageAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the pages next to the current one alive instead of recreating them on
        // each swipe.
        viewPager.setOffscreenPageLimit(1);
        // The tab strip is still linked to the pager although initView hid it, so the tabs stay in
        // step with swipes if it is shown again.
        tabLayou.setupWithViewPager(viewPager);

    }
}
