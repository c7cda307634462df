package com.yd.dscx.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.model.SubjectInfoModel;

import java.util.List;

/**
 * 考试科目: one subject per row with its target and its score. Typed text is written back into
 * the SubjectInfoModel at that position, so the save request carries it. Types "1", "5" and "4"
 * only read, as on the screen's title field.
 */
public class SubjectKsAdapter extends CommonAdapter<SubjectInfoModel> {

    public SubjectKsAdapter(Context context, List<SubjectInfoModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, SubjectInfoModel model) {
        holder.setText(R.id.tv_name, model.getName());
        EditText etTarget = holder.getView(R.id.et_target);
        EditText etNumber = holder.getView(R.id.et_number);
        // Filled before the watchers exist on a new row; on a reused row the watchers write the
        // same text into the row's current position.
        etTarget.setText(model.getTarget());
        etNumber.setText(model.getNumber());
        if (etNumber.getTag() == null) {
            etNumber.setTag(holder);
            etTarget.addTextChangedListener(new Watcher(holder, true));
            etNumber.addTextChangedListener(new Watcher(holder, false));
            String type = PrefsUtil.getString(mContext, "type");
            if ("1".equals(type) || "5".equals(type) || "4".equals(type)) {
                etTarget.setInputType(InputType.TYPE_NULL);
                etNumber.setInputType(InputType.TYPE_NULL);
            }
        }
    }

    private class Watcher implements TextWatcher {
        private final ViewHolder holder;
        private final boolean target;

        Watcher(ViewHolder holder, boolean target) {
            this.holder = holder;
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int position = holder.getLayoutPosition();
            if (position < 0 || position >= mDatas.size()) {
                return;
            }
            if (target) {
                mDatas.get(position).setTarget(s.toString());
            } else {
                mDatas.get(position).setNumber(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
