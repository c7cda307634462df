/*
 * Connects SalesHomeFragment to its layout. The constructor stores nine views in the target's
 * fields. For each of the nine clickable ids, message_click and eight tiles, it sets a debounced
 * listener that passes the clicked view to onViewClicked(View), so the handler can switch on its
 * id. Each clicked view is also kept in a private field, which unbind uses to remove its listener
 * after clearing the target's view fields. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.yd.dscx.fragment.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;

public class SalesHomeFragment_ViewBinding implements Unbinder {
  private SalesHomeFragment target;

  /**
   * Each of these fields holds one clicked view only so that unbind can remove its listener. The
   * constructor sets them in the same order that unbind clears them.
   */
  private View view2131231159;

  private View view2131231102;

  private View view2131231138;

  private View view2131231090;

  private View view2131231114;

  private View view2131231091;

  private View view2131231135;

  private View view2131231126;

  private View view2131230840;

  @UiThread
  public SalesHomeFragment_ViewBinding(final SalesHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelSchool = Utils.findRequiredViewAsType(source, R.id.tv_sel_school, "field 'tvSelSchool'", TextView.class);
    target.tvLsgl = Utils.findRequiredViewAsType(source, R.id.tv_lsgl, "field 'tvLsgl'", TextView.class);
    target.tvYysm = Utils.findRequiredViewAsType(source, R.id.tv_yysm, "field 'tvYysm'", TextView.class);
    target.tvDshdd = Utils.findRequiredViewAsType(source, R.id.tv_dshdd, "field 'tvDshdd'", TextView.class);
    target.tvShsbd = Utils.findRequiredViewAsType(source, R.id.tv_shsbd, "field 'tvShsbd'", TextView.class);
    target.tvDzfdd = Utils.findRequiredViewAsType(source, R.id.tv_dzfdd, "field 'tvDzfdd'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // message_click is both a field and a click source. It is found as a View, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.message_click, "field 'message_click' and method 'onViewClicked'");
    target.message_click = Utils.castView(view, R.id.message_click, "field 'message_click'", RelativeLayout.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is declared as a plain View, so no cast is needed.
    target.red_point_view = Utils.findRequiredView(source, R.id.red_point_view, "field 'red_point_view'");
    // From here on, the tiles are click sources only and the fragment has no fields for them. The
    // description string therefore names only the method; findRequiredView uses that string in its
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_lsgl, "method 'onViewClicked'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yysm, "method 'onViewClicked'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dshdd, "method 'onViewClicked'");
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shsbd, "method 'onViewClicked'");
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzfdd, "method 'onViewClicked'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xzqzkh, "method 'onViewClicked'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdgzhb, "method 'onViewClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.czkt_ll, "method 'onViewClicked'");
    view2131230840 = view;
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
    SalesHomeFragment target = this.target;
    // this.target is cleared on the next line, so a repeated unbind stops here rather than working
    // on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelSchool = null;
    target.tvLsgl = null;
    target.tvYysm = null;
    target.tvDshdd = null;
    target.tvShsbd = null;
    target.tvDzfdd = null;
    target.refreshLayout = null;
    target.message_click = null;
    target.red_point_view = null;

    // Removing the listeners stops the kept views from calling onViewClicked after the fragment's
    // view fields have been set to null.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
  }
}
