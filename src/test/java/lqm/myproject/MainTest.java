/*
 * Covers the app's start and session: the agreement on first start, the tab bar, the double-back
 * exit, the session check, forced logout by push, the update flow, the settings screen and contact
 * us. Each test logs in through Session with the agreement already accepted, except the
 * first-start tests, which walk the splash and guide. Everything the driver prints is copied into
 * seen, so tests can check an intent the app hands outside itself. One test swaps RxJava's
 * computation scheduler for a TestScheduler, and the @After hook resets RxJava's hooks so no later
 * test inherits that clock.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Checkable;
import android.widget.TextView;

import com.garlario.android.library.commonutils.SPUtils;
import com.mob.MobSDK;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import lqm.myproject.activity.AgreementActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.SettingActivity;
import lqm.myproject.activity.SplashActivity;
import lqm.myproject.activity.accretion.MyCollectActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.avchat.activity.AVChatActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.StubServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** [main]: the first start, the tabs, the session check, the app update, settings and contact us. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
    /**
     * Each byte goes to standard output and into seen; the PrintStream flushes on println.
     */
    private final Driver d = Session.boot(new PrintStream(new OutputStream() {
        @Override
        public void write(int b) {
            System.out.write(b);
            seen.write(b);
        }
    }, true));
    private final StubServer server = Session.server();

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    /** Logged in with the policy accepted on an earlier start. */
    private void loggedIn(String mobile) {
        // Storing the accepted policy first means MainActivity opens without the agreement dialog.
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        Session.loginByPhone(d, mobile);
        assertEquals(MainActivity.class, d.current().getClass());
    }

    private void accountLogin(String account, String password) {
        d.open("LoginAccountActivity", java.util.Collections.emptyMap());
        d.type("ac_login_account_et_account", account);
        d.type("ac_login_account_et_password", password);
        // The checkbox is ticked before the login button, in that order.
        d.tap("checkbox");
        d.tap("ac_login_account_login");
    }

    private void openSettings() {
        d.tap("tab_item_main_4");
        d.tap("setting_layout");
        assertEquals(SettingActivity.class, d.current().getClass());
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(d.app()).getNextStartedService()) != null) names.add(i.getComponent().getShortClassName());
        return names;
    }

    private Fragment tab(String tag) {
        return ((FragmentActivity) d.current()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private boolean loggedInState() {
        // Counts as logged in only when both the stored flag and the in-memory user are present.
        return SPUtils.getSharedBooleanData(d.app(), "loginStatate") && TagStatic.userInfo != null;
    }

    /** A first start: the splash, the guide, then the phone login screen. */
    private void firstStart() {
        // Cleared so the splash takes the first-start path, not an earlier test's login.
        TagStatic.userInfo = null;
        TagStatic.visitorBean = null;
        d.launch(SplashActivity.class, null);
        d.waitSeconds(1);
        d.item("vp_guide", 2);
        d.tap("tv_experience");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
    }

    @Test
    public void firstStartShowsTheAgreementThenSetsUpAndLandsOnTheDoorTab() {
        firstStart();
        Session.loginByPhone(d, "13800138001");
        assertNotNull(d.find("tv_agree"));
        // Before the agreement is accepted, no service starts.
        assertTrue(startedServices().isEmpty());

        d.tap("tv_agree");
        // Accepting starts exactly these four services, in this order.
        assertEquals(Arrays.asList(".service.ForegroundService", ".service.AliveService", ".service.DaemonAService",
                ".service.DaemonBService"), startedServices());
        assertTrue(MobSDK.isInitialized());
        assertEquals(PackageManager.PERMISSION_GRANTED, d.app().checkSelfPermission(Manifest.permission.CAMERA));
        assertTrue(((Checkable) d.find("tab_item_main_0")).isChecked());
        assertTrue(tab("1000").isVisible());

        // a later start: no dialog, the set-up runs at once
        d.launch(SplashActivity.class, null);
        d.waitSeconds(1);
        assertEquals(MainActivity.class, d.current().getClass());
        assertNull(d.find("tv_agree"));
        assertTrue(startedServices().contains(".service.ForegroundService"));
    }

    @Test
    public void aGuestLandsOnTheMoreTabWithoutSeeingTheGuideAgain() {
        firstStart();
        d.tap("ac_login_phone_ll_tourist");
        // Up to 50 settles are allowed, no more, for MainActivity to appear.
        for (int i = 0; i < 50 && !(d.current() instanceof MainActivity); i++) d.settle();   // a cold start's first reply is slow
        // A guest still has to accept the agreement, and lands on the More tab.
        d.tap("tv_agree");
        assertEquals(MainActivity.class, d.current().getClass());
        assertTrue(((Checkable) d.find("tv_more")).isChecked());
        assertTrue(tab("1005").isVisible());

        d.tap("tab_item_main_3");
        // The collects tab needs an account, so a guest is sent to login.
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
    }

    @Test
    public void eachTabShowsItsPageAndSelectedLabelAndDoubleBackExits() {
        loggedIn("13800138001");
        // Each row holds the tab's view id, its fragment tag and the glyph its label shows when
        // selected.
        String[][] tabs = {{"tab_item_main_1", "1001", "▣"}, {"tab_item_main_4", "1004", "●"}, {"tab_item_main_0", "1000", "◆"}};
        for (String[] t : tabs) {
            d.tap(t[0]);
            assertTrue(t[0], tab(t[1]).isVisible());
            assertEquals(t[2], ((TextView) d.find(t[0]).findViewById(R.id.tab_item_label_img)).getText().toString());
        }
        d.tap("tv_more");
        assertTrue(tab("1005").isVisible());
        // Opening More hides the door tab's fragment.
        assertFalse(tab("1000").isVisible());

        d.tap("tab_item_main_3");
        assertEquals(MyCollectActivity.class, d.current().getClass());
        d.back();
        // Back from collects checks the door tab again, not More.
        assertTrue(((Checkable) d.find("tab_item_main_0")).isChecked());
        assertFalse(((Checkable) d.find("tv_more")).isChecked());

        d.back();
        // The first back only warns with a toast.
        assertEquals("再按一次退出", d.toasts.get(d.toasts.size() - 1));
        // Waiting 2.1 seconds lets the warning lapse, so the next back warns again instead of
        // exiting.
        d.waitSeconds(2.1);
        d.back();
        assertEquals(MainActivity.class, d.current().getClass());
        d.back();
        // Two backs in quick succession finish every activity and kill the process.
        assertTrue(d.activities().isEmpty());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void sessionCheckKeepsTheSessionUntilTheAccountLogsInOnAnotherDevice() throws Exception {
        loggedIn("13800138001");
        d.tap("tab_item_main_3");
        d.back();
        assertEquals(MainActivity.class, d.current().getClass());
        assertTrue(loggedInState());

        // The same account logs in elsewhere, so the server's session for this phone is no longer
        // current.
        MessagesTest.post(d, "login/login", "account", "88000001", "password", "123456");   // on another device
        // Coming back from another screen runs the session check, which now logs the user out with
        // a toast and opens the phone login.
        d.tap("tab_item_main_3");
        d.back();
        assertTrue(d.toasts.contains("您的账号在其他设备登录，请重新登录！"));
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertFalse(loggedInState());
    }

    @Test
    public void aForcedLogoutPushReachingTheOpenScreenLogsOut() {
        loggedIn("13800138001");
        Intent push = new Intent(d.app(), MainActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"androidNotification extras key\":\"{\\\"type\\\":\\\"0\\\"}\"}");
        // onNewIntent is protected on Activity, so it is called by reflection, as if the push
        // reached the open screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, d.current(), "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, push));
        d.settle();
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertFalse(loggedInState());
    }

    @Test
    public void anImMessageOrACallReachesTheUserOnceAfterLoggingInAgain() throws Exception {
        // Granted in advance, so nothing stops on the system settings screen.
        shadowOf(d.app()).grantPermissions(Manifest.permission.WRITE_SETTINGS);   // allowed on the settings screen
        loggedIn("13800138001");
        MessagesTest.post(d, "login/login", "account", "88000001", "password", "123456");   // on another device
        d.tap("tab_item_main_3");
        d.back();
        loggedIn("13800138001");
        MsgServiceObserve.receiveMessages(Collections.singletonList(() -> "有新消息"));
        d.settle();
        // Exactly one toast and one call screen prove the message and call listeners are not
        // registered twice after logging out and in again.
        assertEquals(1, d.toasts.stream().filter("有新消息"::equals).count());
        AVChatManager.deliverIncomingCall(new AVChatData("88000002", 81L, AVChatType.VIDEO, null));
        d.settle();
        assertEquals(1, d.activities().stream().filter(a -> a instanceof AVChatActivity).count());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Setting status "1" on version 2 makes the server offer it as an update.
        server.store.find("appVersions", "id", "2").addProperty("status", "1");
        // the package manager reads the downloaded archive as this app, signed as it is
        PackageManager pm = d.app().getPackageManager();
        // The installed package and the archive carry the same signature, so a signature check
        // comparing them matches.
        shadowOf(pm).getInternalMutablePackageInfo(d.app().getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = d.app().getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b")};
        File apk = new File(App.getApkPath(), "community_1.1.apk");
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        loggedIn("13800138001");
        assertEquals("1.1", d.text("tv_versonName"));
        d.tap("tv_download");
        d.waitSeconds(1);
        // The download wrote the file to the apk folder.
        assertTrue(apk.length() > 0);
        // The installer gets a content URI from the app's file provider with the package-archive
        // MIME type, not a file path.
        assertTrue(seen.toString().contains("opens outside the app: android.intent.action.VIEW "
                + "content://lqm.myproject.fileprovider/external/lqm.myproject/apk/community_1.1.apk "
                + "application/vnd.android.package-archive"));
    }

    @Test
    public void theSameVersionShowsNoUpdate() {
        loggedIn("13800138001");
        // The app sends its version as "1"; the server holds nothing newer, so no download button
        // appears.
        assertTrue(server.log.contains("appVersion/compareAppVersion {\"appType\":\"android\",\"appVersion\":\"1\"}"));
        assertNull(d.find("tv_download"));
    }

    @Test
    public void clearingTheCacheEmptiesTheAppFolder() throws Exception {
        loggedIn("13800138001");
        File old = new File(App.getApkPath(), "old.apk");
        Files.write(old.toPath(), new byte[30000]);
        openSettings();
        // 30000 bytes shows as 0.03MB, rounded to two decimals.
        assertEquals("0.03MB", d.text("clearCache_text"));
        d.tap("clearCache_layout");
        d.tap("tv_ok");
        // The cleanup finishes before the toast; waiting lets it complete.
        d.waitSeconds(1);
        assertTrue(d.toasts.contains("清理成功"));
        assertEquals("0.00MB", d.text("clearCache_text"));
        assertFalse(old.exists());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensThePhoneLogin() {
        loggedIn("13800138001");
        openSettings();
        d.tap("Logout");
        d.tap("tv_btn_ok");
        // Logout sends the owner's mobile to the server before the session is cleared locally.
        assertTrue(server.log.contains("owner/logout {\"mobile\":\"13800138001\"}"));
        assertFalse(loggedInState());
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertFalse(d.activities().stream().anyMatch(a -> a instanceof MainActivity || a instanceof SettingActivity));
    }

    @Test
    public void anAccountRegisteredByIdLogsOut() throws Exception {
        // Registering gives a new account number, which is then used to log in by account and
        // password.
        String account = MessagesTest.post(d, "login/register", "nickName", "新邻居", "newPassword", "pass88",
                "questionId1", "1", "questionId2", "2", "questionId3", "3").getJSONObject("data").getJSONObject("owner")
                .getString("account");
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        accountLogin(account, "pass88");
        openSettings();
        d.tap("Logout");
        d.tap("tv_btn_ok");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertFalse(loggedInState());
    }

    @Test
    public void aLogoutTheServerRefusesKeepsTheSession() {
        loggedIn("13800138001");
        openSettings();
        // With the owner gone from the store, the server refuses the logout, so the session and
        // the settings screen stay.
        server.store.remove("owners", server.store.find("owners", "id", "1"));
        d.tap("Logout");
        d.tap("tv_btn_ok");
        assertEquals(SettingActivity.class, d.current().getClass());
        assertTrue(loggedInState());
    }

    @Test
    public void unregisteringDeletesTheAccount() {
        loggedIn("13800138001");
        openSettings();
        d.tap("unregister_layout");
        assertEquals("提示", d.text("alertTitle"));
        d.tap("确定");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        assertFalse(loggedInState());

        // The deleted owner's account and password no longer log in.
        accountLogin("88000001", "123456");
        assertTrue(d.toasts.contains("账号或密码错误"));
        assertFalse(d.current() instanceof MainActivity);
    }

    @Test
    public void theHiddenEnvironmentSwitchStoresTheChoiceAndLogsOut() {
        TestScheduler clock = new TestScheduler();
        // The app's computation scheduler is replaced by this test clock, so time only moves when
        // the test advances it.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        loggedIn("13800138001");
        openSettings();
        for (int i = 0; i < 16; i++) d.tap("ll_hint_layout");
        // After the taps, the switch stays hidden until the clock has moved.
        assertNull(d.find("rg_group"));
        // 600 ms on the test clock releases the delayed step, and settling lets it reach the
        // screen.
        clock.advanceTimeBy(600, TimeUnit.MILLISECONDS);
        d.settle();
        d.tap("rb_test");
        // The choice is stored under "radioBtn"; switching environment also logs out on the server
        // and closes every activity.
        assertEquals("test", SPUtils.getSharedStringData(d.app(), "radioBtn"));
        assertTrue(server.log.contains("owner/logout {\"mobile\":\"13800138001\"}"));
        assertFalse(loggedInState());
        assertTrue(d.activities().isEmpty());
    }

    @Test
    public void contactUsRowsOpenTheirPopupsAndTheAgreement() {
        d.open("ContactUsActivity", java.util.Collections.emptyMap());
        String[][] rows = {{"rl_website_email", "官网与邮箱"}, {"rl_phone", "客服电话"}, {"rl_vipcn", "微信公众号"}};
        for (String[] row : rows) {
            d.tap(row[0]);
            // Each row's popup text starts with that row's title.
            assertTrue(row[0], Driver.texts(d.topWindow()).startsWith(row[1]));
            d.tap("tv_close");
            // The wait lets the closed popup go before the next row is tapped.
            d.waitSeconds(1);
        }
        d.tap("rl_agreement");
        assertEquals(AgreementActivity.class, d.current().getClass());
    }
}
