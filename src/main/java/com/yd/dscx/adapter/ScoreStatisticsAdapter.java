/*
 * Binds each ScoreStatisticsModel in the list to one row built from the layoutId passed to the
 * constructor, copying its title, semester title and creation time into three text views.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.ScoreStatisticsModel;

import java.util.List;

/**
 * 历史成绩列表: one exam record per row (title, semester, date).
 */
public class ScoreStatisticsAdapter extends CommonAdapter<ScoreStatisticsModel> {

    public ScoreStatisticsAdapter(Context context, List<ScoreStatisticsModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ScoreStatisticsModel model) {
        // The three strings are set exactly as the model returns them, with no formatting or
        // fallback, so the row shows the time in whatever form the model's string holds.
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_xq, model.getSemester_title());
        holder.setText(R.id.tv_time, model.getCreate_time());
    }
}
