/*
 * Binds the views of a FacultyDetailsActivity layout to the activity's fields through
 * ButterKnife's Utils lookups, and wires tv_save and iv_back to the activity's onViewClicked
 * through debouncing listeners. The constructor does every lookup at once and fails on the first
 * required id that is missing. unbind reverses the work: it nulls every field and detaches both
 * listeners. The binding keeps the target until unbind, which may run only once.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class FacultyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and then refuses a second call.
   */
  private FacultyDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_save view.
   */
  private View view7f080364;

  /**
   * Kept for the same reason for iv_back, which has no field on the activity and is reachable only
   * here.
   */
  private View view7f080127;

  @UiThread
  public FacultyDetailsActivity_ViewBinding(FacultyDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacultyDetailsActivity_ViewBinding(final FacultyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGtlx = Utils.findRequiredViewAsType(source, R.id.tv_gtlx, "field 'tvGtlx'", TextView.class);
    target.tvGtsj = Utils.findRequiredViewAsType(source, R.id.tv_gtsj, "field 'tvGtsj'", TextView.class);
    target.tvGtlr = Utils.findRequiredViewAsType(source, R.id.tv_gtlr, "field 'tvGtlr'", TextView.class);
    target.tvGtly = Utils.findRequiredViewAsType(source, R.id.tv_gtly, "field 'tvGtly'", TextView.class);
    target.tvLrsj = Utils.findRequiredViewAsType(source, R.id.tv_lrsj, "field 'tvLrsj'", TextView.class);
    target.tvClsj = Utils.findRequiredViewAsType(source, R.id.tv_clsj, "field 'tvClsj'", TextView.class);
    // tv_save is both stored on the activity and given a click handler, so it is found untyped
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f080364 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_gttype = Utils.findRequiredViewAsType(source, R.id.tv_gttype, "field 'tv_gttype'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.tv_txsj = Utils.findRequiredViewAsType(source, R.id.tv_txsj, "field 'tv_txsj'", TextView.class);
    target.tv_gtdx = Utils.findRequiredViewAsType(source, R.id.tv_gtdx, "field 'tv_gtdx'", TextView.class);
    target.tv_clr = Utils.findRequiredViewAsType(source, R.id.tv_clr, "field 'tv_clr'", TextView.class);
    target.tx_ll = Utils.findRequiredViewAsType(source, R.id.tx_ll, "field 'tx_ll'", LinearLayout.class);
    target.cl_ll = Utils.findRequiredViewAsType(source, R.id.cl_ll, "field 'cl_ll'", LinearLayout.class);
    target.clr_ll = Utils.findRequiredViewAsType(source, R.id.clr_ll, "field 'clr_ll'", LinearLayout.class);
    target.blumRecycle = Utils.findRequiredViewAsType(source, R.id.blumRecycle, "field 'blumRecycle'", RecyclerView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.resolve_result_et = Utils.findRequiredViewAsType(source, R.id.resolve_result_et, "field 'resolve_result_et'", EditText.class);
    target.teacher_resolve_ll = Utils.findRequiredViewAsType(source, R.id.teacher_resolve_ll, "field 'teacher_resolve_ll'", LinearLayout.class);
    // iv_back is looked up only for its click; both listeners call the same onViewClicked, which
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080127 = view;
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
    FacultyDetailsActivity target = this.target;
    // The guard checks the binding's own reference, so a second unbind throws even though the
    // activity still exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGtlx = null;
    target.tvGtsj = null;
    target.tvGtlr = null;
    target.tvGtly = null;
    target.tvLrsj = null;
    target.tvClsj = null;
    target.tv_save = null;
    target.tv_gttype = null;
    target.time_tv = null;
    target.tv_txsj = null;
    target.tv_gtdx = null;
    target.tv_clr = null;
    target.tx_ll = null;
    target.cl_ll = null;
    target.clr_ll = null;
    target.blumRecycle = null;
    target.rv_list = null;
    target.resolve_result_et = null;
    target.teacher_resolve_ll = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
  }
}
