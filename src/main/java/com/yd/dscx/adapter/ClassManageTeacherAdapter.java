/*
 * Binds each class teacher to a row showing the position label plus a full-width colon in one view
 * and the username in another, with no click handling.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.ClassModel;

import java.util.List;

public class ClassManageTeacherAdapter extends CommonAdapter<ClassModel.TeacherBean> {
    public ClassManageTeacherAdapter(Context context, List<ClassModel.TeacherBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ClassModel.TeacherBean teacherBean) {
        holder.setText(R.id.tv_position, teacherBean.getTeacher_position()+"：");
        holder.setText(R.id.tv_name, teacherBean.getUsername());
    }
}
