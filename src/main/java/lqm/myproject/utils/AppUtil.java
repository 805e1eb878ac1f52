/*
 * Reads the app's own package info for its version code and name, builds a device identifier with
 * a three-step fallback, and masks phone numbers for display. The identifier falls back from the
 * telephony device id to ANDROID_ID and then to a random UUID kept in the "device" preferences
 * file. In that last case the same value is returned on every later call until app data is
 * cleared.
 */
package lqm.myproject.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 应用信息工具：版本号、版本名、设备标识和手机号遮挡
 */
public class AppUtil {

    private static final String DEVICE_PREFS = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * 当前安装包的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前安装包的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra sections; NameNotFoundException becomes null, which both
            // callers turn into a default value.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备标识（游客登录用）：优先取 IMEI；没有电话权限或系统不再开放 IMEI 时用 ANDROID_ID；
     * 两者都取不到时用本机首次生成并保存的随机标识
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId throws SecurityException without the phone permission and on recent
                // Android versions; that case falls through to ANDROID_ID.
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            imei = null;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences sp = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
            imei = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(imei)) {
                // With the dashes removed the id is 32 hex characters; apply() writes in the
                // background, but the value is returned straight away.
                imei = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, imei).apply();
            }
        }
        return imei;
    }

    /**
     * 手机号中间四位打星号，例如 13812345678 → 138****5678；不足 7 位的原样返回
     */
    public static String phoneXing(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // For a 7-character input nothing in the middle is hidden: 1234567 becomes 123****4567,
        // which is 11 characters long.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
