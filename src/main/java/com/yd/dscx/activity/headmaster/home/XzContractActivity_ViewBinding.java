/*
 * Binds XzContractActivity's title, two text views and the CustomViewPager to its fields, and
 * routes back-button clicks to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears every field and listener it set, and may run only once.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.adepter.CustomViewPager;

public class XzContractActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private XzContractActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View ivBack;

  @UiThread
  public XzContractActivity_ViewBinding(XzContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XzContractActivity_ViewBinding(final XzContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.vpSigning = Utils.findRequiredViewAsType(source, R.id.vp_signing, "field 'vpSigning'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XzContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws instead of nulling fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tv2 = null;
    target.tv3 = null;
    target.vpSigning = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
