/*
 * Binds each HabitListModel to a row that shows its title and a delete icon. Tapping the icon
 * removes that habit from the adapter's own list, passes the shorter list to the host when it is
 * an AddGoodsStudentHabitActivity, and redraws.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.AddGoodsStudentHabitActivity;
import com.yd.dscx.model.HabitListModel;

import java.util.List;

/**
 * Row list of habits with a delete icon. Hosted by AddGoodsStudentHabitActivity or
 * GoodsStudentHabitActivity; only the former is handed the list back on delete.
 */
public class AddHabitAdapter extends CommonAdapter<HabitListModel> {
    public AddHabitAdapter(Context context, List<HabitListModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final HabitListModel habit) {
        holder.setText(R.id.tv_name, habit.getTitle());

        holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by an equals() match on the habit captured at bind time, not by
                // position, so a row bound before earlier deletions still drops its own habit.
                getDatas().remove(habit);
                if (mContext instanceof AddGoodsStudentHabitActivity)
                    ((AddGoodsStudentHabitActivity)mContext).setHabitBeans(getDatas());
                notifyDataSetChanged();
            }
        });

    }
}
