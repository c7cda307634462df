/*
 * Binds the study screen's back button, title, list and refresh layout to its fields by id, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, and
 * a missing or wrongly typed view makes binding throw. unbind may be called only once, since it
 * nulls the target and a second call throws.
 */
package com.yd.dscx.activity.parents.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // The decor view covers the whole window, so all four ids are found wherever they sit in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later call fail at the check above instead of reaching
    // the activity again.
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind; load callbacks
    // that arrive later rely on refreshLayout being null.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
