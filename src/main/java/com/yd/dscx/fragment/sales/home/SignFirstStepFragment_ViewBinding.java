/*
 * Binds SignFirstStepFragment's four view fields to views found under a root view and sends the
 * next button's clicks to onViewClicked. The constructor does every lookup at once and unbind
 * reverses them. unbind may run only once; a second call throws IllegalStateException.
 */
package com.yd.dscx.fragment.sales.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.dscx.R;

public class SignFirstStepFragment_ViewBinding implements Unbinder {
  private SignFirstStepFragment target;

  /**
   * Kept so unbind can detach the listener it set on the next button.
   */
  private View view2131231558;

  @UiThread
  public SignFirstStepFragment_ViewBinding(final SignFirstStepFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvJzinfo = Utils.findRequiredViewAsType(source, R.id.tv_jzinfo, "field 'tvJzinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131231558 = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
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
    SignFirstStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.civHeader = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvJzinfo = null;

    view2131231558.setOnClickListener(null);
    view2131231558 = null;
  }
}
