/*
 * Binds each habit to a row that holds its own vertical list of days, each day with a star bar.
 * When the user changes a day's stars, the habit's position, the day's position and the rounded
 * score go to the host screen. That host must be a GoodsStudentHabitDetailsActivity, since
 * mContext is cast to it.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.activity.parents.home.GoodsStudentHabitDetailsActivity;
import com.yd.dscx.model.HabitDetailsModel;
import com.yd.dscx.utils.ratingbar.BaseRatingBar;
import com.yd.dscx.utils.ratingbar.RotationRatingBar;

import java.util.List;

/**
 * One habit of a plan with a row per day; picking stars on a day scores it through
 * GoodsStudentHabitDetailsActivity.setHabitScore.
 */
public class HabitDetailsAdapter extends CommonAdapter<HabitDetailsModel> {
    public HabitDetailsAdapter(Context context, List<HabitDetailsModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, HabitDetailsModel model) {
        holder.setText(R.id.tv_title, model.getTitle());
        RecyclerView rvDay = holder.getView(R.id.rv_day);
        // Each bind gives the inner list a new layout manager and a new adapter over this habit's
        // days.
        rvDay.setLayoutManager(new LinearLayoutManager(mContext));
        rvDay.setAdapter(new CommonAdapter<HabitDetailsModel.StudentListBean>(mContext, model.getStudent_list(), R.layout.item_today_habit) {
            @Override
            public void convert(final ViewHolder dayHolder, final HabitDetailsModel.StudentListBean day) {
                dayHolder.setText(R.id.tv_zyzb, day.getTime());
                RotationRatingBar ratingBar = dayHolder.getView(R.id.scaleRatingBar);
                // The listener is removed before setRating, so setting the stored score on a
                // reused view cannot report a change for the day that view showed before.
                ratingBar.setOnRatingChangeListener(null);
                ratingBar.setRating(day.getScore());
                ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(BaseRatingBar bar, float rating, boolean fromUser) {
                        // Only changes made by the user are sent; Math.round rounds half up, so a
                        // rating of 3.5 is sent as 4.
                        if (fromUser) {
                            ((GoodsStudentHabitDetailsActivity) mContext).setHabitScore(holder.getAdapterPosition(),
                                    dayHolder.getAdapterPosition(), Math.round(rating));
                            // The stars show the kept score until the server has taken the new one.
                            bar.setRating(day.getScore());
                        }
                    }
                });
            }
        });
    }
}
