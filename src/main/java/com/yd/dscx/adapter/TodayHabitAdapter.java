/*
 * Binds each habit row's title and rotation rating bar. A habit whose score is 0 gets an empty,
 * clickable bar whose changes are stored back into the shared data list. A habit that already has
 * a score shows it and cannot be clicked.
 */
package com.yd.dscx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.TodySummaryDetailsModel;
import com.yd.dscx.utils.ratingbar.BaseRatingBar;
import com.yd.dscx.utils.ratingbar.RotationRatingBar;

import java.util.List;

public class TodayHabitAdapter extends CommonAdapter<TodySummaryDetailsModel.HabitListBean> {

    public TodayHabitAdapter(Context context, List<TodySummaryDetailsModel.HabitListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, TodySummaryDetailsModel.HabitListBean habitListBean) {
        holder.setText(R.id.tv_zyzb, habitListBean.getTitle());

        final RotationRatingBar scaleRatingBar = (RotationRatingBar) holder.getView(R.id.scaleRatingBar);

        // A score of 0 counts as unrated; once a nonzero score is stored, a later rebind takes the
        // else branch and locks the bar.
        if (habitListBean.getScore() == 0) {
            scaleRatingBar.setRating(0);
            scaleRatingBar.setClickable(true);
            scaleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    // The float rating is rounded to the nearest whole score, e.g. 3.5 becomes 4
                    // and 2.4 becomes 2.
                    int intRating = Math.round(rating);
                    // The score goes into mDatas at the holder's current layout position, not into
                    // the captured bean.
                    mDatas.get(holder.getLayoutPosition()).setScore(intRating);
                }
            });
        } else {
            scaleRatingBar.setRating(habitListBean.getScore());
            scaleRatingBar.setClickable(false);
        }
    }

}
