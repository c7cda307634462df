package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.ClassModel;

import java.util.List;

/**
 * The teachers of a student's class, one row each: position and name (student page, parent home).
 */
public class StudentDetailAdapter extends CommonAdapter<ClassModel.TeacherBean> {
    public StudentDetailAdapter(Context context, List<ClassModel.TeacherBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ClassModel.TeacherBean teacherBean) {
        holder.setText(R.id.tv_position, teacherBean.getTeacher_position() + "：");
        holder.setText(R.id.tv_name, teacherBean.getUsername());
    }
}
