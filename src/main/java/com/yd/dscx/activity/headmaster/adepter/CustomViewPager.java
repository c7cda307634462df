package com.yd.dscx.activity.headmaster.adepter;

import android.content.Context;
import android.util.AttributeSet;

import com.yd.common.custom.NoScrollViewPager;

/**
 * The signing pager of XzContractActivity: pages change only through setCurrentItem (下一步 on the
 * package page), not by swiping.
 */
public class CustomViewPager extends NoScrollViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
