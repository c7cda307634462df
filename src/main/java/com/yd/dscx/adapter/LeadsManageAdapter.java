/*
 * Binds customer records to rows with name, mobile, parent and status; the type given at
 * construction decides which time the row shows.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.CustomerManageModel;

import java.util.List;

/**
 * Rows of customers: type 1 is the leads list (with the date the lead was added), type 2 today's
 * appointments (with the appointment time).
 */
public class LeadsManageAdapter extends CommonAdapter<CustomerManageModel> {

    /**
     * 2 shows the appointment time; any other value shows the date the customer was added.
     */
    private int type;

    public LeadsManageAdapter(Context context, List<CustomerManageModel> list, int layoutId, int type) {
        super(context, list, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, CustomerManageModel model) {
        holder.setText(R.id.tv_name, model.getUsername());
        holder.setText(R.id.tv_mobile, model.getMobile());
        holder.setText(R.id.tv_parent, "家长：" + model.getParent_name());
        holder.setText(R.id.tv_status, model.getStatus_text());
        if (type == 2) {
            holder.setText(R.id.tv_time, "预约时间：" + model.getAppointment_time());
        } else {
            holder.setText(R.id.tv_time, "录入时间：" + model.getAdd_time());
        }
    }
}
