/*
 * Drives the door tab and door screens against the stub server and a stub door gateway, then
 * checks what the user sees, the requests sent, and the access records stored. The driver's
 * println output is kept in seen, which lets a test check a link handed to the browser. The setup
 * sets the gateway address the app reads, so gateway opens go to DoorGateway. Records in the seed
 * are counted once, when the test instance is built, so recordedDevices sees only records the test
 * makes. The helpers read a grid's cell titles, tap a cell by title, and filter the server log by
 * request path.
 */
package lqm.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.garlario.android.library.commonutils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lqm.myproject.activity.ContralMoreEditActivity;
import lqm.myproject.activity.MainActivity;
import lqm.myproject.activity.PropertyListActivity;
import lqm.myproject.activity.SplashActivity;
import lqm.myproject.bean.EntranceBean;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.run.Driver;
import lqm.myproject.run.Session;
import lqm.myproject.server.DoorGateway;
import lqm.myproject.server.Store;
import lqm.myproject.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoorsTest {
    /** What the driver printed (it prints what a user sees, e.g. a link that opens in the browser). */
    private final StringBuilder seen = new StringBuilder();
    /**
     * Only println(String) is overridden: it copies each line to seen and to standard output,
     * while any other print goes to a byte buffer no one reads.
     */
    private final Driver d = Session.boot(new PrintStream(new ByteArrayOutputStream()) {
        @Override
        public void println(String x) {
            seen.append(x).append('\n');
            System.out.println(x);
        }
    });
    private final StubServer server = Session.server();
    /** How many access records the seed holds (the ones a test makes come after them). */
    private final int seededRecords = server.store.table("records").size();

    @Before
    public void pointAtTheGateway() {
        TagStatic.mProperty = null;
        // Under "ws_url" the app finds the gateway address; the stub gateway's url is put there
        // before any door screen runs.
        SPUtils.setSharedStringData(d.app(), "ws_url", DoorGateway.get().url());
    }

    @Test
    public void showsThePropertyAndTheBannerWhoseLinkOpensInTheBrowser() {
        Session.loginByPhone(d, "13800138001");
        assertEquals("阳光花园", d.text("fragment_contral_site_name"));
        SliderLayout slider = (SliderLayout) d.find("slider");
        // The indicator has one child per banner page, so 2 means two banners.
        assertEquals(2, slider.getPagerIndicator().getChildCount());
        d.tap("daimajia_slider_image");
        // (?s) lets .* span lines. Either banner's link is accepted, because the test does not pin
        // which slide is under the tap.
        assertTrue(seen.toString(), seen.toString().matches("(?s).*opens outside the app: android.intent.action.VIEW "
                + "(http://www.example.com/activity/summer|https://www.example.com/notice/fire-drill)\n.*"));
    }

    @Test
    public void loadsPropertyThenDoorsIntoTheCommonGrid() {
        Session.loginByPhone(d, "13800138001");
        assertEquals("1", TagStatic.mProperty.getId());
        // The home grid shows the three common doors, then the cell that opens the full lists.
        assertEquals("[小区大门, 1栋1单元门口机, 停车场入口, 更多]", cells("gridview1").toString());
        // Each request shows once and in this order: the owner's testimony first, then the
        // property, then its doors.
        assertEquals("[testimony/getOwnersTestimony, property/getProperty, terminal/getUserTerminal]",
                paths("testimony/getOwnersTestimony", "property/getProperty", "terminal/getUserTerminal").toString());
        assertNull(d.find("rl_network_err"));
    }

    @Test
    public void anOwnerWithoutABoundHouseSeesNoPropertyAndNoErrorOverlay() {
        Session.loginByPhone(d, "13800138003");
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals("暂无物业", d.text("fragment_contral_site_name"));
        assertNull(d.find("rl_network_err"));
        // Without a bound house only the testimony is fetched; the property and door requests are
        // never sent.
        assertEquals("[testimony/getOwnersTestimony]",
                paths("testimony/getOwnersTestimony", "property/getProperty", "terminal/getUserTerminal").toString());
    }

    @Test
    public void aGuestRetryingTheDoorTabOnceTheNetworkIsBackSeesNoProperty() {
        TagStatic.userInfo = null;
        TagStatic.visitorBean = null;
        SPUtils.setSharedBooleanData(d.app(), "IS_AGREE_POLICY", true);
        d.launch(SplashActivity.class, null);              // a first start, then the guest login
        d.waitSeconds(1);
        d.item("vp_guide", 2);
        d.tap("tv_experience");
        d.tap("游客登录");
        until(() -> d.current() instanceof MainActivity && TagStatic.visitorBean != null);
        ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the tab is tapped while offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, tapping the door tab brings up the error overlay.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("tab_item_main_0");
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back, so the retry clears the overlay; a guest is then shown the
        // not-authenticated view instead of a property.
        d.tap("rl_network_err");
        assertNull(d.find("rl_network_err"));
        assertTrue(d.find("ll_not_authen").isShown());
    }

    @Test
    public void opensDoorsFromTheGridByHttpAndThroughTheGateway() {
        Session.loginByPhone(d, "13800138001");
        tapCell("gridview1", "小区大门");                  // type "1": device/begOpen, then its record
        assertEquals("开启成功", d.text("tv_hint_state"));
        tapCell("gridview1", "1栋1单元门口机");            // deviceType "2": telpo/openDoor
        assertEquals("开启成功", d.text("tv_hint_state"));
        // The log line shows what the telpo request sends: the phone type and the terminal code.
        assertTrue(server.log.contains("telpo/openDoor {\"cellphoneType\":\"android\",\"terCode\":\"T0002\"}"));
        tapCell("gridview1", "停车场入口");                // the gateway
        // The gateway answers on its own thread, so the test waits for its record.
        until(() -> recordedDevices("1").size() == 2);
        assertEquals("开启成功", d.text("tv_hint_state"));
        // Doors 1 and 4 leave records for owner 1; the telpo-opened door adds none.
        assertEquals("[1, 4]", recordedDevices("1").toString());
    }

    @Test
    public void aGatewayFailureCodeShowsFailureAndRecordsNothing() {
        Session.loginByPhone(d, "13800138001");
        // Marking device 4 offline makes the gateway answer with a failure code.
        server.store.find("devices", "id", "4").addProperty("online", "0");
        int asked = DoorGateway.get().log.size();
        tapCell("gridview1", "停车场入口");
        until(() -> "开启失败".equals(d.text("tv_hint_state")));
        assertEquals("开启失败", d.text("tv_hint_state"));
        // The gateway was asked, but nothing was recorded for owner 1.
        assertTrue(DoorGateway.get().log.size() > asked);
        assertEquals("[]", recordedDevices("1").toString());
    }

    @Test
    public void opensTheTappedDoorOfTheFullLists() {
        Session.loginByPhone(d, "13800138001");
        tapCell("gridview1", "更多");
        assertEquals(ContralMoreEditActivity.class, d.current().getClass());
        d.item("gv_car_door", 1);                         // the last car barrier: 停车场出口, by the gateway
        until(() -> recordedDevices("1").contains("5"));
        assertEquals("门已成功打开", d.text("tv_hint_state"));
        assertEquals("[5]", recordedDevices("1").toString());
        d.item("gv_person_door", 0);                      // 小区大门 by device/begOpen
        assertEquals("开门成功", d.text("tv_hint_state"));
        // The record write is reported only through this log tag, so the test looks for the
        // message there.
        assertTrue(ShadowLog.getLogsForTag("ViseLog").stream().anyMatch(l -> l.msg.startsWith("开门日志写入成功")));
    }

    @Test
    public void editsCommonDoorsUpToFiveAndTheHomeGridOpensTheDoorTapped() {
        Session.loginByPhone(d, "13800138001");
        tapCell("gridview1", "更多");
        // The common grid's cells are the three doors then the add cell at index 3, which enters
        // edit mode.
        d.item("gv_common_door", 3);                      // the cell after the doors: edit mode
        d.item("gv_person_door", 0);
        // Door 0 is already common, so adding it is refused with a toast.
        assertEquals("该常用门禁已存在", last(d.toasts));
        d.item("gv_person_door", 2);                      // 2栋1单元门口机
        d.item("gv_car_door", 1);                         // 停车场出口
        d.item("gv_bicycle_door", 0);
        // Doors 1, 2 and 4 plus 3 and 5 make five, so the bicycle door is refused as the sixth.
        assertEquals("常用门禁不能大于5个", last(d.toasts));
        d.tap("btn_complete_text");
        assertEquals("修改常用门禁成功", last(d.toasts));
        assertEquals(MainActivity.class, d.current().getClass());
        List<String> common = new ArrayList<>();
        for (JsonObject t : server.store.where("defaultTerminals", "ownerId", "1")) common.add(Store.str(t, "deviceId"));
        // Stored in the order added: the three old doors, then 3 and 5.
        assertEquals("[1, 2, 4, 3, 5]", common.toString());
        // Five doors plus the cell that opens the lists.
        assertEquals(6, cells("gridview1").size());
        tapCell("gridview1", "2栋1单元门口机");
        // The new cell opens its own terminal, T0003, not a neighbour's.
        assertTrue(server.log.contains("telpo/openDoor {\"cellphoneType\":\"android\",\"terCode\":\"T0003\"}"));
    }

    @Test
    public void doorsWithoutACommonListStillOpenTheEditMode() {
        Session.loginByPhone(d, "13800138001");
        // a door list answered without its common list
        EntranceBean bean = new Gson().fromJson("{\"personTerminalList\":[{\"id\":\"1\",\"name\":\"小区大门\"}]}", EntranceBean.class);
        d.launch(ContralMoreEditActivity.class, new Intent().putExtra("propertyId", "1").putExtra("EntranceBean", bean));
        // With no common doors, cell 0 is the add cell, and it must still reach edit mode.
        d.item("gv_common_door", 0);                      // the add cell
        assertNotNull(d.find("btn_complete_text"));
    }

    @Test
    public void switchesTheDefaultProperty() {
        Session.loginByPhone(d, "13800138004");
        assertEquals("翠湖苑", d.text("fragment_contral_site_name"));
        // Owner 4 starts on one property with a single door in the grid.
        assertEquals("[翠湖苑大门, 更多]", cells("gridview1").toString());
        d.tap("fragment_cotral_ll_site");
        assertEquals(PropertyListActivity.class, d.current().getClass());
        d.item("recyclerview", 1);
        assertEquals("是否设置锦绣家园为默认物业", d.text("tv_content"));
        d.tap("tv_btn_ok");
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals("锦绣家园", d.text("fragment_contral_site_name"));
        // The switch is stored on the server as the owner's propertyId, and the grid reloads that
        // property's door.
        assertEquals("3", Store.str(server.store.find("owners", "id", "4"), "propertyId"));
        assertEquals("[锦绣家园大门, 更多]", cells("gridview1").toString());
    }

    @Test
    public void listsTheKeysAndShowsOneAsAQrCode() {
        d.open("KeyActivity", Collections.emptyMap());
        assertEquals(3, ((AdapterView<?>) d.find("listview")).getCount());
        d.item("listview", 0);
        assertEquals("大门", d.text("tv_qrcode_pop_des"));
        // A drawable on the popup's image means a QR image was drawn for the key.
        assertTrue(((ImageView) d.find("iv_qrcode_pop_img")).getDrawable() != null);
    }

    // ---- helpers ----

    /** The texts of a grid's cells. */
    private List<String> cells(String grid) {
        // Only the grid's laid-out child views are read, not its adapter, so a cell scrolled off
        // screen is missed.
        AdapterView<?> g = (AdapterView<?>) d.find(grid);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            list.add(((TextView) g.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return list;
    }

    private void tapCell(String grid, String name) {
        int i = cells(grid).indexOf(name);
        // Fails with the cell list it did see, which helps when a title is misspelt or not laid
        // out.
        if (i < 0) fail("no cell " + name + " in " + cells(grid));
        d.item(grid, i);
    }

    /** The requests the server got for these paths, in order. */
    private List<String> paths(String... wanted) {
        List<String> found = new ArrayList<>();
        for (String line : server.log) {
            // The path plus a space must match, so a longer path that starts the same is not
            // counted. A line is added once for each wanted path it matches, in log order.
            for (String p : wanted) if (line.startsWith(p + " ")) found.add(p);
        }
        return found;
    }

    /** The devices of the access records made during the test for the owner. */
    private List<String> recordedDevices(String ownerId) {
        List<String> ids = new ArrayList<>();
        // Starts at seededRecords so the seed's records are skipped; the test's own records follow
        // them in the table.
        for (int i = seededRecords; i < server.store.table("records").size(); i++) {
            JsonObject r = server.store.table("records").get(i).getAsJsonObject();
            if (ownerId.equals(Store.str(r, "ownerId"))) ids.add(Store.str(r, "deviceId"));
        }
        return ids;
    }

    /** Lets the app work until the condition holds (the gateway answers on its own thread). */
    private void until(BooleanSupplier condition) {
        // Up to 60 settles with no sleep between them, unlike a sleeping poll; when time runs out
        // the assertion fails with "timed out".
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) d.settle();
        assertFalse("timed out", !condition.getAsBoolean());
    }

    private static String last(List<String> l) {
        // Gives null for an empty list, so assertEquals fails on the value instead of throwing an
        // index error.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }
}
