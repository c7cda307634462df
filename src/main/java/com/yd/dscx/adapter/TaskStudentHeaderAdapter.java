package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.CallSelClassListActivity;
import com.yd.dscx.event.DelSelStudentEvent;
import com.yd.dscx.model.SelStudentModel;

import java.util.List;

/**
 * The chosen students, each with a delete mark that posts DelSelStudentEvent with its position.
 * The last entry is the blank placeholder (no id): "添加学生" picks a class and its students,
 * which come back to the host as result 10 ("mList", class "id").
 */
public class TaskStudentHeaderAdapter extends CommonAdapter<SelStudentModel> {
    public TaskStudentHeaderAdapter(Context context, List<SelStudentModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, SelStudentModel model) {
        if (model.getId() == null) {
            holder.setText(R.id.tv_name, "+ 添加学生");
            holder.setVisible(R.id.iv_del, false);
            holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, CallSelClassListActivity.class), 10);
                }
            });
        } else {
            holder.setText(R.id.tv_name, model.getUsername());
            holder.setVisible(R.id.iv_del, true);
            holder.setOnClickListener(R.id.tv_name, null);
            holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtil.post(new DelSelStudentEvent(holder.getAdapterPosition()));
                }
            });
        }
    }
}
