/*
 * Connects the layout's views to the detail activity's fields and routes four clickable views to
 * its onViewClicked. The constructor looks up each view by id, casts it to the field's type and
 * stores it. It also keeps the four clickable views in their own fields so unbind can remove their
 * listeners. unbind may run only once: it clears the target, nulls every bound field and detaches
 * the listeners, so the activity no longer holds the views.
 */
package com.yd.dscx.activity.parents.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;
import com.yd.dscx.utils.ratingbar.RotationRatingBar;

public class ParentsStudentNoduleDetailActivity_ViewBinding implements Unbinder {
  private ParentsStudentNoduleDetailActivity target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131231448;
  private View view2131231449;
  private View view2131231015;
  private View view2131231452;

  @UiThread
  public ParentsStudentNoduleDetailActivity_ViewBinding(
      ParentsStudentNoduleDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentsStudentNoduleDetailActivity_ViewBinding(
      final ParentsStudentNoduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
    // This view is both bound to a field and wired to onViewClicked, so it is looked up untyped
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_click_xgyc, "field 'tvClickXgyc' and method 'onViewClicked'");
    target.tvClickXgyc = Utils.castView(view, R.id.tv_click_xgyc, "field 'tvClickXgyc'", TextView.class);
    view2131231448 = view;
    // The debouncing listener ignores further taps until the main thread has run the re-enable
    // step posted by the first tap, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQgyc = Utils.findRequiredViewAsType(source, R.id.rv_qgyc, "field 'rvQgyc'", RecyclerView.class);
    target.llXgyc = Utils.findRequiredViewAsType(source, R.id.ll_xgyc, "field 'llXgyc'", LinearLayout.class);
    target.etXgContent = Utils.findRequiredViewAsType(source, R.id.et_xg_content, "field 'etXgContent'", EditText.class);
    target.etZyLcontent = Utils.findRequiredViewAsType(source, R.id.et_zy_lcontent, "field 'etZyLcontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_click_zyfd, "field 'tvClickZyfd' and method 'onViewClicked'");
    target.tvClickZyfd = Utils.castView(view, R.id.tv_click_zyfd, "field 'tvClickZyfd'", TextView.class);
    view2131231449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvZy = Utils.findRequiredViewAsType(source, R.id.rv_zy, "field 'rvZy'", RecyclerView.class);
    target.scaleRatingBar = Utils.findRequiredViewAsType(source, R.id.scaleRatingBar, "field 'scaleRatingBar'", RotationRatingBar.class);
    target.zyscaleRatingBar = Utils.findRequiredViewAsType(source, R.id.zyscaleRatingBar, "field 'zyscaleRatingBar'", RotationRatingBar.class);
    target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
    // iv_back and tv_commit get click handling but no field. On tv_commit the debounce helps keep
    // a double tap from starting two submits.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231452 = view;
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
    ParentsStudentNoduleDetailActivity target = this.target;
    // A second call throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRiqi = null;
    target.tvQd = null;
    target.tvClickXgyc = null;
    target.rvQgyc = null;
    target.llXgyc = null;
    target.etXgContent = null;
    target.etZyLcontent = null;
    target.tvClickZyfd = null;
    target.rvZy = null;
    target.scaleRatingBar = null;
    target.zyscaleRatingBar = null;
    target.rb_group = null;

    // Removing the listeners drops their references to the activity, along with the views
    // themselves.
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231452.setOnClickListener(null);
    view2131231452 = null;
  }
}
