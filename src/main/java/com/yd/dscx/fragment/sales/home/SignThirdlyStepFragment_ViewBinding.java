/*
 * Wires SignThirdlyStepFragment's thirteen view fields to views under a root view. Clicks from the
 * rl_xzzh row, the rl_xx row and the finish button go to onViewClicked(View), which gets the
 * clicked view so its switch can tell them apart. unbind nulls every field and removes all three
 * listeners. A second unbind throws IllegalStateException.
 */
package com.yd.dscx.fragment.sales.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class SignThirdlyStepFragment_ViewBinding implements Unbinder {
  private SignThirdlyStepFragment target;

  /**
   * Each held view is one whose listener unbind must remove: view2131231258 is rl_xx,
   * view2131231485 is tv_finish and view2131231259 is rl_xzzh.
   */
  private View view2131231258;

  private View view2131231485;

  private View view2131231259;

  @UiThread
  public SignThirdlyStepFragment_ViewBinding(final SignThirdlyStepFragment target, View source) {
    this.target = target;

    View view;
    target.tvTcmc = Utils.findRequiredViewAsType(source, R.id.tv_tcmc, "field 'tvTcmc'", TextView.class);
    target.tvKhmc = Utils.findRequiredViewAsType(source, R.id.tv_khmc, "field 'tvKhmc'", TextView.class);
    target.tvJz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tvJz'", TextView.class);
    target.tvTcjz = Utils.findRequiredViewAsType(source, R.id.tv_tcjz, "field 'tvTcjz'", TextView.class);
    target.tvXx = Utils.findRequiredViewAsType(source, R.id.tv_xx, "field 'tvXx'", TextView.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.et_set_account = Utils.findRequiredViewAsType(source, R.id.et_set_account, "field 'et_set_account'", EditText.class);
    target.et_pay_style = Utils.findRequiredViewAsType(source, R.id.et_pay_style, "field 'et_pay_style'", EditText.class);
    target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
    // Looked up untyped first because the same view both fills rlXzzh and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_xzzh, "field 'rlXzzh' and method 'onViewClicked'");
    // castView throws, naming the field, if the view is not a RelativeLayout.
    target.rlXzzh = Utils.castView(view, R.id.rl_xzzh, "field 'rlXzzh'", RelativeLayout.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id picks the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.tvXzzh = Utils.findRequiredViewAsType(source, R.id.tv_xzzh, "field 'tvXzzh'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvHm = Utils.findRequiredViewAsType(source, R.id.tv_hm, "field 'tvHm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xx, "method 'onViewClicked'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131231485 = view;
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
    SignThirdlyStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail the check above.
    this.target = null;

    target.tvTcmc = null;
    target.tvKhmc = null;
    target.tvJz = null;
    target.tvTcjz = null;
    target.tvXx = null;
    target.etBz = null;
    target.et_set_account = null;
    target.et_pay_style = null;
    target.rb_group = null;
    target.rlXzzh = null;
    target.tvXzzh = null;
    target.tvXz = null;
    target.tvHm = null;

    // Removing the listeners stops the views from calling into the fragment once its fields are
    // cleared.
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
  }
}
