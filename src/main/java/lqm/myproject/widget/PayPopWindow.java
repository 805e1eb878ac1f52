/*
 * Shows a payment confirmation popup at the bottom of the screen. The constructor only stores the
 * Activity and an anchor view. Each showPopupWindow call inflates a fresh layout, fills in the
 * plate, time, pay way and formatted money, builds a new PopupWindow into mPopupWindow and shows
 * it. The close and confirm views both just dismiss it.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import lqm.myproject.R;

/**
 * 停车缴费确认弹窗：显示车牌、缴费时间、支付方式和金额，底部弹出
 */
public class PayPopWindow {

    private final Activity mActivity;
    private final View mParent;
    /**
     * Replaced on every show; the click listener reads it when clicked, so it holds the popup from
     * the latest call.
     */
    private PopupWindow mPopupWindow;

    public PayPopWindow(Activity activity, View parent) {
        this.mActivity = activity;
        this.mParent = parent;
    }

    /**
     * @param plate      车牌号
     * @param time       缴费时间（月份或时段）
     * @param payWay     支付方式
     * @param money      金额（元）
     * @param cancelable 点弹窗外面或返回键是否关闭
     */
    public void showPopupWindow(String plate, String time, String payWay, String money, boolean cancelable) {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.popup_pay_confirm, null);
        ((TextView) root.findViewById(R.id.tv_pay_plate)).setText(plate);
        ((TextView) root.findViewById(R.id.tv_pay_time)).setText(time);
        ((TextView) root.findViewById(R.id.tv_pay_way)).setText(payWay);
        ((TextView) root.findViewById(R.id.tv_pay_money)).setText(mActivity.getString(R.string.misc_pay_money_format, money));
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
        // cancelable sets both focusability in the constructor and outside touch, so the back key
        // and outside taps close the popup only when it is true.
        mPopupWindow.setOutsideTouchable(cancelable);
        // A non-null background is needed for outside touches to dismiss the window on older
        // platform versions; being transparent, it leaves the layout's own look unchanged.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        };
        root.findViewById(R.id.tv_pay_close).setOnClickListener(close);
        root.findViewById(R.id.tv_pay_confirm).setOnClickListener(close);
        // 传入的父视图可能没挂到窗口上，这时以界面根视图为锚点
        View anchor = mParent != null && mParent.getWindowToken() != null ? mParent : mActivity.getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
