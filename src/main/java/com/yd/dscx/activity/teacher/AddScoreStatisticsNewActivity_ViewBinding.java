/*
 * Connects the score activity's fields to views found in a source view and routes clicks on the
 * save, back and right views to `onViewClicked`. Every click listener is a debouncing listener.
 * `unbind` later nulls the fields, detaches the listeners and refuses to run twice.
 */
package com.yd.dscx.activity.teacher;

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

public class AddScoreStatisticsNewActivity_ViewBinding implements Unbinder {
  private AddScoreStatisticsNewActivity target;

  private View tvSaveView;
  private View ivBackView;
  private View tvRightView;

  @UiThread
  public AddScoreStatisticsNewActivity_ViewBinding(AddScoreStatisticsNewActivity target) {
    // Uses the window's decor view as the root to search, so the ids are looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreStatisticsNewActivity_ViewBinding(final AddScoreStatisticsNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCsmc = Utils.findRequiredViewAsType(source, R.id.et_csmc, "field 'etCsmc'", EditText.class);
    target.rvXueke = Utils.findRequiredViewAsType(source, R.id.rv_xueke, "field 'rvXueke'", RecyclerView.class);
    target.spXqqk = Utils.findRequiredViewAsType(source, R.id.sp_xqqk, "field 'spXqqk'", Spinner.class);
    // The save view is found once, then cast into `tvSave` and kept in `tvSaveView` so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks, so a double tap on save does not
    // submit twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXqqk = Utils.findRequiredViewAsType(source, R.id.tv_xqqk, "field 'tvXqqk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    AddScoreStatisticsNewActivity target = this.target;
    // Clearing `target` first makes a second `unbind` call throw instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCsmc = null;
    target.rvXueke = null;
    target.spXqqk = null;
    target.tvSave = null;
    target.tvXqqk = null;

    // Detaching the listeners drops their references to the activity held by the views.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
