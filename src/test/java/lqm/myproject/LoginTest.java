/*
 * Drives the login screens end to end through the Driver against the StubServer that Session
 * provides, checking toasts, screen changes, saved preferences and the server's records. Each test
 * starts on a device that already agreed to the policy and is past its first start, with no user
 * or visitor in TagStatic and IM logins refused unless a test allows them. The screens' countdowns
 * and click throttles run on RxJava's computation scheduler, which setUp swaps for a TestScheduler
 * so tests move time by hand. Server replies come on other threads, so until keeps settling the
 * driver until a condition holds or gives up.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.garlario.android.library.commonutils.SPUtils;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.AgreementActivity;
import lqm.myproject.activity.LoginActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.activity.encrypted.FpwCodeActivity;
import lqm.myproject.activity.encrypted.FpwQuestionActivity;
import lqm.myproject.activity.encrypted.IdSuccessActivity;
import lqm.myproject.activity.encrypted.LoginAccountActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepCodeActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.activity.encrypted.RegisterActivity;
import lqm.myproject.activity.encrypted.SetNewPasswordActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.StubServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** [server and login]: phone, guest and account login, registration, password recovery, the legacy login, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();
    /** The clock of the screens' countdowns and 2-second click throttles. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every computation-scheduler lookup returns clock, so timers fire only when the test
        // advances it; tearDown resets the hooks so later tests get the real scheduler.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // Login state lives in statics that outlast a test in the same JVM, so it is cleared
        // before each one.
        AuthService.setLoginAccepted(false);
        TagStatic.userInfo = null;
        TagStatic.visitorBean = null;
        // a device that started before and agreed to the policy (the main screen's first-start steps are not ours)
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        // commit writes synchronously, so the flag is stored before any screen reads it.
        d.app().getSharedPreferences("is_first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        AuthService.setLoginAccepted(false);
    }

    @Test
    public void phoneLoginRefusesAWrongCodeThenSavesTheSessionAndOpensTheFirstGuide() {
        d.launch(LoginPhoneStepOneActivity.class, null);
        // Seven digits leave the next-step button disabled; the full eleven-digit number enables
        // it.
        d.type("ac_login_phone_account", "1380013");
        assertFalse(d.find("ac_login_phone_next_step").isEnabled());
        d.type("ac_login_phone_account", "13800138002");
        assertTrue(d.find("ac_login_phone_next_step").isEnabled());
        d.tap("ac_login_phone_next_step");
        // Without the agreement checkbox ticked, the tap only raises the agreement toast and stays
        // on this screen.
        assertEquals("请先仔细阅读并同意用户协议！", lastToast());
        d.tap("checkbox");
        // Moving the clock 2 seconds lets the throttle accept the next tap; otherwise it would be
        // swallowed.
        nextTap();
        d.tap("ac_login_phone_next_step");
        until(() -> d.toasts.contains("请注意查收验证码"));
        // lastSms is the code the stub server generated for the most recent request.
        String code = server.lastSms;
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        d.settle();
        // After 10 seconds the button shows 80 seconds left and stays disabled, so the countdown
        // started at 90.
        assertEquals("80s后重新获取", d.text("ac_login_phone_code_send"));
        assertFalse(d.find("ac_login_phone_code_send").isEnabled());

        // A code sure to differ from the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        d.type("verify_code_edit", code.equals("000000") ? "111111" : "000000");
        d.tap("ac_login_phone_code_login");
        until(() -> "验证码错误".equals(lastToast()));
        assertEquals(LoginPhoneStepCodeActivity.class, d.current().getClass());
        nextTap();
        d.type("verify_code_edit", code);
        d.tap("ac_login_phone_code_login");
        // A number new to the server lands on the first guide; the stub server gives it user id 2,
        // saved with the mobile and login flag.
        until(() -> d.current() instanceof FirstGuideActivity);
        assertTrue(SPUtils.getSharedBooleanData(d.app(), "loginStatate"));
        assertEquals("2", SPUtils.getSharedStringData(d.app(), "userid"));
        assertEquals("13800138002", SPUtils.getSharedStringData(d.app(), "mobile"));
        assertEquals("13800138002", TagStatic.userInfo.getMobile());
        assertEquals("registerUser", TagStatic.userInfo.getUserIdentity());
    }

    @Test
    public void anEarlierUserLandsOnceOnTheMainScreenAndSignsInToIm() {
        // With IM logins accepted, AuthService records each login attempt, and one must be for
        // this account.
        AuthService.setLoginAccepted(true);
        Session.loginByPhone(d, "13800138001");
        until(() -> d.current() instanceof MainActivity);
        // Exactly one main screen in the stack means the landing did not start it twice.
        assertEquals(1, count(MainActivity.class));
        assertTrue(AuthService.getLogins().stream().anyMatch(i -> i != null && "13800138001".equals(i.getAccount())));
    }

    @Test
    public void guestLoginOpensTheMainScreen() {
        d.launch(LoginPhoneStepOneActivity.class, null);
        d.tap("ac_login_phone_ll_tourist");
        until(() -> d.current() instanceof MainActivity);
        // Guest login creates exactly one visitor record, and its id is the one kept in
        // TagStatic.visitorBean.
        assertEquals(1, server.store.table("visitors").size());
        assertEquals(server.store.table("visitors").get(0).getAsJsonObject().get("id").getAsString(),
                TagStatic.visitorBean.getId());
    }

    @Test
    public void accountLoginAsksForItsFieldsAndRefusesAWrongPassword() {
        d.launch(LoginAccountActivity.class, null);
        d.tap("checkbox");
        d.tap("ac_login_account_login");
        String toast = lastToast();
        // Only the toast's start and end are checked.
        assertTrue(toast.startsWith("请输入") && toast.endsWith("账号！"));
        d.type("ac_login_account_et_account", "88000001");
        nextTap();
        d.tap("ac_login_account_login");
        assertEquals("请输入密码！", lastToast());
        // A wrong password is refused with the server's toast; the right one opens the main screen
        // as user 1.
        assertFalse(logsIn("88000001", "111111"));
        assertEquals("账号或密码错误", lastToast());
        assertTrue(logsIn("88000001", "123456"));
        assertEquals("1", TagStatic.userInfo.getId());
    }

    @Test
    public void registersWithThreeQuestionsAndLogsInWithTheNewId() {
        d.launch(RegisterActivity.class, null);
        d.tap("ac_register_tv_next");
        assertEquals("请输入昵称", lastToast());
        d.type("ac_register_account", "新邻居");
        d.type("ac_register_password", "pass8");
        d.tap("ac_register_tv_next");
        assertEquals("请输入6至20位密码", lastToast());
        d.type("ac_register_password", "pass88");
        d.type("ac_register_password_sure", "pass89");
        d.tap("ac_register_tv_next");
        assertEquals("两次密码输入不一致", lastToast());
        d.type("ac_register_password_sure", "pass88");
        d.tap("ac_register_sex_nv");
        d.tap("ac_register_tv_next");
        assertEquals(FpwQuestionActivity.class, d.current().getClass());
        // Picking row 0 for both slot 1 and slot 2 repeats a question and is refused; row 1 is
        // then picked in the list still shown for slot 2.
        pick(1, 0);
        pick(2, 0);
        assertEquals("密保问题不能重复", lastToast());
        d.item("rv_recycler", 1);
        pick(3, 4);
        d.type("ac_fpw_question_et_answer_1", "赵丽");
        d.type("ac_fpw_question_et_answer_2", "钱军");
        d.type("ac_fpw_question_et_answer_3", "孙悦");
        d.tap("ac_fpw_question_tv_next");
        until(() -> d.current() instanceof IdSuccessActivity);

        // The new id is read off the success screen and used to find the stored owner; gender 1
        // follows the ac_register_sex_nv tap above.
        String id = d.text("ac_id_success_tv_id");
        assertEquals("新邻居", server.store.find("owners", "account", id).get("nickName").getAsString());
        assertEquals("1", server.store.find("owners", "account", id).get("gender").getAsString());
        d.tap("去登录");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
        // After going to log in, the phone login screen is the only activity left.
        assertEquals(1, d.activities().size());
        assertTrue(logsIn(id, "pass88"));
    }

    @Test
    public void recoversByTheAccountsOwnQuestionsAndRefusesWrongAnswers() {
        // 88009999 has no stored owner, so the server answers that the user does not exist.
        setNewPassword("ac_fpw_select_rl_mb", "88009999");
        until(() -> "用户不存在".equals(lastToast()));
        d.type("ac_set_new_password_et_account", "88000002");
        nextTap();
        d.tap("ac_set_new_password_tv_next");
        // The questions shown are the ones stored for 88000002; the third answer given first is
        // wrong, so the screen stays put.
        until(() -> "您的出生地是？".equals(d.text("ac_fpw_question_tv_mb1_1")));
        assertEquals("您小学班主任的名字是？", d.text("ac_fpw_question_tv_mb2_1"));
        d.type("ac_fpw_question_et_answer_1", "广州");
        d.type("ac_fpw_question_et_answer_2", "陈老师");
        d.type("ac_fpw_question_et_answer_3", "包子");
        d.tap("ac_fpw_question_tv_next");
        until(() -> "密保答案错误".equals(lastToast()));
        assertEquals(FpwQuestionActivity.class, d.current().getClass());
        d.type("ac_fpw_question_et_answer_3", "饺子");
        d.tap("ac_fpw_question_tv_next");
        until(() -> "密码重置成功！".equals(lastToast()) && d.current() instanceof LoginPhoneStepOneActivity);
        // After the reset the old password is refused and newpw1, typed by setNewPassword, is
        // accepted.
        assertFalse(logsIn("88000002", "abc123"));
        assertTrue(logsIn("88000002", "newpw1"));
    }

    @Test
    public void recoversByAnSmsCode() {
        setNewPassword("ac_fpw_select_rl_mobile", "13800138003");
        until(() -> d.current() instanceof FpwCodeActivity && d.toasts.contains("请注意查收验证码"));
        String code = server.lastSms;
        // Same wrong-code choice as in the phone login: always different from lastSms.
        d.type("verify_code_edit", code.equals("000000") ? "111111" : "000000");
        d.tap("ac_fpw_code_next");
        until(() -> "验证码错误".equals(lastToast()));
        nextTap();
        d.type("verify_code_edit", code);
        d.tap("ac_fpw_code_next");
        until(() -> "密码重置成功！".equals(lastToast()));
        assertTrue(logsIn("88000003", "newpw1"));
    }

    @Test
    public void recoversByTheLandlordsMobile() {
        setNewPassword("ac_fpw_select_rl_landlord", "88000003");
        // The landlord step is reached once its mobile field exists; a wrong landlord number is
        // refused before the right one resets the password.
        until(() -> d.find("ac_fpw_landlord_et_mobile") != null);
        d.type("ac_fpw_landlord_et_mobile", "13900139001");
        d.tap("ac_fpw_landlord_tv_next");
        until(() -> "房东手机号码不正确".equals(lastToast()));
        d.type("ac_fpw_landlord_et_mobile", "13900139000");
        nextTap();
        d.tap("ac_fpw_landlord_tv_next");
        until(() -> "密码重置成功！".equals(lastToast()));
        assertFalse(logsIn("88000003", "654321"));
    }

    @Test
    public void theLegacyLoginScreenLogsInAGuestAndByCode() {
        d.launch(LoginActivity.class, null);
        d.tap("ll_tourist");
        until(() -> d.current() instanceof MainActivity);
        assertEquals(server.store.table("visitors").get(0).getAsJsonObject().get("id").getAsString(),
                TagStatic.visitorBean.getId());

        d.launch(LoginActivity.class, null);
        // Ten digits are rejected on the screen's own hint line, not by a toast.
        d.type("account", "1380013800");
        d.tap("code_id");
        assertEquals("填写手机号码不正确!", d.text("hint_text"));
        d.type("account", "13800138001");
        nextTap();
        d.tap("code_id");
        until(() -> d.toasts.contains("请注意查收验证码"));
        d.type("token", server.lastSms);
        d.tap("checkbox");
        d.tap("login");
        until(() -> d.current() instanceof MainActivity);
        // Code login for 13800138001 stores user id 1.
        assertEquals("1", SPUtils.getSharedStringData(d.app(), "userid"));
    }

    @Test
    public void theAgreementPageLoadsOnlineAndOfflineShowsItsRetryBanner() {
        d.launch(LoginPhoneStepOneActivity.class, null);
        d.tap("ac_login_phone_tv_agreement");
        assertEquals(AgreementActivity.class, d.current().getClass());
        assertEquals("用户协议", d.text("title_text"));
        assertEquals("http://portal.example/static/H5/protocol/index.html",
                shadowOf((WebView) d.find("wv_view")).getLastLoadedUrl());
        assertEquals(View.GONE, banner(d.current()).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored; with no active network the screen
        // launches with its banner shown, and tapping the banner once online hides it.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        d.launch(AgreementActivity.class, null);
        assertEquals(View.VISIBLE, banner(d.current()).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        d.tap("rl_network_err");
        assertEquals(View.GONE, banner(d.current()).getVisibility());
    }

    // ---- helpers ----

    /** Logs in on the account screen (started fresh); true when the main screen opens. */
    private boolean logsIn(String account, String password) {
        // Counting toasts first lets until stop on either outcome: the main screen, or any new
        // toast, taken as a refusal.
        int toasts = d.toasts.size();
        // Clears the click throttle left by earlier taps.
        nextTap();
        if (!(d.current() instanceof LoginAccountActivity)) d.launch(LoginAccountActivity.class, null);
        d.type("ac_login_account_et_account", account);
        d.type("ac_login_account_et_password", password);
        // Tapping toggles the checkbox, so it is tapped only while unchecked.
        if (!((android.widget.CheckBox) d.find("checkbox")).isChecked()) d.tap("checkbox");
        d.tap("ac_login_account_login");
        until(() -> d.current() instanceof MainActivity || d.toasts.size() > toasts);
        return d.current() instanceof MainActivity;
    }

    /** From the account login's "忘记密码", the way chosen, the account and a new password "newpw1" twice. */
    private void setNewPassword(String way, String account) {
        d.launch(LoginAccountActivity.class, null);
        d.tap("忘记密码");
        d.tap(way);
        assertEquals(SetNewPasswordActivity.class, d.current().getClass());
        d.type("ac_set_new_password_et_account", account);
        d.type("ac_set_new_password_et_password", "newpw1");
        d.type("ac_set_new_password_et_password_sure", "newpw1");
        d.tap("ac_set_new_password_tv_next");
    }

    /** Opens question slot n's picker (once the list is there) and picks row. */
    private void pick(int slot, int row) {
        // The picker id is built from the slot, e.g. slot 3 gives ac_fpw_question_rl_mb3_3.
        d.tap("ac_fpw_question_rl_mb" + slot + "_3");
        until(() -> d.find("rv_recycler") != null);
        d.item("rv_recycler", row);
    }

    private View banner(Activity a) {
        return a.findViewById(R.id.rl_network_err);
    }

    private int count(Class<?> cls) {
        int n = 0;
        for (Activity a : d.activities()) if (cls.isInstance(a)) n++;
        return n;
    }

    /** Lets the 2-second click throttle pass. */
    private void nextTap() {
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        d.settle();
    }

    private String lastToast() {
        // Returns null before any toast, so the equals checks in until read false instead of
        // throwing.
        return d.toasts.isEmpty() ? null : d.toasts.get(d.toasts.size() - 1);
    }

    /** The app's requests are answered on other threads: settles until the condition holds. */
    private void until(BooleanSupplier condition) {
        // Settles at most 80 times, then checks once more so a condition still false fails as
        // timed out.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) d.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
