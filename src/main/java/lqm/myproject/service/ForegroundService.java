/*
 * Keeps the process in the foreground with an ongoing notification that is posted when the service
 * is created and removed when it is destroyed. On Android 8.0 and later a low-importance channel
 * is registered first, because a notification posted to a channel that does not exist is not shown
 * there. Tapping the notification opens MainActivity.
 */
package lqm.myproject.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;

/**
 * 前台服务：常驻通知栏，提高进程优先级，保证门禁来电能及时收到
 */
public class ForegroundService extends Service {

    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "foreground_service";

    @Override
    public void onCreate() {
        super.onCreate();
        // Called in onCreate rather than onStartCommand so the notification is posted once per
        // service instance, however many start commands arrive.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists with this id does not fail, so it is safe to
            // run on every build.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.misc_foreground_channel_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE keeps whoever fires the intent from altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // setOngoing(true) stops the user from swiping the notification away; CHANNEL_ID is
        // ignored below Android 8.0.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.misc_foreground_running))
                .setSmallIcon(R.mipmap.new_logo_icon)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }
}
