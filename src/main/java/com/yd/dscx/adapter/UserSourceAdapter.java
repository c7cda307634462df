/*
 * Lists UserSourceModel titles as tappable rows. The first row gets a 12dp top margin so the list
 * does not touch the top edge. Tapping a row opens AddUserSourceActivity with the model that row
 * was bound to.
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
import com.yd.dscx.activity.headmaster.home.AddUserSourceActivity;
import com.yd.dscx.model.UserSourceModel;

import java.util.List;

/**
 * 成分
 */
public class UserSourceAdapter extends CommonAdapter<UserSourceModel> {

    public UserSourceAdapter(Context context, List<UserSourceModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final UserSourceModel userSourceModel) {

        RelativeLayout ll = (RelativeLayout) holder.getView(R.id.ll_teacher);
        // The cast requires ll_teacher's layout params to be RecyclerView.LayoutParams, i.e.
        // ll_teacher is the row root held by the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        //第一项留出顶部间距
        int position = holder.getLayoutPosition();
        if (position == 0) {
            params.topMargin = DeviceUtil.dip2px(mContext ,12);
        } else {
            // Resetting to 0 matters because rows are recycled: a view once bound at position 0
            // would otherwise keep its 12dp margin.
            params.topMargin = 0;
        }
        // Setting the params again makes the view apply the changed margin.
        ll.setLayoutParams(params);


        holder.setText(R.id.tv_title, userSourceModel.getTitle());
        holder.setOnClickListener(R.id.ll_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity for this cast; the model passed is the one captured
                // when the row was bound.
                AddUserSourceActivity.newInstance((Activity)mContext,userSourceModel);

            }
        });
    }
}
