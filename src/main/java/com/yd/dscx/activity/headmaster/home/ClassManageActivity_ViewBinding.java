/*
 * Connects ClassManageActivity's view fields and click handler to its layout. The constructor
 * finds each view by id in the given root and stores it in the activity's field. For the eight
 * clickable ids it also attaches a listener that forwards to onViewClicked, and keeps those views
 * here so their listeners can be removed later. unbind clears every field and listener, and it can
 * run only once.
 */
package com.yd.dscx.activity.headmaster.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;

public class ClassManageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null and treats an already null value as a second
     * call.
     */
    private ClassManageActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. iv_back, tv_dzwj, tv_fdlc1,
     * tv_zygl and tv_xbxg have no field in the activity, so this is their only reference.
     */
    private View ivRightView;
    private View tvWjdcView;
    private View tvFdlcView;
    private View ivBackView;
    private View tvDzwjView;
    private View tvFdlc1View;
    private View tvZyglView;
    private View tvXbxgView;

    /**
     * Uses the activity's window decor view as the root, so the content layout must already be set
     * when this runs.
     */
    @UiThread
    public ClassManageActivity_ViewBinding(ClassManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassManageActivity_ViewBinding(final ClassManageActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the root, and the description string
        // names the field or method in that error.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        // castView throws if the found view is not of the field's type, so a layout that changes
        // the widget class fails here rather than later.
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a fast double tap opens one screen. The view is then passed to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tv_class_new_name = Utils.findRequiredViewAsType(source, R.id.tv_class_new_name, "field 'tv_class_new_name'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tv_num_new = Utils.findRequiredViewAsType(source, R.id.tv_num_new, "field 'tv_num_new'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wjdc, "field 'tv_wjdc' and method 'onViewClicked'");
        target.tv_wjdc = Utils.castView(view, R.id.tv_wjdc, "field 'tv_wjdc'", TextView.class);
        tvWjdcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fdlc, "field 'tv_fdlc' and method 'onViewClicked'");
        target.tv_fdlc = Utils.castView(view, R.id.tv_fdlc, "field 'tv_fdlc'", TextView.class);
        tvFdlcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rvStudents'", RecyclerView.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.rv_teacher_new = Utils.findRequiredViewAsType(source, R.id.rv_teacher_new, "field 'rv_teacher_new'", RecyclerView.class);
        target.lsView = Utils.findRequiredViewAsType(source, R.id.lsView, "field 'lsView'", CardView.class);
        target.xz_view = Utils.findRequiredViewAsType(source, R.id.xz_view, "field 'xz_view'", CardView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Views that only need a click handler are looked up by id and kept solely in this class.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dzwj, "method 'onViewClicked'");
        tvDzwjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fdlc1, "method 'onViewClicked'");
        tvFdlc1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zygl, "method 'onViewClicked'");
        tvZyglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xbxg, "method 'onViewClicked'");
        tvXbxgView = view;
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
        ClassManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.etSearch = null;
        target.tvClassName = null;
        target.tv_class_new_name = null;
        target.tvNum = null;
        target.tv_num_new = null;
        target.tv_wjdc = null;
        target.tv_fdlc = null;
        target.rvStudents = null;
        target.rvTeacher = null;
        target.rv_teacher_new = null;
        target.lsView = null;
        target.xz_view = null;
        target.refreshLayout = null;

        // Every stored clickable view is still non-null here because the constructor set all
        // eight, and this is the first and only pass.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvWjdcView.setOnClickListener(null);
        tvWjdcView = null;
        tvFdlcView.setOnClickListener(null);
        tvFdlcView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDzwjView.setOnClickListener(null);
        tvDzwjView = null;
        tvFdlc1View.setOnClickListener(null);
        tvFdlc1View = null;
        tvZyglView.setOnClickListener(null);
        tvZyglView = null;
        tvXbxgView.setOnClickListener(null);
        tvXbxgView = null;
    }
}
