/*
 * Wires TeacherHomeFragment's annotated fields and its onViewClicked method to the views under a
 * given root. The constructor looks up each required view, casts it where the field needs a type,
 * and stores it on the fragment. It then attaches a debouncing click listener to each tile,
 * forwarding to onViewClicked. Every view with a listener is also kept in a field here, so unbind
 * can detach the listener and drop the reference; unbind also nulls the fragment's fields. unbind
 * must follow construction exactly once, and a second call throws.
 */
package com.yd.dscx.fragment.teacher;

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

public class TeacherHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private TeacherHomeFragment target;

  private View view2131231159;

  private View view2131231086;

  private View view2131231091;

  private View view2131231082;

  private View view2131231127;

  private View view2131231093;

  private View view2131231128;

  private View view2131231129;

  private View view2131231134;

  private View view2131231131;

  private View view2131231088;

  private View view2131231089;

  private View view2131230753;

  private View view2131231756;

  private View view2131230989;

  private View view2131231174;

  private View view2131230840;

  private View view2131231112;

  private View view2131231138;

  private View view2131231178;

  private View view2131231054;

  private View view2131230988;

  @UiThread
  public TeacherHomeFragment_ViewBinding(final TeacherHomeFragment target, View source) {
    this.target = target;

    // Reused temporary for each view that gets a listener.
    View view;
    // Finds the view and casts it in one step, failing if the view is of another class.
    target.tvSelSchool = Utils.findRequiredViewAsType(source, R.id.tv_sel_school, "field 'tvSelSchool'", TextView.class);
    target.tvDlrrl = Utils.findRequiredViewAsType(source, R.id.tv_dlrrl, "field 'tvDlrrl'", TextView.class);
    target.tvJxgt = Utils.findRequiredViewAsType(source, R.id.tv_jxgt, "field 'tvJxgt'", TextView.class);
    target.tvXwdm = Utils.findRequiredViewAsType(source, R.id.tv_xwdm, "field 'tvXwdm'", TextView.class);
    target.tvXndm = Utils.findRequiredViewAsType(source, R.id.tv_xndm, "field 'tvXndm'", TextView.class);
    target.tvDqt = Utils.findRequiredViewAsType(source, R.id.tv_dqt, "field 'tvDqt'", TextView.class);
    target.tv_qysh = Utils.findRequiredViewAsType(source, R.id.tv_qysh, "field 'tv_qysh'", TextView.class);
    target.tv_yysm = Utils.findRequiredViewAsType(source, R.id.tv_yysm, "field 'tv_yysm'", TextView.class);
    // message_click is both a field and a click target, so it is found once as a plain View. That
    // same view is cast for the field and given the listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.message_click, "field 'message_click' and method 'onViewClicked'");
    target.message_click = Utils.castView(view, R.id.message_click, "field 'message_click'", RelativeLayout.class);
    view2131231159 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.red_point_view = Utils.findRequiredView(source, R.id.red_point_view, "field 'red_point_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The tiles from here on are click targets only; the fragment has no field for them, just the
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_dfbxy, "method 'onViewClicked'");
    view2131231086 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_bjgl, "method 'onViewClicked'");
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdkq, "method 'onViewClicked'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gzhb, "method 'onViewClicked'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqj, "method 'onViewClicked'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xbyc, "method 'onViewClicked'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xwdm, "method 'onViewClicked'");
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_xndm and ll_drdxxx get separate listeners even though onViewClicked sends both to the
    // same screen.
    view = Utils.findRequiredView(source, R.id.ll_xndm, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dqt, "method 'onViewClicked'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drdxxx, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_st_ll, "method 'onViewClicked'");
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zygl_ll, "method 'onViewClicked'");
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gzrz_ll, "method 'onViewClicked'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytask_ll, "method 'onViewClicked'");
    view2131231174 = view;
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
    // This is the tile around the tv_qysh count; the label itself was bound above as a field only,
    // with no listener.
    view = Utils.findRequiredView(source, R.id.ll_qysh, "method 'onViewClicked'");
    view2131231112 = view;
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
    view = Utils.findRequiredView(source, R.id.new_add_cestomer_ll, "method 'onViewClicked'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leadsmanagement_ll, "method 'onViewClicked'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last tile; the order of these lookups does not matter because each one is independent of the
    // others.
    view = Utils.findRequiredView(source, R.id.gt_ll, "method 'onViewClicked'");
    view2131230988 = view;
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
    // Kept in a local so the fragment's fields can still be nulled after this.target is cleared.
    TeacherHomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree, so it can outlive
    // that tree without holding it.
    target.tvSelSchool = null;
    target.tvDlrrl = null;
    target.tvJxgt = null;
    target.tvXwdm = null;
    target.tvXndm = null;
    target.tvDqt = null;
    target.tv_qysh = null;
    target.tv_yysm = null;
    target.message_click = null;
    target.red_point_view = null;
    target.refreshLayout = null;

    // Each listener captured target, so removing it cuts the link from the view back to the
    // fragment before the field is dropped.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    // The last of the 22 listened views; after this the binding holds no views.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
