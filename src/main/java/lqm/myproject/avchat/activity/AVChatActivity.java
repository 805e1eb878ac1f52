package lqm.myproject.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import lqm.myproject.R;
import lqm.myproject.avchat.AVChatProfile;
import lqm.myproject.avchat.AVChatSoundPlayer;
import lqm.myproject.remotevideo.DateUtils;

/**
 * 云信音视频通话界面。
 * 来电（launch，来源 FROM_BROADCASTRECEIVER）：响铃，可接听或拒绝；
 * 呼出（start，来源 FROM_INTERNAL）：呼叫对方并等待接听；
 * 通话中可挂断。接听、拒绝、呼叫、挂断都交给 AVChatManager。
 */
public class AVChatActivity extends Activity implements View.OnClickListener {

    /**
     * 来电监听打开（来电）
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    /**
     * 应用内打开（呼出）
     */
    public static final int FROM_INTERNAL = 1;

    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CHAT_ID = "KEY_CHAT_ID";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_EXTRA = "KEY_EXTRA";
    private static final String KEY_SOURCE = "source";

    private TextView tvPeer;
    private TextView tvState;
    private TextView tvTime;
    private View llIncoming;
    private View tvHangUp;

    private String account;
    private long chatId;
    private AVChatType callType;
    private boolean incoming;
    private boolean finished;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long seconds;
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(DateUtils.formatSeconds(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 来电：打开通话界面响铃
     *
     * @param context 上下文（可以是 Application）
     * @param data    来电
     * @param source  来源，来电监听为 FROM_BROADCASTRECEIVER
     */
    public static void launch(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, data.getAccount());
        intent.putExtra(KEY_CHAT_ID, data.getChatId());
        intent.putExtra(KEY_CALL_TYPE, data.getChatType() == null ? AVChatType.VIDEO.getValue() : data.getChatType().getValue());
        intent.putExtra(KEY_EXTRA, data.getExtra());
        intent.putExtra(KEY_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 呼出：打开通话界面呼叫 account
     *
     * @param callType AVChatType 的值
     * @param source   来源，应用内为 FROM_INTERNAL
     */
    public static void start(Context context, String account, int callType, int source) {
        AVChatProfile.getInstance().setAVChatting(true);
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.avchat_activity);
        tvPeer = (TextView) findViewById(R.id.tv_avchat_peer);
        tvState = (TextView) findViewById(R.id.tv_avchat_state);
        tvTime = (TextView) findViewById(R.id.tv_avchat_time);
        llIncoming = findViewById(R.id.ll_avchat_incoming);
        tvHangUp = findViewById(R.id.tv_avchat_hangup);
        findViewById(R.id.tv_avchat_refuse).setOnClickListener(this);
        findViewById(R.id.tv_avchat_receive).setOnClickListener(this);
        tvHangUp.setOnClickListener(this);

        Intent intent = getIntent();
        account = intent.getStringExtra(KEY_ACCOUNT);
        chatId = intent.getLongExtra(KEY_CHAT_ID, 0);
        callType = AVChatType.typeOfValue(intent.getIntExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue()));
        if (callType == null) {
            callType = AVChatType.VIDEO;
        }
        incoming = intent.getIntExtra(KEY_SOURCE, FROM_INTERNAL) == FROM_BROADCASTRECEIVER;

        tvPeer.setText(account);
        tvTime.setVisibility(View.GONE);
        if (incoming) {
            showIncoming();
        } else {
            outgoingCall();
        }
    }

    private boolean isVideo() {
        return callType == AVChatType.VIDEO;
    }

    private void showIncoming() {
        tvState.setText(isVideo() ? R.string.misc_avchat_invite_video : R.string.misc_avchat_invite_audio);
        llIncoming.setVisibility(View.VISIBLE);
        tvHangUp.setVisibility(View.GONE);
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    }

    private void outgoingCall() {
        tvState.setText(R.string.misc_avchat_calling);
        llIncoming.setVisibility(View.GONE);
        tvHangUp.setVisibility(View.VISIBLE);
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        AVChatManager.getInstance().call(account, callType, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                chatId = data.getChatId();
                tvState.setText(R.string.misc_avchat_wait_answer);
            }

            @Override
            public void onFailed(int code) {
                endWithToast(code == AVChatManager.CODE_TIMEOUT
                        ? R.string.misc_avchat_no_response : R.string.misc_avchat_call_failed);
            }

            @Override
            public void onException(Throwable exception) {
                endWithToast(R.string.misc_avchat_call_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_avchat_receive) {
            receive();
        } else if (id == R.id.tv_avchat_refuse || id == R.id.tv_avchat_hangup) {
            hangUp();
        }
    }

    /**
     * 接听来电
     */
    private void receive() {
        AVChatSoundPlayer.instance().stop();
        llIncoming.setVisibility(View.GONE);
        tvState.setText(R.string.misc_avchat_connecting);
        AVChatManager.getInstance().accept(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                onConnected();
            }

            @Override
            public void onFailed(int code) {
                endWithToast(R.string.misc_avchat_accept_failed);
            }

            @Override
            public void onException(Throwable exception) {
                endWithToast(R.string.misc_avchat_accept_failed);
            }
        });
    }

    private void onConnected() {
        if (finished) {
            return;
        }
        tvState.setText(R.string.misc_avchat_in_call);
        tvHangUp.setVisibility(View.VISIBLE);
        seconds = 0;
        tvTime.setText(DateUtils.formatSeconds(0));
        tvTime.setVisibility(View.VISIBLE);
        handler.postDelayed(timer, 1000);
    }

    /**
     * 拒绝来电、取消呼叫或挂断通话
     */
    private void hangUp() {
        if (finished) {
            return;
        }
        if (chatId != 0) {
            AVChatManager.getInstance().hangUp(chatId, null);
        }
        endCall();
    }

    private void endWithToast(int messageRes) {
        if (finished) {
            return;
        }
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        endCall();
    }

    private void endCall() {
        finished = true;
        handler.removeCallbacks(timer);
        AVChatSoundPlayer.instance().stop();
        AVChatProfile.getInstance().setAVChatting(false);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 返回键等同于拒绝/挂断
        hangUp();
    }

    @Override
    protected void onDestroy() {
        if (!finished) {
            hangUp();
        }
        super.onDestroy();
    }
}
