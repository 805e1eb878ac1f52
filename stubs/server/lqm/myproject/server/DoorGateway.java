// Stand-in for the door gateway (the websocket service that the app's WSClientPlugin talks to, which can't be had
// here): a Java-WebSocket server on 127.0.0.1 that opens the doors of the server stand-in's "devices" table. It speaks
// WSClientPlugin's protocol: the app signs in ({type:"signIn", biotope, owner}) and gets {type:"signIn"} back, asks
// {type:"openDoor", owner, device, biotope, door, remoteMsg} and gets {type:"onOpenDoor", errno}, then signs out.
// errno is the gateway's status code less one, as the app reads it (WSClientPlugin.parseCode(errno + 1)): OPENED
// "门已成功打开", FAILED "门打开失败" for a device that is offline, NO_DOOR "没找到门" for a device or door number
// that the community (biotope, the property's propertyNo) does not have. The app's address for it is the
// SharedPreferences key "ws_url" (see url()); every request is kept in log for the tests to read.
package lqm.myproject.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import static lqm.myproject.server.Store.str;

public class DoorGateway extends WebSocketServer {
    static final int OPENED = 7;
    static final int FAILED = 9;
    static final int NO_DOOR = 14;

    private static DoorGateway instance;

    /** Every message the gateway got, in order, as sent. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch started = new CountDownLatch(1);

    private DoorGateway(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    /** Starts the gateway once per JVM (or returns the running one); it reads the server stand-in's data. */
    public static synchronized DoorGateway get() {
        if (instance == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = s.getLocalPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            DoorGateway[] made = new DoorGateway[1];
            // made and started on a daemon thread, so that its threads are daemons too and don't keep the JVM up
            Thread t = new Thread(() -> {
                made[0] = new DoorGateway(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                made[0].start();
            }, "door-gateway-start");
            t.setDaemon(true);
            t.start();
            try {
                t.join();
                if (!made[0].started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("gateway not started");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            instance = made[0];
        }
        return instance;
    }

    /** The address the app connects to (its "ws_url"). */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        log.add(message);
        JsonObject m = new JsonParser().parse(message).getAsJsonObject();
        String type = str(m, "type");
        JsonObject reply = new JsonObject();
        if ("signIn".equals(type)) {
            reply.addProperty("type", "signIn");
            reply.addProperty("owner", str(m, "owner"));
        } else if ("openDoor".equals(type)) {
            reply.addProperty("type", "onOpenDoor");
            reply.addProperty("device", str(m, "device"));
            reply.addProperty("errno", open(str(m, "biotope"), str(m, "device"), str(m, "door")));
        } else {
            return; // signOut, keepalive: nothing to answer
        }
        conn.send(reply.toString());
    }

    /** Opens the door: the device with that terminal code and door number in the community, when it is online. */
    private static int open(String biotope, String device, String door) {
        StubServer server = StubServer.get();
        synchronized (server) {
            Store store = server.store;
            JsonObject property = store.find("properties", "propertyNo", biotope);
            JsonObject d = store.find("devices", "terCode", device);
            if (property == null || d == null || !str(d, "propertyId").equals(str(property, "id"))
                    || !str(d, "door").equals(door)) {
                return NO_DOOR;
            }
            return "1".equals(str(d, "online")) ? OPENED : FAILED;
        }
    }
}
