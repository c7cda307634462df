/*
 * Binds campuses to rows with name and full address, gives the first row a top gap, and opens
 * AddSchoolActivity for the tapped campus. mContext must be an Activity for that call.
 */
package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddSchoolActivity;
import com.yd.dscx.model.SchoolModel;

import java.util.List;

/**
 * 校区; a row opens AddSchoolActivity for that campus.
 */
public class SchoolListAdapter extends CommonAdapter<SchoolModel> {

    public SchoolListAdapter(Context context, List<SchoolModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final SchoolModel schoolModel) {
        LinearLayout ll = holder.getView(R.id.ll_teacher);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
        //第一项留出顶部间距
        if (holder.getLayoutPosition() == 0) {
            params.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            // The reset is needed for reused rows, since a view bound at position 0 would
            // otherwise carry its 12dp gap to other positions.
            params.topMargin = 0;
        }
        ll.setLayoutParams(params);

        holder.setText(R.id.tv_name, schoolModel.getSchool_name());
        // Province, city, district and address are joined with no separator between them.
        holder.setText(R.id.tv_rj, schoolModel.getProvince() + schoolModel.getCity() + schoolModel.getDistrict() + schoolModel.getAddress());
        // Every campus row hides the type label and shows the edit icon.
        holder.setVisible(R.id.tv_type, false);
        holder.setVisible(R.id.iv_bj, true);
        holder.setOnClickListener(R.id.ll_teacher, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddSchoolActivity.newInstance((Activity) mContext, schoolModel);
            }
        });
    }
}
