/*
 * Connects FirstStudentFilesActivity's annotated fields and click handler to the views in its
 * layout, and later disconnects them. The one-argument constructor looks views up under the
 * activity window's decor view. The two-argument constructor fills every field with a view that
 * must exist and match the field's type, and routes clicks on tv_right, iv_back and tv_bc to
 * onViewClicked through debouncing listeners. unbind clears the target's fields and removes the
 * three listeners, and a second call throws.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class FirstStudentFilesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a later call sees that the binding was already released.
   */
  private FirstStudentFilesActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View tvRightView;

  private View ivBackView;

  private View tvBcView;

  @UiThread
  public FirstStudentFilesActivity_ViewBinding(FirstStudentFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstStudentFilesActivity_ViewBinding(final FirstStudentFilesActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // With this debounced listener, a click that arrives while the previous one is still being
    // handled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etJtbj = Utils.findRequiredViewAsType(source, R.id.et_jtbj, "field 'etJtbj'", EditText.class);
    target.etCqah = Utils.findRequiredViewAsType(source, R.id.et_cqah, "field 'etCqah'", EditText.class);
    target.etSj = Utils.findRequiredViewAsType(source, R.id.et_sj, "field 'etSj'", EditText.class);
    target.etZs = Utils.findRequiredViewAsType(source, R.id.et_zs, "field 'etZs'", EditText.class);
    target.etZqs = Utils.findRequiredViewAsType(source, R.id.et_zqs, "field 'etZqs'", EditText.class);
    target.etZql = Utils.findRequiredViewAsType(source, R.id.et_zql, "field 'etZql'", EditText.class);
    target.etHxsj = Utils.findRequiredViewAsType(source, R.id.et_hxsj, "field 'etHxsj'", EditText.class);
    target.etHxlh = Utils.findRequiredViewAsType(source, R.id.et_hxlh, "field 'etHxlh'", EditText.class);
    target.etHxch = Utils.findRequiredViewAsType(source, R.id.et_hxch, "field 'etHxch'", EditText.class);
    target.etZysp = Utils.findRequiredViewAsType(source, R.id.et_zysp, "field 'etZysp'", EditText.class);
    target.etTjgd = Utils.findRequiredViewAsType(source, R.id.et_tjgd, "field 'etTjgd'", EditText.class);
    target.etChjy = Utils.findRequiredViewAsType(source, R.id.et_chjy, "field 'etChjy'", EditText.class);
    target.etTjbb = Utils.findRequiredViewAsType(source, R.id.et_tjbb, "field 'etTjbb'", EditText.class);
    target.etYoudian = Utils.findRequiredViewAsType(source, R.id.et_youdian, "field 'etYoudian'", EditText.class);
    target.etDgs = Utils.findRequiredViewAsType(source, R.id.et_dgs, "field 'etDgs'", EditText.class);
    target.etFdyj = Utils.findRequiredViewAsType(source, R.id.et_fdyj, "field 'etFdyj'", EditText.class);
    target.etZysx = Utils.findRequiredViewAsType(source, R.id.et_zysx, "field 'etZysx'", EditText.class);
    target.rvKemu = Utils.findRequiredViewAsType(source, R.id.rv_kemu, "field 'rvKemu'", RecyclerView.class);
    target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
    // iv_back and tv_bc have no fields, so they are only looked up, wired to onViewClicked and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'onViewClicked'");
    tvBcView = view;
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
    FirstStudentFilesActivity target = this.target;
    // Guards against a second unbind: target is cleared before the fields are nulled, so the next
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etJtbj = null;
    target.etCqah = null;
    target.etSj = null;
    target.etZs = null;
    target.etZqs = null;
    target.etZql = null;
    target.etHxsj = null;
    target.etHxlh = null;
    target.etHxch = null;
    target.etZysp = null;
    target.etTjgd = null;
    target.etChjy = null;
    target.etTjbb = null;
    target.etYoudian = null;
    target.etDgs = null;
    target.etFdyj = null;
    target.etZysx = null;
    target.rvKemu = null;
    target.rb_group = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
  }
}
