/*
 * Full-width popup that inflates its own layout and sends taps on three rows to one click handler.
 * It is focusable and closes when the user touches outside it.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import lqm.myproject.R;

/**
 * 底部身份选择弹窗：业主（tv_text1）、住户（tv_text2）、取消（tv_text3），点击的条目交给 OnItemClickListener
 */
public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Optional. When set, it receives the tapped row and decides what happens next, including
     * closing the popup.
     */
    private OnItemClickListener mListener;

    public CustomPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_custom_identity, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = getContentView();
        root.findViewById(R.id.tv_text1).setOnClickListener(this);
        root.findViewById(R.id.tv_text2).setOnClickListener(this);
        root.findViewById(R.id.tv_text3).setOnClickListener(this);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets the focusable popup react to outside touches and the
        // back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the popup stays open; without one, any row tap just closes it.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        } else {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view; compare its id with the three row ids to tell which row
         * was tapped.
         */
        void setOnItemClick(View view);
    }
}
