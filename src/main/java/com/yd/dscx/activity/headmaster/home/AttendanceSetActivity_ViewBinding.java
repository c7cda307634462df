/*
 * Binds the attendance settings screen's title, weekday list and time label from the view tree. It
 * routes clicks on the time label, back button and save button to the activity's single
 * onViewClicked handler. The clickable views are held in fields so unbind can remove their
 * listeners. unbind nulls the injected fields and may run only once; a second call throws because
 * target is already cleared.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class AttendanceSetActivity_ViewBinding implements Unbinder {
  private AttendanceSetActivity target;

  private View view2131231626;

  private View view2131231015;

  private View view2131231588;

  @UiThread
  public AttendanceSetActivity_ViewBinding(AttendanceSetActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceSetActivity_ViewBinding(final AttendanceSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    // The time label is both an injected field and a click source, so one lookup serves the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131231626 = view;
    // The debouncing listener ignores quick repeated taps, so the time screen cannot be opened
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131231588 = view;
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
    AttendanceSetActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of acting on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvWeek = null;
    target.tvTime = null;

    // Detaching each listener stops the views from keeping the activity reachable after unbinding.
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
  }
}
