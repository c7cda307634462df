/*
 * Connects TeacherAttendanceListActivity's fields and click handler to the views in its layout.
 * The constructor looks up tv_title, tabLayou, iv_right and viewPager and assigns them to the
 * activity's fields. It routes clicks on iv_right and iv_back to onViewClicked through debouncing
 * listeners. unbind reverses this: it clears the fields, detaches the listeners and drops the
 * activity reference. It can run only once.
 */
package com.yd.dscx.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class TeacherAttendanceListActivity_ViewBinding implements Unbinder {
  private TeacherAttendanceListActivity target;

  private View ivRightView;

  private View ivBackView;

  @UiThread
  public TeacherAttendanceListActivity_ViewBinding(TeacherAttendanceListActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendanceListActivity_ViewBinding(final TeacherAttendanceListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayou = Utils.findRequiredViewAsType(source, R.id.tabLayou, "field 'tabLayou'", TabLayout.class);
    // iv_right needs both a field and a click handler, so it is looked up once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // iv_back has only a click handler and no field. The view is kept in ivBackView so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    TeacherAttendanceListActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayou = null;
    target.ivRight = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding the activity through them after
    // unbinding.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
