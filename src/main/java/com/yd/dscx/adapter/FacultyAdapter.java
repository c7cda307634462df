/*
 * Binds communication records to rows, showing their status, texts, names and times. A tap on a
 * row's confirm button is passed by position to the host list screen, which must be a
 * FacultyListActivity because the click casts mContext to that type.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.FacultyListActivity;
import com.yd.dscx.model.FacultyModel;

import java.util.List;

/**
 * One communication record a row, as the other item_faculty lists show it. The row's 确认处理
 * button hands its position to FacultyListActivity.setCommunicateHandle.
 */
public class FacultyAdapter extends CommonAdapter<FacultyModel> {

    public FacultyAdapter(Context context, List<FacultyModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, FacultyModel model) {
        // Status 1 means handled and never shows the confirm area; any other status shows it only
        // when the record has no source name.
        if (model.getStatus() == 1) {
            holder.setText(R.id.tv_status, "已处理");
            holder.setVisible(R.id.rl_cl, false);
        } else {
            holder.setText(R.id.tv_status, "未处理");
            holder.setVisible(R.id.rl_cl, TextUtils.isEmpty(model.getSource_name()));
        }
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_content, model.getContent());
        holder.setText(R.id.tv_laiyuan, "来源：" + model.getSource_name());
        holder.setText(R.id.tv_clr, "处理人：" + model.getHandle_name());
        holder.setText(R.id.tv_lrsj, "录入时间：" + model.getCreate_time());
        holder.setText(R.id.tv_clsj, "处理时间：" + model.getHandle_time());
        holder.setText(R.id.tv_gtdx, "沟通对象：" + model.getObject_name());
        // The position is read from the holder at click time, so it stays correct after rows move.
        holder.setOnClickListener(R.id.tv_qrcl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FacultyListActivity) mContext).setCommunicateHandle(holder.getLayoutPosition());
            }
        });
    }
}
