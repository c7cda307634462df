package com.yd.dscx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.dscx.R;

/**
 * Confirm dialog of a student's move: type 1 asks about 异常退园 (leaving the school), type 2 about
 * moving into the picked class. 确定 calls the callback (the caller closes the dialog once its
 * request succeeds), 取消 closes it.
 */
public class XTransferSchoolView extends Dialog {

    public interface CallBack {
        void callTimeBack();
    }

    private final int type;
    private CallBack callBack;

    public XTransferSchoolView(Context context, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.type = type;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(type == 1 ? "异常退园" : "转班");
        ((TextView) findViewById(R.id.textView55)).setText(type == 1 ? "确定该学生异常退园吗？" : "确定将该学生转到此班级吗？");
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callTimeBack();
                }
            }
        });
    }
}
