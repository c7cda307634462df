/*
 * Supplies a pager whose getCount is fixed at 2. Position 0 gets a new XzSignSecondFragment, and
 * any other position gets a new XzSignThirdFragment.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;

public class XzSignPageAdapter extends SaveFragmentPagerAdapter {
    public XzSignPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return XzSignSecondFragment.getInstence();
        } else
            return XzSignThirdFragment.getInstence();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
