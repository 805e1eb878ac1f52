// The start's and the tests' way in: the server stand-in on 127.0.0.1, the JVM's proxy pointed at it, the door
// gateway's address stored where the app reads it, and a Driver over the app's screens.
package lqm.myproject.run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.PrintStream;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.garlario.android.library.commonutils.SPUtils;

import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.server.DoorGateway;
import lqm.myproject.server.StubServer;

public final class Session {
    private Session() {
    }

    public static StubServer server() {
        StubServer s = StubServer.get();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    /** What a device has and Robolectric leaves out: the app's native library folder (Fresco's SoLoader reads it),
     *  the normal permissions and a screen brightness. */
    public static void device() {
        // a new process: no file-provider roots kept from an earlier run (they name that run's folders)
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File dir = new File(app.getFilesDir().getParentFile(), "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
        // the manifest's normal permissions, which Android grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.VIBRATE, Manifest.permission.FOREGROUND_SERVICE);
        // a phone's brightness setting: manual, at a middle value
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /** Fresh server data, the proxy set, and a driver printing to out. */
    public static Driver boot(PrintStream out) {
        device();
        server().reset();
        // the door gateway's address, where the app reads it once App has set its own at start
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "ws_url", DoorGateway.get().url());
        return new Driver(out);
    }

    /** Logs in through the phone login screens as a user would (launching them fresh); the app goes on to the
     *  screen the login opens. */
    public static void loginByPhone(Driver d, String mobile) {
        d.launch(LoginPhoneStepOneActivity.class, null);
        d.type("ac_login_phone_account", mobile);
        d.tap("checkbox");
        d.tap("ac_login_phone_next_step");
        d.type("verify_code_edit", server().lastSms);
        d.tap("ac_login_phone_code_login");
    }
}
