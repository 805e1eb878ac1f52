/*
 * Incoming-call screen built on YzxRoomActivity: it parses the caller's JSON from the intent,
 * starts the vibrator, and registers itself with YzxUtils as both the video render target and the
 * call listener. Button taps drive the call through YzxUtils (refuse, answer, close) or open the
 * base class's door popup. The listener callbacks hand camera refreshes, toasts and the exit to
 * the UI thread with runOnUiThread. App.isYzxVideo is raised in onCreate and cleared in onDestroy,
 * and the static receiverMsg set here is what openDoor later parses.
 */
package lqm.myproject.llong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.android.library.commonutils.ToastUitl;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSFrameType;
import com.yzxtcp.data.UcsReason;

import lqm.myproject.App;
import lqm.myproject.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收呼叫
 */
public class YzxAnswerActivity extends YzxRoomActivity implements IYzxListener {
    private ImageView ivHeader;
    private TextView tvTitle, tvCotent;
    private LinearLayout llCloseAndOpenDoor;
    private ImageView ivClose, ivOpenDoor;
    private LinearLayout llRejectAndAccept, llSubInfo;
    private TextView tvRefuse, tvReceive;

    /**
     * The "Title" extra carries the caller's JSON payload rather than display text; onCreate
     * parses it into the room, remote, terminal-name and local ids.
     */
    public static void startYzxAnswerActivity(Context context, String title, String callId) {
        Intent intent = new Intent();
        intent.putExtra("Title", title);
        intent.putExtra("CallId", callId);
        intent.setClass(context, YzxAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Log.e("YzxAnswerActivity", "===============onCreate==============intent:" + intent.getBundleExtra("bundle"));
        // receiverMsg is a static field of the base class, so the payload stays reachable from
        // openDoor until onDestroy clears it. A missing extra sets it to null and skips parsing.
        receiverMsg = intent.getStringExtra("Title");
        callId = intent.getStringExtra("CallId");
        try {
            if (receiverMsg != null) {
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(receiverMsg);
                this.roomId = jsonObject.optString("deviceNo");
                this.remoteId = jsonObject.optString("deviceId");
                // terminalName falls back to an empty string, so tvTitle shows nothing when the
                // key is absent. The other optString calls return an empty string for a missing
                // key.
                this.terminalName = jsonObject.optString("terminalName", "");
                this.localId = jsonObject.optString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initView runs after parsing because it writes terminalName into tvTitle.
        this.initView();
        // The pattern {2000, 1000} with repeat index 0 waits 2 s, vibrates for 1 s, then loops
        // from the start until accept or exit cancels the vibrator. The vibrator was obtained in
        // the base onCreate.
        vibrator.vibrate(new long[]{2000, 1000}, 0);
        // The call id comes with the intent: YzxUtils hands the incoming call to the listener
        // before this screen registers as one.
        YzxUtils.getInstance().setViews(this, fullscreenRendererll, pipRendererll);
        YzxUtils.getInstance().setYzxListener(this);
        App.isYzxVideo = true;
    }

    /**
     * Binds the two button bars that updataReceiveUI swaps, and routes each clickable view to
     * onClick.
     */
    @Override
    protected void initView() {
        llCloseAndOpenDoor = (LinearLayout) findViewById(R.id.ll_closeAndOpenDoor);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivOpenDoor = (ImageView) findViewById(R.id.iv_open_door);
        ivOpenDoor.setOnClickListener(this);
        llRejectAndAccept = (LinearLayout) findViewById(R.id.ll_rejectAndAccept);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvRefuse.setOnClickListener(this);
        tvReceive = (TextView) findViewById(R.id.tv_receive);
        tvReceive.setOnClickListener(this);
        llSubInfo = (LinearLayout) findViewById(R.id.ll_sub_info);
        llSubInfo.setVisibility(View.VISIBLE);
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCotent = (TextView) findViewById(R.id.tv_cotent);
        tvTitle.setText(terminalName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refuse://拒绝接听
                // The first argument differs between refusing (0) and closing an answered call (1).
                YzxUtils.getInstance().hangUp(0, callId);
                exit();
                break;
            case R.id.iv_close://关闭
                YzxUtils.getInstance().hangUp(1, callId);
                exit();
                break;
            case R.id.iv_open_door://开门
                openDoor();
                break;
            case R.id.tv_receive://接听
                // Order on answer: swap to the close/open-door bar, stop the vibration and ring
                // sound through accept, then answer the call.
                updataReceiveUI();
                accept();
                YzxUtils.getInstance().answer();
                break;
        }
    }

    private void updataReceiveUI() {
        llCloseAndOpenDoor.setVisibility(View.VISIBLE);
        llRejectAndAccept.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.isYzxVideo = false;
        // Clearing the shared static payload means a later openDoor without a fresh intent shows
        // the failure toast instead of reusing this caller's device details.
        receiverMsg = null;
    }

    /**
     * While ringing, only the local camera is refreshed; onAnswer refreshes ALL once the call
     * connects.
     */
    @Override
    public void onAlerting(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCSCall.refreshCamera(UCSCameraType.LOCALCAMERA, UCSFrameType.FRAME);
            }
        });
    }

    @Override
    public void onAnswer(String s) {
        Log.d("yunzhixun", "YzxRoomActivityonAnswer  接通时回调");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCSCall.refreshCamera(UCSCameraType.ALL, UCSFrameType.FRAME);
            }
        });
    }

    @Override
    public void onNetWorkState(int receiveLevel, String reason) {
        Log.d("yunzhixun", "YzxRoomActivityonNetWorkState  通话中网络状态回调:" + reason);
        // Levels of 3 and above each trigger a long toast; lower levels are only logged.
        if (receiveLevel >= 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUitl.showLong("当前通话您的网络状态差");
                }
            });
        }
    }

    @Override
    public void onHangUp(String s, UcsReason ucsReason) {
        Log.d("yunzhixun", "YzxRoomActivityonHangUp 呼叫被释放");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUitl.showLong("呼叫被释放");
                exit();
            }
        });
        // isHangUp is set here, so if the screen is paused before the posted exit runs, the base
        // onResume also exits.
        isHangUp = true;
    }

    @Override
    public void onIncomingCall(String s, String s1, String s2, String s3, String s4) {
        Log.d("yunzhixun", "YzxRoomActivityonIncomingCall callId：" + s);
        Log.d("yunzhixun", "YzxRoomActivityonIncomingCall callType：" + s1);
        Log.d("yunzhixun", "YzxRoomActivityonIncomingCall callerNumber：" + s2);
        Log.d("yunzhixun", "YzxRoomActivityonIncomingCall nickName：" + s3);
        Log.d("yunzhixun", "YzxRoomActivityonIncomingCall userdata：" + s4);
        // Replaces the intent's call id with the one reported by the listener; refuse and close
        // hang up using this value.
        this.callId = s;
    }

    @Override
    public void onSetTerminalName(final String terminalName) {
        Log.d("yunzhixun", "YzxRoomActivityonSetTerminalName terminalName：" + terminalName);

        // An empty name means no nickname should be shown, so tvCotent keeps its current text.
        if (TextUtils.isEmpty(terminalName)) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCotent.setText(terminalName);
            }
        });
    }
}
