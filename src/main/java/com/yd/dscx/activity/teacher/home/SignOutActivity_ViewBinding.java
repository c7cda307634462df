/*
 * Binds SignOutActivity's views to its fields and wires its clicks. The constructor looks up each
 * required view by id under the given root and stores the typed result on the activity. It gives
 * three views a debounced click listener that forwards the clicked view to onViewClicked, so that
 * one method tells them apart by id. unbind reverses this: it clears the activity's fields,
 * detaches the three listeners and drops the views kept only for that purpose.
 */
package com.yd.dscx.activity.teacher.home;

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

public class SignOutActivity_ViewBinding implements Unbinder {
  private SignOutActivity target;

  private View iv2;

  private View ivBackView;

  private View record;

  @UiThread
  public SignOutActivity_ViewBinding(SignOutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignOutActivity_ViewBinding(final SignOutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
    // tv_all is both a field and a click target, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    iv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    record = view;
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
    SignOutActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvStudent = null;
    target.tvAll = null;
    target.tvAllCount = null;
    target.etSearch = null;

    // The listener views are held in fields only so this step can detach them after the target's
    // fields are nulled.
    iv2.setOnClickListener(null);
    iv2 = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    record.setOnClickListener(null);
    record = null;
  }
}
