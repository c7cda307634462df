/*
 * Builds its views in onCreate, so they exist only once the dialog is shown. The callback is read
 * when 确定 is tapped, so setCallBackRwquestRefuse may be called before or after show().
 */
package com.yd.dscx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yd.dscx.R;

/**
 * Dialog in which the headmaster writes why a teacher's delay is refused. 确定 hands the text to
 * the callback (the caller closes the dialog), 取消 closes it.
 */
public class RefuseDelayView extends Dialog {

    public interface CallBackRwquestRefuse {
        void requestCallBackContent(String content);
    }

    private CallBackRwquestRefuse callBackRwquestRefuse;

    public RefuseDelayView(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public void setCallBackRwquestRefuse(CallBackRwquestRefuse callBackRwquestRefuse) {
        this.callBackRwquestRefuse = callBackRwquestRefuse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_refuse_delay);
        // Looked up after setContentView, since before it there is no view to find; final so the
        // click listener below can read it.
        final EditText reasonEt = findViewById(R.id.reason_et);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, 确定 does nothing and the dialog stays open.
                if (callBackRwquestRefuse != null) {
                    // Only surrounding spaces are dropped; a blank reason still reaches the
                    // callback as "", as nothing here checks for it.
                    callBackRwquestRefuse.requestCallBackContent(reasonEt.getText().toString().trim());
                }
            }
        });
    }
}
