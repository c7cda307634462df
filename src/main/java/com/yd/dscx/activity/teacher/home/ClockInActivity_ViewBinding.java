/*
 * Connects ClockInActivity's annotated fields and its click handler to the layout. The constructor
 * finds each view in the source view and stores it in the activity field. It also routes taps on
 * tv_right, tv_sbdk, tv_xbdk and iv_back to onViewClicked through DebouncingOnClickListener.
 * unbind clears the fields and listeners, and it may run only once.
 */
package com.yd.dscx.activity.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class ClockInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private ClockInActivity target;

    /**
     * These views are kept so that unbind can remove their listeners even after the activity's
     * fields are cleared; iv_back has no field, so this is its only reference.
     */
    private View view2131231584;
    private View view2131231589;
    private View view2131231640;
    private View view2131231015;

    @UiThread
    public ClockInActivity_ViewBinding(ClockInActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click listener, and castView then checks the
        // type.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131231584 = view;
        // DebouncingOnClickListener suppresses taps that come in quick succession, so a fast
        // double tap on a punch button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvKqr = Utils.findRequiredViewAsType(source, R.id.tv_kqr, "field 'tvKqr'", TextView.class);
        target.tvTima = Utils.findRequiredViewAsType(source, R.id.tv_tima, "field 'tvTima'", TextView.class);
        target.tvSbsj = Utils.findRequiredViewAsType(source, R.id.tv_sbsj, "field 'tvSbsj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sbdk, "field 'tvSbdk' and method 'onViewClicked'");
        target.tvSbdk = Utils.castView(view, R.id.tv_sbdk, "field 'tvSbdk'", TextView.class);
        view2131231589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvXbsj = Utils.findRequiredViewAsType(source, R.id.tv_xbsj, "field 'tvXbsj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_xbdk, "field 'tvXbdk' and method 'onViewClicked'");
        target.tvXbdk = Utils.castView(view, R.id.tv_xbdk, "field 'tvXbdk'", TextView.class);
        view2131231640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // iv_back is looked up only to attach the click; no field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockInActivity target = this.target;
        // Guards against a second unbind after the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.tvKqr = null;
        target.tvTima = null;
        target.tvSbsj = null;
        target.tvSbdk = null;
        target.tvXbsj = null;
        target.tvXbdk = null;

        // Each listener is removed so the views no longer reach the activity through the anonymous
        // listeners once unbound.
        view2131231584.setOnClickListener(null);
        view2131231584 = null;
        view2131231589.setOnClickListener(null);
        view2131231589 = null;
        view2131231640.setOnClickListener(null);
        view2131231640 = null;
        view2131231015.setOnClickListener(null);
        view2131231015 = null;
    }
}
