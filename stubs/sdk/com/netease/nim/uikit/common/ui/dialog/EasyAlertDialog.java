// Stand-in for the NetEase NIM UIKit's EasyAlertDialog (the UIKit is not served by any registry):
// a dialog with a title, a message and up to two buttons (layout nim_easy_alert_dialog). A button
// closes the dialog and then runs its listener. Written from the callers here.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import lqm.myproject.R;

public class EasyAlertDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;

    public EasyAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_easy_alert_dialog);
        titleView = (TextView) findViewById(R.id.nim_easy_dialog_title);
        messageView = (TextView) findViewById(R.id.nim_easy_dialog_message);
        positiveButton = (Button) findViewById(R.id.nim_easy_dialog_positive_btn);
        negativeButton = (Button) findViewById(R.id.nim_easy_dialog_negative_btn);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        refresh();
    }

    public void addPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        refresh();
    }

    public void addNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        refresh();
    }

    /**
     * Shows what was set so far; a part with no text stays hidden. Before onCreate there are no
     * views yet and onCreate does it.
     */
    private void refresh() {
        if (titleView == null) {
            return;
        }
        show(titleView, title);
        show(messageView, message);
        show(positiveButton, positiveText);
        show(negativeButton, negativeText);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
