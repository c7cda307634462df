package com.yd.common.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * A FragmentPagerAdapter that keeps every page it has created: pages scrolled out of reach are
 * not detached, so their views, lists and scroll positions are still there when the user comes
 * back and nothing is loaded again. Subclasses give getItem, getCount and getPageTitle.
 */
public abstract class SaveFragmentPagerAdapter extends FragmentPagerAdapter {

    public SaveFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept attached on purpose; instantiateItem finds it again by its tag.
    }
}
