/*
 * Builds the popup around a content view inflated by the caller; that view must contain rv_list.
 * The list gets one row per string, using the platform's one-line row layout. The callback is read
 * at tap time, so setRequestCallBack can be called after construction, as long as it comes before
 * a tap.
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
import com.yd.dscx.R;

import java.util.List;

/**
 * 辅导流程的设置菜单：列出各项，点一项后关闭并把该项文字交给 RequestCallBack。
 */
public class CoachSelectPop extends PopupWindow {

    private RequestCallBack requestCallBack;

    public CoachSelectPop(View contentView, Context context, final List<String> dataList) {
        // WRAP_CONTENT in both directions, so the popup takes the size of its content view.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, dataList, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, String s) {
                // text1 is the TextView inside simple_list_item_1.
                holder.setText(android.R.id.text1, s);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String s, int position) {
                dismiss();
                // With no callback set, a tap only closes the popup.
                if (requestCallBack != null) {
                    requestCallBack.doRequest(s);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String s, int position) {
                // False leaves long presses unhandled.
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    public interface RequestCallBack {
        void doRequest(String data);
    }
}
