package com.yd.dscx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.dscx.fragment.parents.order.ParentsOrderListFragment;

/**
 * 我的订单: one page per title. Page 0 lists the unpaid orders (status 0, 待支付) and page 1 the paid
 * ones (status 1, 已完成).
 */
public class OrderPageAdapter extends SaveFragmentPagerAdapter {
    private String[] titles;

    public OrderPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return ParentsOrderListFragment.newInstance(position == 0 ? 0 : 1);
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
