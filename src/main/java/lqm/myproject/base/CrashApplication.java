/*
 * Application subclass that installs a process-wide uncaught-exception handler at startup and
 * offers helpers that add, remove or close activities through the shared AppManager stack;
 * removeAllActivity ends by killing the current process.
 */
package lqm.myproject.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Process;

import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baseapp.BaseApplication;

import lqm.myproject.activity.SplashActivity;
import lqm.myproject.exception.UncaughtExceptionHandlerImpl;

@SuppressLint("Registered")
public class CrashApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base application is set up before the handler is
        // installed; SplashActivity is handed to the handler as its last argument.
        UncaughtExceptionHandlerImpl.getInstance().init(this, true, true, 0, SplashActivity.class);

    }

    public void addActivity(Activity activity) {
        AppManager.getAppManager().addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }

    public void removeAllActivity() {
        AppManager.getAppManager().AppExit(this, true);
        // AppExit closes the tracked activities first; killing our own pid then ends the process,
        // so code after this call is not reached.
        Process.killProcess(Process.myPid());
    }
}
