/*
 * Drives the "mine" tab and the profile screens through a Driver, then checks both what the
 * screens show and what reached the stub server's Store. Most tests first log in by phone as owner
 * "1" or "3", and one logs in as owner "2". Toasts are read in order through last(), so each
 * assertion sees the message from the step just before it. Buttons throttled by RxView need
 * pause() between repeated taps; without it the second tap is dropped and the toast stays the
 * earlier one. Some tests change the Store directly to make the server fail or to preset an
 * owner's fields.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.BaseInfoActivity;
import lqm.myproject.activity.CropActivity;
import lqm.myproject.activity.FaceCollectActivity;
import lqm.myproject.activity.HouseListActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.MeActivity;
import lqm.myproject.activity.accretion.FirstGuideActivity;
import lqm.myproject.activity.encrypted.BindingPhoneActivity;
import lqm.myproject.activity.encrypted.ChangePasswordActivity;
import lqm.myproject.activity.encrypted.LoginAccountActivity;
import lqm.myproject.activity.encrypted.LoginPhoneStepOneActivity;
import lqm.myproject.activity.encrypted.QuestSelectActivity;
import lqm.myproject.activity.encrypted.QuestSetActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;

/** The "mine" tab, the profile, real-name info, password, phone, security questions and the first-login guide. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Driver d = Session.boot(System.out);

    /**
     * The store behind the session's server, which holds the tables the app's requests read and
     * write.
     */
    private static Store store() {
        return Session.server().store;
    }

    /**
     * Reads one field of the owner row whose "id" matches, to check what a save actually stored.
     */
    private static String field(String ownerId, String f) {
        return Store.str(store().find("owners", "id", ownerId), f);
    }

    /**
     * Takes the newest toast; with no toast shown yet, get(-1) throws instead of returning null.
     */
    private String last() {
        return d.toasts.get(d.toasts.size() - 1);
    }

    /** RxView's throttleFirst drops a second tap on a button within two real seconds. */
    private static void pause() throws InterruptedException {
        // 2100 ms clears the two-second throttle window with 100 ms to spare.
        Thread.sleep(2100);
    }

    @Test
    public void theMineTabAsksForLoginThenShowsTheSummaryAndOpensEachRow() {
        // These static fields hold the logged-in user and property; nulling them puts the tab into
        // its logged-out state, where the name reads as a login prompt.
        TagStatic.userInfo = null;
        TagStatic.mProperty = null;
        d.launch(MainActivity.class, null);
        d.tap("tab_item_main_4");
        assertEquals("登录", d.text("name"));
        d.tap("baseMsg_layout");
        assertEquals(LoginPhoneStepOneActivity.class, d.current().getClass());

        // After a phone login the same tab shows the owner's name, community and status badges.
        Session.loginByPhone(d, "13800138001");
        d.tap("tab_item_main_4");
        assertEquals("小明", d.text("name"));
        assertEquals("阳光花园", d.text("write"));
        assertNull(d.find("tv_base_showStatu"));
        assertEquals("待采集", d.text("tv_face_showStatu"));
        // Counts owner "1"'s messages whose viewStatus is anything but "1", so a missing status
        // counts as unread, the same way the badge is expected to count them.
        int unread = store().where("messages", m -> "1".equals(Store.str(m, "ownerId")) && !"1".equals(Store.str(m, "viewStatus"))).size();
        assertEquals(String.valueOf(unread), d.text("tv_msg_showStatu"));
        d.tap("baseMsg_layout");
        assertEquals(BaseInfoActivity.class, d.current().getClass());
        d.back();
        d.tap("ll_face_auth");
        assertEquals(FaceCollectActivity.class, d.current().getClass());
        d.back();
        d.tap("head_img");
        assertEquals(MeActivity.class, d.current().getClass());
    }

    @Test
    public void changesTheNicknameInTheProfileAndByIntent() {
        Session.loginByPhone(d, "13800138001");
        d.launch(MeActivity.class, null);
        // An empty nickname is refused before any request.
        d.type("nickname", "");
        d.tap("btn_complete_text");
        assertEquals("请输入需要修改的昵称", last());
        d.type("nickname", "明明");
        d.tap("btn_complete_text");
        assertEquals("修改成功", last());
        assertEquals("明明", field("1", "nickName"));
        // A successful save leaves the profile and returns to the main screen.
        assertEquals(MainActivity.class, d.current().getClass());

        // The nickname screen is opened by name; the name just saved counts as unchanged and gets
        // the same prompt as an empty one.
        d.open("ChangeNicknamActivity", new HashMap<>());
        d.type("input_nicknam", "明明");
        d.tap("preservation");
        assertEquals("请输入需要修改的昵称", last());
        d.type("input_nicknam", "阿明");
        d.tap("preservation");
        assertEquals("阿明", field("1", "nickName"));
        // The mine tab reloads the name, so the change shows there too.
        d.tap("tab_item_main_4");
        assertEquals("阿明", d.text("name"));
    }

    /** Opens the avatar popups, picks "album", and the system's picker hands back the file. */
    private void pick(File f) throws Exception {
        // Three taps open the avatar popup and its source popup and choose the album; d.pick then
        // returns the path as the picker's result.
        d.tap("head_img_layout");
        d.tap("tv_change_img");
        d.tap("tv_picture_album");
        d.pick(f.getPath(), false);
    }

    @Test
    public void changesTheAvatarThroughTheCropAndRefusesAFailedCropOrUpload() throws Exception {
        Session.loginByPhone(d, "13800138001");
        d.launch(MeActivity.class, null);
        File photo = File.createTempFile("photo", ".png");
        // An 800×600 blank PNG; the crop must turn it into the 512×512 square checked below,
        // whatever the source's 4:3 shape.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo);
        pick(photo);
        assertEquals(CropActivity.class, d.current().getClass());
        d.tap("tv_crop_confirm");
        assertEquals("头像上传成功", last());
        String url = field("1", "avatarUrl");
        // The saved avatar URL is mirrored into shared preferences under "avatarurl".
        assertEquals(url, SPUtils.getSharedStringData(d.app(), "avatarurl"));
        // The stub server keeps each upload under its path with the bytes base64-encoded in
        // "content", so decoding it yields the image the app sent.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(
                Store.str(store().find("uploads", "path", url), "content"))));
        assertEquals(512, sent.getWidth());
        assertEquals(512, sent.getHeight());

        // A path that was never written: picking it shows a toast naming the file and stays on the
        // profile without opening the crop.
        File gone = new File(photo.getParent(), "gone.png");
        pick(gone);
        assertTrue(last().contains("gone.png"));
        assertEquals(MeActivity.class, d.current().getClass());

        // Deleting owner "1" makes the upload's server side answer that the user does not exist,
        // and that message reaches the toast.
        store().remove("owners", store().find("owners", "id", "1"));
        pick(photo);
        d.tap("tv_crop_confirm");
        assertEquals("用户不存在", last());
    }

    @Test
    public void realNameInfoShowsLockedFieldsChecksTheIdAndSaves() throws Exception {
        Session.loginByPhone(d, "13800138003");
        d.launch(BaseInfoActivity.class, null);
        assertEquals("王强", d.text("edt_base_reName"));
        // A name already stored is shown but locked.
        assertFalse(d.find("edt_base_reName").isEnabled());
        assertEquals("男", d.text("edt_base_sex"));
        // A six-digit number fails the client's ID check, so no request is sent.
        d.type("edt_base_cardNum", "123456");
        d.tap("btn_complete_text");
        assertEquals("身份证号不正确", last());

        // a failed save (the server errs) keeps the screen open
        store().table("owners").add(new JsonPrimitive(0));
        pause();
        // An 18-character ID ending in X, which passes the client check.
        d.type("edt_base_cardNum", "11010519491231002X");
        d.tap("btn_complete_text");
        assertEquals("服务器出错", last());
        assertEquals(BaseInfoActivity.class, d.current().getClass());
        store().table("owners").remove(store().table("owners").size() - 1);

        // The ID is still typed in, so this retry only differs in the server now succeeding.
        pause();
        d.tap("btn_complete_text");
        assertEquals("修改成功", last());
        assertEquals("11010519491231002X", field("3", "cardNo"));
        assertEquals(MainActivity.class, d.current().getClass());
        d.launch(BaseInfoActivity.class, null);
        // The stored ID comes back masked: the first four and last four characters stay and the
        // middle ten become asterisks, 4 + 10 + 4 = 18.
        assertEquals("1101**********002X", d.text("edt_base_cardNum"));
        assertFalse(d.find("edt_base_cardNum").isEnabled());
        // Once an ID is stored, both the field and the save button are disabled.
        assertFalse(d.find("btn_complete_text").isEnabled());
    }

    @Test
    public void realNameInfoWithAStoredIdButNoNameSavesTheName() {
        // Presets owner "3" with an ID and an empty name before login, so the screen opens with
        // the ID filled and only the name left to type; the save must keep the ID.
        store().find("owners", "id", "3").addProperty("ownerName", "");
        store().find("owners", "id", "3").addProperty("cardNo", "11010519491231002X");
        Session.loginByPhone(d, "13800138003");
        d.launch(BaseInfoActivity.class, null);
        d.type("edt_base_reName", "王强");
        d.tap("btn_complete_text");
        assertEquals("修改成功", last());
        assertEquals("王强", field("3", "ownerName"));
        assertEquals("11010519491231002X", field("3", "cardNo"));
    }

    @Test
    public void authenticationShowsTheThreeStatesAndOpensEachStep() {
        Session.loginByPhone(d, "13800138003");
        d.open("AuthenticationActivity", new HashMap<>());
        // For owner "3" the base-info row has no status text, the house status is visible and face
        // collection shows its pending text.
        assertNull(d.find("tv_authentication_baseInfo_right_text"));
        assertTrue(d.find("tv_authentication_house_right_text").isShown());
        assertEquals("待完善", d.text("tv_authentication_right_text"));
        d.tap("rl_authentication_baseInfo");
        assertEquals(BaseInfoActivity.class, d.current().getClass());
        d.back();
        d.tap("rl_authentication_house");
        assertEquals(HouseListActivity.class, d.current().getClass());
        d.back();
        d.tap("rl_authentication_face");
        assertEquals(FaceCollectActivity.class, d.current().getClass());
    }

    @Test
    public void changesThePasswordAfterItsChecksAndTheNewOneLogsIn() throws Exception {
        Session.loginByPhone(d, "13800138001");
        d.launch(ChangePasswordActivity.class, null);
        // The checks run in order: missing old password, new one under 6 characters, confirmation
        // mismatch, then the server's old-password check.
        d.tap("ac_change_password_change");
        assertEquals("请输入密码！", last());
        d.type("ac_change_password_old_password", "111111");
        // Five characters, one short of the 6 to 20 range.
        d.type("ac_change_password_new_password", "65432");
        pause();
        d.tap("ac_change_password_change");
        assertEquals("请输入6至20位新密码！", last());
        d.type("ac_change_password_new_password", "654321");
        d.type("ac_change_password_new_password_sure", "654320");
        pause();
        d.tap("ac_change_password_change");
        assertEquals("两次密码输入不一致！", last());
        d.type("ac_change_password_new_password_sure", "654321");
        pause();
        d.tap("ac_change_password_change");
        // The client checks pass here, so this refusal comes from the server comparing the old
        // password.
        assertEquals("原密码不正确", last());
        d.type("ac_change_password_old_password", "123456");
        pause();
        d.tap("ac_change_password_change");
        assertEquals("密码修改完成！", last());

        // Clearing the user makes the account login start from nothing, so a set id afterwards can
        // only come from logging in with the new password.
        TagStatic.userInfo = null;
        d.launch(LoginAccountActivity.class, null);
        d.type("ac_login_account_et_account", "88000001");
        d.type("ac_login_account_et_password", "654321");
        d.tap("checkbox");
        d.tap("ac_login_account_login");
        assertEquals("1", TagStatic.userInfo.getId());
    }

    @Test
    public void bindsAnotherPhoneWithItsCodeAndShowsItMasked() throws Exception {
        Session.loginByPhone(d, "13800138001");
        d.launch(MeActivity.class, null);
        d.tap("me_bind");
        // The masked phone keeps the first three and last four of its eleven digits, with four
        // asterisks between.
        assertEquals("当前绑定手机号138****8001", d.text("ac_binding_phone_tv_phone"));
        // A number that another owner already uses is refused before any code is sent.
        d.type("ac_binding_phone_account", "13800138003");
        d.tap("ac_binding_phone_tv_get_code");
        assertEquals("该手机号已被绑定", last());
        d.type("ac_binding_phone_account", "13911112222");
        d.tap("ac_binding_phone_tv_get_code");
        assertEquals("请注意查收验证码", last());
        d.type("ac_binding_phone_et_code", "000000");
        d.tap("ac_binding_phone_tv_submit");
        assertEquals("验证码错误", last());
        // The stub server remembers the last SMS code it sent; typing that code is the correct
        // answer.
        d.type("ac_binding_phone_et_code", Session.server().lastSms);
        pause();
        d.tap("ac_binding_phone_tv_submit");
        assertEquals("绑定手机号成功！", last());
        assertEquals("13911112222", field("1", "mobile"));

        d.launch(MeActivity.class, null);
        // The newly bound number shows on the profile with the same 3 + 4 + 4 masking.
        assertEquals("139****2222", d.text("me_tv_bind_phone"));
        d.tap("me_bind");
        d.tap("ac_binding_phone_tv_return");
        assertEquals(MeActivity.class, d.current().getClass());
    }

    @Test
    public void setsThreeDifferentSecurityQuestionsThenEditsTheAnswers() throws Exception {
        Session.loginByPhone(d, "13800138003");
        d.launch(MeActivity.class, null);
        d.tap("me_mb");
        assertEquals(QuestSelectActivity.class, d.current().getClass());
        // Each slot opens the question list; slot 1 takes item 0, and giving slot 2 the same item
        // 0 is refused as a repeat before item 1 is chosen.
        d.tap("ac_quest_rl_mb1_3");
        d.item("rv_recycler", 0);
        d.tap("ac_quest_rl_mb2_3");
        d.item("rv_recycler", 0);
        assertEquals("密保问题不能重复", last());
        d.item("rv_recycler", 1);
        d.tap("ac_quest_rl_mb3_3");
        d.item("rv_recycler", 2);
        d.tap("ac_quest_select_tv_next");
        // Slot 2's text comes from list item 1, the question picked for it above.
        assertEquals("您父亲的姓名是？", d.text("ac_quest_set_tv_mb2_1"));
        // The edit button toggles: the first tap makes the answers editable, and the second saves
        // them.
        d.tap("ac_quest_set_tv_edit");
        d.type("ac_quest_set_tv_mb1_2", "王芳");
        d.type("ac_quest_set_tv_mb2_2", "张伟");
        d.type("ac_quest_set_tv_mb3_2", "李娜");
        pause();
        d.tap("ac_quest_set_tv_edit");
        assertEquals("密保修改完成！", last());
        // Answers are stored as a JSON array string in slot order, each with its question id.
        assertEquals("[{\"questionId\":\"1\",\"answer\":\"王芳\"},{\"questionId\":\"2\",\"answer\":\"张伟\"},"
                + "{\"questionId\":\"3\",\"answer\":\"李娜\"}]", field("3", "questions"));

        d.launch(MeActivity.class, null);
        d.tap("me_mb");
        // With questions already set, the same row skips the selection screen and opens the answer
        // screen filled from the store.
        assertEquals(QuestSetActivity.class, d.current().getClass());
        assertEquals("您配偶的姓名是？", d.text("ac_quest_set_tv_mb3_1"));
        assertEquals("李娜", d.text("ac_quest_set_tv_mb3_2"));
        d.tap("ac_quest_set_tv_edit");
        d.type("ac_quest_set_tv_mb3_2", "李丽");
        pause();
        d.tap("ac_quest_set_tv_edit");
        assertTrue(field("3", "questions").contains("\"answer\":\"李丽\""));
    }

    @Test
    public void theFirstLoginGuideSavesTheNameAndEndsOnTheMainScreen() {
        Session.loginByPhone(d, "13800138002");
        // Owner "2" has no name stored, so the login lands on the first-login guide instead of the
        // main screen.
        assertEquals(FirstGuideActivity.class, d.current().getClass());
        d.tap("tv_next_btn");
        assertEquals("请填写您的姓名", last());
        d.type("edt_name", "李小红");
        d.tap("tv_next_btn");
        // The name is saved on the first next, before the guide's remaining steps.
        assertEquals("李小红", field("2", "ownerName"));
        d.tap("tv_skip_btn");
        d.tap("tv_finish_btn");
        assertEquals(MainActivity.class, d.current().getClass());
        // Finishing the guide also removes it from the back stack, not just from the top.
        assertFalse(d.activities().stream().anyMatch(a -> a instanceof FirstGuideActivity));
    }
}
