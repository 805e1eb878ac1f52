/*
 * Shows toasts through BaseApplication's application context, so callers need no Activity. Plain
 * toasts go straight through show with the caller's duration. The image variants build a custom
 * view in makeImgToast, which fixes the toast to short and centred. showToastWithImgAndBgTxt then
 * restyles that same view before showing it.
 */
package com.garlario.android.library.commonutils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlario.android.library.baseapp.BaseApplication;

import lqm.myproject.R;

/**
 * Toast 提示，使用应用上下文，可在任何界面调用。
 */
public class ToastUitl {

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(String message, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
    }

    /**
     * 居中显示的带图片提示，res 为 0 时只有文字
     */
    public static void showToastWithImg(String message, int res) {
        makeImgToast(message, res).show();
    }

    /**
     * 居中显示的带图片提示，并指定背景 bgRes 和文字颜色 textColorRes
     */
    public static void showToastWithImgAndBgTxt(String message, int res, int bgRes, int textColorRes) {
        Toast toast = makeImgToast(message, res);
        View view = toast.getView();
        // bgRes is a background resource id. textColorRes is a colour resource id resolved through
        // ContextCompat, so it must name a colour resource, not a raw ARGB value.
        view.setBackgroundResource(bgRes);
        TextView text = (TextView) view.findViewById(R.id.base_toast_text);
        text.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), textColorRes));
        toast.show();
    }

    private static Toast makeImgToast(String message, int res) {
        Context context = BaseApplication.getAppContext();
        // Inflated with no parent, so layout params declared on the XML root are not applied to
        // the toast view.
        View view = LayoutInflater.from(context).inflate(R.layout.base_toast_with_img, null);
        TextView text = (TextView) view.findViewById(R.id.base_toast_text);
        ImageView img = (ImageView) view.findViewById(R.id.base_toast_img);
        text.setText(message);
        // res is a drawable id, and 0 is the no-image marker. GONE takes the image out of layout
        // rather than leaving an empty gap.
        if (res != 0) {
            img.setImageResource(res);
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        // The image variants cannot choose a duration; every toast built here is short.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
