/*
 * Binds each StudentModel to a row with avatar, name, school and class, meal title and level. It
 * has no click handling and no layout that depends on position.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.model.StudentModel;

import java.util.List;

public class ClassManageStudentsAdapter extends CommonAdapter<StudentModel> {
    public ClassManageStudentsAdapter(Context context, List<StudentModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final StudentModel studentModel) {
        ImageView  iv_header= holder.getView(R.id.civ_header);



        holder.setText(R.id.tv_name, studentModel.getUsername());
        // School and class title are joined by one space, so "A" and "3" give "A 3"; string
        // concatenation prints a null part as "null".
        holder.setText(R.id.tv_xx, studentModel.getAttend_school()+" "+studentModel.getClass_title());
        holder.setText(R.id.tv_tc, studentModel.getMeal_title());
        holder.setText(R.id.level_tv, studentModel.getLevel());
        ImageUtils.setHeaderImage(mContext,iv_header,studentModel.getAvatar());

    }
}
