/*
 * Binds each teacher of a class being edited to a row reading position-username with a delete
 * icon. Deleting removes that teacher from this adapter's list, hands the list to the hosting
 * AddClassActivity and redraws.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddClassActivity;
import com.yd.dscx.model.ClassModel;

import java.util.List;

public class ClassAddTeacherAdapter extends CommonAdapter<ClassModel.TeacherBean> {
    public ClassAddTeacherAdapter(Context context, List<ClassModel.TeacherBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final ClassModel.TeacherBean teacherBean) {
        holder .setText(R.id.tv_name,teacherBean.getTeacher_position()+ "-" + teacherBean.getUsername() );

        holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context must be an AddClassActivity, because it is cast without a
                // check.
                getDatas().remove(teacherBean);
                ((AddClassActivity)mContext).setTeacherBeans(getDatas());
                notifyDataSetChanged();
            }
        });

    }
}
