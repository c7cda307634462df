/*
 * Binds each headmaster record to a row with the avatar, loaded into civ_header through
 * ImageUtils, and the username.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.model.PrincipalListModel;

import java.util.List;

/**
 * 选择审批人: one row per headmaster, avatar and name.
 */
public class LeaveSelApproverAdapter extends CommonAdapter<PrincipalListModel> {

    public LeaveSelApproverAdapter(Context context, List<PrincipalListModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PrincipalListModel model) {
        // Called on every bind, so a reused row is pointed at this record's avatar.
        ImageUtils.setHeaderImage(mContext, (ImageView) holder.getView(R.id.civ_header), model.getAvatar());
        holder.setText(R.id.tv_name, model.getUsername());
    }
}
