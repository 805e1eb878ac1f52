/*
 * Avatar source chooser: a full-width popup with take-photo, album and cancel views, each routed
 * to this object's onClick. The click is turned into a position and passed to the listener. The
 * popup stays open until the caller calls dismissPopupWindow. Because it is focusable and
 * outside-touchable, the back key or a tap outside can also close it.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import lqm.myproject.R;

/**
 * 更换头像的选择弹窗：拍照（0）、从相册选择（1）、取消（2），点中的位置交给 OnSelectedListener，由调用方决定何时关闭
 */
public class SelectPicturePopupWindow implements View.OnClickListener {

    private final PopupWindow mPopupWindow;
    private OnSelectedListener mOnSelectedListener;

    public SelectPicturePopupWindow(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.popup_select_picture, null);
        root.findViewById(R.id.tv_picture_take).setOnClickListener(this);
        root.findViewById(R.id.tv_picture_album).setOnClickListener(this);
        root.findViewById(R.id.tv_picture_cancel).setOnClickListener(this);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * 在界面底部弹出
     */
    public void showPopupWindow(Activity activity) {
        // Anchoring on the decor view places the popup at the bottom of the Activity's whole
        // window, whichever view is focused.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopupWindow() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int position;
        int id = v.getId();
        // Any id other than the two known ones, including the cancel view, maps to 2, so every tap
        // that is neither photo nor album counts as cancel.
        if (id == R.id.tv_picture_take) {
            position = 0;
        } else if (id == R.id.tv_picture_album) {
            position = 1;
        } else {
            position = 2;
        }
        // With no listener set, clicks are ignored and the popup does not close.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.OnSelected(v, position);
        }
    }

    public interface OnSelectedListener {
        /**
         * @param parent   点中的条目
         * @param position 0 拍照，1 相册，2 取消
         */
        void OnSelected(View parent, int position);
    }
}
