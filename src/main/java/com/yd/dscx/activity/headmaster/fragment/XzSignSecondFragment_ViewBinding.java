/*
 * Connects XzSignSecondFragment's fields and click handler to views in a source view tree, and can
 * undo that connection. The constructor finds tv_next and rv_taocan, failing if either is missing,
 * and routes clicks on tv_next through a debouncing listener to onViewClicked. unbind clears both
 * fields and the listener, and can run only once.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class XzSignSecondFragment_ViewBinding implements Unbinder {
  private XzSignSecondFragment target;

  /**
   * Kept so that unbind can detach the click listener from tv_next.
   */
  private View view730;

  @UiThread
  public XzSignSecondFragment_ViewBinding(final XzSignSecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTaocan = Utils.findRequiredViewAsType(source, R.id.rv_taocan, "field 'rvTaocan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XzSignSecondFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.rvTaocan = null;

    view730.setOnClickListener(null);
    view730 = null;
  }
}
