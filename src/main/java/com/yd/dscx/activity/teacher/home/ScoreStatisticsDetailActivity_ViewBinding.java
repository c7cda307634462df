/*
 * Connects ScoreStatisticsDetailActivity's six text fields to the views with matching ids, and
 * wires the back view to onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class ScoreStatisticsDetailActivity_ViewBinding implements Unbinder {
  private ScoreStatisticsDetailActivity target;

  private View ivBackView;

  @UiThread
  public ScoreStatisticsDetailActivity_ViewBinding(ScoreStatisticsDetailActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreStatisticsDetailActivity_ViewBinding(final ScoreStatisticsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if its id is missing from the layout or has the wrong view type,
    // so a layout change shows up when the binding is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tvMc'", TextView.class);
    target.tvYw = Utils.findRequiredViewAsType(source, R.id.tv_yw, "field 'tvYw'", TextView.class);
    target.tvShuxue = Utils.findRequiredViewAsType(source, R.id.tv_shuxue, "field 'tvShuxue'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // onViewClicked takes no arguments, so the clicked view passed to doClick is dropped.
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
    ScoreStatisticsDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMc = null;
    target.tvYw = null;
    target.tvShuxue = null;
    target.tvSx = null;
    target.tvBz = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
