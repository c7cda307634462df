/*
 * Binds each AskForLeaveModel request to a card with its title, start, end and creation times and
 * a review status, and shows the rejection reason line only for rejected requests.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.model.AskForLeaveModel;

import java.util.List;

public class AskForLeaveAdapter extends CommonAdapter<AskForLeaveModel> {
    public AskForLeaveAdapter(Context context, List<AskForLeaveModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AskForLeaveModel leaveModel) {
        LinearLayout layout = holder.getView(R.id.ll_teacher);
        RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Only the first card gets a 12dp top margin. Other positions are reset to 0 because a
        // recycled holder keeps the params it had before.
        if( holder.getLayoutPosition()==0){
            params.topMargin= DeviceUtil.dip2px(mContext,12);
        }else{
            params.topMargin=0;
        }

        holder.setText(R.id.tv_name, leaveModel.getTitle());
        holder.setText(R.id.tv_kssj, leaveModel.getStart_time() );
        holder.setText(R.id.tv_jssj, leaveModel.getEnd_time());
        holder.setText(R.id.tv_dqsj, leaveModel.getCreate_time());
        holder.setText(R.id.tv_jjyy, "拒绝原因："+leaveModel.getReason());

        // Status 0 reads as not yet reviewed and 1 as passed, with the reason hidden. Status 2
        // reads as rejected, with the "rejection reason:" line shown. Any other value leaves the
        // status text and the reason line as the recycled row last had them.
        if(leaveModel.getStatus()==0){
            holder.setText(R.id.tv_status, "未审核");
            holder.setVisible(R.id.tv_jjyy, false);
        }else if(leaveModel.getStatus()==1){
            holder.setText(R.id.tv_status, "通过");
            holder.setVisible(R.id.tv_jjyy, false);
        }else if(leaveModel.getStatus()==2){
            holder.setText(R.id.tv_status, "拒绝");
            holder.setVisible(R.id.tv_jjyy, true);
        }
    }
}
