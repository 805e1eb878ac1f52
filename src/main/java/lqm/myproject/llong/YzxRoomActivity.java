/*
 * Base screen for a video call that can also open a door. It makes the window full-screen and
 * visible over the lock screen, finds the video containers, and sets up the vibrator and hint
 * popup that subclasses use. openDoor parses the static receiverMsg JSON and asks for confirmation
 * in a popup. begOpen then opens either through a WSClientPlugin connection or, for type "1", by
 * posting a signed request to the begOpen API; on success both paths post an entrance-guard
 * record. exit and onDestroy share the teardown of vibration and ring sound, with isExit marking
 * that exit already ran.
 */
package lqm.myproject.llong;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.basebean.BaseRespose;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.baserx.RxSchedulers;
import com.garlario.android.library.baserx.RxSubscriber;
import com.garlario.android.library.commonutils.SPUtils;
import com.garlario.android.library.commonutils.ToastUitl;
import com.netease.nim.uikit.common.util.string.MD5;

import java.util.Map;

import lqm.myproject.App;
import lqm.myproject.R;
import lqm.myproject.api.server.HostType;
import lqm.myproject.api.server.ServerApi;
import lqm.myproject.avchat.AVChatSoundPlayer;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.remotevideo.DateUtils;
import lqm.myproject.utils.Check;
import lqm.myproject.widget.HintPopWindow;

import ma.popupwindow.basepopup.BasePopupWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import garmemex.com.wsocketclient.WSClientPlugin;

public class YzxRoomActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "YzxRoomActivity";

    protected LinearLayout pipRendererll, fullscreenRendererll;
    protected BasePopupWindow popupWindow;
    protected Vibrator vibrator;
    protected FrameLayout mflFullVideo;
    protected String callId;
    protected HintPopWindow mHintPopWindow;

    /**
     * videoTime is the running second count copied into the timer runnable by startVideoTimer;
     * waitTime mirrors the runnable's own count after each tick.
     */
    protected Long videoTime = 0L;// 视频计时器时间
    protected Long waitTime = 0L;
    protected String roomId = "", localId = "";
    public String remoteId = "'", terminalName = "";
    public boolean remoteInRoom, isBegin = false;
    /**
     * isExit records that exit already ran, so onDestroy does not call it again. isHangUp lets
     * onResume close a screen whose call ended while it was not in front.
     */
    protected boolean isExit = false, isHangUp = false;
    /**
     * Static, so the caller JSON set by an answer screen outlives the instance until a subclass
     * nulls it; openDoor and begOpen both read it.
     */
    public static String receiverMsg;


    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the flags below, this lets an incoming call wake the device, appear above
        // the keyguard and keep the screen on for the call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD//这个是解锁，锁屏显示系统界面上方，还是需要解锁后才显示我们的通话界面。
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED//锁屏后显示我们的通话界面。
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON//打开屏幕
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Log.e(TAG, "===============onCreate==============intent:" + getIntent().getBundleExtra("bundle"));

        mflFullVideo = (FrameLayout) findViewById(R.id.fl_full_video);
        pipRendererll = (LinearLayout) findViewById(R.id.pip_video_view_ll);
        fullscreenRendererll = (LinearLayout) findViewById(R.id.fullscreen_video_view_ll);

        // The empty listener makes the picture-in-picture container clickable, so taps on it are
        // consumed there.
        pipRendererll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mHintPopWindow = new HintPopWindow(this, this.getWindow().getDecorView());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()------------->");
        // Stops the timer and clears the static incoming-call flags first. It then either runs
        // exit, when exit has not run yet, or just silences the vibration and sound again.
        cancelVideoTimer();
        TagStatic.haveComingCall = false;
        TagStatic.bundle = null;
        if (!Check.isNull(popupWindow)) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (!isExit) {
            exit();
        } else {
            if (!Check.isNull(vibrator)) {
                vibrator.cancel();
            }
            AVChatSoundPlayer.instance().stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_answeryzx;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only stops the ringing; answering the call itself is left to the caller.
     */
    protected void accept() {
        if (!Check.isNull(vibrator)) {
            vibrator.cancel();
        }
        AVChatSoundPlayer.instance().stop();
    }

    protected void openDoor() {
        // Without the caller payload there are no device details to open with, so the user is
        // pointed to the door list.
        if (TextUtils.isEmpty(receiverMsg)) {
            ToastUitl.showShort("开门失败，请挂断电话至门禁列表页远程开门");
            return;
        }

        // Gson parses into a raw Map, so every value used must be a JSON string. For example,
        // "door":"2" gives door 2 through Integer.parseInt, while a missing or non-numeric door
        // throws NumberFormatException. userId comes from shared preferences, not from the
        // payload.
        Map<String, String> map = new Gson().fromJson(receiverMsg, Map.class);
        Log.e("extra", map.toString());
        showPopupWindow(map.get("propertyNo"), map.get("deviceNo"), map.get("deviceId"),
                SPUtils.getSharedStringData(App.getAppContext(), "userid"), map.get("type"), Integer.parseInt(map.get("door")));
    }

    /**
     * Builds a new full-screen confirmation popup on each call and stores it in popupWindow so
     * onDestroy can dismiss it. OK shows the hint and starts begOpen with the captured values;
     * Cancel only closes the popup.
     */
    private void showPopupWindow(final String propertyNo, final String terCode, final String terminalId, final String userId,
                                 final String type, final int door) {
        popupWindow = new BasePopupWindow(this) {
            @Override
            protected Animation initShowAnimation() {
                return getDefaultScaleAnimation();
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            protected Animation initExitAnimation() {
                return getDefaultScaleAnimation(false);//界面消失的动画
            }

            @Override
            public View onCreatePopupView() {
                return createPopupById(R.layout.popup_open_door);//设置PopupView
            }

            @Override
            public View initAnimaView() {
                return findViewById(R.id.popup_anima);
            }
        };
        TextView btnOk = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_ok);
        TextView btnCancel = (TextView) popupWindow.getPopupWindowView().findViewById(R.id.tv_btn_cancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar URL is the stored "avatarurl" path appended to HostType.INAGES.
                String imageUri = HostType.INAGES + SPUtils.getSharedStringData(YzxRoomActivity.this, "avatarurl");
                String nickName = SPUtils.getSharedStringData(YzxRoomActivity.this, "nickName");
                mHintPopWindow.showHint(nickName, "", imageUri);
                Log.e(TAG, "begOpen()----->" + "propertyNo: " + propertyNo + " terCode: " + terCode + " terminalId: " + terminalId +
                        " userId: " + userId + " type: " + type + " door: " + door);
                begOpen(propertyNo, terCode, terminalId, userId, type, door);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.setBlurBackgroundEnable(false);
        popupWindow.showPopupWindow();

    }

    /**
     * Seeds the runnable with the accumulated videoTime so a restarted timer continues counting
     * from there. It recreates the handler if cancelVideoTimer nulled it, and the first tick fires
     * after one second.
     */
    private void startVideoTimer() {
        runnableVideoTimer.setSecond(videoTime);
        runnableVideoTimer.setText("计时:");
        if (handlerVideoTimer == null) {
            handlerVideoTimer = new Handler();
        }
        handlerVideoTimer.postDelayed(runnableVideoTimer, 1000);
        isBegin = true;
    }

    /**
     * Removes the pending tick and any other queued work, then nulls the handler so the next
     * startVideoTimer creates a fresh one.
     */
    protected void cancelVideoTimer() {
        if (handlerVideoTimer != null) {
            handlerVideoTimer.removeCallbacks(runnableVideoTimer);
            handlerVideoTimer.removeCallbacksAndMessages(null);
            handlerVideoTimer = null;
        }
        isBegin = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles a hang-up reported while the screen was in the background: the screen closes as
        // soon as it returns.
        if (isHangUp) {
            exit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Silences the vibrator and ring sound, sets isExit so onDestroy skips a second exit, then
     * finishes the activity.
     */
    protected void exit() {
        Log.e(TAG, "exit()------------>");
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        if (!Check.isNull(vibrator)) {
            vibrator.cancel();
        }
        AVChatSoundPlayer.instance().stop();
        isExit = true;
        finish();
    }

    private void begOpen(final String propertyNo, final String terCode, final String terminalId, final String userId, final String type, int door) {
        // Any type other than "1", including null, goes through the WebSocket plugin. Its
        // callbacks switch to the UI thread before updating the hint.
        if (!"1".equals(type)) {
            WSClientPlugin wsClientPlugin = new WSClientPlugin(new WSClientPlugin.HandlerEvents() {
                @Override
                public void onOpenDoor(String message) {
                    // The open is recorded with openType "5" before the success state is shown.
                    saveEntranceGuardRecord(userId, "5", terminalId);
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "开启成功");
                    bundle.putString("success", "success");
                    msg.setData(bundle);
                    msg.what = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHintPopWindow.state("success", "开启成功");

                        }
                    });
                }

                @Override
                public void onError(String message) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "开启失败");
                    bundle.putString("fail", "fail");
                    msg.setData(bundle);
                    msg.what = -1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHintPopWindow.state("fail", "开启失败");
                        }
                    });
                }
            });
            // The raw caller payload is handed to the plugin before connect.
            wsClientPlugin.setReceiverMsg(receiverMsg);// 设置开门前携带信息
            wsClientPlugin.connect(propertyNo, door, terCode, userId);
        } else {
            // For type "1" the body goes to device/begOpen; a successful open is recorded with openType "5".
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            // The millisecond timestamp is both the request id and part of the signature, so id
            // and sign must come from the same value.
            long id = System.currentTimeMillis();
            String caller = "User_Android";
            String sign = "";
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject.put("caller", caller);
                // sign is the MD5 of "User_Androidid=" followed by the id and TagStatic.ECRET_KEY;
                // for id 42, the hashed text is "User_Androidid=42" followed by that constant.
                sign = "User_Androidid=" + id + TagStatic.ECRET_KEY;
                sign = MD5.getStringMD5(sign);
                jsonObject.put("sign", sign);
                jsonObject2.put("deviceId", terminalId);
                jsonObject2.put("userId", userId);
                jsonObject2.put("type", type);
                jsonObject.put("id", id);
                jsonObject.put("data", jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new RxManager is created for each request. r.success() decides the outcome, and
            // both a false result and a transport error show the same failure state in the hint.
            new RxManager().add(ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().begOpen(RequestBody.create(mediaType, jsonObject.toString()))
                    .compose(RxSchedulers.<BaseRespose<lqm.myproject.bean.begOpen>>io_main()).subscribe(new RxSubscriber<BaseRespose<lqm.myproject.bean.begOpen>>(this, "", false) {
                @Override
                protected void _onNext(BaseRespose<lqm.myproject.bean.begOpen> r) {
                    if (r.success()) {
                        saveEntranceGuardRecord(userId, "5", terminalId);
                        mHintPopWindow.state("success", "开启成功");
                    } else {
                        mHintPopWindow.state("fail", "开启失败");
                    }
                }

                @Override
                protected void _onError(String message) {
                    mHintPopWindow.state("fail", "开启失败");
                }
            }));
        }
    }

    /**
     * Builds the same signed envelope as the type "1" open request, with userId, openType and
     * terminalId under "data", and sends it without changing the UI on either result.
     */
    private void saveEntranceGuardRecord(String userId, String openType, String terminalId) {
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        long id = System.currentTimeMillis();
        String caller = "User_Android";
        String sign = "";
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject.put("caller", caller);
            sign = "User_Androidid=" + id + TagStatic.ECRET_KEY;
            sign = MD5.getStringMD5(sign);
            jsonObject.put("sign", sign);
            jsonObject2.put("userId", userId);
            jsonObject2.put("openType", openType);
            jsonObject2.put("terminalId", terminalId);
            jsonObject.put("id", id);
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        RxManager rxManager = new RxManager();
        rxManager.add(saveEntranceGuardRecord(body).subscribe(new RxSubscriber<BaseRespose<Object>>(this, "", false) {
            @Override
            protected void _onNext(BaseRespose<Object> objectBaseRespose) {
                objectBaseRespose.success();
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Applies the shared io_main transformer to the record API call before it is subscribed above.
     */
    private Observable<BaseRespose<Object>> saveEntranceGuardRecord(RequestBody body) {
        return ServerApi.getInstance(HostType.HOST_TYPE_COMMON_FLAG).getApiService().saveEntranceGuardRecordNew(body)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Receives timer ticks as what -99, carrying the formatted time in "returnStr" and the label
     * in "text"; what -2 shows its "message" extra as a short toast.
     */
    protected Handler postDatahandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -2:
                    String messageConnent = msg.getData().getString("message");
                    Toast.makeText(getBaseContext(), messageConnent, Toast.LENGTH_SHORT).show();
                    break;

                case -11:
                    String returnStr = msg.getData().getString("returnStr");
                    String text = msg.getData().getString("text");
                    if (!TextUtils.isEmpty(returnStr) || !TextUtils.isEmpty(text)) {
                    }
                    break;
                case -99:
                    String returnStr1 = msg.getData().getString("returnStr");
                    String text1 = msg.getData().getString("text");
                    break;
            }
        }
    };


    /**
     * Created while the activity is constructed, so it uses the main looper and ticks run on the
     * UI thread.
     */
    private Handler handlerVideoTimer = new Handler();

    /**
     * Self-rescheduling one-second tick. Each run posts itself again first, then advances both its
     * own count and videoTime. cancelVideoTimer stops it by removing the pending post.
     */
    private class VideoTimerTaskRunnable implements Runnable {
        private long second;
        private String text;

        public long getSecond() {
            return second;
        }

        public void setSecond(long second) {
            this.second = second;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            try {
                handlerVideoTimer.postDelayed(this, 1000);
                videoTime++;
                second++;
                // Starting from videoTime 0, the first tick makes second 1 and sends
                // DateUtils.formatSeconds(1) as returnStr.
                String returnStr = DateUtils.formatSeconds(second);
                waitTime = second;
                Message msg = new Message();
                msg.what = -99;
                Bundle bundle = new Bundle();
                bundle.putString("returnStr", returnStr);
                bundle.putString("text", this.text);
                msg.setData(bundle);
                postDatahandler.sendMessage(msg);//向Handler发送消息
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * One instance is shared by start, cancel and the self-repost, so removeCallbacks in
     * cancelVideoTimer matches exactly what was posted.
     */
    private VideoTimerTaskRunnable runnableVideoTimer = new VideoTimerTaskRunnable();

    Handler handler = new Handler();
}
