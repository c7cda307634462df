/*
 * Connects the activity's annotated fields and its click handler to views found under a root view,
 * and disconnects them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each required lookup fails with a message naming the field or method
 * when its id is missing or the view has the wrong type. Eight clickable views get a listener that
 * forwards to onViewClicked, and those views are kept here so unbind can remove the listeners.
 * unbind works only once.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class StudentNoduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Because it is null after the first call, unbind
   * can detect a repeated call.
   */
  private StudentNoduleDetailActivity target;

  /**
   * The clickable views below are held only so unbind can remove their click listeners later.
   */
  private View tvClickXgycView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View tvClickZyfdView;

  private View ivBackView;

  private View tvClickTjView;

  @UiThread
  public StudentNoduleDetailActivity_ViewBinding(StudentNoduleDetailActivity target) {
    // Delegates to the two-argument constructor, searching the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentNoduleDetailActivity_ViewBinding(final StudentNoduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain fields with no click method are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_click_xgyc, "field 'tvClickXgyc' and method 'onViewClicked'");
    // The view is cast separately because the uncast view is also needed for the listener and for
    // unbind.
    target.tvClickXgyc = Utils.castView(view, R.id.tv_click_xgyc, "field 'tvClickXgyc'", TextView.class);
    tvClickXgycView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been released on the main thread, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvQgyc = Utils.findRequiredViewAsType(source, R.id.rv_qgyc, "field 'rvQgyc'", RecyclerView.class);
    target.llXgyc = Utils.findRequiredViewAsType(source, R.id.ll_xgyc, "field 'llXgyc'", LinearLayout.class);
    target.etXgContent = Utils.findRequiredViewAsType(source, R.id.et_xg_content, "field 'etXgContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv_4, "field 'iv4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etZyLcontent = Utils.findRequiredViewAsType(source, R.id.et_zy_lcontent, "field 'etZyLcontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_click_zyfd, "field 'tvClickZyfd' and method 'onViewClicked'");
    target.tvClickZyfd = Utils.castView(view, R.id.tv_click_zyfd, "field 'tvClickZyfd'", TextView.class);
    tvClickZyfdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvZy = Utils.findRequiredViewAsType(source, R.id.rv_zy, "field 'rvZy'", RecyclerView.class);
    // iv_back and tv_click_tj have no field in the activity. They are found only to attach the
    // click listener and keep the view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_tj, "method 'onViewClicked'");
    tvClickTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once when the bound views should no longer be used. Afterwards the activity's view fields
   * are null, so its code must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentNoduleDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference on the activity so it no longer holds those views.
    target.tvTitle = null;
    target.tvRiqi = null;
    target.tvQd = null;
    target.tvClickXgyc = null;
    target.rvQgyc = null;
    target.llXgyc = null;
    target.etXgContent = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.etZyLcontent = null;
    target.tvClickZyfd = null;
    target.rvZy = null;

    // Removes each listener before dropping the view, so the views no longer call back into the
    // activity.
    tvClickXgycView.setOnClickListener(null);
    tvClickXgycView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    tvClickZyfdView.setOnClickListener(null);
    tvClickZyfdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClickTjView.setOnClickListener(null);
    tvClickTjView = null;
  }
}
