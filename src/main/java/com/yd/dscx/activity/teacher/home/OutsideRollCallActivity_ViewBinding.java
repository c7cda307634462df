/*
 * Connects OutsideRollCallActivity's fields to the views with matching ids under a root view, and
 * sends clicks on the select-all, back and confirm views to onViewClicked. unbind undoes this by
 * clearing the fields and detaching the three listeners.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class OutsideRollCallActivity_ViewBinding implements Unbinder {
  private OutsideRollCallActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it set.
   */
  private View tvAllView;
  private View ivBackView;
  private View tvQrView;

  @UiThread
  public OutsideRollCallActivity_ViewBinding(OutsideRollCallActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutsideRollCallActivity_ViewBinding(final OutsideRollCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
    // tv_all is both a field and a click target, so it is fetched as a plain View, cast for the
    // field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Back and confirm are click targets only, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    tvQrView = view;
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
    OutsideRollCallActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of touching views
    // that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvStudent = null;
    target.tvAll = null;
    target.tvAllCount = null;
    target.etSearch = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;
  }
}
