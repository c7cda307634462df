package com.yd.dscx.activity;

import android.support.v4.app.Fragment;

import com.yd.dscx.R;
import com.yd.dscx.fragment.parents.ParentsHomeFragment;
import com.yd.dscx.fragment.parents.ParentsOrderFragment;
import com.yd.dscx.fragment.sales.SalesMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长端主页: three tabs (首页, 我的订单, 我的), with the version check, the push alias and the
 * screen a push message opens as SalesMainActivity has them.
 */
public class ParentsMainActivity extends SalesMainActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_parents_main;
    }

    @Override
    protected List<Fragment> tabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ParentsHomeFragment());
        fragmentList.add(new ParentsOrderFragment());
        fragmentList.add(new SalesMineFragment());
        return fragmentList;
    }
}
