/*
 * Fragment that only inflates xz_sign_first_fragment. Its view, event and data hooks do nothing,
 * and getInstence just returns a new instance.
 */
package com.yd.dscx.activity.headmaster.fragment;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.dscx.R;

public class XzSignFirstFragment extends BaseLazyFragment {

    public static XzSignFirstFragment getInstence(){
        return new XzSignFirstFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.xz_sign_first_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
