/*
 * Keeps a process-wide stack of live activities, pushed and popped by BaseActivity's lifecycle, so
 * code without an activity reference can close screens or the whole app. Finishing goes through
 * Activity.finish(), after which onDestroy calls removeActivity again; removing an entry already
 * gone has no effect.
 */
package com.garlario.android.library.baseapp;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理打开的 Activity：BaseActivity 创建时加入，销毁时移除；可结束当前、指定或全部 Activity，以及退出应用。
 */
public class AppManager {

    /**
     * Created lazily under the class lock in getAppManager.
     */
    private static AppManager instance;
    /**
     * Stack is a synchronized Vector; its last element is the most recently opened screen.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除（不结束）
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束当前（最后打开的）Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // isFinishing prevents a second finish on a screen that is already closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes entries from the stack inside the loop;
        // the class match is exact, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 指定类的 Activity 是否打开着
     */
    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once instead of waiting for each onDestroy to remove its own entry.
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity；isBackground 为 false 时再结束本进程，为 true 时进程留在后台。
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            // Process.myPid() targets only this app's own process.
            Process.killProcess(Process.myPid());
        }
    }
}
