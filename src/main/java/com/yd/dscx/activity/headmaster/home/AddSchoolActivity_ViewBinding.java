/*
 * Connects AddSchoolActivity's annotated fields to views in its layout and sends clicks on
 * iv_back, tv_save and tv_szdq to onViewClicked. The constructor looks up each required view,
 * casting where a field needs a typed widget. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears the activity's fields and those listeners, and throws
 * IllegalStateException if it is called again.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class AddSchoolActivity_ViewBinding implements Unbinder {
    private AddSchoolActivity target;

    private View view2131231015;
    private View view2131231611;
    private View view2131231588;

    @UiThread
    public AddSchoolActivity_ViewBinding(AddSchoolActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSchoolActivity_ViewBinding(final AddSchoolActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_right is bound as a field only and gets no click listener on this screen.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // tv_szdq is both a bound field and a click target. It is looked up once, cast for the
        // field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_szdq, "field 'tvSzdq' and method 'onViewClicked'");
        target.tvSzdq = Utils.castView(view, R.id.tv_szdq, "field 'tvSzdq'", TextView.class);
        view2131231611 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // passing the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131231588 = view;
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
        AddSchoolActivity target = this.target;
        // Clearing target first makes a second unbind fail here, before it reaches the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.etName = null;
        target.tvSzdq = null;
        target.etXxdz = null;

        // Each stored view loses its listener before its reference is dropped, so no view keeps
        // the activity reachable through a listener.
        view2131231611.setOnClickListener(null);
        view2131231611 = null;
        view2131231015.setOnClickListener(null);
        view2131231015 = null;
        view2131231588.setOnClickListener(null);
        view2131231588 = null;
    }
}
