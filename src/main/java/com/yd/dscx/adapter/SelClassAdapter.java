/*
 * Binds each ClassModel to one row, showing the class title and its count followed by "人"; the row
 * layout is the layoutId passed to the constructor.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.ClassModel;

import java.util.List;

/**
 * 选择班级: one row per class, its name and how many students it has.
 */
public class SelClassAdapter extends CommonAdapter<ClassModel> {

    public SelClassAdapter(Context context, List<ClassModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ClassModel classModel) {
        holder.setText(R.id.tv_class_name, classModel.getTitle());
        // String concatenation turns the count into text before the suffix, so a count of 35 shows
        // as "35人".
        holder.setText(R.id.tv_count, classModel.getCount() + "人");
    }
}
