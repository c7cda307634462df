/*
 * Shows a centered dialog with a WebView that loads the user agreement page from
 * APIManager.USER_AGREEMENT. init() builds the dialog, its inflated layout and the WebView on the
 * first show() or dismiss() and then reuses them, so the page loads once per instance. The
 * window's gravity, animation and size are set after the dialog is shown, and tapping the close
 * image dismisses it.
 */
package com.yd.dscx.activity.account.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;

public class AgreementView implements View.OnClickListener {
    private Context mContext;

    private Dialog mDialog;
    private View mView;
    private WebView h5Web;

    public AgreementView(Context mContext) {
        this.mContext = mContext;
    }

    // 构建Dialog 窗口
    private void init() {
        // 如果Dialog和View为空才构造 否则直接show
        if (mDialog == null || mView == null) {
            // The dialog uses the action-sheet style; window placement and size are applied later
            // in show().
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            // 填充对话框的布局
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_center, null);
            // 将布局设置给Dialog
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(this);
            h5Web = (WebView) mView.findViewById(R.id.h5Web);
            //加载用户协议
            loadH5();
        }
    }

    /**
     * 加载用户协议
     */
    private void loadH5() {
        h5Web.getSettings().setJavaScriptEnabled(true);
        h5Web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        h5Web.getSettings().setDomStorageEnabled(true);
        h5Web.getSettings().setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes the agreement come from the network instead of a cached copy.
        h5Web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        h5Web.loadUrl(APIManager.USER_AGREEMENT);
    }

    public void show() {
        // 调用完show()之后才为这些控件赋值的
        init();
        mDialog.show();

        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            //设置窗体动画
            dialogWindow.setWindowAnimations(R.style.DialogOutAndInStyle1);
            //消除四边距
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //宽度为屏幕的90%，高度为包裹内容
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Because init() runs here, calling dismiss() before any show() still builds the dialog
        // and starts loading the page.
        init();
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cance_img:
                dismiss();
                break;
        }
    }
}
