/*
 * Binds `GoodsStudentHabitActivity`'s views and click handlers, and `unbind` undoes all of it. The
 * constructor finds required views under a root, assigns the activity's six view fields, and sets
 * a debouncing listener on six views that forwards every click to `onViewClicked`. Views that get
 * a listener are kept in fields so `unbind` can detach them.
 */
package com.yd.dscx.activity.parents.home;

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

public class GoodsStudentHabitActivity_ViewBinding implements Unbinder {
  private GoodsStudentHabitActivity target;

  private View tvRightView;
  private View tvKssjView;
  private View tvJssjView;
  private View ivBackView;
  private View tvAddTeacherView;
  private View tvSaveView;

  @UiThread
  public GoodsStudentHabitActivity_ViewBinding(GoodsStudentHabitActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole inflated content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsStudentHabitActivity_ViewBinding(final GoodsStudentHabitActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails if the id is missing from the layout; the description string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // `tv_right` is both a field and a click target, so one lookup is cast for the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a second tap that lands before the first one's handling is
    // re-enabled, so a quick double tap runs `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'etClass'", EditText.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_kssj, "field 'tvKssj' and method 'onViewClicked'");
    target.tvKssj = Utils.castView(view, R.id.tv_kssj, "field 'tvKssj'", TextView.class);
    tvKssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jssj, "field 'tvJssj' and method 'onViewClicked'");
    target.tvJssj = Utils.castView(view, R.id.tv_jssj, "field 'tvJssj'", TextView.class);
    tvJssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `iv_back`, `tv_add_teacher` and `tv_save` have only click handlers and no activity field;
    // the reference is kept only for `unbind`.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "method 'onViewClicked'");
    tvAddTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    GoodsStudentHabitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etClass = null;
    target.rvTeacher = null;
    target.tvKssj = null;
    target.tvJssj = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvKssjView.setOnClickListener(null);
    tvKssjView = null;
    tvJssjView.setOnClickListener(null);
    tvJssjView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddTeacherView.setOnClickListener(null);
    tvAddTeacherView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
