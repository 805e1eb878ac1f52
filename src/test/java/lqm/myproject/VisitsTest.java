/*
 * Logs in as owner "1" and opens the company list before each test. It then books visits and
 * elderly trips, lists and cancels bookings, and checks the visitOrders rows and messages in the
 * stub server's store. Requests after a cold start can outlast one settle, so until() settles
 * repeatedly until a condition holds, with a bound of 60 rounds. TagStatic's reasons type and
 * visit times are static and change during a trip booking, so @Before resets them. Seeded bookings
 * are added straight to the store before their list is opened.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.accretion.BookingActivity;
import lqm.myproject.activity.accretion.BookingApplyForActivity;
import lqm.myproject.activity.accretion.BookingListActivity;
import lqm.myproject.activity.accretion.TripActivity;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

/** Visits: the companies, booking a visit in two steps, my bookings and cancelling one, an elderly trip. */
@RunWith(RobolectricTestRunner.class)
public class VisitsTest {
    private final Driver d = Session.boot(System.out);
    private final StubServer server = Session.server();

    @Before
    public void loginAndOpenTheCompanies() {
        // A trip booking changes the reasons type; starting from "staff" keeps one test's trip
        // from turning another's visit lookup into an elderly one.
        TagStatic.REASONS_TYPE = "staff";
        TagStatic.companyVisitTimes = null;
        Session.loginByPhone(d, "13800138001");
        d.launch(BookingActivity.class, null);
        listShown();
    }

    /** Settles until the condition holds (a request after a cold start can outlast the driver's wait). */
    private void until(BooleanSupplier condition) {
        // Sixty settles at most, so a condition that never holds lets the test fail on its next
        // assertion instead of hanging.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) d.settle();
    }

    private void listShown() {
        until(() -> list() != null && list().getAdapter() != null);
    }

    private String lastToast() {
        // Returns null when no toast has been shown, so assertions can compare without an index
        // error.
        return d.toasts.isEmpty() ? null : d.toasts.get(d.toasts.size() - 1);
    }

    private RecyclerView list() {
        return (RecyclerView) d.find("rv_recycler");
    }

    private List<JsonObject> orders(String companyId) {
        // Bookings by owner "1" at one company, in store order.
        return server.store.where("visitOrders", o -> "1".equals(Store.str(o, "ownerId"))
                && companyId.equals(Store.str(o, "companyId")));
    }

    /** The newest message to an owner (the visitee's auditor). */
    private JsonObject messageTo(String ownerId) {
        List<JsonObject> m = server.store.where("messages", "ownerId", ownerId);
        // Takes the last message in store order; with none, get(-1) throws.
        return m.get(m.size() - 1);
    }

    @Test
    public void listsTheCompaniesAndARowOpensItsBookingsAPageAtATime() {
        // Two companies are listed.
        assertEquals(2, list().getAdapter().getItemCount());
        d.tap("创新科技有限公司");
        assertEquals(BookingListActivity.class, d.current().getClass());
        listShown();
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollBy(0, 100000);
        until(() -> list().getAdapter().getItemCount() > 10);
        assertEquals(11, list().getAdapter().getItemCount());
        // The next request's pageIndex is "10", the count already shown, not a page number.
        assertTrue(server.log.get(server.log.size() - 1).contains("\"pageIndex\":\"10\""));
    }

    @Test
    public void aRefusedAuthorityCheckShowsTheServersReason() {
        // the first row, 创新科技有限公司, takes visits but no elderly trips
        list().getChildAt(0).findViewById(R.id.bkmain_layout_list).performClick();
        d.settle();
        assertEquals("该单位暂未开通老人出行预约", lastToast());
        assertEquals(BookingActivity.class, d.current().getClass());
    }

    private void stepOne() {
        d.tap("申请预约"); // the last row: 阳光养老院
        assertEquals(BookingApplyForActivity.class, d.current().getClass());
        d.tap("tv_visit_date");
        // Confirms the picker's preset date.
        d.tap("tv_date_picker_confirm");
        d.type("et_reservations", "2");
        d.tap("tv_next_btn");
    }

    @Test
    public void booksAVisitInTwoStepsAndItShowsPending() {
        d.tap("申请预约");
        // Next without a date is refused; backing out and running stepOne starts the form clean.
        d.tap("tv_next_btn");
        assertEquals("请选择来访时间", lastToast());
        d.back();
        stepOne();

        d.tap("tv_seek_commit_btn");
        assertEquals("请输入被访人员姓名", lastToast());
        d.type("et_seek_name", "张明");
        d.type("et_seek_mobile", ""); // leaving the name looks the person up
        d.tap("tv_seek_commit_btn");
        // The name given is the logged-in owner's own, which the commit refuses.
        assertEquals("请勿跟自己预约！", lastToast());
        d.type("et_seek_name", "赵六");
        d.type("et_seek_mobile", "");
        // An unknown name is refused at the lookup and again on commit.
        assertEquals("被访人员不存在", lastToast());
        d.tap("tv_seek_commit_btn");
        assertEquals("被访人员不存在", lastToast());

        d.type("et_seek_name", "王强");
        d.type("et_seek_mobile", "123");
        // A known person fills in their company from the lookup.
        assertEquals("阳光养老院", d.text("tv_seek_partition"));
        d.tap("tv_seek_commit_btn");
        // A three-digit mobile is refused on commit.
        assertEquals("请输入正确的手机号码", lastToast());
        d.type("et_seek_mobile", "13800138003");
        d.tap("tv_seek_down_arrows");
        // Item 3 of the relationship popup sets the relationship shown on the arrow.
        d.item("lv_list_popup", 3);
        assertEquals("客户", d.text("tv_seek_down_arrows"));
        d.tap("tv_seek_commit_btn");

        assertEquals("来访预约", d.text("tv_title"));
        assertTrue(d.text("tv_content").endsWith("进行商业洽谈，等待审核通知"));
        d.tap("tv_btn_ok");
        assertEquals(BookingListActivity.class, d.current().getClass());
        listShown();
        // The new booking is first in the list, still pending.
        assertTrue(Driver.texts(list().getChildAt(0)).endsWith("待审核"));

        JsonObject order = orders("2").get(0);
        assertEquals("王强", Store.str(order, "seekName"));
        assertEquals("13800138003", Store.str(order, "seekMobile"));
        assertEquals("张明", Store.str(order, "visitorName"));
        assertEquals("2", Store.str(order, "reservations"));
        // The visitee, owner "3", gets a type 11 message naming the relationship and the new
        // order's id.
        String message = Store.str(messageTo("3"), "message");
        assertTrue(message, message.contains("\"type\":\"11\"") && message.contains("\"relationshipName\":\"客户\"")
                && message.contains("\"visitorOrderId\":\"" + Store.str(order, "id") + "\""));
    }

    @Test
    public void expandsABookingAndCancelsItFromItsButton() {
        // A pending booking dated 2099, so its time has not passed and it can be cancelled.
        JsonObject pending = new JsonObject();
        for (String[] f : new String[][]{{"id", "500"}, {"ownerId", "1"}, {"companyId", "2"}, {"type", "1"},
                {"visitorName", "张明"}, {"seekId", "3"}, {"seekName", "王强"}, {"orderStatus", "0"},
                {"orderTime", "2099-01-05 09:00-11:00"}, {"createTime", "2099-01-01 08:00:00"}}) {
            pending.addProperty(f[0], f[1]);
        }
        server.store.add("visitOrders", pending);
        d.launch(BookingListActivity.class, new Intent(d.app(), BookingListActivity.class).putExtra("companyId", "2"));
        listShown();
        // The first tap expands the row to show the visitee; the second check reads the cancel
        // button's pending text.
        d.item("rv_recycler", 0);
        assertEquals("王强", d.text("tv_seeked_name"));
        d.item("rv_recycler", 0);
        assertEquals("待审核", d.text("tv_btn_cancel"));

        d.tap("tv_btn_cancel");
        assertEquals("取消探访预约", d.text("tv_title"));
        d.tap("tv_btn_ok");
        assertEquals("取消成功", lastToast());
        assertEquals("已取消", d.text("tv_btn_cancel"));
        // The cancel reaches the stored booking, which is now at status "3".
        assertEquals("3", Store.str(pending, "orderStatus"));

        // a booking whose time has passed can't be cancelled
        d.launch(BookingListActivity.class, new Intent(d.app(), BookingListActivity.class).putExtra("companyId", "1"));
        listShown();
        // Company "1"'s booking has passed or was already closed, so the server refuses and the
        // toast names the reason.
        d.tap("tv_btn_cancel");
        d.tap("tv_btn_ok");
        assertTrue(lastToast(), lastToast().matches("该预约已(过期|拒绝|取消)，无法取消"));
        // Two cancelled bookings: this test's and one already in the store, so the refused cancel
        // added none.
        assertEquals(2, server.store.where("visitOrders", "orderStatus", "3").size());
    }

    @Test
    public void aBookingWithAnEmptyVisitorNameIsListed() {
        JsonObject order = new JsonObject();
        for (String[] f : new String[][]{{"id", "501"}, {"ownerId", "1"}, {"companyId", "2"}, {"type", "1"},
                {"visitorName", ""}, {"seekId", "3"}, {"seekName", ""}, {"orderStatus", "0"},
                {"orderTime", "2099-01-05 09:00-11:00"}, {"createTime", "2099-01-01 08:00:00"}}) {
            order.addProperty(f[0], f[1]);
        }
        server.store.add("visitOrders", order);
        d.launch(BookingListActivity.class, new Intent(d.app(), BookingListActivity.class).putExtra("companyId", "2"));
        listShown();
        // Empty visitor and visitee names still produce one row instead of dropping the booking.
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void aTripTimeThatHasPassedIsNotBooked() {
        d.tap("老人出行");
        d.tap("tv_trip_date");
        // Year 2020 is in the past, so the chosen time is refused and the date stays empty.
        d.type("np_picker_year", "2020");
        d.tap("tv_date_picker_confirm");
        assertEquals("选择时间无效，请从新选择", lastToast());
        d.type("et_trip_reasons", "复诊");
        d.tap("tv_trip_commit_btn");
        assertEquals("请选择出行时间", lastToast());
        // Without a valid time the commit is refused and no order reaches the store.
        assertTrue(orders("2").isEmpty());
    }

    @Test
    public void booksAnElderlyTripThenAVisitIsNoLongerSentAsATrip() {
        d.tap("老人出行"); // the last row: 阳光养老院
        assertEquals(TripActivity.class, d.current().getClass());
        // The trip form starts with the logged-in owner's name.
        assertEquals("张明", d.text("et_trip_name"));
        d.tap("tv_trip_commit_btn");
        assertEquals("请选择出行时间", lastToast());
        d.tap("tv_trip_date");
        d.type("np_picker_year", "2099");
        d.tap("tv_date_picker_confirm");
        // Confirming a 2099 date appends the time slot to it.
        assertTrue(d.text("tv_trip_date").endsWith(" 09:00-11:00"));
        d.tap("tv_trip_commit_btn");
        assertEquals("请输入出行事由", lastToast());
        d.type("et_trip_reasons", "复诊");
        d.tap("tv_trip_commit_btn");

        assertEquals("出行预约", d.text("tv_title"));
        d.tap("tv_btn_ok");
        assertEquals(BookingListActivity.class, d.current().getClass());
        listShown();
        assertTrue(Driver.texts(list().getChildAt(0)).endsWith("待审核"));
        JsonObject trip = orders("2").get(0);
        // A trip is stored as type "2", with its reason kept in the reservations field.
        assertEquals("2", Store.str(trip, "type"));
        assertEquals("复诊", Store.str(trip, "reservations"));
        // The visitee's message for a trip is type 12, not the visit's 11.
        assertTrue(Store.str(messageTo("3"), "message").contains("\"type\":\"12\""));

        // a visit booked next looks for staff again, not for the elderly
        d.back();
        stepOne();
        d.type("et_seek_name", "王强");
        d.type("et_seek_mobile", "");
        // The lookup after a trip still finds a staff member and shows their company, so the
        // reasons type is back to staff.
        assertEquals("阳光养老院", d.text("tv_seek_partition"));
    }
}
