/*
 * Wraps the inflated dialog_choose layout in a PopupWindow centred over a parent view and dims the
 * host activity's window through its alpha. The constructor inflates the layout, and the setters
 * fill in the title, message and positive button. show creates the popup on first use and reuses
 * it afterwards. dismiss and popmiss set the window alpha back to the value passed in.
 */
package lqm.myproject.activity.accretion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 对话框
 */
public class SubmitDailog
{

    /**
     * View the popup is positioned against in showAtLocation.
     */
    private View mParent;
    private RelativeLayout mRootLayout;
    private ViewGroup.LayoutParams mLayoutParams;
    private PopupWindow mPopupWindow;


    public SubmitDailog(Context context, View parent) {
        mParent = parent;
        // Inflating with a null root discards the layout's own root params, which is why
        // WRAP_CONTENT sizes are supplied separately.
        mRootLayout = (RelativeLayout) ((LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_choose, null);
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitle(String title) {
        ((TextView) mRootLayout.findViewById(R.id.dialog_choose_txt1)).setText(title);
    }
    public void setMessage(String msg)
    {
        ((TextView) mRootLayout.findViewById(R.id.booking_time)).setText(msg);
    }

    /**
     * color goes through Color.parseColor, e.g. "#FF4081"; an unparsable string throws
     * IllegalArgumentException.
     */
    public void setPositiveButton(String text, String color, View.OnClickListener listener) {
        Button tmp = (Button) mRootLayout.findViewById(R.id.dialog_choose_btnsure);
        tmp.setText(text);
        tmp.setBackgroundColor(Color.parseColor(color));
        tmp.setOnClickListener(listener);
        tmp.setVisibility(View.VISIBLE);
    }

    public void show(final Activity activity, final float alpha) {
        // Created once; later calls reuse the same window and views, so setter changes made
        // between shows still appear.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mRootLayout,
                    mLayoutParams.width, mLayoutParams.height);
            mPopupWindow.setFocusable(true);
        }
        // Centred on the parent's window, shifted by 17 pixels on each axis.
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 17, 17);
        background(activity, alpha);
    }

    public void dismiss(final Activity activity, final float alpha) {
        // Calling dismiss before any show does nothing, including the alpha change.
        if (mPopupWindow == null) {
            return;
        }
        mPopupWindow.dismiss();
        background(activity, alpha);
    }
    /**
     * Requires show to have run first, because the popup is created there. It restores the alpha
     * however the popup is closed.
     */
    public void popmiss(final Activity activity, final float alpha) {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                //pop消失后将遮罩一起去除 使最后背景与页面原来颜色一致
                background(activity,alpha);
            }
        });
    }
    // 设置窗口背景透明度
    public void background(Activity acitivty, float num)
    {
        WindowManager.LayoutParams coder = acitivty.getWindow().getAttributes();
        // Window alpha runs from 0.0f (fully transparent) to 1.0f (opaque).
        coder.alpha = num;  // 0.0f~1.0f
        acitivty.getWindow().setAttributes(coder);
    }
}
