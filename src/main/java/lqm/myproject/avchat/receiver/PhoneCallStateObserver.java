/*
 * Maps the device's telephony call state to three values through one eager instance, reading it
 * fresh on each getPhoneCallState call. A missing telephony service or a denied read gives IDLE,
 * and so does any state other than ringing or off-hook.
 */
package lqm.myproject.avchat.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import lqm.myproject.App;

/**
 * 本机电话的通话状态：网络来电到达时，本机正在响铃或通话就回复忙线
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        /**
         * 空闲
         */
        IDLE,
        /**
         * 有电话正在响铃
         */
        INCOMING_CALL,
        /**
         * 正在通话或拨号
         */
        OFFHOOK
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    private PhoneCallStateObserver() {
    }

    /**
     * 当前的本机通话状态。没有读取电话状态的权限时无法得知，按空闲处理。
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public PhoneCallStateEnum getPhoneCallState() {
        TelephonyManager tm = (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return PhoneCallStateEnum.IDLE;
        }
        int state;
        // getCallState can throw SecurityException when the phone-state permission is not granted.
        // Treating that as idle lets the caller carry on as if the phone were free.
        try {
            state = tm.getCallState();
        } catch (SecurityException e) {
            return PhoneCallStateEnum.IDLE;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                return PhoneCallStateEnum.INCOMING_CALL;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return PhoneCallStateEnum.OFFHOOK;
            default:
                return PhoneCallStateEnum.IDLE;
        }
    }
}
