package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nrtc.net.Netlib;
import com.yzx.api.UCSCall;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.TestActivity;
import lqm.myproject.avchat.activity.AVChatActivity;
import lqm.myproject.llong.YzxAnswerActivity;
import lqm.myproject.llong.YzxUtils;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.DoorGateway;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

/** [calls] and [nrtc]: the door intercom's calls and the door opened from one, the IM's video calls on the RTC engine. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * JUnit makes a new instance for each test, so every test boots its own driver and gets the
     * server through Session.server().
     */
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();
    /**
     * The manager is one instance for the whole run, so what one test leaves in it is still there
     * in the next; freshProcess clears it.
     */
    private final AVChatManager im = AVChatManager.getInstance();

    /** A fresh process: no call screen shown, no call ringing, no observers or listeners' memory of earlier tests. */
    @Before
    public void freshProcess() {
        // A static flag outlives a test, so it goes back to false before each one.
        App.isYzxVideo = false;
        // The manager's observers and calls are private fields, reached by reflection. Without
        // this, an earlier test's observers would also get the call, and its ringing or current
        // call would still count.
        ReflectionHelpers.<List<?>>getField(im, "incomingCallObservers").clear();
        ReflectionHelpers.setField(im, "ringingCall", null);
        ReflectionHelpers.setField(im, "currentCall", null);
        UCSManager.setLoginAccepted(true);              // a reachable intercom service that takes the token
    }

    /** The owner logs in on a device that accepted the policy before: App.init and the start-up logins run. */
    private void loggedIn() {
        // The token list keeps the logins of earlier tests, so the wait below looks for one more
        // than this count, not for any token at all.
        int logins = UCSManager.getTokens().size();
        // The policy flag is set before the login, so the start-up path runs as on a device that
        // accepted it before.
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        Session.loginByPhone(d, "13800138001");
        assertEquals(MainActivity.class, d.current().getClass());
        until(() -> UCSManager.getTokens().size() > logins);   // the intercom login runs on a pool thread
    }

    /** A door station calls with its door's data as the caller, long after the bridge's last callbacks. */
    private void stationCalls(String callId, String deviceId, String type) {
        // the intercom bridge drops a callback that comes within 2 s (real time) of the last one of its kind
        for (String f : new String[]{"onAnswerTime", "onHangUpTime", "onIncomingCallTime"}) {
            // With -2000 as the last time of each callback, a clock reading of 0 or more is
            // already 2000 ms past it, so the bridge never drops the call as a repeat.
            ReflectionHelpers.setField(YzxUtils.getInstance(), f, -2000L);
        }
        JsonObject dev = server.store.find("devices", "id", deviceId);
        // The caller's data is built from the device row: deviceNo takes its terCode, for example
        // "T0002" for device 2.
        String door = String.format("{\"propertyNo\":\"GZ0001\",\"deviceNo\":\"%s\",\"deviceId\":\"%s\",\"type\":\"%s\","
                + "\"door\":\"%s\",\"terminalName\":\"%s\"}", Store.str(dev, "terCode"), deviceId, type, Store.str(dev, "door"), Store.str(dev, "name"));
        UCSCall.deliverIncomingCall(callId, "1", door, "", "");
        // The incoming-call screen opens only after the main looper runs.
        d.settle();
    }

    /** A station calls, the call is answered and the door opened from it, until the call screen shows the result. */
    private void opensFromTheCall(String callId, String deviceId, String type, String result) {
        stationCalls(callId, deviceId, type);
        // Answer, open, confirm. The order matters because the open-door button shows only once
        // the call is answered.
        d.tap("tv_receive");
        d.tap("iv_open_door");
        d.tap("tv_btn_ok");
        // The opening's result comes back asynchronously, so the test waits for the hint instead
        // of reading it at once.
        until(() -> result.equals(d.text("tv_hint_state")));
    }

    private void until(BooleanSupplier condition) {
        // Settles at most 80 times and stops as soon as the condition holds. The assert checks it
        // once more, so a result on the last round still passes.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) d.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static <T> T last(List<T> l) {
        // An empty list gives null, so an assert on it fails with a value rather than an
        // exception.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private int records(String deviceId) {
        int n = 0;
        for (JsonObject r : server.store.where("records", "deviceId", deviceId)) {
            // Only owner "1"'s records with openType "5" are counted.
            if ("1".equals(Store.str(r, "ownerId")) && "5".equals(Store.str(r, "openType"))) n++;
        }
        return n;
    }

    /** Job 1: the intercom logs in with the saved token; a station's call rings with its name, is refused or answered, and the station hangs up. */
    @Test public void intercomCallRingsIsRefusedOrAnsweredAndReleasedByTheStation() {
        loggedIn();
        // The intercom logged in with the token stored on owner 1.
        assertEquals(Store.str(server.store.find("owners", "id", "1"), "yzxToken"), last(UCSManager.getTokens()));
        assertTrue(UCSManager.isConnected());

        stationCalls("c-1", "2", "2");
        assertEquals(YzxAnswerActivity.class, d.current().getClass());
        assertEquals("1栋1单元门口机", d.text("tv_title"));
        d.tap("tv_refuse");
        assertEquals("c-1", last(UCSCall.getHungUp()));
        assertNull(UCSCall.getRingingCallId());
        assertEquals(MainActivity.class, d.current().getClass());

        // stationCalls resets the bridge's callback times again, so this second call is not
        // dropped for following the refusal within 2 s.
        stationCalls("c-2", "2", "2");
        d.tap("tv_receive");
        assertEquals("c-2", UCSCall.getCurrentCallId());
        assertTrue(d.find("iv_open_door").isShown());
        UCSCall.remoteHangUp("c-2", new UcsReason(300221, "对方挂断"));
        d.settle();
        assertEquals("呼叫被释放", last(d.toasts));
        assertEquals(MainActivity.class, d.current().getClass());
    }

    /** Job 2: the door opens from the call through the gateway and through device/begOpen (type "1"); each opening is recorded. */
    @Test public void opensTheDoorFromTheCallAndRecordsIt() {
        loggedIn();
        opensFromTheCall("c-3", "2", "2", "开启成功");
        // Records are written after the hint shows, so the count is waited for.
        until(() -> records("2") == 1);
        // Device 2 (type "2") opens through the gateway under its terCode.
        assertTrue(DoorGateway.get().log.toString().contains("\"device\":\"T0002\""));
        // Closes the result screen so the next call starts from the main screen.
        d.tap("iv_close");

        opensFromTheCall("c-4", "1", "1", "开启成功");
        until(() -> records("1") == 1);
        assertTrue(server.log.toString().contains("device/begOpen"));
    }

    /** The gateway's failure code (an offline door) and device/begOpen's refusal (another community's door) show the failure, and nothing is recorded. */
    @Test public void aFailedOpeningShowsAndIsNotRecorded() {
        loggedIn();
        // An offline device makes the gateway answer with its failure code.
        server.store.find("devices", "id", "2").addProperty("online", "0");
        opensFromTheCall("c-5", "2", "2", "开启失败");
        assertEquals(0, records("2"));
        d.tap("iv_close");

        opensFromTheCall("c-6", "7", "1", "开启失败");
        assertEquals(0, records("7"));
    }

    /** Job 3 and [nrtc]: an IM video call opens the call screen, is answered on the RTC engine (join) and hung up (leave). */
    @Test public void aVideoCallIsAnsweredOnTheRtcEngineAndHungUp() {
        loggedIn();
        // Counting before the call makes index `events` this call's first engine event.
        int events = im.getEngineEvents().size();
        AVChatManager.deliverIncomingCall(new AVChatData("88000002", 77L, AVChatType.VIDEO, null));
        d.settle();
        assertEquals(AVChatActivity.class, d.current().getClass());
        assertEquals("88000002", d.text("tv_avchat_peer"));
        assertEquals("邀请你视频通话", d.text("tv_avchat_state"));
        d.tap("tv_avchat_receive");
        assertEquals("通话中", d.text("tv_avchat_state"));
        assertEquals(77L, im.getCurrentCall().getChatId());
        assertEquals("joined 200", im.getEngineEvents().get(events));
        d.tap("tv_avchat_hangup");
        assertEquals(MainActivity.class, d.current().getClass());
        assertNull(im.getCurrentCall());
        assertEquals("left", last(im.getEngineEvents()));
    }

    /** A refused IM call is hung up without the engine; while the phone is in a call, the IM call is answered busy. */
    @Test public void aVideoCallIsRefusedOrAnsweredBusy() {
        loggedIn();
        int events = im.getEngineEvents().size();
        AVChatManager.deliverIncomingCall(new AVChatData("88000002", 78L, AVChatType.VIDEO, null));
        d.settle();
        d.tap("tv_avchat_refuse");
        // Boxed, so both sides of the comparison are Long.
        assertEquals(Long.valueOf(78L), last(im.getCallsHungUp()));
        assertNull(im.getRingingCall());
        // An unchanged count shows the refusal never touched the engine.
        assertEquals(events, im.getEngineEvents().size());
        assertEquals(MainActivity.class, d.current().getClass());

        TelephonyManager tm = (TelephonyManager) d.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Commands are counted before the call, so the sublist below holds only what this call
        // sent: exactly one, byte 9. The screen never opens.
        int commands = im.getControlCommands().size();
        AVChatManager.deliverIncomingCall(new AVChatData("88000002", 79L, AVChatType.VIDEO, null));
        d.settle();
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals(Arrays.asList((byte) 9), im.getControlCommands().subList(commands, im.getControlCommands().size()));
    }

    /** Job 4: the main screen calls an account; the call rings in its channel and is hung up, or gets no answer. */
    @Test public void callsAnAccountFromTheMainScreen() {
        loggedIn();
        d.type("edittext", "88000003");
        d.tap("视频对讲");
        assertEquals(AVChatActivity.class, d.current().getClass());
        assertEquals("88000003", d.text("tv_avchat_peer"));
        assertEquals("等待对方接听…", d.text("tv_avchat_state"));
        AVChatData call = im.getCurrentCall();
        assertEquals("88000003", call.getAccount());
        // Only the prefix is checked; the rest of the joined event is not fixed here.
        assertTrue(last(im.getEngineEvents()).startsWith("joined"));
        d.tap("tv_avchat_hangup");
        assertEquals(MainActivity.class, d.current().getClass());
        // Hanging up reports the chat id of the call that was placed.
        assertEquals(Long.valueOf(call.getChatId()), last(im.getCallsHungUp()));
        assertEquals("left", last(im.getEngineEvents()));

        d.tap("视频对讲");
        // Dividing by 1000.0 keeps the fraction, so 1500 ms waits 1.5 s rather than 1.
        d.waitSeconds(AVChatManager.RING_TIMEOUT_MS / 1000.0);
        assertEquals("对方无应答", last(d.toasts));
        assertEquals(MainActivity.class, d.current().getClass());
        assertNull(im.getCurrentCall());
    }

    /** Job 5: TestActivity offers the doors in a dialog and posts a missed-call notification. */
    @Test public void testActivityOffersTheDoorsAndPostsAMissedCall() {
        d.open("TestActivity", new HashMap<>());
        assertEquals(TestActivity.class, d.current().getClass());
        // the dialog is shown in onCreate, before the screen's own window is added, so the Driver sees it under the screen
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择要开的门 | 大门 | 楼下单元门 | 停车场 | 取消 | 确定", Driver.texts(dialog.getWindow().getDecorView()));
        // Position 1 is the second door. The item click toasts "1". The positive button's which is
        // DialogInterface.BUTTON_POSITIVE, -1, hence "确定-1".
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
        assertEquals(Arrays.asList("1", "确定-1"), d.toasts);
        d.tap("button");
        NotificationManager nm = (NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.text" is the notification's main text extra.
        assertEquals("来自张三的未接来电", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
    }

    /** [nrtc] An answered call is negotiated on the engine; the video bitrate it hands the network follows the network, in range, within the other side's network. */
    @Test public void bitrateFollowsTheNetwork() {
        loggedIn();
        network(ConnectivityManager.TYPE_WIFI, 0);                  // both sides on wifi
        AVChatManager.deliverIncomingCall(new AVChatData("88000002", 80L, AVChatType.VIDEO, null));
        d.settle();
        d.tap("tv_avchat_receive");
        assertTrue(im.getEngineEvents().contains("established"));
        // The thresholds are read only after "established", when the engine has applied the wifi
        // level.
        int[] wifi = ReflectionHelpers.getStaticField(Netlib.class, "videoRateThreshold");     // target, max, min
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);        // 2G
        int[] poor = ReflectionHelpers.getStaticField(Netlib.class, "videoRateThreshold");
        int[] audio = ReflectionHelpers.getStaticField(Netlib.class, "audioRateAndRttThreshold");
        // On 2G the rtt range is 900 down to 400.
        assertEquals(Arrays.asList(900, 400), Arrays.asList(audio[2], audio[3]));            // 2G's rtt range
        assertTrue(poor[0] < wifi[0]);
        // The wifi bounds keep min < max <= target.
        assertTrue(wifi[2] < wifi[1] && wifi[1] <= wifi[0]);
        network(ConnectivityManager.TYPE_ETHERNET, 0);              // the other side's wifi keeps the wifi level
        // Only the target is compared; the other side's network is what holds it.
        assertEquals(wifi[0], ReflectionHelpers.<int[]>getStaticField(Netlib.class, "videoRateThreshold")[0]);
        d.tap("tv_avchat_hangup");
    }

    /** The phone's network becomes that one, and the system tells the app. */
    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the network alone is not seen by the app; the broadcast tells it, and the settle
        // lets its receiver run.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        d.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.settle();
    }
}
