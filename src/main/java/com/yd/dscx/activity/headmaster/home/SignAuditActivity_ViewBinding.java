/*
 * Binds SignAuditActivity's views and click handlers from a layout root, and unbind undoes this.
 * The constructor looks up seven views into the activity's fields and wires three clickable views
 * to its onViewClicked. unbind may run only once, and it clears the activity fields and the
 * listeners.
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

public class SignAuditActivity_ViewBinding implements Unbinder {
  private SignAuditActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; iv_back, tv_jj and tv_ty
   * have no matching activity field.
   */
  private View viewIvBack;

  private View viewTvJj;

  private View viewTvTy;

  @UiThread
  public SignAuditActivity_ViewBinding(SignAuditActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAuditActivity_ViewBinding(final SignAuditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJzxm = Utils.findRequiredViewAsType(source, R.id.tv_jzxm, "field 'tvJzxm'", TextView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", TextView.class);
    target.tvSfsm = Utils.findRequiredViewAsType(source, R.id.tv_sfsm, "field 'tvSfsm'", TextView.class);
    target.tvLxjl = Utils.findRequiredViewAsType(source, R.id.tv_lxjl, "field 'tvLxjl'", TextView.class);
    target.rvJilu = Utils.findRequiredViewAsType(source, R.id.rv_jilu, "field 'rvJilu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // All three views send their clicks to the same onViewClicked, which tells them apart by view;
    // the debouncing listener drops clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jj, "method 'onViewClicked'");
    viewTvJj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ty, "method 'onViewClicked'");
    viewTvTy = view;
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
    SignAuditActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvJzxm = null;
    target.tvLy = null;
    target.tvSfsm = null;
    target.tvLxjl = null;
    target.rvJilu = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvJj.setOnClickListener(null);
    viewTvJj = null;
    viewTvTy.setOnClickListener(null);
    viewTvTy = null;
  }
}
