/*
 * Binds salespeople to rows with name and mobile, gives the first row a top gap, and opens
 * AddSalesActivity for the tapped person. The context must be an Activity, as the click casts
 * mContext to one.
 */
package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddSalesActivity;
import com.yd.dscx.model.SalesModel;

import java.util.List;

/**
 * 销售; a row opens AddSalesActivity for that salesperson.
 */
public class SalesListAdapter extends CommonAdapter<SalesModel> {

    public SalesListAdapter(Context context, List<SalesModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final SalesModel salesModel) {
        RelativeLayout ll = holder.getView(R.id.ll_teacher);
        // The cast to RecyclerView.LayoutParams works only while ll_teacher is the item's root
        // view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        //第一项留出顶部间距
        if (holder.getLayoutPosition() == 0) {
            params.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            // The reset is needed because rows are reused: a view first bound at position 0 would
            // otherwise carry its 12dp gap to other positions.
            params.topMargin = 0;
        }
        ll.setLayoutParams(params);

        holder.setText(R.id.tv_name, salesModel.getUsername());
        holder.setText(R.id.tv_mobile, salesModel.getMobile());
        holder.setOnClickListener(R.id.ll_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model captured at bind time is passed, so the screen opens for this row's
                // salesperson.
                AddSalesActivity.newInstance((Activity) mContext, salesModel);
            }
        });
    }
}
