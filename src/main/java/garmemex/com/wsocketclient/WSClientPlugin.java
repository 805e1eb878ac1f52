/*
 * Drives one door-opening exchange over a WebSocket. connect stores the request details and opens
 * a WSClient; the open callback sends signIn, a signIn reply triggers openDoor, and an openDoor
 * reply arms a five-second timeout. An onOpenDoor reply cancels that timeout, reports success or
 * an error to HandlerEvents, and signs out. Most outgoing JSON goes through sendMessage, which
 * posts each send onto a background HandlerThread; signOut instead sends directly and then closes
 * the socket. The timer, the isconn flag and the connection fields are shared by the socket
 * callbacks and the timeout task.
 */
package garmemex.com.wsocketclient;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.garlario.android.library.baseapp.BaseApplication;
import com.garlario.android.library.commonutils.SPUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WSClientPlugin implements WSClient.WSChannelEvents{
    private static final String TAG = "WSClientPlugin";
    private WSClient ws;
    private Handler postHandler;
    private Timer timer;
    private String biotope;
    private int door;
    private String device;
    private String owner;
    private HandlerEvents handler;
    private boolean isconn = false;

    /**
     * Read when openDoor is built, so it must be set before the server's signIn reply arrives; it
     * is sent unchanged as remoteMsg.
     */
    private String receiverMsg="";

    public static final String WSCLIENT_HOST = "ws_url";


    public String getReceiverMsg() {
        return receiverMsg;
    }

    public void setReceiverMsg(String receiverMsg) {
        this.receiverMsg = receiverMsg;
    }

    public static final String url = "ws://203.0.113.10:8081";
    public static final String ec_url = "ws://ec-gateway.example:8081";

    /**
     * Status messages indexed by code: serial-port states run 0 to 7, door states 8 to 13, a
     * read/write error is 14 and door-not-found is 15.
     */
    String[] statusTexts = {
            "串口异常，请检查端口是否被占用或是线路故障",//0
            "串口未打开，请检查端口是否被占用或是线路故障",//1
            "串口已成功打开",//2
            "串口打开超时，请检查端口是否被占用或是线路故障",//3
            "串口打开失败，请检查端口是否被占用或是线路故障",//4
            "串口已成功关闭",//5
            "串口关闭超时",//6
            "串口关闭失败",//7
            "门已成功打开",//8
            "门打开超时，请检查线路",//9
            "门打开失败，请检查线路",//10
            "门已成功关闭",//11
            "门关闭超时",//12
            "门关闭失败",//13
            "串口读写错误",//14
            "没找到门",//15

    };

    /**
     * For example, 8 gives the door-opened text, while 16 or -1 come back as "16" and "-1".
     */
    private String parseCode(int code) {

        if (code < 0 || code >= statusTexts.length) {
            return String.valueOf(code);
        }
        return statusTexts[code];
    }

    /**
     * Starts a dedicated HandlerThread whose looper runs the sends queued by sendMessage one at a
     * time; the Timer runs the open-door timeout on its own background thread.
     */
    public WSClientPlugin(HandlerEvents handler ) {
        this.handler = handler;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        postHandler = new Handler(thread.getLooper());
        timer = new Timer();
    }

    public interface HandlerEvents {
        void onOpenDoor(String code);
        void onError(String msg);
    }

    /**
     * Dispatches on the JSON type field. Malformed JSON or a missing type ends in the catch, which
     * reports the error and signs out; onCloseDoor and unlisted types are ignored.
     */
    public void onWebSocketMessage(String message) {
        Log.e(TAG,"onWebSocketMessage==================================" + message);

        try {
            JSONObject json = new JSONObject(message);
            String type = json.getString("type");
            Log.e(TAG, "onWebSocketMessage================type: " + type);
            if ("signIn".equalsIgnoreCase(type)) {
                openDoor();
            }
            else if ("onOpenDoor".equalsIgnoreCase(type)) {
                // A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it
                // for any later exchange.
                timer.cancel();
                timer = new Timer();
                // The server's errno is shifted by one to index statusTexts. errno 7 becomes 8,
                // the door-opened text, and is the only success case; errno 8 becomes 9, the
                // timeout text, and is reported through onError.
                int errno = json.getInt("errno")+1;
                String code = parseCode(errno);
                if (errno == 8) handler.onOpenDoor(code); else handler.onError(code); // 8: 门已成功打开
                signOut(owner);
            }
            else if ("onCloseDoor".equalsIgnoreCase(type)) {

            }
            else if ("openDoor".equalsIgnoreCase(type)) {
                // If no onOpenDoor arrives within 5000 ms, the timeout text at index 9 is reported
                // and the session signed out; this task runs on the Timer thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        String code = parseCode(9);
                        handler.onError(code);
                        signOut(owner);
                    }
                }, 5000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
            signOut(owner);
        }
    }

    public void onWebSocketOpen() {
        // Marks the session live so onWebSocketError knows a signOut and close are still due, then
        // signs in with the fields stored by connect.
        isconn = true;
        signIn(owner,biotope);
    }

    /**
     * Reports the reason first, then signs out and closes only if the socket had opened. Clearing
     * isconn keeps a repeated error from doing this twice, and dropping postHandler makes the next
     * connect start a new HandlerThread.
     */
    public void onWebSocketError(String reason) {
        handler.onError(reason);
        postHandler = null;
        if (ws != null && isconn)
        {
            signOut(owner);
            ws.close();
            isconn = false;
        }
    }

    /**
     * The target URL is not a parameter but the string stored under WSCLIENT_HOST; a malformed
     * value ends in onError with no socket created. ws.connect() returns before the handshake, and
     * signIn and openDoor read the four fields later.
     */
    public void connect(String biotope, int door, String device, String owner) {
        try {
            Log.e(TAG, "ws------>"+ SPUtils.getSharedStringData(BaseApplication.getAppContext(),WSCLIENT_HOST));
            URI uri = new URI(SPUtils.getSharedStringData(BaseApplication.getAppContext(),WSCLIENT_HOST));
            if (postHandler == null) {
                HandlerThread thread = new HandlerThread(TAG);
                thread.start();
                postHandler = new Handler(thread.getLooper());
            }
            ws = new WSClient(uri,this);
            ws.connect();

            this.biotope = biotope;
            this.door = door;
            this.device = device;
            this.owner = owner;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    private void signIn(String owner, String biotope) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "signIn");
            json.put("biotope", biotope);
            json.put("owner", owner);

            sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    /**
     * Sends on the caller's thread rather than the post thread, and closes the socket even when
     * building the JSON failed.
     */
    public void signOut(String owner) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "signOut");
            json.put("owner", owner);
            ws.send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
        ws.close();
    }

    public void deviceOnline(String device, String biotope ) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "deviceOnline");
            json.put("device", device);
            json.put("biotope", biotope);

            sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    public void deviceOffline(String device) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "deviceOffline");
            json.put("device", device);

            sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    /**
     * Carries every connection field plus receiverMsg; door goes out as a number here.
     */
    private void openDoor() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "openDoor");
            json.put("owner", owner);
            json.put("device", device);
            json.put("biotope", biotope);
            json.put("door", door);
            json.put("remoteMsg", receiverMsg);
            Log.e("tag", "openDoor---->"+json.toString());
            sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    /**
     * Only owner and door go into the message; the biotope and device arguments are not included,
     * and door is sent as a string.
     */
    public void closeDoor(String biotope, String owner, String device, String door) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "closeDoor");
            json.put("owner", owner);
            json.put("door", door);
            sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.onError(e.getMessage());
        }
    }

    /**
     * toString runs inside the posted task, so changes made to json before that task runs are
     * included in what is sent.
     */
    public void sendMessage( final JSONObject json) {
        Log.e(TAG, "sendMessage==================================" + json.toString());
        postHandler.post(new Runnable() {
            public void run() {
                ws.send(json.toString());
            }
        });
    }
}
