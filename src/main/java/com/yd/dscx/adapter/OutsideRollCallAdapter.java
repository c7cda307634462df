/*
 * Binds students to selectable rows with name and class. A call button asks the host
 * OutsideRollCallActivity to phone the student's stored mobile.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.OutsideRollCallActivity;
import com.yd.dscx.model.CallListModel;

import java.util.List;

/**
 * 校外点名 / 签退: one row per student, ticked when selected. Only the roll call screen offers
 * calling the parent.
 */
public class OutsideRollCallAdapter extends CommonAdapter<CallListModel> {

    public OutsideRollCallAdapter(Context context, List<CallListModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CallListModel model) {
        // The selection state lives on the model, so a reused row shows the right tick.
        holder.setSelected(R.id.iv_sel, model.isSel());
        holder.setText(R.id.tv_name, model.getUsername());
        holder.setText(R.id.tv_class, model.getClass_title());
        // On other hosts the call button stays hidden, so the cast in the click handler below only
        // runs on the roll call screen.
        holder.setVisible(R.id.tv_call, mContext instanceof OutsideRollCallActivity);
        holder.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OutsideRollCallActivity) mContext).call(model.getMobile());
            }
        });
    }
}
