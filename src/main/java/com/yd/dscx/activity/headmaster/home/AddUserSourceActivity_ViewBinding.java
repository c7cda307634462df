/*
 * Binds the add-user-source screen's title text, right icon and name input from the view tree. It
 * routes clicks on the right icon, back button and save button to the activity's single
 * onViewClicked handler, which tells them apart by view id. The views that get listeners are kept
 * in fields so that unbind can detach them later. unbind clears every injected field and listener.
 * It may run only once, because a second call finds target already null and throws.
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

public class AddUserSourceActivity_ViewBinding implements Unbinder {
  private AddUserSourceActivity target;

  private View view2131231039;

  private View view2131231588;

  private View view2131231015;

  @UiThread
  public AddUserSourceActivity_ViewBinding(AddUserSourceActivity target) {
    // With no explicit root given, views are looked up under the activity window's decor view, so
    // the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserSourceActivity_ViewBinding(final AddUserSourceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with this description in its error message when the id is absent, so
    // a missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131231039 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on the icon cannot fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQdmc = Utils.findRequiredViewAsType(source, R.id.et_qdmc, "field 'etQdmc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131231588 = view;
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
    AddUserSourceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.etQdmc = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity, after unbinding.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
  }
}
