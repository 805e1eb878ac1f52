/*
 * Keeps the Activity and parent view passed in at construction in two final fields.
 */
package lqm.myproject.widget;

import android.app.Activity;
import android.view.View;

/**
 * 停车场选择弹窗的宿主：记下所在界面和弹出时的父视图。
 * （停车缴费页只创建了它，尚未有显示它的入口。）
 */
public class YardPopWindow {

    private final Activity mActivity;
    private final View mParent;

    public YardPopWindow(Activity activity, View parent) {
        this.mActivity = activity;
        this.mParent = parent;
    }
}
