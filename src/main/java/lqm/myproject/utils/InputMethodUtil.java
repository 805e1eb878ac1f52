/*
 * Shows and hides the soft keyboard for an activity or a single view through the system input
 * method service. The activity overloads use the focused view, or the window's decor view when
 * nothing has focus, so there is always a view whose window token can be passed on.
 */
package lqm.myproject.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class InputMethodUtil {

    /**
     * 进入界面时不自动弹出键盘：输入框保留焦点，但键盘保持隐藏，点击输入框后再弹出
     */
    public static void hintEditKeyBord(Activity activity, EditText editText) {
        // The state-hidden mode only affects how the window starts; the explicit hide below also
        // closes a keyboard already shown for the edit text.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 为当前焦点弹出键盘
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    /**
     * 让 view 获得焦点并弹出键盘
     */
    public static void showSoftInput(View view) {
        // Making the view focusable in both modes first lets requestFocus succeed on views that
        // are not focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request, so the system may decline to show
            // the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
