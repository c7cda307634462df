/*
 * Connects AgainStudentFilesActivity's annotated fields and click handler to views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id under a root view and
 * assigns it to the activity. It routes clicks on tv_right, iv_back and tv_bc to onViewClicked. It
 * keeps those three views so their listeners can be removed later. unbind nulls every field and
 * listener and can run only once per binding.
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

public class AgainStudentFilesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null marks the binding as already
   * cleared.
   */
  private AgainStudentFilesActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvRightView;
  private View ivBackView;
  private View tvBcView;

  /**
   * Activity overload that uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public AgainStudentFilesActivity_ViewBinding(AgainStudentFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgainStudentFilesActivity_ViewBinding(final AgainStudentFilesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once and used twice: as the tvRight field and as the click source for
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener suppresses rapid repeated taps, which keeps a double tap on a button
    // such as save from producing two clicks close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    target.etFdyj = Utils.findRequiredViewAsType(source, R.id.et_fdyj, "field 'etFdyj'", EditText.class);
    target.etZysx = Utils.findRequiredViewAsType(source, R.id.et_zysx, "field 'etZysx'", EditText.class);
    target.rvKemu = Utils.findRequiredViewAsType(source, R.id.rv_kemu, "field 'rvKemu'", RecyclerView.class);
    target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
    // Has no field, only a click handler, so the view is held just in tvBcView-style storage for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'onViewClicked'");
    tvBcView = view;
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
    AgainStudentFilesActivity target = this.target;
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
    target.etFdyj = null;
    target.etZysx = null;
    target.rvKemu = null;
    target.rb_group = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
  }
}
