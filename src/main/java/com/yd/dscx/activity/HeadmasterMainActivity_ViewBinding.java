/*
 * View binder for HeadmasterMainActivity. The constructor looks up the pager, the home button and
 * the spacer view in the source view and assigns them to the activity's fields. It also attaches a
 * debouncing click listener to each of the three tab buttons, and every listener calls
 * onViewClicked. unbind clears those fields and listeners.
 */
package com.yd.dscx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.NoScrollViewPager;
import com.yd.dscx.R;

public class HeadmasterMainActivity_ViewBinding implements Unbinder {
  private HeadmasterMainActivity target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View rbHomeClickView;

  private View rbFinanceClickView;

  private View rbMineClickView;

  @UiThread
  public HeadmasterMainActivity_ViewBinding(HeadmasterMainActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadmasterMainActivity_ViewBinding(final HeadmasterMainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    // One lookup serves both the rbHome field and its click handler.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The finance and mine buttons get only a click handler, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.rb_finance, "method 'onViewClicked'");
    rbFinanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
    rbMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadmasterMainActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above marks this binding as used.
    this.target = null;

    target.vpMain = null;
    target.rbHome = null;
    target.view = null;

    rbHomeClickView.setOnClickListener(null);
    rbHomeClickView = null;
    rbFinanceClickView.setOnClickListener(null);
    rbFinanceClickView = null;
    rbMineClickView.setOnClickListener(null);
    rbMineClickView = null;
  }
}
