/*
 * Binds sales ranking entries to rows; the place shown is not taken from the data but from the
 * row's position.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.custom.CircleImageView;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.model.AchievementModel;

import java.util.List;

/**
 * Rows of the sales ranking, in the server's order: place, avatar, name, number of signings and
 * amount.
 */
public class SalesDateCenterAdapter extends CommonAdapter<AchievementModel.DataListBean> {

    public SalesDateCenterAdapter(Context context, List<AchievementModel.DataListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AchievementModel.DataListBean bean) {
        // The place is position plus one, so the row at position 0 shows 1; the ranking therefore
        // depends on the list's order.
        holder.setText(R.id.tv_rank, (holder.getLayoutPosition() + 1) + "");
        // The avatar view must be a CircleImageView, as it is cast to one.
        ImageUtils.setHeaderImage(mContext, (CircleImageView) holder.getView(R.id.iv_avatar), bean.getAvatar());
        holder.setText(R.id.tv_name, bean.getUsername());
        holder.setText(R.id.tv_count, bean.getCount() + "单");
        holder.setText(R.id.tv_money, bean.getTotal_price() + "元");
    }
}
