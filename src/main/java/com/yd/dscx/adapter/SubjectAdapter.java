package com.yd.dscx.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.List;

/**
 * 学科情况: one subject per row with its name and an editable note. Typed text is written back
 * into the SubjectInfoModel at that position, so the save request carries it.
 */
public class SubjectAdapter extends CommonAdapter<SubjectInfoModel> {

    public SubjectAdapter(Context context, List<SubjectInfoModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, SubjectInfoModel model) {
        holder.setText(R.id.tv_name, model.getName());
        EditText etContent = holder.getView(R.id.et_content);
        // Filled before the watcher exists on a new row; on a reused row the watcher writes the
        // same text into the row's current position.
        etContent.setText(model.getInfo());
        if (etContent.getTag() == null) {
            etContent.setTag(holder);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = holder.getLayoutPosition();
                    if (position >= 0 && position < mDatas.size()) {
                        mDatas.get(position).setInfo(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
