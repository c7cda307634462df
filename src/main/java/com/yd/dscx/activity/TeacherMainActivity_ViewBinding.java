/*
 * Binds TeacherMainActivity's pager, home radio button and spacer view from the layout, and routes
 * clicks on the three tab radio buttons to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and can run only once.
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

public class TeacherMainActivity_ViewBinding implements Unbinder {
  private TeacherMainActivity target;

  private View viewRbHome;

  private View viewRbFinance;

  private View viewRbMine;

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    // Binds against the window's decor view, so every required id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    viewRbHome = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.rb_finance, "method 'onViewClicked'");
    viewRbFinance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
    viewRbMine = view;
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
    TeacherMainActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rbHome = null;
    target.view = null;

    // Removing the listeners drops their references to the activity.
    viewRbHome.setOnClickListener(null);
    viewRbHome = null;
    viewRbFinance.setOnClickListener(null);
    viewRbFinance = null;
    viewRbMine.setOnClickListener(null);
    viewRbMine = null;
  }
}
