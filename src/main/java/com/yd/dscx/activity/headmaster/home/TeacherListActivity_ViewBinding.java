/*
 * Connects TeacherListActivity's annotated fields and click handler to its views. The constructor
 * finds tv_title, tabLayou, iv_right and viewPager in the source view and assigns them to the
 * target. It also routes clicks on iv_right and iv_back to onViewClicked through debouncing
 * listeners. unbind undoes this once by nulling the fields and detaching both listeners, and a
 * second call throws IllegalStateException.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
    private TeacherListActivity target;

    /**
     * These keep the two clickable views so that unbind can remove their listeners.
     */
    private View view2131231039;
    private View view2131231015;

    @UiThread
    public TeacherListActivity_ViewBinding(TeacherListActivity target) {
        // The one-argument form uses the activity window's decor view as the source, so lookups
        // search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the view is missing, and the quoted description names the
        // field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayou = Utils.findRequiredViewAsType(source, R.id.tabLayou, "field 'tabLayou'", TabLayout.class);
        // iv_right is both a field and a click target, so it is found once, cast into the field,
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131231039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // iv_back has a click binding but no field, so it is only stored for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231015 = view;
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
        TeacherListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above
        // instead of running again.
        this.target = null;

        target.tvTitle = null;
        target.tabLayou = null;
        target.ivRight = null;
        target.viewPager = null;

        view2131231039.setOnClickListener(null);
        view2131231039 = null;
        view2131231015.setOnClickListener(null);
        view2131231015 = null;
    }
}
