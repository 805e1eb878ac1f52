/*
 * Adapts the Java-WebSocket client callbacks to a three-method listener. Opening, text messages
 * and errors are logged and then forwarded to the WSChannelEvents given at construction, while
 * closing is only logged.
 */
package garmemex.com.wsocketclient;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WSClient extends WebSocketClient {
    private static final String TAG = "WebSocketClient";
    /**
     * Receives the forwarded callbacks; only the two-argument constructor assigns it.
     */
    private WSChannelEvents events;
    private boolean keepalive = true;

    protected WSClient(URI serverUri) {
        super(serverUri);
    }

    public WSClient(URI serverUri,WSChannelEvents events) {
        this(serverUri);
        this.events = events;
    }

    public interface WSChannelEvents {
        void onWebSocketOpen();
        void onWebSocketMessage(String message);
        void onWebSocketError(String reason);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Close is not forwarded to the listener; only the close code is logged.
        Log.e(TAG, "Disconnected onClose...............->" + code);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError...............->" + ex);
        // Only the exception message is passed on, and that may be null for exceptions built
        // without one.
        events.onWebSocketError(ex.getMessage());
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage...............->" + message);
        events.onWebSocketMessage(message);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "Connected onOpen...............->" + handshakedata.getHttpStatus());
        events.onWebSocketOpen();
    }

    private void keepalive() {
        send("{\"type\": \"keepalive\"}");
    }
}
