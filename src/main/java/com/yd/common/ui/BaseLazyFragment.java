package com.yd.common.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getContentLayout() into mContentView, binds ButterKnife,
 * calls initView, initData and initEvent, and tells when the page is shown or left in a pager:
 * onUserVisible and onUserInvisible each time after the first; onUserVisible also when the shown
 * page comes back into view (its screen resumes, e.g. after an edit screen it opened closes).
 */
public abstract class BaseLazyFragment extends Fragment {

    protected View mContentView;

    private Unbinder unbinder;
    private Dialog loadingDialog;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;
    private boolean firstResume = true;

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentLayout() == 0) {
            mContentView = new FrameLayout(inflater.getContext());
        } else {
            mContentView = inflater.inflate(getContentLayout(), container, false);
        }
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
            } else {
                onUserVisible();
            }
        } else if (firstInvisible) {
            firstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void showBlackLoading() {
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoading(getActivity());
        }
        loadingDialog.show();
    }

    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        unbinder.unbind();
        super.onDestroyView();
    }
}
