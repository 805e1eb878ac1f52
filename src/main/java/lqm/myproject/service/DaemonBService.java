/*
 * The other half of the pair: it binds to DaemonAService and starts it again when that binding
 * disconnects. BIND_AUTO_CREATE creates DaemonAService if needed, so starting either service
 * brings up both. The bound flag guards against binding twice on repeated start commands, and
 * onDestroy releases the binding.
 */
package lqm.myproject.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * 双守护服务之 B：与 DaemonAService 互相绑定，对方断开（被杀）时立即把它重新拉起
 */
public class DaemonBService extends Service {

    /**
     * An empty Binder whose only job is to let DaemonAService's bind succeed.
     */
    private final IBinder binder = new Binder();
    /**
     * Set from the bindService result and cleared after unbinding in onDestroy.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 对方被杀：重新启动它，绑定仍保留，对方起来后会自动重连
            startService(new Intent(DaemonBService.this, DaemonAService.class));
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!bound) {
            bindPeer();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }

    private void bindPeer() {
        // On failure bound stays false, so binding is retried on the next onStartCommand.
        bound = bindService(new Intent(this, DaemonAService.class), connection,
                Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    }
}
