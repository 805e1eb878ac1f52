// Part of the backend stand-in: access records, vehicles and parking payments. An owner's door openings of a month
// (entranceGuardRecord/getentranceGuardRecord), the owner's cars (car/getOwnerCar), the plate prefixes and adding a car
// (preCar/getPreCar: both go to this path, as the app's ServerApiService maps them), the owner's parking orders of a
// month (carOrder/getCarOrder) and a new parking order handed to the payment SDK (pay/getPrepayId).
// Tables: "records" (shared with Doors, which adds one per door opening) {id, deviceId, deviceName, ownerId,
// propertyId, openTime "yyyy-MM-dd HH:mm:ss", openType, turnoverType, recordType ("0" the owner's own opening, "1" a
// visitor of the owner's), door ("0" in, "1" out), temperature (absent when none was taken)}; "preCars" {shortName};
// "cars" {id, ownerId, name, plateNumber, createTime}; "carOrders" {id, orderNo, ownerId, carNo, money, parkingCode,
// carOrderType, calcid, action, payType, status ("0" unpaid, "1" paid), createTime, payTime}.
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import static lqm.myproject.server.Store.str;

final class Records {
    static final String BAD_REQUEST = "400401";

    private static final String[] RECORD_FIELDS = {"id", "deviceId", "ownerId", "openTime", "recordType",
            "turnoverType", "deviceName", "door", "temperature"};
    private static final String[] ORDER_FIELDS = {"id", "orderNo", "carNo", "money", "carOrderType", "payType",
            "status", "createTime", "payTime"};

    private Records() {
    }

    static void register(StubServer s) {
        s.on("entranceGuardRecord/getentranceGuardRecord", req -> records(s.store, req));
        s.on("car/getOwnerCar", req -> ownerCars(s.store, req));
        s.on("preCar/getPreCar", req -> preCarOrAdd(s.store, req));
        s.on("carOrder/getCarOrder", req -> carOrders(s.store, req));
        s.on("pay/getPrepayId", req -> prepay(s.store, req));
    }

    /**
     * The owner's openings of one month ("yyyy-MM") and record type, the latest first. The app sends pageIndex as the
     * number of records it already has (pageSize times the pages loaded), so the page starts there.
     */
    private static Object records(Store store, StubServer.Request req) throws StubServer.Reply {
        String ownerId = owner(store, req.str("ownerId"));
        String month = req.str("date");
        String type = req.str("recordType");
        List<JsonObject> found = store.where("records", r -> ownerId.equals(str(r, "ownerId"))
                && str(r, "openTime").startsWith(month + "-") && type.equals(str(r, "recordType")));
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "openTime")).reversed());
        int from = Math.max(0, req.integer("pageIndex", 0));
        int size = req.integer("pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject r = found.get(i);
            JsonObject o = copy(r, RECORD_FIELDS);
            if (str(r, "deviceName").isEmpty()) {
                o.addProperty("deviceName", str(store.find("devices", "id", str(r, "deviceId")), "name"));
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("entranceGuardRecordList", list);
        return data;
    }

    /** The owner's cars; none is told by a missing list (the app shows its empty view for that). */
    private static Object ownerCars(Store store, StubServer.Request req) throws StubServer.Reply {
        String ownerId = owner(store, req.str("ownerId"));
        JsonArray list = new JsonArray();
        for (JsonObject car : store.where("cars", "ownerId", ownerId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(car, "id"));
            o.addProperty("name", str(car, "name"));
            o.addProperty("plateNumber", str(car, "plateNumber"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("carList", list.size() == 0 ? JsonNull.INSTANCE : list);
        return data;
    }

    /** Without a car in the request: the plate prefixes. With an owner, a name and a number: adds that car. */
    private static Object preCarOrAdd(Store store, StubServer.Request req) throws StubServer.Reply {
        if (!req.data.has("number") && !req.data.has("name")) {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.where("preCars", o -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("shortName", str(p, "shortName"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("preCarList", list);
            return data;
        }
        String ownerId = owner(store, req.str("ownerId"));
        String name = req.str("name").trim();
        String number = req.str("number").trim().toUpperCase();
        if (name.isEmpty() || number.isEmpty()) throw new StubServer.Reply(BAD_REQUEST, "请填写正确的车牌号或姓名");
        JsonObject car = store.add("cars", new JsonObject());
        car.addProperty("id", store.newId());
        car.addProperty("ownerId", ownerId);
        car.addProperty("name", name);
        car.addProperty("plateNumber", number);
        car.addProperty("createTime", Accounts.now());
        return car;
    }

    /** The owner's parking orders made in one month ("yyyy-MM"), the latest first, page pageIndex (from 1). */
    private static Object carOrders(Store store, StubServer.Request req) throws StubServer.Reply {
        String ownerId = owner(store, req.str("ownerId"));
        String month = req.str("date");
        List<JsonObject> found = store.where("carOrders", o -> ownerId.equals(str(o, "ownerId"))
                && str(o, "createTime").startsWith(month + "-"));
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(found, req.integer("pageIndex", 1), req.integer("pageSize", 10))) {
            list.add(copy(o, ORDER_FIELDS));
        }
        JsonObject data = new JsonObject();
        data.add("carOrderList", list);
        return data;
    }

    /**
     * A new unpaid order for the amount and the plate (its owner is the car's, when the car is registered), and the
     * order string the payment SDK is started with.
     */
    private static Object prepay(Store store, StubServer.Request req) throws StubServer.Reply {
        String carNo = req.str("carNo").trim();
        BigDecimal money;
        try {
            money = new BigDecimal(req.str("money").trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (carNo.isEmpty()) throw new StubServer.Reply(BAD_REQUEST, "请输入车牌号");
        if (money.signum() <= 0) throw new StubServer.Reply(BAD_REQUEST, "缴费金额不正确");
        JsonObject car = store.find("cars", "plateNumber", carNo);
        JsonObject order = store.add("carOrders", new JsonObject());
        String id = store.newId();
        String orderNo = Accounts.now().replaceAll("\\D", "") + id;
        order.addProperty("id", id);
        order.addProperty("orderNo", orderNo);
        order.addProperty("ownerId", str(car, "ownerId"));
        order.addProperty("carNo", carNo);
        order.addProperty("money", money.toPlainString());
        for (String k : new String[]{"parkingCode", "carOrderType", "calcid", "action", "payType"}) {
            order.addProperty(k, req.str(k));
        }
        order.addProperty("status", "0");
        order.addProperty("createTime", Accounts.now());
        order.addProperty("payTime", "");

        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", money.toPlainString());
        biz.addProperty("subject", "停车缴费-" + carNo);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String orderStr = "biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(Accounts.now(), StandardCharsets.UTF_8) + "&version=1.0";
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        data.addProperty("orderStr", orderStr);
        return data;
    }

    // ---- helpers ----

    private static String owner(Store store, String id) throws StubServer.Reply {
        if (id.isEmpty() || store.find("owners", "id", id) == null) throw new StubServer.Reply(Accounts.NO_USER, "用户不存在");
        return id;
    }

    private static JsonObject copy(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) o.add(f, from.get(f));
        }
        return o;
    }
}
