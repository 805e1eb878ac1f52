/*
 * Tests the message centre, a notice's details and the popups that answer invitations, visit
 * bookings and house requests, for a user logged in by phone against the StubServer. Other users'
 * actions are posted straight to the server through the app's own HttpRequest client. The tests
 * then open screens, tap rows and buttons, and read the server's Store to see what the app
 * changed. Some tests edit stored records between steps so the server refuses an answer. The
 * message centre's pager keeps its neighbouring page laid out, so lists are found by what is
 * visible on screen.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.briverex.utils.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lqm.myproject.activity.MessagerDetailsActivity;
import lqm.myproject.activity.MessagerListActivity;
import lqm.myproject.bean.InformBean;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

/** Messages: the message centre's notices and messages, a notice's details, answers to invitations, visits and requests. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();

    /** What another user does meanwhile, sent as the app sends it (HttpRequest); the server's reply. */
    static JSONObject post(Driver d, String path, String... keysAndValues) throws Exception {
        JSONObject data = new JSONObject();
        // Arguments pair up as key then value, e.g. ("apartmentId", "4", "mobile", "138...") gives
        // {"apartmentId":"4","mobile":"138..."}.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        // A one-element array lets the anonymous callback hand back the reply, since captured
        // locals must be effectively final.
        JSONObject[] reply = new JSONObject[1];
        new HttpRequest().postJsonData(path, data, new HttpRequest.HttpResultCallback() {
            @Override
            public void onResponse(JSONObject result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String erromsg) {
            }
        });
        // Waits up to 50 settles; a failure or no reply leaves null as the result.
        for (int i = 0; i < 50 && reply[0] == null; i++) d.settle();
        return reply[0];
    }

    /** The list of the message centre's page on the screen (the pager keeps the other page beside it). */
    private RecyclerView shownList() {
        return shown(d.current().getWindow().getDecorView());
    }

    private static RecyclerView shown(View v) {
        // getGlobalVisibleRect is true only when part of the view is on screen, so the pager's
        // other page is skipped; the depth-first search returns the first visible list.
        if (v instanceof RecyclerView && v.getGlobalVisibleRect(new Rect())) return (RecyclerView) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = shown(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private void tapRow(int n) {
        // The holder exists only for a row that is laid out, so n must be on screen.
        shownList().findViewHolderForAdapterPosition(n).itemView.performClick();
        d.settle();
    }

    private void openMessages(String mobile) {
        Session.loginByPhone(d, mobile);
        d.launch(MessagerListActivity.class, null);
        // Switches the pager to its second page.
        d.item("msg_vp_2", 1);
    }

    private JsonObject messageTo(String ownerId) {
        // The last stored message for the owner is taken as the newest.
        List<JsonObject> m = server.store.where("messages", "ownerId", ownerId);
        return m.get(m.size() - 1);
    }

    private JsonObject house(String ownerId, String apartmentId) {
        // First house for this owner and apartment; get(0) throws when there is none.
        return server.store.where("houses", h -> ownerId.equals(Store.str(h, "ownerId"))
                && apartmentId.equals(Store.str(h, "apartmentId"))).get(0);
    }

    private String lastToast() {
        return d.toasts.get(d.toasts.size() - 1);
    }

    @Test
    public void theTabsListTheirMessagesAPageAtATimeAndAnEmptyTabSaysSo() {
        Session.loginByPhone(d, "13800138001");
        d.launch(MessagerListActivity.class, null);
        // The first page shows 10 rows and scrolling to the end loads the rest, 12 in all. That
        // last request sent pageIndex 10, so pageIndex counts rows already loaded rather than
        // pages.
        assertEquals(10, shownList().getAdapter().getItemCount());
        shownList().scrollBy(0, 100000);
        d.settle();
        assertEquals(12, shownList().getAdapter().getItemCount());
        assertTrue(server.log.get(server.log.size() - 1).contains("\"pageIndex\":\"10\""));

        d.item("msg_vp_2", 1);
        assertEquals("暂无消息通知您~~", d.text("tv_content"));
        assertTrue(d.find("rl_nodata").isShown());
    }

    @Test
    public void aTurnedMessageCentreListsTheSameNotices() {
        Session.loginByPhone(d, "13800138001");
        ActivityController<MessagerListActivity> c = Robolectric.buildActivity(MessagerListActivity.class).setup();
        d.settle();
        c.recreate();                                     // the phone turned: the pager's pages are restored
        d.settle();
        // The recreated activity is reached through the controller, since its pager rebuilt the
        // pages.
        assertEquals(10, shown(c.get().getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void opensANoticeAndItCountsAsRead() {
        Session.loginByPhone(d, "13800138001");
        d.launch(MessagerListActivity.class, null);
        tapRow(0);
        assertEquals(MessagerDetailsActivity.class, d.current().getClass());
        assertEquals("停水通知", d.text("tv_auto_details_title"));
        assertEquals("2019-07-20 09:00:00", d.text("tv_auto_details_time"));
        assertTrue(d.text("tv_auto_details").startsWith("因市政管网维修"));
        // Opening message 501 makes the server store viewStatus 1 for it.
        assertEquals("1", Store.str(server.store.find("messages", "id", "501"), "viewStatus"));
    }

    @Test
    public void acceptsAnInvitationToAHouseFromItsPopup() throws Exception {
        // Another user invites 13800138004 to apartment 4 as owner type 3; the popup comes from
        // the message then stored for owner 4.
        post(d, "testimony/addTenement", "apartmentId", "4", "mobile", "13800138004", "ownerType", "3");
        openMessages("13800138004");                      // whose chosen community is another one
        tapRow(0);
        assertEquals("您愿意成为\n阳光花园2栋1单元101\n的住户吗?", d.text("tv_msg_txt"));
        assertEquals("1", Store.str(messageTo("4"), "viewStatus"));
        d.tap("ll_ok_btn");
        assertEquals("认证成功", d.text("tv_check_txt"));
        // Accepting sets the house's checkStatus to 1.
        assertEquals("1", Store.str(house("4", "4"), "checkStatus"));
    }

    @Test
    public void refusingAnInvitationAndAnInvitationTheServerRefuses() throws Exception {
        // Two invitations for one user; the later one, to apartment 4, is row 0, so the list shows
        // the newest first.
        post(d, "testimony/addTenement", "apartmentId", "1", "mobile", "13800138003", "ownerType", "4");
        post(d, "testimony/addTenement", "apartmentId", "4", "mobile", "13800138003", "ownerType", "3");
        openMessages("13800138003");
        tapRow(0);
        d.tap("ll_not_ok_btn");
        assertEquals("认证失败", d.text("tv_check_txt"));
        assertEquals("2", Store.str(house("3", "4"), "checkStatus"));
        d.tap("iv_close");

        tapRow(1);
        // Giving the stored house a past expiry after the popup opened makes the server refuse the
        // accept, and checkStatus stays 0.
        house("3", "1").addProperty("expireTime", "2019-01-01 00:00:00");
        d.tap("ll_ok_btn");
        assertEquals("邀请已过期", lastToast());
        assertEquals("不通过", d.text("tv_check_txt"));
        assertEquals("0", Store.str(house("3", "1"), "checkStatus"));
    }

    @Test
    public void approvesAVisitBookingThenGrantsReviewFreeVisits() throws Exception {
        bookAVisitTo("3");
        openMessages("13800138003");
        tapRow(0);
        assertEquals("张明", d.text("tv_check_visiter_name"));
        d.tap("ll_ok_btn");
        assertEquals("审核通过", d.text("tv_check_txt"));
        // The order is found through the visitorOrderId carried in the message; approval sets
        // orderStatus 1.
        JsonObject order = bookedOrder();
        assertEquals("1", Store.str(order, "orderStatus"));
        d.tap("iv_close");

        d.tap("授权免审");
        assertEquals("您确定要授权免审吗?", d.text("tv_content"));
        d.tap("tv_btn_ok");
        assertEquals("1", Store.str(order, "freeAudit"));
        // The third " | "-separated text of the first row switches to the revoke label once
        // freeAudit is 1.
        assertEquals("撤销免审", Driver.texts(shownList().getChildAt(0)).split(" \\| ")[2]);
    }

    @Test
    public void rejectsAVisitBooking() throws Exception {
        bookAVisitTo("3");
        openMessages("13800138003");
        tapRow(0);
        d.tap("ll_not_ok_btn");
        assertEquals("审核不通过", d.text("tv_check_txt"));
        assertEquals("2", Store.str(bookedOrder(), "orderStatus"));
    }

    @Test
    public void aReviewFreeGrantTheServerRefusesIsToldWithNoPopupOpen() throws Exception {
        bookAVisitTo("3");
        bookedOrder().addProperty("orderStatus", "1");   // approved
        openMessages("13800138003");
        bookedOrder().addProperty("orderStatus", "3");   // then cancelled by the visitor
        d.tap("授权免审");
        d.tap("tv_btn_ok");
        // The order is approved when the list loads, so the grant button shows, and cancelled
        // before the grant; the refusal arrives as a toast with the list still current.
        assertEquals("该预约未审核通过", lastToast());
        assertEquals(MessagerListActivity.class, d.current().getClass());
    }

    /** Owner 1 books a visit (as the visits area's screens send it) to a person whose bookings owner auditorId answers. */
    private void bookAVisitTo(String auditorId) throws Exception {
        // Uses the first staff visitee whose bookings the given owner audits, with its company's
        // visit time, so the order time falls in an allowed slot.
        JsonObject visitee = server.store.where("visitees", v -> auditorId.equals(Store.str(v, "auditorId"))
                && "staff".equals(Store.str(v, "type"))).get(0);
        String company = Store.str(visitee, "companyId");
        String time = Store.str(server.store.find("companyVisitTimes", "companyId", company), "visitTime");
        post(d, "visitorOrder/addVisitorOrderNew", "ownerId", "1", "orderCompany", company, "type", "1",
                "seekName", Store.str(visitee, "name"), "orderTime", "2030-01-02 " + time, "visitorName", "张明",
                "visitorMobile", "13800138001", "relationship", "2", "reservations", "探望", "isDrive", "0");
    }

    /** The order that the newest message to owner 3 asks about. */
    private JsonObject bookedOrder() {
        // The message field holds a JSON string carrying the order id.
        JsonObject body = new Gson().fromJson(Store.str(messageTo("3"), "message"), JsonObject.class);
        return server.store.find("visitOrders", "id", Store.str(body, "visitorOrderId"));
    }

    private void apply(String ownerId, String apartmentId) throws Exception {
        // Owner ownerId asks, as owner type 2, to be authorised for the apartment; the request
        // goes to owner 1.
        post(d, "testimony/compareApartment", "ownerType", "2", "apartmentId", apartmentId, "ownerId", ownerId);
    }

    /** Opens owner 1's newest request as the home marquee does (type 1, the message as getMsg gives it). */
    private void openRequest() throws Exception {
        // Reads owner 1's type-1 messages, page 0 of size 10, and opens the first, passing the
        // same extras a marquee tap passes.
        JSONObject list = post(d, "message/getMsg", "ownerId", "1", "propertyId", "1", "type", "1",
                "pageIndex", "0", "pageSize", "10");
        InformBean.Inform inform = new Gson().fromJson(
                list.getJSONObject("data").getJSONArray("messages").getJSONObject(0).toString(), InformBean.Inform.class);
        Intent intent = new Intent().putExtra("type", 1).putExtra("inform", inform).putExtra("passOrReject", "");
        d.launch(MessagerDetailsActivity.class, intent);
    }

    /** The home marquee ([doors] job 6) shows the owner's latest messages; a tap opens the request (type 1). */
    @Test
    public void approvesAHouseAuthorisationRequest() throws Exception {
        apply("4", "1");                                  // an owner whose chosen community is another one
        Session.loginByPhone(d, "13800138001");
        ViewAnimator marquee = (ViewAnimator) d.find("fragment_contral_inform_title");
        // One child in the marquee: the single request sent above.
        assertEquals(1, marquee.getChildCount());
        d.tap("房屋认证申请");
        assertEquals(MessagerDetailsActivity.class, d.current().getClass());
        assertEquals("房屋认证申请", d.text("tv_detail_title"));
        assertEquals("李强 13800138004", d.text("tv_detail_apply"));
        assertEquals("阳光花园1栋1单元101", d.text("tv_detail_propert"));
        d.tap("btn_sys_detail_pass");
        assertEquals("已通过,授权", d.text("tv_msg_detail_passOrReject"));
        assertEquals("1", Store.str(house("4", "1"), "checkStatus"));
        // The applicant's own type-1 messages, under property 2, now include the authorisation
        // result.
        assertTrue(post(d, "message/getMsg", "ownerId", "4", "propertyId", "2", "type", "1", "pageIndex", "0",
                "pageSize", "10").getJSONObject("data").toString().contains("物业授权结果"));
    }

    @Test
    public void rejectsARequestAndAnExpiredOneShowsSo() throws Exception {
        Session.loginByPhone(d, "13800138001");
        apply("3", "1");
        openRequest();
        d.tap("btn_sys_detail_reject");
        assertEquals("不通过,驳回", d.text("tv_msg_detail_passOrReject"));
        assertEquals("2", Store.str(house("3", "1"), "checkStatus"));

        apply("2", "4");
        // A past expiry on the second request makes its details show the expired state at once,
        // without a tap.
        house("2", "4").addProperty("expireTime", "2019-01-01 00:00:00");
        openRequest();
        assertEquals("已过期", d.text("tv_msg_detail_passOrReject"));
    }
}
