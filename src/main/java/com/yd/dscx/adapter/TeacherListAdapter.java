/*
 * Binds each TeacherModel to one row showing surname, name, position name and class info, and
 * makes the whole row open AddTeacherActivity for that teacher. Only the first row gets a 12dp top
 * margin; the margin is set again on every bind because row views are reused.
 */
package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddTeacherActivity;
import com.yd.dscx.model.TeacherModel;

import java.util.List;

/**
 * Teachers of one position; a row opens AddTeacherActivity for that teacher.
 */
public class TeacherListAdapter extends CommonAdapter<TeacherModel> {

    public TeacherListAdapter(Context context, List<TeacherModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final TeacherModel teacherModel) {
        // ll_teacher must be the item's root view: only the root carries
        // RecyclerView.LayoutParams, so the cast below throws ClassCastException if the layout is
        // changed.
        LinearLayout ll = holder.getView(R.id.ll_teacher);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        //第一项留出顶部间距
        if (holder.getLayoutPosition() == 0) {
            // The dp value is converted to pixels for the current screen before it is assigned,
            // since topMargin is in pixels.
            params.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            // Needed because holders are recycled: a view first bound at position 0 would
            // otherwise keep its 12dp gap when reused lower in the list.
            params.topMargin = 0;
        }
        // Setting the params back makes the view lay out again with the new margin.
        ll.setLayoutParams(params);

        holder.setText(R.id.tv_xing, teacherModel.getSurname());
        holder.setText(R.id.tv_name, teacherModel.getUsername());
        holder.setText(R.id.tv_type, teacherModel.getTeacher_position_name());
        holder.setText(R.id.tv_rj, teacherModel.getClass_info());
        // Set on every bind, so iv_bj is shown on every row whatever state a reused view was left
        // in.
        holder.setVisible(R.id.iv_bj, true);
        // A new listener is made on each bind so it holds this row's teacherModel; a recycled row
        // therefore opens the teacher it now shows.
        holder.setOnClickListener(R.id.ll_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context given to the constructor must be an Activity, or this cast throws
                // when the row is tapped.
                AddTeacherActivity.newInstance((Activity) mContext, teacherModel);
            }
        });
    }
}
