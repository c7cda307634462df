/*
 * Binds each questionnaire to a row that shows only its title; the layout id passed in sets the
 * row's look, so any layout with a tv_title view works.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.QuestionnaireModel;

import java.util.List;

/**
 * Questionnaire rows: the title, in the teacher's or the parent's row layout.
 */
public class QuestionnaireAdapter extends CommonAdapter<QuestionnaireModel> {
    public QuestionnaireAdapter(Context context, List<QuestionnaireModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, QuestionnaireModel questionnaireModel) {
        holder.setText(R.id.tv_title, questionnaireModel.getTitle());
    }
}
