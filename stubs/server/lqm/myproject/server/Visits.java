// Part of the backend stand-in: visits. The companies that take visits (company/getCompany) and their visit times
// (visitorOrder/getCompanyVisitTime), who may book there (visitorOrder/checkVisitorAuthority), the people who can
// be visited, found by name and type (visitorOrder/checkVisitor), the relations a visitor names
// (crowdRelationShip/getCrowdRelationShip), and the bookings: a new one (visitorOrder/addVisitorOrderNew), a user's
// own, a page at a time (visitorOrder/getVisitorOrder), and cancelling one (visitorOrder/cancelOrder).
// Tables: "companies" (with "services": "1" visits, "2" elderly trips), "companyVisitTimes" ("HH:mm-HH:mm"),
// "visitees" (a company's people: type "staff" or "oldAge", their mobile, and "auditorId", the owner who gets and
// answers bookings for them), "crowdRelationShips", and the shared "visitOrders" and "messages".
// A visit order: orderStatus "0" pending, "1" approved, "2" refused, "3" cancelled; its plan (the text the list
// shows) is worked out from the status and, once approved, from the booked period and the time now. A new order
// is approved at once when the visitee's auditor has granted the visitor review-free visits (freeAudit "1" on an
// approved order, set by the messages area), pending otherwise; either way it leaves a message for the visitee's
// auditor (Messages.send: type "1", a SysMessageBean JSON, type "11" a visit or "12" an elderly trip, naming the
// order by visitorOrderId), which the messages area serves and answers.
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static lqm.myproject.server.Store.str;

final class Visits {
    static final String NO_COMPANY = "400901";
    static final String NO_USER = "400902";
    static final String NO_SERVICE = "400903";
    static final String NOT_REGISTERED = "400904";
    static final String NO_VISITEE = "400905";
    static final String BAD_TIME = "400906";
    static final String NO_ORDER = "400907";
    static final String CANNOT_CANCEL = "400908";

    static final String VISIT = "1";
    static final String TRIP = "2";
    static final String OLD_AGE = "oldAge";

    static final String PENDING = "0";
    static final String APPROVED = "1";
    static final String REFUSED = "2";
    static final String CANCELLED = "3";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Visits() {
    }

    static void register(StubServer s) {
        s.on("company/getCompany", req -> companies(s.store));
        s.on("visitorOrder/getCompanyVisitTime", req -> visitTimes(s.store, req));
        s.on("visitorOrder/checkVisitorAuthority", req -> checkAuthority(s.store, req));
        s.on("crowdRelationShip/getCrowdRelationShip", req -> relations(s.store));
        s.on("visitorOrder/checkVisitor", req -> checkVisitor(s.store, req));
        s.on("visitorOrder/addVisitorOrderNew", req -> addOrder(s.store, req));
        s.on("visitorOrder/getVisitorOrder", req -> orders(s.store, req));
        s.on("visitorOrder/cancelOrder", req -> cancel(s, req));
    }

    private static Object companies(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("companies")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(e.getAsJsonObject(), "id"));
            c.addProperty("name", str(e.getAsJsonObject(), "name"));
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        return data;
    }

    private static Object visitTimes(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject company = company(store, req.str("companyId"));
        JsonArray list = new JsonArray();
        for (JsonObject t : store.where("companyVisitTimes", "companyId", str(company, "id"))) list.add(t.deepCopy());
        JsonObject data = new JsonObject();
        data.add("companyVisitTimes", list);
        return data;
    }

    /**
     * Whether the user (by mobile) may book the service (type) at the company: the company must offer it, and an
     * elderly trip is for the company's own registered elderly only.
     */
    private static Object checkAuthority(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject company = company(store, req.str("companyId"));
        String mobile = req.str("mobile").trim();
        if (mobile.isEmpty() || store.find("owners", "mobile", mobile) == null) {
            throw new StubServer.Reply(NO_USER, "用户不存在");
        }
        String type = req.str("type");
        if (!offers(company, type)) {
            throw new StubServer.Reply(NO_SERVICE, TRIP.equals(type) ? "该单位暂未开通老人出行预约" : "该单位暂未开通来访预约");
        }
        if (TRIP.equals(type) && store.where("visitees", v -> str(v, "companyId").equals(str(company, "id"))
                && OLD_AGE.equals(str(v, "type")) && mobile.equals(str(v, "mobile"))).isEmpty()) {
            throw new StubServer.Reply(NOT_REGISTERED, "您尚未在该单位登记，暂时无法预约出行");
        }
        return null;
    }

    private static Object relations(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("crowdRelationShips")) list.add(e.deepCopy());
        JsonObject data = new JsonObject();
        data.add("respDatas", list);
        return data;
    }

    /** The people of that name and type (visitorType "staff" or "oldAge"), with their company; none is an empty list. */
    private static Object checkVisitor(Store store, StubServer.Request req) {
        String name = req.str("seekName").trim();
        String type = req.str("visitorType");
        JsonArray list = new JsonArray();
        for (JsonObject v : store.where("visitees", v -> !name.isEmpty() && name.equals(str(v, "name"))
                && type.equals(str(v, "type")))) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(v, "id"));
            c.addProperty("companyId", str(v, "companyId"));
            c.addProperty("oldName", str(v, "name"));
            c.addProperty("companyName", str(store.find("companies", "id", str(v, "companyId")), "name"));
            list.add(c);
        }
        return list;
    }

    /**
     * A new booking at the visitee's company (orderCompany), and a message to the visitee's auditor. A visit
     * (type "1") names one of the company's people, and their mobile when the visitor gave one; an elderly trip
     * (type "2") names the elder. The period booked must be one of the company's visit times.
     */
    private static Object addOrder(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = store.find("owners", "id", req.str("ownerId"));
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        JsonObject company = company(store, req.str("orderCompany"));
        String companyId = str(company, "id");
        String type = req.str("type");
        if (!offers(company, type)) throw new StubServer.Reply(NO_SERVICE, "该单位暂未开通此项预约");
        String seekName = req.str("seekName").trim();
        String seekMobile = req.str("seekMobile").trim();
        List<JsonObject> found = store.where("visitees", v -> companyId.equals(str(v, "companyId"))
                && seekName.equals(str(v, "name")) && (!TRIP.equals(type) || OLD_AGE.equals(str(v, "type"))));
        if (found.isEmpty()) throw new StubServer.Reply(NO_VISITEE, "被访人员不存在");
        if (!seekMobile.isEmpty()) {
            found.removeIf(v -> !seekMobile.equals(str(v, "mobile")));
            if (found.isEmpty()) throw new StubServer.Reply(NO_VISITEE, "被访人员手机号码不符");
        }
        JsonObject visitee = found.get(0);
        String orderTime = req.str("orderTime").trim();
        String[] parts = orderTime.split(" ");
        if (parts.length != 2 || period(orderTime) == null
                || store.where("companyVisitTimes", t -> companyId.equals(str(t, "companyId"))
                && parts[1].equals(str(t, "visitTime"))).isEmpty()) {
            throw new StubServer.Reply(BAD_TIME, "请选择该单位的可预约时间");
        }

        JsonObject order = new JsonObject();
        order.addProperty("id", store.newId());
        order.addProperty("ownerId", str(owner, "id"));
        order.addProperty("companyId", companyId);
        order.addProperty("type", type);
        order.addProperty("visitorName", req.str("visitorName"));
        order.addProperty("visitorMobile", req.str("visitorMobile"));
        order.addProperty("isDrive", req.str("isDrive"));
        order.addProperty("carNo", req.str("carNo"));
        order.addProperty("seekId", str(visitee, "id"));
        order.addProperty("seekName", str(visitee, "name"));
        order.addProperty("seekMobile", seekMobile);
        order.addProperty("relationship", req.str("relationship"));
        order.addProperty("reservations", req.str("reservations"));
        order.addProperty("orderTime", orderTime);
        order.addProperty("lastOrderTime", lastOrderTime(store, str(owner, "id"), companyId, str(visitee, "id")));
        // the visitee's auditor may have granted this visitor review-free visits (freeAudit on an approved order)
        boolean free = !store.where("visitOrders", o -> str(owner, "id").equals(str(o, "ownerId"))
                && str(visitee, "id").equals(str(o, "seekId")) && APPROVED.equals(str(o, "orderStatus"))
                && "1".equals(str(o, "freeAudit"))).isEmpty();
        order.addProperty("orderStatus", free ? APPROVED : PENDING);
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.add("visitOrders", order);

        String auditorId = str(visitee, "auditorId");
        if (!auditorId.isEmpty()) {
            JsonObject body = new JsonObject();
            body.addProperty("type", TRIP.equals(type) ? "12" : "11");
            body.addProperty("status", str(order, "orderStatus"));
            body.addProperty("visitorOrderId", str(order, "id"));
            body.addProperty("visitorName", str(order, "visitorName"));
            body.addProperty("orderTime", orderTime);
            body.addProperty("seekName", str(order, "seekName"));
            body.addProperty("relationshipName", str(store.find("crowdRelationShips", "id", req.str("relationship")), "relationship"));
            body.addProperty("reservations", str(order, "reservations"));
            Messages.send(store, auditorId, "", Messages.MESSAGE, TRIP.equals(type) ? "出行预约" : "访客预约", body,
                    "visitorOrderId", str(order, "id"));
        }
        return null;
    }

    /** The orderTime of the owner's latest earlier booking (not cancelled) of the same person, or "". */
    private static String lastOrderTime(Store store, String ownerId, String companyId, String seekId) {
        List<JsonObject> earlier = newestFirst(store.where("visitOrders", o -> ownerId.equals(str(o, "ownerId"))
                && companyId.equals(str(o, "companyId")) && seekId.equals(str(o, "seekId"))
                && !CANCELLED.equals(str(o, "orderStatus"))));
        return earlier.isEmpty() ? "" : str(earlier.get(0), "orderTime");
    }

    /** The owner's bookings at the company, newest first, from the offset pageIndex, pageSize of them. */
    private static Object orders(Store store, StubServer.Request req) {
        String ownerId = req.str("ownerId");
        String companyId = req.str("companyId");
        List<JsonObject> all = newestFirst(store.where("visitOrders", o -> ownerId.equals(str(o, "ownerId"))
                && companyId.equals(str(o, "companyId"))));
        int from = Math.max(0, req.integer("pageIndex", 0));
        int size = req.integer("pageSize", 10);
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            JsonObject o = all.get(i);
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "visitorName", "visitorMobile", "isDrive", "carNo", "seekName",
                    "relationship", "orderStatus", "orderTime", "lastOrderTime", "type"}) {
                v.addProperty(f, str(o, f));
            }
            v.addProperty("papersType", "");
            v.addProperty("dormNo", "");
            v.addProperty("orderCompany", companyId);
            v.addProperty("companyName", str(store.find("companies", "id", companyId), "name"));
            v.addProperty("plan", plan(o));
            page.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("respDatas", page);
        return data;
    }

    /** Cancels a pending booking, or an approved one whose period has not ended. */
    private static Object cancel(StubServer s, StubServer.Request req) throws StubServer.Reply {
        JsonObject order = s.store.find("visitOrders", "id", req.str("visitorOrderId"));
        if (order == null) throw new StubServer.Reply(NO_ORDER, "预约不存在");
        String status = str(order, "orderStatus");
        if (!PENDING.equals(status) && !(APPROVED.equals(status) && !"已过期".equals(plan(order)))) {
            throw new StubServer.Reply(CANNOT_CANCEL, "该预约" + plan(order) + "，无法取消");
        }
        order.addProperty("orderStatus", CANCELLED);
        order.addProperty("cancelTime", LocalDateTime.now().format(TIME));
        return new StubServer.RawReply(s.envelope(StubServer.OK, "取消成功", null));
    }

    /** The text the list shows for an order's state. */
    static String plan(JsonObject order) {
        switch (str(order, "orderStatus")) {
            case PENDING:
                return "待审核";
            case REFUSED:
                return "已拒绝";
            case CANCELLED:
                return "已取消";
            case APPROVED:
                LocalDateTime[] p = period(str(order, "orderTime"));
                LocalDateTime now = LocalDateTime.now();
                if (p != null && now.isAfter(p[1])) return "已过期";
                if (p != null && !now.isBefore(p[0])) return "进行中";
                return "已预约";
            default:
                return "";
        }
    }

    /** The start and end of a booked period "yyyy-MM-dd HH:mm-HH:mm", or null. */
    private static LocalDateTime[] period(String orderTime) {
        String[] parts = orderTime.trim().split(" ");
        if (parts.length != 2) return null;
        String[] hours = parts[1].split("-");
        if (hours.length != 2) return null;
        try {
            return new LocalDateTime[]{LocalDateTime.parse(parts[0] + " " + hours[0], MINUTE),
                    LocalDateTime.parse(parts[0] + " " + hours[1], MINUTE)};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject company(Store store, String id) throws StubServer.Reply {
        JsonObject company = store.find("companies", "id", id);
        if (company == null) throw new StubServer.Reply(NO_COMPANY, "该单位不存在");
        return company;
    }

    private static boolean offers(JsonObject company, String type) {
        JsonElement services = company.get("services");
        if (services == null || !services.isJsonArray()) return false;
        for (JsonElement e : services.getAsJsonArray()) {
            if (e.getAsString().equals(type)) return true;
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> Long.parseLong(str(o, "id"))).reversed());
        return sorted;
    }
}
