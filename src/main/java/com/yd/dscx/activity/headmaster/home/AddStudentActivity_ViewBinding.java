/*
 * Connects an AddStudentActivity's view fields to views found under a root view and sends clicks
 * on nine of those views to the activity's onViewClicked. The constructor finds each view by ID,
 * requires it to exist, and casts it to the field's type before writing it into the activity. It
 * also keeps every view that got a click listener in a private field of its own. unbind undoes all
 * of this in one step: it clears the activity's fields, detaches the listeners and drops the kept
 * views. A second call to unbind throws.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.dscx.R;

public class AddStudentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, so it also marks whether the bindings are
   * still live.
   */
  private AddStudentActivity target;

  /**
   * Each of the nine View fields keeps one view that has a click listener, so unbind can remove
   * that listener later. Views with no listener are only stored in the activity's fields.
   */
  private View view7f0800c3;

  private View view7f080049;

  private View view7f0800d4;

  private View view7f080048;

  private View view7f0800d3;

  private View view7f0800b4;

  private View view7f0800e0;

  private View view7f080034;

  private View view7f080133;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity before this constructor runs.
   */
  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any required view is missing or has the wrong type, the lookup fails with an exception that
   * names the field or method from the description string.
   */
  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The view is looked up once and used both as the typed field and as the click source, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_xingbie, "field 'tvXingbie' and method 'onViewClicked'");
    target.tvXingbie = Utils.castView(view, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view7f080049 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. onViewClicked then tells the sources apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etJzxm = Utils.findRequiredViewAsType(source, R.id.et_jzxm, "field 'etJzxm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jzsf, "field 'tvJzsf' and method 'onViewClicked'");
    target.tvJzsf = Utils.castView(view, R.id.tv_jzsf, "field 'tvJzsf'", EditText.class);
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xzqd, "field 'tvXzqd' and method 'onViewClicked'");
    target.tvXzqd = Utils.castView(view, R.id.tv_xzqd, "field 'tvXzqd'", TextView.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    view7f0800c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJdxx = Utils.findRequiredViewAsType(source, R.id.et_jdxx, "field 'etJdxx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xxsr, "field 'tvXxsr' and method 'onViewClicked'");
    target.tvXxsr = Utils.castView(view, R.id.tv_xxsr, "field 'tvXxsr'", TextView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sznj, "field 'tvSznj' and method 'onViewClicked'");
    target.tvSznj = Utils.castView(view, R.id.tv_sznj, "field 'tvSznj'", TextView.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxdq, "field 'tvXxdq' and method 'onViewClicked'");
    target.tvXxdq = Utils.castView(view, R.id.tv_xxdq, "field 'tvXxdq'", TextView.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
    target.etSsbz = Utils.findRequiredViewAsType(source, R.id.et_ssbz, "field 'etSsbz'", EditText.class);
    target.etSzbj = Utils.findRequiredViewAsType(source, R.id.et_szbj, "field 'etSzbj'", EditText.class);
    target.etSzxx = Utils.findRequiredViewAsType(source, R.id.et_szxx, "field 'etSzxx'", EditText.class);
    // The back and save views get a listener but no field in the activity, so they are kept only
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f080133 = view;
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
    AddStudentActivity target = this.target;
    // Guards against a double unbind. After the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds views after unbinding.
    target.tvTitle = null;
    target.etName = null;
    target.tvXingbie = null;
    target.etSjh = null;
    target.etJzxm = null;
    target.tvJzsf = null;
    target.tvXzqd = null;
    target.civHeader = null;
    target.etJdxx = null;
    target.tvXxsr = null;
    target.tvSznj = null;
    target.tvXxdq = null;
    target.etXxdz = null;
    target.etSsbz = null;
    target.etSzbj = null;
    target.etSzxx = null;

    // Each anonymous listener captures target. Setting the listeners to null breaks that link from
    // the views back to the activity.
    view7f080049.setOnClickListener(null);
    view7f080049 = null;
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
