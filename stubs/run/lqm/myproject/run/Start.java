// The start: boots the app under Robolectric as Android does (the server stand-in on 127.0.0.1, App, the manifest's
// launcher activity) and follows the screens as a user would, one command a line, from the script file named by the
// system property start.script or else from standard input. See the README.
package lqm.myproject.run;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import android.graphics.Rect;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.vise.face.DetectorProxy;
import com.yzx.api.UCSCall;
import com.yzxtcp.data.UcsReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import lqm.myproject.activity.SplashActivity;
import lqm.myproject.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameCamera.class)
public class Start {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("start.script", "");
        InputStream in = script.isEmpty() ? System.in : new FileInputStream(script);
        Driver d = Session.boot(System.out);
        // Rx's timers (a code renewed every 300 s, a tap's 2-second throttle) keep the app's clock, which `wait` moves
        d.rxClock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> d.rxClock);
        ShadowChoreographer.setPaused(true);
        d.launch(SplashActivity.class, null);
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        int calls = 0;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("$ " + line);
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "show": d.show(); break;
                case "tap": d.tap(line.substring(4).trim()); break;
                case "type": d.type(w[1], w.length > 2 ? w[2].replace("$sms", StubServer.get().lastSms) : ""); break;
                case "item": d.item(w[1], Integer.parseInt(w[2].trim())); break;
                case "back": d.back(); break;
                case "scroll": d.scroll(w[1]); break;
                case "pull": d.pull(w[1]); break;
                case "wait": d.waitSeconds(Double.parseDouble(w[1])); break;
                case "open": {
                    String[] parts = line.split("\\s+");
                    Map<String, String> extras = new LinkedHashMap<>();
                    for (int i = 2; i < parts.length; i++) {
                        int eq = parts[i].indexOf('=');
                        if (eq > 0) extras.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                    }
                    d.open(parts[1], extras);
                    break;
                }
                case "pick": d.pick(line.substring(4).trim(), false); break;
                case "shoot": d.pick(line.substring(5).trim(), true); break;
                case "face": {   // the camera's frame: a picture file, and the face's rectangle in it, if one is seen
                    String[] f = line.split("\\s+");
                    FrameCamera.picture = Files.readAllBytes(Paths.get(f[1]));
                    DetectorProxy.deliverFrame(f[1], f.length < 6 ? null : new Rect(Integer.parseInt(f[2]),
                            Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5])));
                    d.settle();
                    break;
                }
                // the call services' side (stand-ins): a door station calls, the other side hangs up, an account calls
                case "ring": UCSCall.deliverIncomingCall("c-" + ++calls, "1", line.substring(4).trim(), "", ""); d.settle(); break;
                case "release": {
                    String id = UCSCall.getCurrentCallId() != null ? UCSCall.getCurrentCallId() : UCSCall.getRingingCallId();
                    UCSCall.remoteHangUp(id, new UcsReason(300221, "对方挂断"));
                    d.settle();
                    break;
                }
                case "videocall": AVChatManager.deliverIncomingCall(new AVChatData(w[1], ++calls, AVChatType.VIDEO, null)); d.settle(); break;
                default: System.out.println("! commands: show, tap <id|text>, type <id> <text>, item <list-id> <n>, back, scroll <id>, pull <id>, wait <s>, "
                        + "open <Activity> [k=v ...], pick <file>, shoot <file>, face <file> [l t r b], ring <caller>, release, videocall <account>");
            }
        }
    }
}
