/*
 * Connects an AddTeacherActivity's seven view fields to views found under a root view and sends
 * clicks on five views to onViewClicked. It requires every view to exist with the declared type,
 * and it keeps each clicked view so unbind can detach its listener. unbind clears the activity's
 * fields and the kept views, and it throws if called twice.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class AddTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private AddTeacherActivity target;

  /**
   * These five fields keep only the views with listeners, so their listeners can be removed in
   * unbind.
   */
  private View view7f080133;

  private View view7f0800d6;

  private View view7f08005a;

  private View view7f080048;

  private View view7f080034;

  @UiThread
  public AddTeacherActivity_ViewBinding(AddTeacherActivity target) {
    // Searches the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeacherActivity_ViewBinding(final AddTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The position, sex and delete views are each stored as an activity field and also wired to
    // onViewClicked, which switches on the view ID.
    view = Utils.findRequiredView(source, R.id.tv_zhiwu, "field 'tvZhiwu' and method 'onViewClicked'");
    target.tvZhiwu = Utils.castView(view, R.id.tv_zhiwu, "field 'tvZhiwu'", TextView.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xingbie, "field 'tvXingbie' and method 'onViewClicked'");
    target.tvXingbie = Utils.castView(view, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etZh = Utils.findRequiredViewAsType(source, R.id.et_zh, "field 'etZh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and save views are only click sources and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f080133 = view;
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
    AddTeacherActivity target = this.target;
    // Second call: target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.tvZhiwu = null;
    target.tvXingbie = null;
    target.etSjh = null;
    target.etZh = null;
    target.ivRight = null;

    // Removing the listeners frees the views from the anonymous listeners, each of which captures
    // the activity.
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
