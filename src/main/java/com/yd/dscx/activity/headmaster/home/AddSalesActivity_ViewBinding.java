/*
 * Connects AddSalesActivity's annotated fields to views in its layout and routes clicks on four
 * views to onViewClicked. The constructor looks up each required view and casts it where a field
 * needs a typed widget. It keeps the four clickable views in fields so that unbind can detach
 * their listeners later. unbind is allowed once: it clears the activity's fields and listeners,
 * and a second call throws IllegalStateException.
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

public class AddSalesActivity_ViewBinding implements Unbinder {
    private AddSalesActivity target;

    private View view2131231647;
    private View view2131231039;
    private View view2131231015;
    private View view2131231588;

    @UiThread
    public AddSalesActivity_ViewBinding(AddSalesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSalesActivity_ViewBinding(final AddSalesActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // tv_xingbie is both a bound field and a click target. It is looked up once, cast for the
        // field, and stored so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_xingbie, "field 'tvXingbie' and method 'onViewClicked'");
        target.tvXingbie = Utils.castView(view, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
        view2131231647 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
        // one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131231039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etZh = Utils.findRequiredViewAsType(source, R.id.et_zh, "field 'etZh'", EditText.class);
        // iv_back and tv_save have no field in the activity. Only the listener and the stored
        // reference for unbind are needed.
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
        AddSalesActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here, before it touches the already
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etName = null;
        target.tvXingbie = null;
        target.etSjh = null;
        target.ivRight = null;
        target.etZh = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        view2131231647.setOnClickListener(null);
        view2131231647 = null;
        view2131231039.setOnClickListener(null);
        view2131231039 = null;
        view2131231015.setOnClickListener(null);
        view2131231015 = null;
        view2131231588.setOnClickListener(null);
        view2131231588 = null;
    }
}
