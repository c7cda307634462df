/*
 * Binds each StudyListModel to one grid cell that shows only its title; the cell layout comes from
 * the layoutId passed to the constructor.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.StudyListModel;

import java.util.List;

/**
 * 成长课堂的课程格子
 */
public class StudyAdapter extends CommonAdapter<StudyListModel> {

    public StudyAdapter(Context context, List<StudyListModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, StudyListModel studyListModel) {
        // The title is the only field read, so nothing else on the model affects the cell.
        viewHolder.setText(R.id.tv_title, studyListModel.getTitle());
    }
}
