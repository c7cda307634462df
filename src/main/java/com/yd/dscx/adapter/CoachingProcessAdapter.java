/*
 * Draws a vertical timeline of coaching steps, where nowPos marks the current step and isBegin
 * records whether it has started. Rows up to nowPos use main_color and later rows are gray. The
 * current row shows a start button instead of its time until it is started. setNowPos and setBegin
 * change this state and redraw every row.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.dscx.R;
import com.yd.dscx.model.CoachingProcessModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class CoachingProcessAdapter extends CommonAdapter<CoachingProcessModel> {
    int nowPos=0;
    boolean isBegin=false;
    public CoachingProcessAdapter(Context context, List<CoachingProcessModel> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, CoachingProcessModel step) {

        // The first row blanks its upper connector and the last row its lower one, so the line
        // runs only between steps. With one step, position 0 is also the last, and only the
        // first-row case applies.
        if(viewHolder.getLayoutPosition()==0){
            viewHolder.setBackgroundRes(R.id.view1,R.color.white);
            viewHolder.setBackgroundRes(R.id.view2,R.color.color_dcdcdc);
        }else if(viewHolder.getLayoutPosition()==getDatas().size()-1){
            viewHolder.setBackgroundRes(R.id.view1,R.color.color_dcdcdc);
            viewHolder.setBackgroundRes(R.id.view2,R.color.white);
        }else {
            viewHolder.setBackgroundRes(R.id.view1,R.color.color_dcdcdc);
            viewHolder.setBackgroundRes(R.id.view2,R.color.color_dcdcdc);
        }

        if (viewHolder.getLayoutPosition()==nowPos){
            if(!isBegin){
                viewHolder.setVisible(R.id.tv_time,false);
                viewHolder.setVisible(R.id.tv_ks,true);
            }else{
                viewHolder.setVisible(R.id.tv_time,true);
                viewHolder.setVisible(R.id.tv_ks,false);
            }
        }else{
            viewHolder.setVisible(R.id.tv_time,true);
            viewHolder.setVisible(R.id.tv_ks,false);
        }
        // Steps at or before nowPos count as reached: nowPos 2 colors rows 0, 1 and 2.
        if(viewHolder.getLayoutPosition()<=nowPos){
            viewHolder.setTextColorRes(R.id.tv_time, R.color.main_color);
            viewHolder.setTextColorRes(R.id.tv_name, R.color.main_color);
        }else{
            viewHolder.setTextColorRes(R.id.tv_time, R.color.color_999999);
            viewHolder.setTextColorRes(R.id.tv_name, R.color.color_999999);
        }


        viewHolder.setOnClickListener(R.id.tv_ks, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping start sets isBegin and swaps the views in this row directly, without
                // notifyDataSetChanged, so other rows are not redrawn.
                isBegin=true;
                viewHolder.setVisible(R.id.tv_time,true);
                viewHolder.setVisible(R.id.tv_ks,false);}
        });


        // Each row shows its own step's datetime, so a recycled row keeps no time of another step.
        if(step.getIs_ok().equals("1")){
            viewHolder.setText(R.id.tv_time, step.getDatetime());
        }else{
            new SimpleDateFormat("HH:mm:ss");
            viewHolder.setText(R.id.tv_time, step.getDatetime());
        }

        viewHolder.setText(R.id.tv_name, step.getTitle());
    }

    public int getNowPos() {
        return nowPos;
    }

    /**
     * Every row is redrawn, because both the reached coloring and the start button depend on the
     * position.
     */
    public void setNowPos(int nowPos) {
        this.nowPos = nowPos;
        notifyDataSetChanged();
    }

    public boolean isBegin() {
        return isBegin;
    }

    public void setBegin(boolean begin) {
        isBegin = begin;
        notifyDataSetChanged();
    }
}
