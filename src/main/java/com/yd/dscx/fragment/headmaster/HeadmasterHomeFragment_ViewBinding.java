/*
 * Connects a HeadmasterHomeFragment to the views in its inflated layout, and later disconnects it.
 * The constructor finds each required view in the source view by resource id and stores typed
 * references in thirteen fields of the fragment. It also attaches a debouncing click listener to
 * twenty-nine views, and every one forwards to the fragment's onViewClicked, so that method must
 * tell the clicked views apart by the view it receives. Each clickable view is also kept in a
 * field of this binding so unbind can detach its listener. unbind must run once, after the
 * constructor, and it clears the fragment's view fields and every listener.
 */
package com.yd.dscx.fragment.headmaster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;

/**
 * Implements Unbinder, whose single unbind method is the only way to undo the bindings the
 * constructor makes.
 */
public class HeadmasterHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and a null value is
     * what marks the bindings as already cleared.
     */
    private HeadmasterHomeFragment target;

    /**
     * Clickable views, kept only so unbind can remove their listeners. Each holds the view found
     * for one of the twenty-nine click bindings below, declared in the same order the constructor
     * assigns them.
     */
    private View view2131231593;
    private View view2131231132;
    private View view2131231159;
    private View view2131231100;
    private View view2131231086;
    private View view2131231091;
    private View view2131231115;
    private View view2131231112;
    private View view2131231121;
    private View view2131231109;
    private View view2131231082;
    private View view2131231096;
    private View view2131231116;
    private View view2131231118;
    private View view2131231099;
    private View view2131231133;
    private View view2131231051;
    private View view2131231050;
    private View view2131230988;
    private View view2131231284;
    private View view2131231377;
    private View view2131230989;
    private View view2131231178;
    private View view2131231138;
    private View view2131231097;
    private View view2131230844;
    private View view2131230840;
    private View view2131231054;
    private View view2131230753;

    /**
     * Must run on the UI thread because it touches views. If any id is missing from source, or a
     * view has the wrong class, the lookup throws with the quoted description in its message, and
     * fields assigned before that point stay set on the fragment.
     */
    @UiThread
    public HeadmasterHomeFragment_ViewBinding(final HeadmasterHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast to SmartRefreshLayout in one call,
        // which works here because this view needs no click binding.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // A view that is both a fragment field and a click target is looked up once as a plain
        // View, then cast for the fragment field, then kept in its own field so the same instance
        // can be unhooked later.
        view = Utils.findRequiredView(source, R.id.tv_sel_school, "field 'tvSelSchool' and method 'onViewClicked'");
        target.tvSelSchool = Utils.castView(view, R.id.tv_sel_school, "field 'tvSelSchool'", TextView.class);
        view2131231593 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls
        // onViewClicked once rather than twice. doClick receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target, so the view keeps a reference
                // to the fragment until unbind replaces the listener with null.
                target.onViewClicked(v);
            }
        });
        // Display-only text views. The fragment gets these eight references but no listener is
        // attached to them, so unbind only needs to null them.
        target.tvDfbxy = Utils.findRequiredViewAsType(source, R.id.tv_dfbxy, "field 'tvDfbxy'", TextView.class);
        target.tvDzfdd = Utils.findRequiredViewAsType(source, R.id.tv_dzfdd, "field 'tvDzfdd'", TextView.class);
        target.tvSmsh = Utils.findRequiredViewAsType(source, R.id.tv_smsh, "field 'tvSmsh'", TextView.class);
        target.tvQysh = Utils.findRequiredViewAsType(source, R.id.tv_qysh, "field 'tvQysh'", TextView.class);
        target.tv_jzfk_count = Utils.findRequiredViewAsType(source, R.id.tv_jzfk_count, "field 'tv_jzfk_count'", TextView.class);
        target.tvTfsh = Utils.findRequiredViewAsType(source, R.id.tv_tfsh, "field 'tvTfsh'", TextView.class);
        target.tvQjsp = Utils.findRequiredViewAsType(source, R.id.tv_qjsp, "field 'tvQjsp'", TextView.class);
        target.tv_yysm = Utils.findRequiredViewAsType(source, R.id.tv_yysm, "field 'tv_yysm'", TextView.class);
        // Cast to LinearLayout for the fragment field; the same view also gets the shared click
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_xqgl, "field 'llXqgl' and method 'onViewClicked'");
        target.llXqgl = Utils.castView(view, R.id.ll_xqgl, "field 'llXqgl'", LinearLayout.class);
        view2131231132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fragment types message_click as a RelativeLayout, and castView throws if the layout
        // declares that id as another class.
        view = Utils.findRequiredView(source, R.id.message_click, "field 'message_click' and method 'onViewClicked'");
        target.message_click = Utils.castView(view, R.id.message_click, "field 'message_click'", RelativeLayout.class);
        view2131231159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so red_point_view accepts any view type in the
        // layout.
        target.red_point_view = Utils.findRequiredView(source, R.id.red_point_view, "field 'red_point_view'");
        // From here on each view is only a click target. The description names just the method, no
        // fragment field is set, and this binding's own field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.ll_kqsz, "method 'onViewClicked'");
        view2131231100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dfbxy, "method 'onViewClicked'");
        view2131231086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dzfdd, "method 'onViewClicked'");
        view2131231091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_smsh, "method 'onViewClicked'");
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qysh, "method 'onViewClicked'");
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tfsh, "method 'onViewClicked'");
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qjsp, "method 'onViewClicked'");
        view2131231109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bjgl, "method 'onViewClicked'");
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jsgl, "method 'onViewClicked'");
        view2131231096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ssgl, "method 'onViewClicked'");
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tcgl, "method 'onViewClicked'");
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_khly, "method 'onViewClicked'");
        view2131231099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xuequ, "method 'onViewClicked'");
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // jzfk_ll and jzfk_count_ll are separate views with separate listeners, yet both reach the
        // same onViewClicked. Whether they trigger the same action depends on how that method maps
        // each view's id.
        view = Utils.findRequiredView(source, R.id.jzfk_ll, "method 'onViewClicked'");
        view2131231051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jzfk_count_ll, "method 'onViewClicked'");
        view2131231050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gt_ll, "method 'onViewClicked'");
        view2131230988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_ll, "method 'onViewClicked'");
        view2131231284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_ll, "method 'onViewClicked'");
        view2131231377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gzrz_ll, "method 'onViewClicked'");
        view2131230989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_add_cestomer_ll, "method 'onViewClicked'");
        view2131231178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yysm, "method 'onViewClicked'");
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jskq, "method 'onViewClicked'");
        view2131231097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dcwj_ll, "method 'onViewClicked'");
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.czkt_ll, "method 'onViewClicked'");
        view2131230840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.leadsmanagement_ll, "method 'onViewClicked'");
        view2131231054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the twenty-nine click bindings. Any view added here needs a matching field above
        // and a matching clear in unbind, or its listener and the fragment reference it captures
        // would outlive unbind.
        view = Utils.findRequiredView(source, R.id.add_st_ll, "method 'onViewClicked'");
        view2131230753 = view;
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
        // Copied to a local before the field is nulled, so the statements below can still reach
        // the fragment.
        HeadmasterHomeFragment target = this.target;
        // The null check is also the once-only guard. After the first call this.target is null, so
        // a repeated unbind fails with IllegalStateException before touching any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all thirteen fragment fields the constructor set, including the three that are
        // also click targets. The fragment must not use them after unbind.
        target.refreshLayout = null;
        target.tvSelSchool = null;
        target.tvDfbxy = null;
        target.tvDzfdd = null;
        target.tvSmsh = null;
        target.tvQysh = null;
        target.tv_jzfk_count = null;
        target.tvTfsh = null;
        target.tvQjsp = null;
        target.tv_yysm = null;
        target.llXqgl = null;
        target.message_click = null;
        target.red_point_view = null;

        // Setting each listener to null removes the anonymous listener that captured the fragment,
        // and nulling each binding field means this object holds no views. These fields are
        // non-null here because a finished constructor assigned them all and a second unbind is
        // stopped earlier.
        view2131231593.setOnClickListener(null);
        view2131231593 = null;
        view2131231132.setOnClickListener(null);
        view2131231132 = null;
        view2131231159.setOnClickListener(null);
        view2131231159 = null;
        view2131231100.setOnClickListener(null);
        view2131231100 = null;
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
        view2131231091.setOnClickListener(null);
        view2131231091 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231112.setOnClickListener(null);
        view2131231112 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131231109.setOnClickListener(null);
        view2131231109 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231096.setOnClickListener(null);
        view2131231096 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231099.setOnClickListener(null);
        view2131231099 = null;
        view2131231133.setOnClickListener(null);
        view2131231133 = null;
        view2131231051.setOnClickListener(null);
        view2131231051 = null;
        view2131231050.setOnClickListener(null);
        view2131231050 = null;
        view2131230988.setOnClickListener(null);
        view2131230988 = null;
        view2131231284.setOnClickListener(null);
        view2131231284 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
        view2131230989.setOnClickListener(null);
        view2131230989 = null;
        view2131231178.setOnClickListener(null);
        view2131231178 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
        view2131230840.setOnClickListener(null);
        view2131230840 = null;
        view2131231054.setOnClickListener(null);
        view2131231054 = null;
        // Cleared in the same order as the constructor's assignments, ending with the view bound
        // last.
        view2131230753.setOnClickListener(null);
        view2131230753 = null;
    }
}
