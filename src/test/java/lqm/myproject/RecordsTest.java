/*
 * Logs in as owner "1" before each test and drives the access-record, vehicle and parking-payment
 * screens. Results are checked against row texts, adapter counts and the stub server's store and
 * log. The month pickers choose June 2019, the month that has data; the current month and August
 * are expected to be empty. Paging is exercised by scrolling far down and waiting for the next
 * page, which adds one row to the first ten. The vehicle test swaps RxJava's computation scheduler
 * for a TestScheduler moved by d.waitSeconds, and the @After hook restores it so later tests get
 * real timing.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lqm.myproject.activity.AccessRecordsActivity;
import lqm.myproject.activity.AddVehiclesActivity;
import lqm.myproject.activity.MyVehicleActivity;
import lqm.myproject.activity.PayReadyOrderActivity;
import lqm.myproject.activity.PayResultsActivity;
import lqm.myproject.activity.PayUpActivity;
import lqm.myproject.activity.PaymentRecordsActivity;
import lqm.myproject.activity.TemporaryActivity;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.Store;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Access records, vehicles and parking payments, as a logged-in owner (13800138001, owner "1"). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Driver d = Session.boot(System.out);

    /**
     * PayTask here keeps a static list of the order strings passed to it and a set answer;
     * clearing both keeps one test's payments out of another's counts.
     */
    @Before
    public void login() {
        Session.loginByPhone(d, "13800138001");
        PayTask.orders.clear();
        PayTask.setAnswer(null);
    }

    @After
    public void resetClock() {
        // Undoes the computation-scheduler hook installed by the vehicle test, which would
        // otherwise freeze debounces in every later test.
        RxJavaHooks.reset();
    }

    @Test
    public void accessRecordsOfAMonthForOwnerAndVisitors() {
        d.tap("tab_item_main_4");
        d.tap("import_export_layout");
        assertEquals(AccessRecordsActivity.class, d.current().getClass());
        // Fragment 0 is the owner tab; its records load for the current month.
        View owner = page(0);
        // this month has no openings
        assertEquals(View.VISIBLE, owner.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals("外面世界很精彩,出去走走~~", text(owner, R.id.tv_content));

        pickMonth(owner, 2019, 6);
        assertEquals("2019年06月", text(owner, R.id.tv_date));
        RecyclerView list = owner.findViewById(R.id.recyclerview);
        // The first page holds ten rows; the eleventh June record only comes with the next page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Driver.texts joins a row's texts with " | "; a record without a temperature shows its
        // placeholder text instead.
        assertEquals("⇨ | 1栋1单元门口机 | 2019-06-22 17:50:00 | 36.6℃", Driver.texts(list.getChildAt(0)));
        assertEquals("⇦ | 小区大门 | 2019-06-20 16:39:00 | 36.3℃", Driver.texts(list.getChildAt(1)));
        assertEquals("⇨ | 停车场入口 | 2019-06-18 15:28:00 | 无温度记录", Driver.texts(list.getChildAt(2)));
        list.scrollBy(0, 10000);   // the end of the list loads the next page
        d.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        d.tap("访客");
        // The visitors tab is the second fragment and keeps its own month, so June is chosen
        // again.
        View visitors = page(1);
        pickMonth(visitors, 2019, 6);
        RecyclerView visits = visitors.findViewById(R.id.recyclerview);
        assertEquals(2, visits.getAdapter().getItemCount());
        assertEquals("⇦ | 小区大门 | 2019-06-15 16:05:00 | 无温度记录", Driver.texts(visits.getChildAt(0)));
    }

    @Test
    public void myVehiclesListedAndOneAdded() {
        d.tap("tab_item_main_4");
        d.tap("me_car_layout");
        RecyclerView list = (RecyclerView) d.find("listview");
        // Owner "1" starts with two vehicles.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("粤A12345", Driver.texts(list.getChildAt(0)));

        // the name field's 900 ms debounce, which enables the save button, on a clock that waitSeconds moves
        d.rxClock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> d.rxClock);
        d.tap("btn_add_text");
        assertEquals(AddVehiclesActivity.class, d.current().getClass());
        d.tap("province");
        d.item("lv_plate_province", 0);
        d.item("lv_plate_letter", 2);
        d.tap("tv_plate_confirm");
        assertEquals("京", d.text("province_title"));
        assertEquals("C", d.text("letter_title"));
        d.type("input", "88888");
        // One second passes the 900 ms debounce, so the button state is settled.
        d.waitSeconds(1);
        // tap returns false because the button is disabled without a name.
        assertFalse(d.tap("save"));   // no name: disabled
        // With the plate cleared and a name given, save is enabled but the empty plate is refused
        // and the screen stays.
        d.type("input", "");
        d.type("input_name", "李四");
        d.waitSeconds(1);
        d.tap("save");
        assertTrue(d.toasts.contains("请填写正确的车牌号或姓名"));
        assertEquals(AddVehiclesActivity.class, d.current().getClass());
        // The button is already enabled, so no wait is needed before this save.
        d.type("input", "88888");
        d.tap("save");
        assertEquals(MyVehicleActivity.class, d.current().getClass());
        // The stored plate joins province, letter and digits: 京 + C + 88888.
        JsonObject car = Session.server().store.find("cars", "plateNumber", "京C88888");
        assertEquals("1", Store.str(car, "ownerId"));
        assertEquals("李四", Store.str(car, "name"));

        d.back();
        d.tap("me_car_layout");
        list = (RecyclerView) d.find("listview");
        assertEquals(3, list.getAdapter().getItemCount());
        // The new car is listed after the two existing ones.
        assertEquals("京C88888", Driver.texts(list.getChildAt(2)));
    }

    @Test
    public void paymentRecordsOfAMonthPaged() {
        d.tap("tab_item_main_4");
        d.tap("payment_records_layout");
        assertEquals(PaymentRecordsActivity.class, d.current().getClass());
        // Three seconds lets the screen close its initial refresh before the empty text is read.
        d.waitSeconds(3);
        assertEquals("一条缴费都没有哦~~", d.text("tv_content"));

        pickMonth(d.current().getWindow().getDecorView(), 2019, 6);
        assertEquals("2019年06月", d.text("tv_date"));
        RecyclerView list = (RecyclerView) d.find("xrv_recycler");
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("粤A12345 | 2019-06-21 08:10:00 | 300.00元 | 已支付", Driver.texts(list.getChildAt(0)));
        d.waitSeconds(3);          // the screen closes its refresh after 3 s
        list.scrollBy(0, 10000);
        d.waitSeconds(1);          // and its load-more after 1 s
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling to position 10 and settling gives the eleventh row a view holder to read.
        list.scrollToPosition(10);
        d.settle();
        assertEquals("粤B66666 | 2019-06-01 08:00:00 | 10.00元 | 已支付",
                Driver.texts(list.findViewHolderForAdapterPosition(10).itemView));
        assertNull(d.find("rl_nodata"));

        // August has no payments, so after its refresh the empty text returns.
        pickMonth(d.current().getWindow().getDecorView(), 2019, 8);
        d.waitSeconds(3);
        assertEquals("一条缴费都没有哦~~", d.text("tv_content"));
    }

    @Test
    public void parkingFeeOrderIsMadeAndHandedToThePaymentWhichStaysUnpaid() {
        // Money "30" is stored as "30.00", two decimals.
        payFor("30", "粤A12345");
        List<JsonObject> orders = Session.server().store.where("carOrders", "carNo", "粤A12345");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("1", Store.str(order, "ownerId"));
        assertEquals("30.00", Store.str(order, "money"));
        assertEquals(1, PayTask.orders.size());
        assertTrue(PayTask.orders.get(0).contains(Store.str(order, "orderNo")));
        // The order string carries the amount as percent-encoded JSON, with %22 for a quote and
        // %3A for a colon.
        assertTrue(PayTask.orders.get(0).contains("total_amount%22%3A%2230.00%22"));
        // login() set PayTask's answer to null, which leaves the order at status "0".
        assertEquals("0", Store.str(order, "status"));      // the payment answered unpaid

        // the server refuses an order without an amount, and nothing goes to the payment
        payFor("", "粤A12345");
        assertEquals(1, PayTask.orders.size());
        assertEquals(orders.size(), Session.server().store.where("carOrders", "carNo", "粤A12345").size());
    }

    @Test
    public void prototypesShowTheirOwnPlatesAndAmounts() {
        d.launch(PayResultsActivity.class, null);
        assertEquals("停车缴费结果", d.text("title_city"));
        d.tap("backout");

        d.launch(PayUpActivity.class, null);
        // Item 2 of the plate menu fills the number field, while the pay popup shows a different
        // plate of its own.
        d.tap("license_plate");
        d.item("lv_user_menu", 2);
        assertEquals("A1368", d.text("number"));
        d.tap("pay");
        assertEquals("A6666", d.text("tv_pay_plate"));
        // Closing the popup removes its plate view from the screen.
        d.tap("tv_pay_close");
        assertNull(d.find("tv_pay_plate"));

        d.launch(TemporaryActivity.class, null);
        d.tap("pay");
        assertNotNull(d.find("tv_pay_plate"));
    }

    @Test
    public void thePlateKeypadAddsEachKeyOnceAndReopensWhenFull() {
        d.launch(TemporaryActivity.class, null);
        // After typ1 sets the province, the keypad takes seven more characters, one per tap; the
        // eight-character result shows none was added twice.
        d.tap("number_tow");
        d.tap("typ1");
        for (int i = 0; i < 7; i++) d.tap("typy35");
        assertEquals("京YYYYYYY", d.text("number_tow"));
        // Tapping the full plate reopens the province keyboard.
        d.tap("number_tow");
        assertTrue(d.find("city_type").isShown());
    }

    // ---- helpers ----

    private void payFor(String money, String carNo) {
        // The extras the order screen reads; "money" is the amount the server must accept.
        Intent intent = new Intent().putExtra("money", money).putExtra("carNo", carNo).putExtra("parkingCode", "P001")
                .putExtra("carOrderType", "2").putExtra("calcid", "C9").putExtra("action", "1").putExtra("payType", "ZFB");
        d.launch(PayReadyOrderActivity.class, intent);
        assertEquals(carNo, d.text("car_number"));
        // The server log size before the tap tells when the order request has arrived.
        int before = Session.server().log.size();
        d.tap("payl");
        // the order is asked for on OkHttp's own thread
        for (int i = 0; i < 100 && Session.server().log.size() == before; i++) d.waitSeconds(0.05);
        // Half a second more lets the server's answer and the payment hand-off finish before
        // leaving.
        d.waitSeconds(0.5);
        d.back();
    }

    /** The root view of the records tab n of AccessRecordsActivity. */
    private View page(int n) {
        List<Fragment> fragments = ((FragmentActivity) d.current()).getSupportFragmentManager().getFragments();
        // Index n relies on the manager listing the tab fragments in tab order.
        return fragments.get(n).getView();
    }

    /** Chooses a month with the month picker that the date icon in root opens. */
    private void pickMonth(View root, int year, int month) {
        root.findViewById(R.id.tv_date_icon).performClick();
        // Settling lets the picker dialog show before its NumberPickers are looked up.
        d.settle();
        ((NumberPicker) d.find("np_picker_year")).setValue(year);
        ((NumberPicker) d.find("np_picker_month")).setValue(month);
        d.tap("tv_date_picker_confirm");
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
