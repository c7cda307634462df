package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.dscx.R;

/**
 * Connects the activity's fields and click handler to views in its window. unbind() undoes this.
 */
public class AskForLeaveDetailsActivity_ViewBinding implements Unbinder {
  private AskForLeaveDetailsActivity target;

  private View tvJjView;

  private View tvTyView;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public AskForLeaveDetailsActivity_ViewBinding(AskForLeaveDetailsActivity target) {
    // The decor view is the search root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveDetailsActivity_ViewBinding(final AskForLeaveDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // These calls throw if an id is absent or the view is of another type, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKssj = Utils.findRequiredViewAsType(source, R.id.tv_kssj, "field 'tvKssj'", TextView.class);
    target.tvJssj = Utils.findRequiredViewAsType(source, R.id.tv_jssj, "field 'tvJssj'", TextView.class);
    target.tvQjsy = Utils.findRequiredViewAsType(source, R.id.tv_qjsy, "field 'tvQjsy'", TextView.class);
    target.tvSpName = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tvSpName'", TextView.class);
    target.tvSpTime = Utils.findRequiredViewAsType(source, R.id.tv_sp_time, "field 'tvSpTime'", TextView.class);
    target.tStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tStatus'", TextView.class);
    target.civBrHeader = Utils.findRequiredViewAsType(source, R.id.civ_br_header, "field 'civBrHeader'", CircleImageView.class);
    target.civXzHeader = Utils.findRequiredViewAsType(source, R.id.civ_xz_header, "field 'civXzHeader'", CircleImageView.class);
    target.tvXzName = Utils.findRequiredViewAsType(source, R.id.tv_xz_name, "field 'tvXzName'", TextView.class);
    target.tvXzStatus = Utils.findRequiredViewAsType(source, R.id.tv_xz_status, "field 'tvXzStatus'", TextView.class);
    target.tvXzTime = Utils.findRequiredViewAsType(source, R.id.tv_xz_time, "field 'tvXzTime'", TextView.class);
    target.llSh = Utils.findRequiredViewAsType(source, R.id.ll_sh, "field 'llSh'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jj, "field 'tv_jj' and method 'onViewClicked'");
    target.tv_jj = Utils.castView(view, R.id.tv_jj, "field 'tv_jj'", TextView.class);
    tvJjView = view;
    // The debouncing listener drops a second click delivered in the same frame, so a double tap
    // does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ty, "field 'tv_ty' and method 'onViewClicked'");
    target.tv_ty = Utils.castView(view, R.id.tv_ty, "field 'tv_ty'", TextView.class);
    tvTyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and tv_right have no field, only a listener. Their View is kept so unbind() can
    // detach it.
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
    AskForLeaveDetailsActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvKssj = null;
    target.tvJssj = null;
    target.tvQjsy = null;
    target.tvSpName = null;
    target.tvSpTime = null;
    target.tStatus = null;
    target.civBrHeader = null;
    target.civXzHeader = null;
    target.tvXzName = null;
    target.tvXzStatus = null;
    target.tvXzTime = null;
    target.llSh = null;
    target.rv_list = null;
    target.tv_jj = null;
    target.tv_ty = null;

    // Detaching the listeners means the views no longer hold a reference to the activity.
    tvJjView.setOnClickListener(null);
    tvJjView = null;
    tvTyView.setOnClickListener(null);
    tvTyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
