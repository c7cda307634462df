/*
 * Binds a ParentsHomeFragment's view fields to the views in its layout and sends sixteen clickable
 * views to the fragment's single onViewClicked handler. The constructor looks up each view by id
 * in source and stores it on the target. It also keeps every clickable view in a private field so
 * that unbind can later detach its listener. Construction and unbind form a pair: unbind may run
 * once, and afterwards the fragment's view fields and this object's view references are all null.
 */
package com.yd.dscx.fragment.parents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.dscx.R;

public class ParentsHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; that null check is what makes a second
     * unbind throw.
     */
    private ParentsHomeFragment target;
    /**
     * Each of these sixteen fields holds a view that got a click listener in the constructor,
     * whether or not the view is also stored on the fragment. unbind walks the same set to clear
     * the listeners, so any view added here needs both a listener and a matching clear.
     */
    private View view2131231460;
    private View view2131231085;
    private View view2131231593;
    private View view2131231159;
    private View view2131231493;
    private View view2131231098;
    private View view2131231532;
    private View view2131231455;
    private View view2131231512;
    private View view2131231522;
    private View view2131231690;
    private View view2131231553;
    private View view2131231459;
    private View view2131231661;
    private View view2131230957;
    private View view2131230958;

    /**
     * Runs on the UI thread with source as the fragment's root view. Each lookup either returns
     * the view or throws IllegalStateException naming the quoted field or method. A layout that
     * lacks any of these ids therefore fails here rather than on first use.
     */
    @UiThread
    public ParentsHomeFragment_ViewBinding(ParentsHomeFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvJzxm = Utils.findRequiredViewAsType(source, R.id.tv_jzxm, "field 'tvJzxm'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The same instance then gets the field, the private reference and the listener.
        View view = Utils.findRequiredView(source, R.id.tv_dcwj, "field 'tvDcwj' and method 'onViewClicked'");
        target.tvDcwj = Utils.castView(view, R.id.tv_dcwj, "field 'tvDcwj'", TextView.class);
        view2131231460 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked once. The anonymous class captures target, which
        // is why unbind has to remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click wired in this constructor ends up in this one method, which has to
                // tell the sources apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.tvJxgtNum = Utils.findRequiredViewAsType(source, R.id.tv_jxgt_num, "field 'tvJxgtNum'", TextView.class);
        target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
        target.tvDcwjNum = Utils.findRequiredViewAsType(source, R.id.tv_dcwj_num, "field 'tvDcwjNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dcwj, "field 'llDcwj' and method 'onViewClicked'");
        target.llDcwj = Utils.castView(view, R.id.ll_dcwj, "field 'llDcwj'", LinearLayout.class);
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field tvSelStu is filled from the view with id tv_sel_school. The description string
        // carries the field name, so a missing view is reported under that name.
        view = Utils.findRequiredView(source, R.id.tv_sel_school, "field 'tvSelStu' and method 'onViewClicked'");
        target.tvSelStu = Utils.castView(view, R.id.tv_sel_school, "field 'tvSelStu'", TextView.class);
        view2131231593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.all_ll = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'all_ll'", LinearLayout.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        view = Utils.findRequiredView(source, R.id.message_click, "field 'message_click' and method 'onViewClicked'");
        target.message_click = Utils.castView(view, R.id.message_click, "field 'message_click'", RelativeLayout.class);
        view2131231159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Taken as a plain View with no cast, so any view type under this id is accepted.
        target.red_point_view = Utils.findRequiredView(source, R.id.red_point_view, "field 'red_point_view'");
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        // From here on, each view gets only a listener and no field on the fragment. The private
        // reference is this object's only hold on it, and it is needed to detach the listener
        // later.
        view = Utils.findRequiredView(source, R.id.tv_fzlc, "method 'onViewClicked'");
        view2131231493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jxgt, "method 'onViewClicked'");
        view2131231098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kq, "method 'onViewClicked'");
        view2131231532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cp, "method 'onViewClicked'");
        view2131231455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jf, "method 'onViewClicked'");
        view2131231512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jxgt, "method 'onViewClicked'");
        view2131231522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zyqk, "method 'onViewClicked'");
        view2131231690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mrxj, "method 'onViewClicked'");
        view2131231553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_czkt, "method 'onViewClicked'");
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xxxgyc, "method 'onViewClicked'");
        view2131231661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fdlc_tv, "method 'onViewClicked'");
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the sixteen click targets; its listener and reference are cleared at
        // the end of unbind.
        view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onViewClicked'");
        view2131230958 = view;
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
        // The field is copied to a local before it is nulled. The rest of the method can then
        // clear the fragment, while a repeated call sees null and throws.
        ParentsHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the fragment holding no views from a layout that has been
        // torn down.
        target.tvTitle = null;
        target.tvName = null;
        target.tvJzxm = null;
        target.tvDcwj = null;
        target.rvTeacher = null;
        target.tvJxgtNum = null;
        target.tv_level_name = null;
        target.tvDcwjNum = null;
        target.llDcwj = null;
        target.tvSelStu = null;
        target.tv1 = null;
        target.all_ll = null;
        target.cardview = null;
        target.message_click = null;
        target.red_point_view = null;
        target.rv_list = null;

        // Removing each listener breaks the path from the view back to the fragment through the
        // anonymous listener. Nulling the field then drops this object's hold on the view. Within
        // each pair the listener must be cleared first, because the field is dereferenced before
        // it is set to null.
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
        view2131231085.setOnClickListener(null);
        view2131231085 = null;
        view2131231593.setOnClickListener(null);
        view2131231593 = null;
        view2131231159.setOnClickListener(null);
        view2131231159 = null;
        view2131231493.setOnClickListener(null);
        view2131231493 = null;
        view2131231098.setOnClickListener(null);
        view2131231098 = null;
        view2131231532.setOnClickListener(null);
        view2131231532 = null;
        view2131231455.setOnClickListener(null);
        view2131231455 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
        view2131231522.setOnClickListener(null);
        view2131231522 = null;
        view2131231690.setOnClickListener(null);
        view2131231690 = null;
        view2131231553.setOnClickListener(null);
        view2131231553 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
        view2131231661.setOnClickListener(null);
        view2131231661 = null;
        view2131230957.setOnClickListener(null);
        view2131230957 = null;
        view2131230958.setOnClickListener(null);
        view2131230958 = null;
    }
}
