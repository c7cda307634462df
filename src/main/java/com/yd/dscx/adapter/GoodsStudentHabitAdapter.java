/*
 * Binds each habit plan to a row with its title, its habits, and its start and end joined by 至 as
 * the model gives them, with no reformatting.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.GoodsStudentHabitModel;

import java.util.List;

/**
 * Habit plans: title, habits and the date range.
 */
public class GoodsStudentHabitAdapter extends CommonAdapter<GoodsStudentHabitModel> {
    public GoodsStudentHabitAdapter(Context context, List<GoodsStudentHabitModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, GoodsStudentHabitModel model) {
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_habit, model.getHabit());
        holder.setText(R.id.tv_time, model.getStart_time() + " 至 " + model.getEnd_time());
    }
}
