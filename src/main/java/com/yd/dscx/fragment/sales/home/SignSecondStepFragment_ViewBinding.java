/*
 * Connects SignSecondStepFragment's RecyclerView field and its next button to views under a root
 * view, and sends button clicks to onViewClicked. unbind clears the field and detaches the
 * listener. A second unbind throws IllegalStateException.
 */
package com.yd.dscx.fragment.sales.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class SignSecondStepFragment_ViewBinding implements Unbinder {
  private SignSecondStepFragment target;

  /**
   * Held so unbind can remove the listener it set on the next button.
   */
  private View view2131231558;

  @UiThread
  public SignSecondStepFragment_ViewBinding(final SignSecondStepFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rv_taocan is missing from the layout or is not a RecyclerView.
    target.rvTaocan = Utils.findRequiredViewAsType(source, R.id.rv_taocan, "field 'rvTaocan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSecondStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail the check.
    this.target = null;

    target.rvTaocan = null;

    view2131231558.setOnClickListener(null);
    view2131231558 = null;
  }
}
