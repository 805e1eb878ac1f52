// Stand-in for the NetEase NIM UIKit's EasyAlertDialogHelper (the UIKit is not served by any
// registry): builds an EasyAlertDialog with an OK and a Cancel button that report to an
// OnDialogActionListener. Written from the callers here.
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /**
     * The dialog is returned unshown; the caller shows it.
     */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.addPositiveButton(okStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doOkAction();
            }
        });
        dialog.addNegativeButton(cancelStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doCancelAction();
            }
        });
        return dialog;
    }
}
