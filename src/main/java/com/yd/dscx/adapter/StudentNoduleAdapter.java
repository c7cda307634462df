/*
 * Binds each StudentNoduleModel to one row, showing its day with "小结" appended and its habit
 * performance text beneath.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.StudentNoduleModel;

import java.util.List;

/**
 * 成长日志列表: one day's summary per row (date and habit performance).
 */
public class StudentNoduleAdapter extends CommonAdapter<StudentNoduleModel> {

    public StudentNoduleAdapter(Context context, List<StudentNoduleModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, StudentNoduleModel model) {
        // The suffix is joined with no separator, so a day value X shows as "X小结".
        holder.setText(R.id.tv_riqi, model.getToday() + "小结");
        holder.setText(R.id.tv_content, model.getHabit_performance());
    }
}
