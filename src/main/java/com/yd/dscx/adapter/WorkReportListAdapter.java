/*
 * Shows work reports as rows with their content and creation time. The first row gets a 12dp top
 * margin, and the other rows have their top margin reset to 0.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.model.WorkReportModel;

import java.util.List;

/**
 * 工作汇报的列表
 */
public class WorkReportListAdapter extends CommonAdapter<WorkReportModel> {

    public WorkReportListAdapter(Context context, List<WorkReportModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, WorkReportModel workReportModel) {

        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_teacher);
        // The cast requires ll_teacher's params to be RecyclerView.LayoutParams, so ll_teacher
        // must be the row root.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        //第一项留出顶部间距
        int position = holder.getLayoutPosition();
        if (position == 0) {
            params.topMargin = DeviceUtil.dip2px(mContext ,12);
        } else {
            // Recycled rows that were once first would otherwise keep the 12dp margin.
            params.topMargin = 0;
        }
        ll.setLayoutParams(params);


        holder.setText(R.id.tv_content, workReportModel.getContent());
        // The creation time string is shown exactly as the model returns it, with no formatting.
        holder.setText(R.id.tv_time, workReportModel.getCreate_time());
    }
}
