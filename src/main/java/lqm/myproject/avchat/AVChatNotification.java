/*
 * Shows and clears one missed-call notification for an audio/video call. init stores the caller's
 * display name and, from Android 8.0 on, registers the channel the notification posts to.
 * activeMissCallNotification(true) then builds the notification from that name and posts it under
 * a fixed id, and false cancels it. init must come before the first show, since both the channel
 * and the name are set only there.
 */
package lqm.myproject.avchat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import lqm.myproject.R;
import lqm.myproject.activity.MainActivity;

/**
 * 音视频通话的通知栏提醒：未接来电
 */
public class AVChatNotification {

    /**
     * Serves as both the notification id and the PendingIntent request code, so a new show
     * replaces the earlier one and cancel removes it.
     */
    private static final int MISS_CALL_NOTIFY_ID = 2001;
    private static final String CHANNEL_ID = "avchat_miss_call";

    private final Context context;
    private final NotificationManager notificationManager;
    private String displayName;

    public AVChatNotification(Context context) {
        // Keeps the application context so the instance does not hold on to the caller's activity.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * @param displayName 来电方的显示名
     */
    public void init(String displayName) {
        this.displayName = displayName;
        // Notification channels exist only from API 26, and creating one again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.misc_avchat_miss_call_channel), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * true 显示未接来电提醒，false 取消
     */
    public void activeMissCallNotification(boolean active) {
        if (!active) {
            notificationManager.cancel(MISS_CALL_NOTIFY_ID);
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping opens MainActivity. FLAG_UPDATE_CURRENT reuses a matching PendingIntent with
        // fresh extras, and FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, MISS_CALL_NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String content = context.getString(R.string.misc_avchat_miss_call_content, displayName);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.misc_avchat_miss_call_title))
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(R.mipmap.new_logo_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        notificationManager.notify(MISS_CALL_NOTIFY_ID, notification);
    }
}
