/*
 * Binds SignAuditDetailsActivity's views from a layout root and sends clicks on five views to its
 * onViewClicked, and unbind undoes both. Twenty-two views go into activity fields: tv_xszf,
 * tv_xxzf, tv_send and rl_xzzh are both fields and click targets, while iv_back is only a click
 * target. unbind may run once, and it clears the fields and removes the listeners.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class SignAuditDetailsActivity_ViewBinding implements Unbinder {
  private SignAuditDetailsActivity target;

  /**
   * References to the five clickable views, held so unbind can detach their listeners.
   */
  private View viewTvXszf;

  private View viewTvXxzf;

  private View viewTvSend;

  private View viewRlXzzh;

  private View viewIvBack;

  @UiThread
  public SignAuditDetailsActivity_ViewBinding(SignAuditDetailsActivity target) {
    // Binds against the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAuditDetailsActivity_ViewBinding(final SignAuditDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, with the quoted field name
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.tvJz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tvJz'", TextView.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvYxtc = Utils.findRequiredViewAsType(source, R.id.tv_yxtc, "field 'tvYxtc'", TextView.class);
    target.tvSzxx = Utils.findRequiredViewAsType(source, R.id.tv_szxx, "field 'tvSzxx'", TextView.class);
    target.tvTcname = Utils.findRequiredViewAsType(source, R.id.tv_tcname, "field 'tvTcname'", TextView.class);
    target.tvTcyj = Utils.findRequiredViewAsType(source, R.id.tv_tcyj, "field 'tvTcyj'", TextView.class);
    // tv_yjyj and tv_jzzh are bound as EditText, so their layout views must be editable text
    // fields or the cast fails.
    target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", EditText.class);
    target.rlYjje = Utils.findRequiredViewAsType(source, R.id.rl_yjje, "field 'rlYjje'", RelativeLayout.class);
    target.tvJzzh = Utils.findRequiredViewAsType(source, R.id.tv_jzzh, "field 'tvJzzh'", EditText.class);
    // For views that are both fields and click targets, the view is found once, cast for the field
    // and then given the listener, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_xszf, "field 'tvXszf' and method 'onViewClicked'");
    target.tvXszf = Utils.castView(view, R.id.tv_xszf, "field 'tvXszf'", TextView.class);
    viewTvXszf = view;
    // Each click listener passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxzf, "field 'tvXxzf' and method 'onViewClicked'");
    target.tvXxzf = Utils.castView(view, R.id.tv_xxzf, "field 'tvXxzf'", TextView.class);
    viewTvXxzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlZfqd = Utils.findRequiredViewAsType(source, R.id.rl_zfqd, "field 'rlZfqd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, and this one reaches confirmSigning.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xzzh, "field 'rlXzzh' and method 'onViewClicked'");
    target.rlXzzh = Utils.castView(view, R.id.rl_xzzh, "field 'rlXzzh'", RelativeLayout.class);
    viewRlXzzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXzzh = Utils.findRequiredViewAsType(source, R.id.tv_xzzh, "field 'tvXzzh'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvHm = Utils.findRequiredViewAsType(source, R.id.tv_hm, "field 'tvHm'", TextView.class);
    target.et_ssbz = Utils.findRequiredViewAsType(source, R.id.et_ssbz, "field 'et_ssbz'", EditText.class);
    target.tv_paystyle = Utils.findRequiredViewAsType(source, R.id.tv_paystyle, "field 'tv_paystyle'", TextView.class);
    // iv_back has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SignAuditDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvXm = null;
    target.tvXb = null;
    target.tvJz = null;
    target.tvLxdh = null;
    target.tvYxtc = null;
    target.tvSzxx = null;
    target.tvTcname = null;
    target.tvTcyj = null;
    target.tvYjyj = null;
    target.rlYjje = null;
    target.tvJzzh = null;
    target.tvXszf = null;
    target.tvXxzf = null;
    target.rlZfqd = null;
    target.tvSend = null;
    target.rlXzzh = null;
    target.tvXzzh = null;
    target.tvXz = null;
    target.tvHm = null;
    target.et_ssbz = null;
    target.tv_paystyle = null;

    // Listeners are removed because each anonymous listener keeps a reference to the activity
    // through target.
    viewTvXszf.setOnClickListener(null);
    viewTvXszf = null;
    viewTvXxzf.setOnClickListener(null);
    viewTvXxzf = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewRlXzzh.setOnClickListener(null);
    viewRlXzzh = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
