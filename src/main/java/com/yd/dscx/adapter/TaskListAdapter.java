package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.bean.XzTaskListBean;

import java.util.List;

/**
 * One task a row: title, status, finish time and when it was given. Used by the headmaster's
 * HistoryTaskActivity and the teacher's TeacherTaskListActivity.
 */
public class TaskListAdapter extends CommonAdapter<XzTaskListBean.DataBean> {

    public TaskListAdapter(Context context, List<XzTaskListBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, XzTaskListBean.DataBean bean) {
        holder.setText(R.id.title_tv, bean.getTitle());
        holder.setText(R.id.state_tv, bean.getStatus_title());
        holder.setText(R.id.finish_time_tv, "完成时间: " + bean.getComplete_time());
        holder.setText(R.id.create_time_tv, "发布时间: " + bean.getCreate_time());
    }
}
