/*
 * Keeps at most one loading dialog in a static field. Each show first cancels and drops the
 * previous dialog, then builds a new one in the given Activity. cancelDialogForLoading closes it
 * and clears the field.
 */
package com.garlario.android.library.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 加载中对话框（转圈 + 文字），同一时间只显示一个。
 */
public class LoadingDialog {

    /**
     * The dialog last shown, null after cancel; it holds its Activity until cleared.
     */
    private static Dialog mLoadingDialog;

    /**
     * 显示加载框
     *
     * @param msg        提示文字，为空时不显示文字
     * @param cancelable 能否按返回键取消
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // Closing the earlier dialog first means two loading dialogs never stack.
        cancelDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingText = (TextView) view.findViewById(R.id.loading_dialog_msg);
        if (msg == null || msg.length() == 0) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(msg);
        }
        mLoadingDialog = new Dialog(context, R.style.base_loading_dialog);
        mLoadingDialog.setCancelable(cancelable);
        // Outside taps never dismiss it; only the back key can, and only when cancelable is true.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 关闭加载框
     */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            // cancel runs only while showing, but the field is cleared either way, so a dialog
            // already dismissed elsewhere is dropped too.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog = null;
        }
    }
}
