/*
 * Binds StudentIntegralActivity's four view fields from a root view, and gives iv_back a debounced
 * click that calls onViewClicked. unbind nulls those fields and detaches that listener.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;

public class StudentIntegralActivity_ViewBinding implements Unbinder {
  private StudentIntegralActivity target;

  private View ivBackView;

  @UiThread
  public StudentIntegralActivity_ViewBinding(StudentIntegralActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentIntegralActivity_ViewBinding(final StudentIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.rvIntegral = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvIntegral'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the back button is kept, for its click; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    StudentIntegralActivity target = this.target;
    // The first unbind clears target, so a repeated call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIntegral = null;
    target.rvIntegral = null;
    target.refreshLayout = null;

    // Detaching the listener drops its reference to the activity, which is captured by the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
