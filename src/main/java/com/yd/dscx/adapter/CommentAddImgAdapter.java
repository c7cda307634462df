/*
 * Shows a strip of square image thumbnails. The entry equal to DEFAULT_ADD is drawn as the
 * add-photo icon, and the others load their URL. Tapping a close icon posts a CloseImageEvent with
 * that row's position on the event bus instead of removing the image here. Type 0 shows close
 * icons on loaded images; any other type hides them.
 */
package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.event.CloseImageEvent;

import java.util.List;

public class CommentAddImgAdapter extends CommonAdapter<String> {


    String DEFAULT_ADD = "DEFAULT_ADD";
    int mType = 0;

    public CommentAddImgAdapter(Context context, List<String> dataList, int layoutId, int type) {
        super(context, dataList, layoutId);
        mType = type;
    }

    @Override
    public void convert(final ViewHolder viewHolder, String image) {

        ImageView iv = (ImageView) viewHolder.getView(R.id.image);
        ImageView iv_close = (ImageView) viewHolder.getView(R.id.iv_close);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        params.setMargins(0, 0, DeviceUtil.dip2px(mContext,5), 0);
        // The size is the first DeviceUtil.getScreenSize value divided by 6 with integer division,
        // so 1080 gives 180. The height copies it to keep the thumbnail square, and the context
        // must be an Activity for the cast.
        params.width = DeviceUtil.getScreenSize((Activity)mContext)[0]/6;
        params.height = params.width;
        iv.setLayoutParams(params);

        if (image.equals(DEFAULT_ADD)) {
            iv.setImageResource( R.mipmap.evaluationorder_addphotos);
            iv_close.setVisibility(View.GONE);
        } else {
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv, image);
            if (mType==0)
            iv_close.setVisibility(View.VISIBLE);
            else
                iv_close.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new CloseImageEvent(viewHolder.getLayoutPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
