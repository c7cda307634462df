/*
 * onCreate inflates the sheet, fills its ListView through an ArrayAdapter over the names list,
 * wires the cancel view, and then pins the window to the bottom at full width. The dialog is its
 * own item listener and passes each choice on through SelectDialogListener.
 */
package com.yd.dscx.picadepter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yd.dscx.R;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the given choices (e.g. 拍照, 相册) and 取消. A tap
 * on a choice closes the sheet and tells the listener its position.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Context context;
    private final SelectDialogListener listener;
    private final List<String> names;

    /**
     * theme is the style resource handed to Dialog. names is read only when onCreate builds the
     * adapter, so its contents at that point are what the list shows.
     */
    public SelectDialog(Context context, int theme, SelectDialogListener listener, List<String> names) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView listView = findViewById(R.id.lv_select);
        // Each row inflates item_select and writes the choice's string into tv_name.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_select, R.id.tv_name, names));
        listView.setOnItemClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // getWindow can return null; in that case the sheet keeps the theme's own placement and
        // width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // A tap outside the sheet closes it without calling the listener, just like the cancel
        // view does.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sheet is dismissed before the listener runs, so the listener always sees it already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
