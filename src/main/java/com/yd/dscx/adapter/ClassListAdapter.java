/*
 * Lists classes on cards, each showing the title with its count and a nested list of its teachers.
 * Tapping a teacher row acts by the type given to the constructor: "1" returns the class to the
 * calling activity and closes it, while "2" and "3" open ClassManageActivity for the class. The
 * edit icon opens AddClassActivity for the class and is hidden when the stored preference "type"
 * is "2".
 */
package com.yd.dscx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.AddClassActivity;
import com.yd.dscx.activity.headmaster.home.ClassManageActivity;
import com.yd.dscx.model.ClassModel;

import java.util.List;

public class ClassListAdapter extends CommonAdapter<ClassModel> {
    /**
     * Chooses what a teacher tap does. Values other than "1", "2" and "3" make a tap do nothing,
     * and a null passed in would throw on the first tap.
     */
    String type = "";

    public ClassListAdapter(Context context, List<ClassModel> dataList, int layoutId, String type) {
        super(context, dataList, layoutId);
        this.type = type;
    }

    @Override
    public void convert(final ViewHolder holder, final ClassModel classModel) {
        RelativeLayout itemLayout=  holder.getView(R.id.ll_teacher);
        RecyclerView rvTeacher= holder.getView(R.id.rv_teacher);
        RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) itemLayout.getLayoutParams();

        if(PrefsUtil.getString(mContext,"type").equals("2")){
            holder.setVisible(R.id.iv_bj,false);
        }else{
            holder.setVisible(R.id.iv_bj,true);
        }

        // Only the first card gets a 12dp top margin. The setLayoutParams call below applies it,
        // and other cards reset to 0 for recycled views.
        if( holder.getLayoutPosition()==0){
            params.topMargin= DeviceUtil.dip2px(mContext,12);
        }else{
            params.topMargin=0;
        }

        itemLayout.setLayoutParams(params);


        holder.setText(R.id.tv_class_name, classModel.getTitle() + "(" + classModel.getCount()+")");
        // A fresh teacher adapter and layout manager are built on every bind, so a recycled card
        // always shows this class's own teachers.
        TeacherAdapter adapter = new TeacherAdapter(mContext, classModel.getTeacher(), R.layout.item_class_teacher);
        rvTeacher.setLayoutManager(new LinearLayoutManager(mContext));
        rvTeacher.setAdapter(adapter);

        holder.setOnClickListener(R.id.iv_bj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddClassActivity.newInstance((Activity) mContext, classModel);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (type.equals("1")) {
                    // The caller receives result code 10 with the class under the extra key
                    // "ClassModel". The context must be an Activity for this cast and the finish
                    // call.
                    Intent data = new Intent();
                    data.putExtra("ClassModel", classModel);
                    ((Activity) mContext).setResult(10, data);
                    ((Activity) mContext).finish();
                } else if (type.equals("2")) {
                    ClassManageActivity.newInstance((Activity) mContext,classModel,type);
                }else if (type.equals("3")) {
                    ClassManageActivity.newInstance((Activity) mContext,classModel,type);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Inner adapter for the nested teacher list, one line each: position, a full-width colon, then
     * username.
     */
    class TeacherAdapter extends CommonAdapter<ClassModel.TeacherBean> {
        public TeacherAdapter(Context context, List<ClassModel.TeacherBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ClassModel.TeacherBean teacherBean) {
            holder.setText(R.id.tv_teacher, teacherBean.getTeacher_position() + "：" + teacherBean.getUsername());
        }
    }

}
