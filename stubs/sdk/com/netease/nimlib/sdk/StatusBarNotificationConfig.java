// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig (the NIM SDK is not served in a
// usable form): how new messages are announced in the status bar (LED, sound, ring, vibration).
// Written from the callers here (App.options()).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
    public boolean ring;
    public boolean vibrate;
}
