/*
 * Butter Knife binding for AddScoreStatisticsActivity. The constructor looks up each view by id,
 * stores it in the activity's fields, and attaches debouncing click listeners to the menu, save
 * and back views, all of which call onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may be called only once.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class AddScoreStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to detect a second call.
   */
  private AddScoreStatisticsActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvRightView;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public AddScoreStatisticsActivity_ViewBinding(AddScoreStatisticsActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreStatisticsActivity_ViewBinding(final AddScoreStatisticsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain each bound view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCsmc = Utils.findRequiredViewAsType(source, R.id.et_csmc, "field 'etCsmc'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that arrives too soon after another, which guards
    // against double submits of save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvXueke = Utils.findRequiredViewAsType(source, R.id.rv_xueke, "field 'rvXueke'", RecyclerView.class);
    target.spXqqk = Utils.findRequiredViewAsType(source, R.id.sp_xqqk, "field 'spXqqk'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXqqk = Utils.findRequiredViewAsType(source, R.id.tv_xqqk, "field 'tvXqqk'", TextView.class);
    // The back view has no field in the activity, so it is kept only here so its listener can be
    // cleared.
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
    AddScoreStatisticsActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCsmc = null;
    target.tvRight = null;
    target.rvXueke = null;
    target.spXqqk = null;
    target.tvSave = null;
    target.tvXqqk = null;

    // Detaching the listeners drops their references to the activity, not only the fields.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
