/*
 * Binds each StudentIntegralModel to one row: its title, its creation time and its integral value,
 * each written to its own text view.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.StudentIntegralModel;

import java.util.List;

/**
 * 积分明细: one entry per row, what it was for, when, and the points.
 */
public class StudentIntegralAdapter extends CommonAdapter<StudentIntegralModel> {

    public StudentIntegralAdapter(Context context, List<StudentIntegralModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, StudentIntegralModel model) {
        holder.setText(R.id.tv_name, model.getTitle());
        holder.setText(R.id.tv_time, model.getCreate_time());
        // The integral value is passed to setText as returned, so no sign, unit or other
        // formatting is added.
        holder.setText(R.id.tv_num, model.getIntegral());
    }
}
