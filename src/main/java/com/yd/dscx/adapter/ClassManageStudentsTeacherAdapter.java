/*
 * Student row for a teacher's class view, with the same fields as the plain student list. In
 * addition, the level container is hidden when the student has no level, and the first card gets a
 * 12dp top margin.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.model.StudentModel;

import java.util.List;

public class ClassManageStudentsTeacherAdapter extends CommonAdapter<StudentModel> {
    public ClassManageStudentsTeacherAdapter(Context context, List<StudentModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, StudentModel studentModel) {
       // Visibility is set both ways on every bind. That way a recycled row that showed a level
       // hides it for a student whose level is null.
       if(studentModel.getLevel() == null){
           holder.setVisible(R.id.level_rela,false);
       }else {
           holder.setVisible(R.id.level_rela,true);
       }
       ImageView iv_header = holder.getView(R.id.civ_header);
        holder.setText(R.id.tv_name, studentModel.getUsername());
        holder.setText(R.id.tv_xx, studentModel.getAttend_school() + " " + studentModel.getClass_title());
        holder.setText(R.id.tv_tc, studentModel.getMeal_title());
        holder.setText(R.id.level_tv, studentModel.getLevel());
        ImageUtils.setHeaderImage(mContext, iv_header, studentModel.getAvatar());


        RelativeLayout layout = holder.getView(R.id.ll_teacher);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();

        // Position 0 gets 12dp on top, and other positions reset to 0, since the params object
        // belongs to a possibly recycled view.
        if (holder.getLayoutPosition() == 0) {
            params.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            params.topMargin = 0;
        }

    }
}
