/*
 * A started service with no work of its own: it returns START_STICKY so the system recreates it
 * after killing it, and it cannot be bound.
 */
package lqm.myproject.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 保活服务：被系统回收后由系统按 START_STICKY 重新拉起
 */
public class AliveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }
}
