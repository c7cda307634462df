/*
 * Lists coaching steps for setup, showing each title as selected when is_select is non-zero,
 * together with its time. Tapping the time passes the row's position and model to a
 * SetTimeCallBack set by the host, and does nothing while none is set.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.CoachingProcessModel;

import java.util.List;

/**
 * 课程设置adpter
 */
public class CoachingProcessSettingAdapter extends CommonAdapter<CoachingProcessModel> {

    private SetTimeCallBack setTimeCallBack;

    public void setSetTimeCallBack(SetTimeCallBack setTimeCallBack) {
        this.setTimeCallBack = setTimeCallBack;
    }

    public CoachingProcessSettingAdapter(Context context, List<CoachingProcessModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final CoachingProcessModel coachingProcessModel) {
        // Any non-zero is_select counts as selected, not just 1.
        if (coachingProcessModel.getIs_select() == 0) {
            viewHolder.setSelected(R.id.tv_name, false);
        } else {
            viewHolder.setSelected(R.id.tv_name, true);
        }

        viewHolder.setText(R.id.tv_name, coachingProcessModel.getTitle());
        viewHolder.setText(R.id.tv_time, coachingProcessModel.getTime());
        viewHolder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setTimeCallBack != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the row's current place in the list.
                    setTimeCallBack.callBack(viewHolder.getLayoutPosition(), coachingProcessModel);
                }
            }
        });
    }

    public interface SetTimeCallBack {
        void callBack(int position, CoachingProcessModel coachingProcessModel);
    }
}
