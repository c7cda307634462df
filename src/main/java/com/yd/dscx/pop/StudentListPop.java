/*
 * Fills rv_list in the caller's content view with one row per StudentListModel. The event carries
 * only the position, so a receiver has to read the child from a list in the same order as the one
 * given here.
 */
package com.yd.dscx.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.event.SelectStuEvent;
import com.yd.dscx.model.StudentListModel;

import java.util.List;

/**
 * 切换孩子：列出家长的孩子（姓名-学校），点一个后关闭并发出 SelectStuEvent（该孩子在列表中的位置）。
 */
public class StudentListPop extends PopupWindow {

    public StudentListPop(View contentView, Context context, List<StudentListModel> list) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvList = contentView.findViewById(com.yd.dscx.R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<StudentListModel> adapter = new CommonAdapter<StudentListModel>(context, list, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, StudentListModel model) {
                // Concatenation turns a null into the text null, so a row with no school reads
                // like Name-null.
                holder.setText(android.R.id.text1, model.getUsername() + "-" + model.getSchool_name());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<StudentListModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, StudentListModel model, int position) {
                dismiss();
                // Posted through EventBusUtil, so this class keeps no reference to a listener; any
                // subscriber to SelectStuEvent receives it.
                EventBusUtil.post(new SelectStuEvent(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, StudentListModel model, int position) {
                // Long presses are not handled.
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }
}
