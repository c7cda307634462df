/*
 * Connects SalesDateCenterFragment to its layout. The constructor finds each view by id in source,
 * casts it to its field type and stores it on the target. It also sets a debounced click listener
 * on the range text that calls onViewClicked. unbind sets every view field on the target to null
 * and removes that listener. It can run only once; a second call throws IllegalStateException.
 */
package com.yd.dscx.fragment.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.CircleImageView;
import com.yd.dscx.R;

public class SalesDateCenterFragment_ViewBinding implements Unbinder {
  private SalesDateCenterFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the range text.
   */
  private View view2131231502;

  @UiThread
  public SalesDateCenterFragment_ViewBinding(final SalesDateCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tvZzje = Utils.findRequiredViewAsType(source, R.id.tv_zzje, "field 'tvZzje'", TextView.class);
    target.tvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'tvZje'", TextView.class);
    target.tvZrs = Utils.findRequiredViewAsType(source, R.id.tv_zrs, "field 'tvZrs'", TextView.class);
    // Found as a plain View first because the same view fills the tvHsqj field and serves as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_hsqj, "field 'tvHsqj' and method 'onViewClicked'");
    target.tvHsqj = Utils.castView(view, R.id.tv_hsqj, "field 'tvHsqj'", TextView.class);
    view2131231502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvXsm = Utils.findRequiredViewAsType(source, R.id.tv_xsm, "field 'tvXsm'", TextView.class);
    target.tvMc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tvMc'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDateCenterFragment target = this.target;
    // target is cleared on the next line, so this check makes a second unbind fail at once rather
    // than carry on with null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZzje = null;
    target.tvZje = null;
    target.tvZrs = null;
    target.tvHsqj = null;
    target.civHeader = null;
    target.tvXsm = null;
    target.tvMc = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Removing the listener stops a later tap on the kept view from calling onViewClicked on the
    // fragment.
    view2131231502.setOnClickListener(null);
    view2131231502 = null;
  }
}
