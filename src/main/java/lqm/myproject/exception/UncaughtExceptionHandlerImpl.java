/*
 * Replaces the process-wide default uncaught-exception handler. On a crash it writes a report
 * (time, thread, device and stack trace) to logcat and, in debug mode, to a file. It then either
 * schedules the chosen activity to start again after a delay and kills the process, or passes the
 * crash on to the handler that was installed before init. init must run before any of this
 * happens, because until then the object has no context.
 */
package lqm.myproject.exception;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：记录崩溃日志，按需在延时后重新打开指定界面
 */
public class UncaughtExceptionHandlerImpl implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Created lazily inside the synchronized getInstance, so concurrent callers get one shared
     * instance.
     */
    private static UncaughtExceptionHandlerImpl instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private boolean isDebug;
    private boolean isRestartApp;
    private long restartTime;
    private Class<?> restartActivity;

    public static synchronized UncaughtExceptionHandlerImpl getInstance() {
        if (instance == null) {
            instance = new UncaughtExceptionHandlerImpl();
        }
        return instance;
    }

    private UncaughtExceptionHandlerImpl() {
    }

    /**
     * @param context         应用上下文
     * @param isDebug         调试模式：崩溃日志另外写一份到文件 crash/crash-时间.log
     * @param isRestartApp    崩溃后是否重启
     * @param restartTime     重启延时（毫秒）
     * @param restartActivity 重启后打开的界面
     */
    public void init(Context context, boolean isDebug, boolean isRestartApp, long restartTime, Class<?> restartActivity) {
        // The application context is kept so that the handler, which lives for the whole process,
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.isDebug = isDebug;
        this.isRestartApp = isRestartApp;
        this.restartTime = restartTime;
        this.restartActivity = restartActivity;
        // The previous handler must be read before this one is installed, so the crash can be
        // passed on to it later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String log = buildLog(thread, ex);
        Log.e(TAG, log);
        if (isDebug) {
            saveToFile(log);
        }
        // Restart only happens when it was requested and a target activity was given; otherwise
        // the crash goes to the earlier handler.
        if (isRestartApp && restartActivity != null) {
            Intent intent = new Intent(context, restartActivity);
            // NEW_TASK is needed because the start comes from a non-activity context, and
            // CLEAR_TASK drops the old task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME counts from boot and does not wake the device; for example, with
            // restartTime 2000 the activity starts about two seconds after the crash.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + restartTime, pendingIntent);
            // The alarm is set before the process is killed, so the restart still happens after
            // this process is gone.
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else if (defaultHandler != null) {
            // On this branch the earlier handler decides what happens next.
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private String buildLog(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // A fixed locale keeps the timestamp digits and format the same on every device.
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printWriter.println("thread: " + thread.getName());
        printWriter.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT);
        // printStackTrace also writes the chain of causes, so wrapped exceptions show up in the
        // report.
        ex.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    private void saveToFile(String log) {
        File dir = new File(context.getFilesDir(), "crash");
        // If the folder cannot be created, the file copy is skipped; the logcat copy has already
        // been written.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The name has one-second resolution.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".log";
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(new File(dir, name));
            fileWriter.write(log);
        } catch (IOException e) {
            // A failed write is logged only, so the handler never throws while it is handling a
            // crash.
            Log.e(TAG, "save crash log failed", e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
