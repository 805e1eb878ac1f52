/*
 * Wraps the UCS call SDK behind one shared instance that registers itself as both the call-state
 * listener and the connection listener. initYzx must run first. It stores the context and, on a
 * pool thread, registers the listeners, initialises the service and logs in with the token saved
 * in shared preferences. SDK callbacks then come back through this class, where the main ones are
 * throttled to one per two seconds and passed to a single static IYzxListener. An incoming call
 * also opens YzxAnswerActivity on the UI thread of the stored context, and App.isYzxVideo guards
 * that so only one answer screen starts.
 */
package lqm.myproject.llong;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.garlario.android.library.commonutils.SPUtils;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSService;
import com.yzx.listenerInterface.CallStateListener;
import com.yzx.listenerInterface.ConnectionListener;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import lqm.myproject.App;

import ma.popupwindow.blur.thread.ThreadPoolManager;

public class YzxUtils implements CallStateListener, ConnectionListener {

    /**
     * Static, so the one listener set through setYzxListener is shared by every instance and by
     * the static setTerminalName; while it is null, callbacks are only logged.
     */
    private static IYzxListener mYzxListener;
    private static final String TAG="yunzhixun";
    /**
     * Set by initYzx. onIncomingCall casts it to Activity, so the context passed to initYzx must
     * be an Activity for incoming calls to work.
     */
    private Context context;

    private YzxUtils(){
    }

    //单例对象
    private static YzxUtils yzxUtils = null;

    //外部提供获取实例的方法
    public static YzxUtils getInstance() {
        // Creates the single instance lazily on the first call; later calls return the same
        // object.
        if (yzxUtils == null) {
            yzxUtils = new YzxUtils();
        }
        return yzxUtils;
    }

    public void initYzx(final Context context){
        Log.d(TAG, "initYzx");
        this.context =context;
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // The listeners are registered before UCSService.init and LoginYzx, so events
                // raised during start-up reach this instance.
                UCSService.addConnectionListener(YzxUtils.this);
                UCSCall.addCallStateListener(YzxUtils.this);
                // The SDK is initialised with the application context from App, not with the
                // context passed in.
                UCSService.init(App.getAppContext(), true);
                LoginYzx();
            }
        });
    }

    public void setViews(Context context, LinearLayout llayout, LinearLayout slayout) {
        UCSCall.setSpeakerphone(context, true);//开启扬声器
        UCSCall.initCameraConfig(context, llayout, slayout);
    }

    public void LoginYzx() {
        String yzxToken= SPUtils.getSharedStringData(App.getAppContext(), "yzxToken");
        Log.d(TAG, "云之讯登录connectToYzx");
        // If the token is missing, or stored as the literal string "null", no login is attempted
        // and the method returns without notifying anyone.
        if ( TextUtils.isEmpty(yzxToken)|| yzxToken.equals("null")) {
            return;
        }
            UCSManager.connect(yzxToken, new ILoginListener() {
                @Override
                public void onLogin(UcsReason ucsReason) {
                    // Only reason code 300107 is logged as success and every other code goes to
                    // the failure log; in neither case is IYzxListener told.
                    if (ucsReason.getReason() == 300107) {
                        Log.d(TAG, "云之讯登录成功："+ucsReason.getReason()+","+ucsReason.getMsg());
                    } else {
                        Log.d(TAG, "云之讯登录失败："+ucsReason.getReason()+","+ucsReason.getMsg());
                    }
                }
            });
    }

    public void LogoutYzx() {
        UCSManager.disconnect();
    }

    public void answer() {
        // Answers with an empty call id rather than a specific one.
        UCSCall.answer("");
    }

    public void hangUp(int type, String callId) {
        Log.d(TAG, "hangup type callId:" + type + "--" + callId);
        // An empty or null callId is sent as "", so the SDK never receives null; type is only
        // logged.
        UCSCall.hangUp(TextUtils.isEmpty(callId) ? "" : callId);
    }

    /**
     * Each field holds the time in milliseconds when its callback was last passed on; a repeat
     * inside 2000 ms is dropped.
     */
    private long onAlertingTime = 0;//防止短时间内重复回调
    private long onAnswerTime = 0;
    private long onNetWorkStateTime = 0;
    private long onHangUpTime = 0;
    private long onIncomingCallTime = 0;

    @Override
    public void onAlerting(String s) {
        // Example: after a delivery at 10000 ms, a repeat at 11500 ms gives 1500 < 2000 and is
        // ignored without moving the stamp, so the next call passes at 12000 ms or later.
        if(System.currentTimeMillis() -onAlertingTime<2000){
            return;
        }
        onAlertingTime=System.currentTimeMillis();
        Log.d(TAG, "onAlerting 对方振铃中回调");
        if (mYzxListener != null) {
            mYzxListener.onAlerting(s);
        }
    }

    @Override
    public void onAnswer(String s) {
        if(System.currentTimeMillis() -onAnswerTime<2000){
            return;
        }
        onAnswerTime=System.currentTimeMillis();
        Log.d(TAG, "onAnswer 接通时回调");
        if (mYzxListener != null) {
            mYzxListener.onAnswer(s);
        }
    }

    @Override
    public void onNetWorkState(int i, String s) {
        if(System.currentTimeMillis() -onNetWorkStateTime<2000){
            return;
        }
        onNetWorkStateTime=System.currentTimeMillis();
        Log.d(TAG, "通话中网络状态上报");
        if (mYzxListener != null) {
            mYzxListener.onNetWorkState(i, s);
        }

    }

    /**
     * This and the media, stream and camera callbacks below only log; writePlayoutData and
     * readRecordingData return 0.
     */
    @Override
    public void onDTMF(int i) {
        Log.d(TAG, "onDTMF");
    }

    @Override
    public void onCameraCapture(String s) {
        Log.d(TAG, "onCameraCapture");
    }

    @Override
    public void singlePass(int i) {
        Log.d(TAG, "singlePass");
    }

    @Override
    public void onRemoteCameraMode(UCSCameraType ucsCameraType) {
        Log.d(TAG, "onRemoteCameraMode");
    }

    @Override
    public void onEncryptStream(byte[] bytes, byte[] bytes1, int i, int[] ints) {
        Log.d(TAG, "onEncryptStream");
    }

    @Override
    public void onDecryptStream(byte[] bytes, byte[] bytes1, int i, int[] ints) {
        Log.d(TAG, "onDecryptStream");
    }

    @Override
    public void initPlayout(int i, int i1, int i2) {
        Log.d(TAG, "initPlayout");
    }

    @Override
    public void initRecording(int i, int i1, int i2) {
        Log.d(TAG, "initRecording");
    }

    @Override
    public int writePlayoutData(byte[] bytes, int i) {
        Log.d(TAG, "writePlayoutData");
        return 0;
    }

    @Override
    public int readRecordingData(byte[] bytes, int i) {
        Log.d(TAG, "readRecordingData");
        return 0;
    }

    @Override
    public void onTransPreviewImg(String s, byte[] bytes, int i) {
        Log.d(TAG, "onTransPreviewImg");
    }

    @Override
    public void onHangUp(String s, UcsReason ucsReason) {
        if(System.currentTimeMillis() -onHangUpTime<2000){
            return;
        }
        onHangUpTime=System.currentTimeMillis();
        Log.d(TAG, "onHangUp 呼叫被释放" +ucsReason.getReason()+ucsReason.getMsg());
        if (mYzxListener != null) {
            mYzxListener.onHangUp(s, ucsReason);
        }
    }

    @Override
    public void onConnecting(String s) {
        Log.d(TAG, "onConnecting");
    }

    @Override
    public void onDialFailed(String s, UcsReason ucsReason) {
        // Dial failures are only logged, not passed to IYzxListener.
        Log.d(TAG, "呼叫失败"+ucsReason.getReason());
    }

    @Override
    public void onIncomingCall(final String callId, final String callType, final String callerNumber, String s2, final String s3) {
        if(System.currentTimeMillis() -onIncomingCallTime<2000){
            return;
        }
        onIncomingCallTime=System.currentTimeMillis();
        Log.d(TAG, "onIncomingCall 有新的来电 callId:" + callId);
        Log.d(TAG, "onIncomingCall 有新的来电 callType:" + callType);
        Log.d(TAG, "onIncomingCall 有新的来电 callerNumber:" + callerNumber);
        Log.d(TAG, "onIncomingCall 有新的来电 nickName:" + s2);
        Log.d(TAG, "onIncomingCall 有新的来电 userdata:" + s3);
        //用户未登录就不接听
        if(TextUtils.isEmpty(SPUtils.getSharedStringData(App.getAppContext(), "userid"))){
            return;
        }

        if (mYzxListener != null) {
            mYzxListener.onIncomingCall(callId,  callType,callerNumber, s2, s3);
        }


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Setting App.isYzxVideo to true right after starting keeps later calls from opening a
            // second answer screen until other code clears it.
            if (!App.isYzxVideo) {
                YzxAnswerActivity.startYzxAnswerActivity(context, callerNumber, callId);
                App.isYzxVideo = true;
            }
            }});

    }

    @Override
    public void onConnectionSuccessful() {
        Log.d(TAG, "onConnectionSuccessful");
    }

    @Override
    public void onConnectionFailed(UcsReason ucsReason) {
        Log.d(TAG, "onConnectionFailed:"+ucsReason.getReason());
    }


    /**
     * Static, so it can be called without the instance; it does nothing until setYzxListener has
     * run.
     */
    public static void setTerminalName(String terminalName) {
        if (mYzxListener != null) {
            mYzxListener.onSetTerminalName(terminalName);
        }
    }

    public void setYzxListener(IYzxListener yzxListener) {
        YzxUtils.mYzxListener = yzxListener;
    }

}
