/*
 * A lazy-loading fragment whose layout hook returns 0 and whose view, data and event setup hooks
 * do nothing.
 */
package com.yd.dscx.fragment.headmaster;

import com.yd.common.ui.BaseLazyFragment;

public class HeadmasterMineFragment extends BaseLazyFragment {
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
