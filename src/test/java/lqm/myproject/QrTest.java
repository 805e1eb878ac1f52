/*
 * Robolectric tests drive the app through the Driver from Session.boot and check the QR tab
 * against the StubServer's stored commands and request log. setUp resets static state and routes
 * RxJava's computation scheduler to a TestScheduler, so renewal timers fire only when a test moves
 * that clock; resetClock removes the hook. The helpers log in and open the tab, read the stored
 * command of a type, count the create-command requests of a type, and decode the drawn code. In
 * these tests type "1" is the door code and type "2" is asked for by each share.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.garlario.android.library.commonutils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.StubServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** [QR]: the door QR code tab, its brightness, and sharing a visitor code. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();
    /**
     * Virtual time: actions scheduled on it run only on advanceTimeBy or triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // the tabs of earlier tests' screens are still subscribed to the default EventBus (static): start a fresh one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is not public, so reflection must lift access before writing it.
        bus.setAccessible(true);
        // The receiver is null because the field is static; the next EventBus.getDefault() then
        // builds a new bus with no old subscribers.
        bus.set(null, null);
        // Clears the static property so a value set by an earlier test does not carry over.
        TagStatic.mProperty = null;
        // Every computation scheduler the app asks for becomes the test clock, so its delays and
        // intervals wait for the test.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
    }

    @After
    public void resetClock() {
        // Puts the default schedulers back so the hook does not leak into later tests.
        RxJavaHooks.reset();
    }

    /** Logs in (the door tab finds the owner's property) and opens the QR tab. */
    private void openTheTab(String mobile) {
        Session.loginByPhone(d, mobile);
        d.tap("tab_item_main_1");
        // Runs actions already due at the current virtual time without moving it, such as a
        // zero-delay first request.
        clock.triggerActions();
        d.settle();
    }

    private String command(String type) {
        // Returns the first entry the store gives for that type, or null if it has none.
        for (JsonObject c : server.store.where("qrCommands", "type", type)) return c.get("command").getAsString();
        return null;
    }

    private int requests(String type) {
        int n = 0;
        for (String line : server.log) {
            // Matches the exact text "type":"1" (for type "1"), so a body spaced as "type": "1"
            // would not be counted.
            if (line.startsWith("qrCodeCommand/createQRCodeCommand") && line.contains("\"type\":\"" + type + "\"")) n++;
        }
        return n;
    }

    /** The text of the QR code the tab shows. */
    private String shownCode() throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) d.find("code_ing")).getDrawable()).getBitmap();
        // One ARGB int per pixel, read row by row with a stride equal to the width.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // the image is the code alone, as drawn: read it as such (the finder-pattern search misses about 3 in 100)
        Map<DecodeHintType, Object> pure = new EnumMap<>(DecodeHintType.class);
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // decode throws if no code is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), pure).getText();
    }

    @Test
    public void showsTheNewestDoorCodeAndRenewsItEvery300Seconds() throws Exception {
        openTheTab("13800138001");
        assertEquals("阳光花园", d.text("tv_property"));
        String first = command("1");
        assertEquals(first, shownCode());
        assertEquals(1, requests("1"));

        // Moving 300 virtual seconds fires the renewal timer once.
        clock.advanceTimeBy(300, TimeUnit.SECONDS);
        // At most 20 settles; if the new code never draws, the loop ends and the checks below
        // fail.
        for (int i = 0; i < 20 && first.equals(shownCode()); i++) d.settle();   // until the new code's reply is drawn
        assertEquals(2, requests("1"));
        assertNotEquals(first, command("1"));
        assertEquals(command("1"), shownCode());
    }

    @Test
    public void theCodeIsRenewedOnComingBackAfterItsTimeWentByOnAnotherScreen() throws Exception {
        openTheTab("13800138001");
        // While this screen covers the tab, its 300 seconds pass on the clock.
        d.open("KeyActivity", new HashMap<>());          // another screen over the tab while the code's time goes by
        clock.advanceTimeBy(300, TimeUnit.SECONDS);
        d.settle();
        d.back();
        // Runs the renewal scheduled on return, expected as the second type "1" request.
        clock.triggerActions();
        d.settle();
        assertEquals(2, requests("1"));
    }

    @Test
    public void aTabOpenedOfflineSharesOnceTheNetworkIsBack() {
        Session.loginByPhone(d, "13800138001");
        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the tab opens offline; the saved info is put back before sharing.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("tab_item_main_1");
        shadowOf(cm).setActiveNetworkInfo(network);
        d.tap("tv_share");
        d.tap("wechat");
        assertEquals(1, requests("2"));
    }

    @Test
    public void theScreenIsFullyBrightWhileTheCodeShows() throws Exception {
        openTheTab("13800138001");
        // A delta of 0 is exact, since the override is a fixed float constant.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, d.current().getWindow().getAttributes().screenBrightness, 0f);

        d.tap("tab_item_main_0");
        // the device's own brightness again (the start's device has one)
        int device = Settings.System.getInt(d.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        // Window brightness runs 0 to 1 and the setting 0 to 255, so a setting of 128 should give
        // about 0.502.
        assertEquals(device / 255f, d.current().getWindow().getAttributes().screenBrightness, 0.001f);

        d.tap("tab_item_main_1");
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, d.current().getWindow().getAttributes().screenBrightness, 0f);

        // the system brightness is watched once, and only while the screen shows
        Uri brightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        d.tap("tab_item_main_3");
        // After tab 3 no observer is left on the brightness setting; going back registers exactly
        // one again.
        assertEquals(0, shadowOf(d.app().getContentResolver()).getContentObservers(brightness).size());
        d.back();
        assertEquals(1, shadowOf(d.app().getContentResolver()).getContentObservers(brightness).size());
    }

    @Test
    public void sharesAVisitorCodeToWechatOrQqAndNotOffline() {
        openTheTab("13800138001");
        // The share list is static and may hold earlier tests' entries, so indexes start from this
        // count.
        int before = ShareSDK.getShares().size();
        d.tap("tv_share");
        d.tap("wechat");
        List<HashMap<String, Object>> shares = ShareSDK.getShares();
        assertEquals(before + 1, shares.size());
        assertEquals("Wechat", shares.get(before).get("platform"));
        assertTrue(shares.get(before).get("imageData") instanceof Bitmap);
        assertEquals(1, requests("2"));
        assertNotNull(App.getApi());   // the WeChat API the app registers at start

        d.tap("tv_share");
        d.tap("microblog");
        shares = ShareSDK.getShares();
        assertEquals("QQ", shares.get(before + 1).get("platform"));
        // The QQ share passes a file path rather than a bitmap; the file must exist and not be
        // empty.
        assertTrue(new File((String) shares.get(before + 1).get("imagePath")).length() > 0);
        assertEquals(2, requests("2"));

        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("tv_share");
        d.tap("wechat");
        assertEquals("网络异常，请检查网络", d.toasts.get(d.toasts.size() - 1));
        // Offline, neither a share nor a request is made, and only the toast appears.
        assertEquals(before + 2, ShareSDK.getShares().size());
        assertEquals(2, requests("2"));
    }

    @Test
    public void anOwnerWithoutAPropertySeesTheNoPropertyState() {
        openTheTab("13800138003");
        assertTrue(d.find("ll_not_authen").isShown());
        // find gives null here because the code layout is absent.
        assertNull(d.find("fl_qr_code"));
        assertEquals(0, requests("1"));
        // No request of any QR command type was logged.
        assertFalse(server.log.toString().contains("qrCodeCommand"));
    }
}
