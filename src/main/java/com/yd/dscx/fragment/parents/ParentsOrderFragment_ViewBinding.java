/*
 * Fills ParentsOrderFragment's four view fields from its layout by id and clears them again in
 * unbind. Each lookup throws if the id is missing or the view has the wrong type, and the message
 * names the field. unbind throws on a second call, because target is already null.
 */
package com.yd.dscx.fragment.parents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class ParentsOrderFragment_ViewBinding implements Unbinder {
  private ParentsOrderFragment target;

  @UiThread
  public ParentsOrderFragment_ViewBinding(ParentsOrderFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayou = Utils.findRequiredViewAsType(source, R.id.tabLayou, "field 'tabLayou'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Nulling the fields keeps the fragment from holding views of a torn-down layout. No listeners
   * were set, so nothing else needs undoing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ParentsOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayou = null;
    target.viewPager = null;
  }
}
