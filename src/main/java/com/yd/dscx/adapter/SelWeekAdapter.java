package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.AttendanceSetModel;

import java.util.List;

/**
 * 考勤设置: one chip per weekday, Monday first in the order the server sends them; a chip with
 * is_select 1 is shown selected.
 */
public class SelWeekAdapter extends CommonAdapter<AttendanceSetModel.WeekBean> {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public SelWeekAdapter(Context context, List<AttendanceSetModel.WeekBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AttendanceSetModel.WeekBean weekBean) {
        int pos = holder.getLayoutPosition();
        holder.setText(R.id.tv_week, pos >= 0 && pos < WEEK.length ? WEEK[pos] : "");
        holder.setSelected(R.id.tv_week, weekBean.getIs_select() == 1);
    }
}
