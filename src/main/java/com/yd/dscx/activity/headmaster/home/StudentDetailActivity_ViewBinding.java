/*
 * Looks up the views of a StudentDetailActivity layout, stores them in the activity's fields and
 * routes clicks on seventeen views to the activity's single onViewClicked handler. The constructor
 * does all lookups and listener wiring at once. It keeps each clickable view in its own field so
 * that unbind can later detach the listeners. unbind clears every bound field and listener, and it
 * may run only once per binding. The one-argument constructor searches the activity's whole
 * window, and the two-argument one searches any given root view.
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

public class StudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is the marker that the
   * bindings are already cleared.
   */
  private StudentDetailActivity target;

  /**
   * Each View field below holds one clickable view found in the constructor. unbind needs the
   * reference to detach that view's listener, because some of these views (such as tv_xsda or
   * iv_back) have no field on the activity.
   */
  private View view2131231566;

  private View view2131231539;

  private View view2131231509;

  private View view2131231443;

  private View view2131231490;

  private View view2131231743;

  private View view2131231744;

  private View view2131231742;

  private View view2131231747;

  private View view2131231654;

  private View view2131231015;

  private View view2131231532;

  private View view2131231512;

  private View view2131231522;

  private View view2131231690;

  private View view2131231553;

  private View view2131231661;

  /**
   * Uses the window's decor view as the search root, so every view set by the activity's content
   * layout can be found. The layout must already be inflated, or the required lookups below fail.
   */
  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a cast and a click listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // For views that are both a field and a click target, the view is found once, then cast for
    // the field, saved for unbind and given a listener. The description names both uses so a
    // lookup failure points at either.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131231566 = view;
    // Every listener here forwards the clicked view to the same target.onViewClicked. That method
    // must tell the sources apart by the view it receives. The debouncing base class may drop a
    // click that arrives too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound as fields only and get no click listener, so unbind has no
    // stored view to detach for them.
    target.tvJzxm = Utils.findRequiredViewAsType(source, R.id.tv_jzxm, "field 'tvJzxm'", TextView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lrrl, "field 'tvLrrl' and method 'onViewClicked'");
    target.tvLrrl = Utils.castView(view, R.id.tv_lrrl, "field 'tvLrrl'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jd, "field 'tvJd' and method 'onViewClicked'");
    target.tvJd = Utils.castView(view, R.id.tv_jd, "field 'tvJd'", TextView.class);
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bj, "field 'tvBj' and method 'onViewClicked'");
    target.tvBj = Utils.castView(view, R.id.tv_bj, "field 'tvBj'", TextView.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fstj, "field 'tvFstj' and method 'onViewClicked'");
    target.tvFstj = Utils.castView(view, R.id.tv_fstj, "field 'tvFstj'", TextView.class);
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from xxdlcs_tv through ycxy_tv follow the same pattern of field, stored view and
    // shared handler as the tv_ ones above.
    view = Utils.findRequiredView(source, R.id.xxdlcs_tv, "field 'xxdlcs_tv' and method 'onViewClicked'");
    target.xxdlcs_tv = Utils.castView(view, R.id.xxdlcs_tv, "field 'xxdlcs_tv'", TextView.class);
    view2131231743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxdlcs_tv1, "field 'xxdlcs_tv1' and method 'onViewClicked'");
    target.xxdlcs_tv1 = Utils.castView(view, R.id.xxdlcs_tv1, "field 'xxdlcs_tv1'", TextView.class);
    view2131231744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xszx_tv, "field 'xszx_tv' and method 'onViewClicked'");
    target.xszx_tv = Utils.castView(view, R.id.xszx_tv, "field 'xszx_tv'", TextView.class);
    view2131231742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ycxy_tv, "field 'ycxy_tv' and method 'onViewClicked'");
    target.ycxy_tv = Utils.castView(view, R.id.ycxy_tv, "field 'ycxy_tv'", TextView.class);
    view2131231747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the views are click targets only. No activity field is set, so the stored View
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_xsda, "method 'onViewClicked'");
    view2131231654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button also goes through onViewClicked rather than a separate handler, so closing
    // the screen is decided there.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kq, "method 'onViewClicked'");
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jf, "method 'onViewClicked'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxgt, "method 'onViewClicked'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zyqk, "method 'onViewClicked'");
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mrxj, "method 'onViewClicked'");
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxxgyc, "method 'onViewClicked'");
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the null check and the reset
    // happen together and a second call fails fast.
    StudentDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the binding is released.
    // Any use of these fields after unbind sees null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvJzxm = null;
    target.rvTeacher = null;
    target.tvBz = null;
    target.tvLrrl = null;
    target.tvJd = null;
    target.tvBj = null;
    target.tvFstj = null;
    target.xxdlcs_tv = null;
    target.xxdlcs_tv1 = null;
    target.xszx_tv = null;
    target.ycxy_tv = null;

    // Removing each listener cuts the link from the view back to the anonymous listener, which
    // captures the target activity. Nulling the field then drops the binding's own reference.
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231743.setOnClickListener(null);
    view2131231743 = null;
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
    view2131231742.setOnClickListener(null);
    view2131231742 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;
    // The click-only views are released the same way. Their listeners are the only tie from them
    // to the activity.
    view2131231654.setOnClickListener(null);
    view2131231654 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    // The last stored view is released here, so after unbind this object holds no views and no
    // target.
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
  }
}
