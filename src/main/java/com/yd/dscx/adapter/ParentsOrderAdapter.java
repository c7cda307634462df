/*
 * Binds orders to rows with order number, package, customer, time, the amount prefixed with ¥, and
 * a status label mapped from the numeric status.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.OrderListModel;

import java.util.List;

/**
 * 订单列表
 */
public class ParentsOrderAdapter extends CommonAdapter<OrderListModel> {

    public ParentsOrderAdapter(Context context, List<OrderListModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderListModel orderListModel) {
        holder.setText(R.id.tv_ddbh, "订单编号：" + orderListModel.getOrder_id());
        holder.setText(R.id.tv_tcmc, orderListModel.getMeal_title());
        holder.setText(R.id.tv_khmc, "客户名称：" + orderListModel.getStudent_name());
        holder.setText(R.id.tv_xdsj, orderListModel.getCreate_time());
        holder.setText(R.id.tv_jine, "¥" + orderListModel.getPay_price());
        // 0 is unpaid, -1 closed and 1 paid; any other value clears the label so a reused row does
        // not keep an old status.
        if (orderListModel.getStatus() == 0) {
            holder.setText(R.id.tv_status, "未支付");
        } else if (orderListModel.getStatus() == -1) {
            holder.setText(R.id.tv_status, "订单关闭");
        } else if (orderListModel.getStatus() == 1) {
            holder.setText(R.id.tv_status, "已支付");
        } else {
            holder.setText(R.id.tv_status, "");
        }
    }
}
