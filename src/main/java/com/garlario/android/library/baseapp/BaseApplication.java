/*
 * Holds the running Application instance in a static field so utilities can get a context without
 * one being passed in.
 */
package com.garlario.android.library.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类：保存应用上下文供工具类使用（getAppContext()），并公开 Activity 管理器。
 */
public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    public static AppManager appManager = AppManager.getAppManager();

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        // Null until onCreate has run.
        return baseApplication;
    }
}
