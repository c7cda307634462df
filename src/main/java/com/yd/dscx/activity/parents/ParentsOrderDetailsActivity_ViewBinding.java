/*
 * Binds ParentsOrderDetailsActivity's views with ButterKnife. The constructor looks up each
 * @BindView TextView in the source view and wires the back and delete views to onViewClicked, and
 * unbind reverses this. The one-argument constructor uses the activity's decor view as the source.
 * Both click views are kept in fields so unbind can detach their listeners.
 */
package com.yd.dscx.activity.parents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class ParentsOrderDetailsActivity_ViewBinding implements Unbinder {
  private ParentsOrderDetailsActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131231015;

  /**
   * Holds the delete view so unbind can remove its listener.
   */
  private View view2131231463;

  @UiThread
  public ParentsOrderDetailsActivity_ViewBinding(ParentsOrderDetailsActivity target) {
    // The decor view holds the whole window, so every id from the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentsOrderDetailsActivity_ViewBinding(final ParentsOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or is not a TextView. The quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTcmc = Utils.findRequiredViewAsType(source, R.id.tv_tcmc, "field 'tvTcmc'", TextView.class);
    target.tvKhmc = Utils.findRequiredViewAsType(source, R.id.tv_khmc, "field 'tvKhmc'", TextView.class);
    target.tvJz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tvJz'", TextView.class);
    target.tvTcje = Utils.findRequiredViewAsType(source, R.id.tv_tcje, "field 'tvTcje'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.tvYjje = Utils.findRequiredViewAsType(source, R.id.tv_yjje, "field 'tvYjje'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231015 = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, so delete
    // cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131231463 = view;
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
    ParentsOrderDetailsActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTcmc = null;
    target.tvKhmc = null;
    target.tvJz = null;
    target.tvTcje = null;
    target.tvZk = null;
    target.tvYjje = null;
    target.tvDdbh = null;
    target.tvXdsj = null;
    target.tvJine = null;
    target.tvStatus = null;

    // Detaching listeners stops the views from calling back into a released activity.
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
  }
}
