/*
 * Pages through the teacher position list with one TeacherFragment per entry. Each page's fragment
 * gets the entry's id as a string, and the page title is the entry's name.
 */
package com.yd.dscx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.dscx.fragment.headmaster.home.TeacherFragment;
import com.yd.dscx.model.TeacherPositionModel;

import java.util.List;

public class TeacherPageAdapter extends SaveFragmentPagerAdapter {
    /**
     * Backs both getCount and the per-position lookups, so its size and order set the pages and
     * their titles.
     */
    List<TeacherPositionModel> mList;

    public TeacherPageAdapter(FragmentManager fm, List<TeacherPositionModel> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        // Concatenating with "" turns the id into a String for newInstance; each call builds a new
        // fragment.
        return TeacherFragment.newInstance(""+mList.get(position).getId());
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
