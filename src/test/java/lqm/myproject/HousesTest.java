/*
 * Exercises house applications, my houses, my properties, invitations, residents and invitation
 * records through the Driver. Each test checks both what the screens show and the records the stub
 * server's store holds afterwards. The phone numbers ending 1, 2 and 3 log in as owners 1, 2 and
 * 3, and logInAgain switches owner within a test. Some requests bypass Retrofit, so await and
 * awaitReply repeat settle passes until a condition holds or the server's log shows the reply.
 * houses filters the store's house records by owner and apartment, so an assertion can reach the
 * one record an action made.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.HouseAddAttestationActivity;
import lqm.myproject.activity.HouseListActivity;
import lqm.myproject.activity.PropertyAuthActivity;
import lqm.myproject.activity.ResidentListActivity;
import lqm.myproject.activity.accretion.InviteRecordActivity;
import lqm.myproject.bean.EventBean;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

/** Houses: applying for a house, my houses, my properties, inviting residents, residents, invitation records. */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {
    private final Driver d = Session.boot(System.out);
    /**
     * Taken once per test instance; this same stub server answers every request the test makes.
     */
    private final StubServer server = Session.server();

    @Before
    public void freshSelection() {
        // App.bean is static and holds the choices made on the apply screen. A fresh EventBean
        // before each test keeps one test's community and room out of the next.
        App.bean = new EventBean();
    }

    private String lastToast() {
        return d.toasts.get(d.toasts.size() - 1);
    }

    private RecyclerView list(String id) {
        return (RecyclerView) d.find(id);
    }

    /** A view of row n of a list, tapped. */
    private void tapInRow(String listId, int n, int viewId) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so n must be
        // a bound row. The click goes straight to the view, and settle then runs what it posts.
        list(listId).findViewHolderForAdapterPosition(n).itemView.findViewById(viewId).performClick();
        d.settle();
    }

    /** Logs out (as the settings screen does) and in with another mobile. */
    private void logInAgain(String mobile) {
        // clearData drops the stored login data before the next phone number logs in.
        App.clearData();
        Session.loginByPhone(d, mobile);
    }

    private String rowText(String listId, int n, int viewId) {
        View row = list(listId).findViewHolderForAdapterPosition(n).itemView;
        return ((android.widget.TextView) row.findViewById(viewId)).getText().toString();
    }

    /** Lets the app's requests outside Retrofit (HttpRequest) come back. */
    private void await(BooleanSupplier done) {
        // At most 40 settle passes, stopping early once done holds. It never fails by itself, so
        // the assertion that follows is what reports a condition that never came.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) d.settle();
    }

    /** Until the server has answered a request to path (and the app has had the answer). */
    private void awaitReply(String path) {
        // Only the newest log entry is checked, so the log must hold at least one request. The
        // extra settle lets the app act on the reply once it has been seen.
        await(() -> server.log.get(server.log.size() - 1).startsWith(path));
        d.settle();
    }

    private List<JsonObject> houses(String ownerId, String apartmentId) {
        // Store.str values are compared as strings, so ids are passed as strings like "3" and "1".
        return server.store.where("houses", h -> ownerId.equals(Store.str(h, "ownerId"))
                && apartmentId.equals(Store.str(h, "apartmentId")));
    }

    @Test
    public void appliesForAHouseThroughTheRegionsAndItShowsPending() {
        Session.loginByPhone(d, "13800138003");
        d.launch(HouseListActivity.class, null);
        d.tap("btn_add_text");
        // The checks run community first, then room, then identity. The room row itself also
        // refuses to open before a community is chosen.
        d.tap("btn_text");
        assertEquals("请选择小区", lastToast());
        d.tap("rl_authentication_fanghou");
        assertEquals("请先选择小区", lastToast());
        d.tap("rl_authentication_xiaoqu");
        // The region list drills down three levels in the same view, taking the first entry each
        // time.
        d.item("rv_right_recycler", 0);   // 广州市
        d.item("rv_right_recycler", 0);   // 天河区
        d.item("rv_right_recycler", 0);   // 阳光花园
        assertEquals("阳光花园", d.text("tv_authentication_baseInfo_right_text"));
        d.tap("btn_text");
        assertEquals("请选择楼栋房号", lastToast());
        d.tap("rl_authentication_fanghou");
        // The room picker also has three levels: building, unit and room.
        d.item("recyclerview", 0);
        d.item("recyclerview", 0);
        d.item("recyclerview", 0);
        assertEquals("1栋1单元101", d.text("tv_authentication_house_right_text"));
        d.tap("btn_text");
        assertEquals("请选择身份", lastToast());
        d.tap("rl_authentication_identity");
        d.tap("tv_text2");
        d.tap("btn_text");
        assertEquals("认证申请已提交,请等待审核", lastToast());

        // Submitting returns to the house list, where row 0 shows as pending. The stored record
        // has checkStatus 0, and one application message goes to owner 1.
        assertEquals(HouseListActivity.class, d.current().getClass());
        assertEquals("住户(审核中)", rowText("recyclerview", 0, R.id.tv_house_owner_type));
        assertEquals("0", Store.str(houses("3", "1").get(0), "checkStatus"));
        assertEquals(1, server.store.where("messages", m -> "房屋认证申请".equals(Store.str(m, "title"))
                && "1".equals(Store.str(m, "ownerId"))).size());

        // the next application starts without the last one's room
        d.tap("btn_add_text");
        // Only the community is chosen again. The room toast on submit shows that the earlier room
        // was not carried over.
        d.tap("rl_authentication_xiaoqu");
        d.item("rv_right_recycler", 0);
        d.item("rv_right_recycler", 0);
        d.item("rv_right_recycler", 0);
        d.tap("btn_text");
        assertEquals("请选择楼栋房号", lastToast());
    }

    @Test
    public void findsACommunityByNameAndSaysWhenNoneMatches() {
        Session.loginByPhone(d, "13800138003");
        d.launch(HouseAddAttestationActivity.class, null);
        d.tap("rl_authentication_xiaoqu");
        d.tap("edt_search");
        // The search matches part of a name, and tapping the first hit returns its name to the
        // apply screen.
        d.type("edt_search", "花园");
        d.tap("btn_search");
        d.item("rv_recycler", 0);
        assertEquals(HouseAddAttestationActivity.class, d.current().getClass());
        assertEquals("阳光花园", d.text("tv_authentication_baseInfo_right_text"));

        d.tap("rl_authentication_xiaoqu");
        d.tap("edt_search");
        d.type("edt_search", "海景");
        d.tap("btn_search");
        // A search with no match shows the toast and the empty-state layout together.
        assertEquals("没有找到相关小区", lastToast());
        assertTrue(d.find("rl_nodata").isShown());
    }

    @Test
    public void listsMyHousesAndRemovesOne() {
        Session.loginByPhone(d, "13800138001");
        d.launch(HouseListActivity.class, null);
        // Owner 1 has two houses. Deleting row 1 removes owner 1's record for apartment 4 from the
        // store.
        assertEquals(2, list("recyclerview").getAdapter().getItemCount());
        tapInRow("recyclerview", 1, R.id.tv_house_delete);
        assertEquals("删除成功", lastToast());
        assertEquals(1, list("recyclerview").getAdapter().getItemCount());
        assertTrue(houses("1", "4").isEmpty());
    }

    @Test
    public void myPropertiesShowOwnerAndResidentsAndRefuseRowsIMayNotManage() {
        Session.loginByPhone(d, "13800138001");
        d.tap("tab_item_main_4");
        d.tap("ll_property_auth");
        assertEquals(PropertyAuthActivity.class, d.current().getClass());
        // Row 0 counts one resident and row 1 none, as shown in the look-user labels.
        assertEquals("阳光花园", rowText("lr_property_auth", 0, R.id.tv_property_name));
        assertEquals("张明", rowText("lr_property_auth", 0, R.id.tv_ower_name));
        assertEquals("查看住户(1)", rowText("lr_property_auth", 0, R.id.tv_look_user));
        assertEquals("查看住户(0)", rowText("lr_property_auth", 1, R.id.tv_look_user));

        // Owner 2 sees the same property but is refused all three row actions, each with its own
        // toast, and the screen does not change.
        logInAgain("13800138002");
        d.launch(PropertyAuthActivity.class, null);
        tapInRow("lr_property_auth", 0, R.id.tv_invite_user);
        assertEquals("您没有权限邀请认证", lastToast());
        tapInRow("lr_property_auth", 0, R.id.tv_look_user);
        assertEquals("您没有权限查看住户列表", lastToast());
        tapInRow("lr_property_auth", 0, R.id.tv_invite_record);
        assertEquals("您没有权限查看邀请记录", lastToast());
    }

    @Test
    public void invitesFromAHouseRowAndTheServerRefusesAnUnknownMobile() {
        Session.loginByPhone(d, "13800138001");
        d.launch(PropertyAuthActivity.class, null);
        tapInRow("lr_property_auth", 1, R.id.tv_invite_user);
        d.type("tv_mobile", "13900000000");
        // The mobile check goes through HttpRequest, so the test polls until the server's error
        // text appears.
        await(() -> !d.text("tv_error_msg").isEmpty());
        assertEquals("该用户尚未注册", d.text("tv_error_msg"));

        d.type("tv_mobile", "13800138003");
        // next becomes enabled only once a type is chosen and the mobile has been accepted, which
        // await waits for.
        d.tap("tv_owner_type");
        d.tap("tv_household_tp");
        await(() -> d.find("btn_next").isEnabled());
        d.tap("btn_next");
        d.tap("btn_confirm");
        // The confirm dialog closing marks the end of the invitation request.
        await(() -> d.find("btn_confirm") == null);
        assertEquals(PropertyAuthActivity.class, d.current().getClass());
        // The invitation is stored as a pending house for owner 3 in apartment 4 with owner type
        // 3. One message is linked to that house id.
        JsonObject invitation = houses("3", "4").get(0);
        assertEquals("0", Store.str(invitation, "checkStatus"));
        assertEquals("3", Store.str(invitation, "apOwnerType"));
        assertEquals(1, server.store.where("messages", m -> invitation.get("id").getAsString()
                .equals(Store.str(m, "houseId"))).size());

        tapInRow("lr_property_auth", 1, R.id.tv_invite_user);    // a second dialog starts without the first one's type
        d.type("tv_mobile", "13800138004");
        // Waiting for the verify reply first means next stays disabled because no type was chosen,
        // not because the check is still running.
        awaitReply("testimony/verifyTenement");
        assertFalse(d.find("btn_next").isEnabled());
    }

    @Test
    public void invitesFromTheAuthorisationScreen() {
        Session.loginByPhone(d, "13800138001");
        d.tap("tab_item_main_4");
        d.tap("rl_authorized");
        assertEquals("阳光花园", d.text("tv_invite_property"));
        d.type("et_invite_mobile", "13800138003");
        d.waitSeconds(1);
        awaitReply("testimony/verifyTenement");
        d.tap("tv_check_date");
        d.tap("tv_next_summit");
        assertEquals("邀请成功", lastToast());
        // This screen stores owner type 2 for the invited owner 3 in apartment 1, where the row
        // dialog stored 3.
        assertEquals("2", Store.str(houses("3", "1").get(0), "apOwnerType"));
    }

    @Test
    public void theAuthorisationScreenChecksTheTimesAndRefusesAnOwnerWithoutAHouse() {
        Session.loginByPhone(d, "13800138001");
        d.launch(lqm.myproject.activity.accretion.PropertyAuthActivity.class, null);
        d.type("et_invite_mobile", "13800138003");
        d.waitSeconds(1);
        awaitReply("testimony/verifyTenement");
        // The expiry picker does not open before a start time is chosen; it shows a toast instead.
        d.tap("tv_invite_lose_date");
        assertEquals("请您先选择生效时间", lastToast());
        d.tap("tv_invite_effect_date");
        d.tap("tv_date_picker_confirm");
        // Checking without an expiry shows a hint inside the screen rather than a toast.
        d.tap("tv_check_date");
        assertEquals("请选择失效时间!", d.text("tv_hint_txt"));
        d.tap("tv_invite_lose_date");
        // An expiry confirmed at the picker's default is refused too, and no house record for
        // owner 3 is created.
        d.tap("tv_date_picker_confirm");
        d.tap("tv_check_date");
        assertEquals("请重新选择失效时间!", d.text("tv_hint_txt"));
        assertTrue(houses("3", "1").isEmpty());

        logInAgain("13800138002");
        d.launch(lqm.myproject.activity.accretion.PropertyAuthActivity.class, null);
        // Owner 2 gets only the no-permission text on this screen.
        assertEquals("您没有权限，请联系物业管理中心", d.text("tv_content"));
    }

    @Test
    public void residentsOfMyHouseAreDisabledEnabledAndRemoved() {
        Session.loginByPhone(d, "13800138001");
        d.launch(ResidentListActivity.class, new Intent().putExtra("apartmentId", "1"));
        assertEquals(1, list("recyclerview").getAdapter().getItemCount());
        // right_state toggles the resident: disabling stores checkStatus 4, and enabling stores 3.
        tapInRow("recyclerview", 0, R.id.right_state);
        assertEquals("已禁用", lastToast());
        assertEquals("4", Store.str(houses("2", "1").get(0), "checkStatus"));
        tapInRow("recyclerview", 0, R.id.right_state);
        assertEquals("已启用", lastToast());
        assertEquals("3", Store.str(houses("2", "1").get(0), "checkStatus"));
        tapInRow("recyclerview", 0, R.id.right_del);
        assertEquals("删除成功", lastToast());
        // Deleting the only resident removes the record and brings up the empty layout.
        assertTrue(houses("2", "1").isEmpty());
        assertTrue(d.find("nodata").isShown());

        // Apartment 4 has no residents, so the empty text shows on the first load.
        d.launch(ResidentListActivity.class, new Intent().putExtra("apartmentId", "4"));
        assertEquals("暂时还没邀请用户~~", d.text("tv_content"));
    }

    @Test
    public void invitationRecordsComeAPageAtATimeWithTheirStates() {
        // Eleven invitations for owner 3 in apartment 1, one more than the first page holds. The
        // last one seeded is created latest and has status 2. The first one seeded is created
        // earliest and its expiry has already passed.
        for (int i = 0; i < 11; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("id", String.valueOf(900 + i));
            h.addProperty("ownerId", "3");
            h.addProperty("apartmentId", "1");
            h.addProperty("apOwnerType", "4");
            h.addProperty("checkStatus", i == 10 ? "2" : "0");
            h.addProperty("source", "invite");
            h.addProperty("createTime", String.format("2019-06-%02d 10:00:00", i + 1));
            h.addProperty("expireTime", i == 0 ? "2019-06-08 10:00:00" : "2099-01-01 00:00:00");
            server.store.add("houses", h);
        }
        Session.loginByPhone(d, "13800138001");
        d.launch(InviteRecordActivity.class, new Intent().putExtra("apartmentId", "1"));
        // The first page holds ten rows, newest first. Row 0 is therefore the last one seeded,
        // with the mobile shown masked.
        assertEquals(10, list("xrv_recycler").getAdapter().getItemCount());
        assertEquals("138****8003 | 2019-06-11 10:00:00 | 已拒绝", Driver.texts(list("xrv_recycler").getChildAt(0)));
        // Scrolling far past the end asks for the next page, which adds the eleventh row.
        list("xrv_recycler").scrollBy(0, 100000);
        d.settle();
        assertEquals(11, list("xrv_recycler").getAdapter().getItemCount());
        // Position 10 holds the earliest record, and it is labelled from its past expiry time.
        list("xrv_recycler").scrollToPosition(10);
        d.settle();
        assertTrue(Driver.texts(list("xrv_recycler").findViewHolderForAdapterPosition(10).itemView).endsWith("已过期"));
    }
}
