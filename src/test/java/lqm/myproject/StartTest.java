/*
 * Covers the launch path from SplashActivity. firstStart() runs the first launch through the guide
 * pager to the phone login, and the later tests reuse it so the guide is already marked as seen.
 * With a saved login the splash restores the user into TagStatic and opens MainActivity; without
 * one it opens the phone login. A back press on the splash must cancel its delayed navigation.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.GuideActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.SplashActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.fragment.ContralFragment_v1;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;

/** The start path: Splash, the guide on a first start, then the phone login or, with a saved login, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Driver d = Session.boot(System.out);

    private void firstStart() {
        d.launch(SplashActivity.class, null);
        // One second of driver time is enough for the splash delay to move on.
        d.waitSeconds(1);
        assertEquals(GuideActivity.class, d.current().getClass());
        // Item 2 is the last guide page, which holds the experience button.
        d.item("vp_guide", 2);
        d.tap("tv_experience");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
    }

    @Test
    public void firstStartShowsTheGuideThenThePhoneLogin() {
        firstStart();
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        d.launch(SplashActivity.class, null);
        d.back();
        // The splash is finished before its delay ends, so when the delay passes no activity is
        // current.
        d.waitSeconds(1);
        assertEquals(null, d.current());
    }

    @Test
    public void laterStartWithASavedLoginRestoresItOnTheMainScreen() {
        firstStart();
        Session.loginByPhone(d, "13800138001");
        d.tap("同意");
        // Clearing the static user means the later start can only get it back from the saved
        // login.
        TagStatic.userInfo = null;

        d.launch(SplashActivity.class, null);
        d.waitSeconds(1);
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals("13800138001", TagStatic.userInfo.getMobile());
        assertEquals("1", TagStatic.userInfo.getId());
        // one home page (WRITE_SETTINGS is never granted through the dialog, so the grant comes after onCreate)
        assertEquals(1, ((MainActivity) d.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContralFragment_v1).count());
    }

    @Test
    public void laterStartWithoutALoginGoesToThePhoneLogin() {
        firstStart();
        d.launch(SplashActivity.class, null);
        d.waitSeconds(1);
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());
    }
}
