package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.bean.ZyListBean;

import java.util.List;

/**
 * One homework a row: subject and title, whether the teacher has commented on it, who gave it
 * and when.
 */
public class StudentTaskAdapter extends CommonAdapter<ZyListBean.DataBean> {

    public StudentTaskAdapter(Context context, List<ZyListBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ZyListBean.DataBean bean) {
        holder.setText(R.id.tv_title, bean.getSubject() + " · " + bean.getTitle());
        holder.setText(R.id.tv_status, "1".equals(bean.getStatus()) ? "已点评" : "待点评");
        holder.setText(R.id.tv_fbr, "发布人: " + bean.getUsername());
        holder.setText(R.id.time_tv, bean.getCreate_time());
    }
}
