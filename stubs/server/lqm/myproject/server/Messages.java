// Part of the backend stand-in: the message centre. An owner's messages, paged and with their read state
// (message/getMsg), marking one read (message/updateMessageStatus), and the answer to a visit booking
// (visitorOrder/visitorOrderAudit: approve, reject, grant or revoke review-free visits).
// Table "messages", one record per message a user gets:
//   {id, ownerId (who gets it), propertyId, type ("2": a notice, plain text; MESSAGE "1": a message whose text
//    is a JSON object with its own type: "1" a house-authorisation request, "2" an invitation to a house, "100" the
//    result of an application, "11" a visit booking, "12" an elderly trip), title, message, pushTime, viewStatus
//    ("1" read), and the record it answers: houseId (table "houses") or visitorOrderId (table "visitOrders")}.
// A message's testimonystatus is read from the record it answers, so both sides see one state.
// Table "visitOrders" (the visits area makes them, with a message to the visitee's auditor naming the order in its
// JSON text): an order's orderStatus ("0" pending, "1" approved, "2" refused, "3" cancelled) is set here by the
// answer, and freeAudit ("1" granted) by granting or revoking review-free visits. The one who may answer is the owner
// the booking's message went to, or the auditor of the visited person (table "visitees").
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static lqm.myproject.server.Store.str;

final class Messages {
    /** The type of a message (a notice is type "2"). */
    static final String MESSAGE = "1";

    private Messages() {
    }

    static void register(StubServer s) {
        s.on("message/getMsg", req -> list(s.store, req));
        s.on("message/updateMessageStatus", req -> read(s.store, req));
        s.on("visitorOrder/visitorOrderAudit", req -> audit(s.store, req));
    }

    /**
     * The owner's messages of one type, newest first, in the property asked for (messages without a property go to
     * every property); pageIndex is the offset of the first row, as the app counts it.
     */
    private static Object list(Store store, StubServer.Request req) {
        String propertyId = req.str("propertyId");
        String type = req.str("type");
        List<JsonObject> mine = store.where("messages", m -> str(m, "ownerId").equals(req.str("ownerId"))
                && str(m, "type").equals(type)
                && (propertyId.isEmpty() || str(m, "propertyId").isEmpty() || str(m, "propertyId").equals(propertyId)));
        mine.sort(Comparator.comparing((JsonObject m) -> str(m, "pushTime"))
                .thenComparing(m -> Long.parseLong(str(m, "id"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : slice(mine, req.integer("pageIndex", 0), req.integer("pageSize", 10))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "ownerId", "title", "message", "pushTime"}) o.addProperty(f, str(m, f));
            o.addProperty("viewStatus", "1".equals(str(m, "viewStatus")) ? "1" : "0");
            o.addProperty("testimonystatus", state(store, m));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("messages", list);
        return data;
    }

    private static Object read(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject m = store.find("messages", "id", req.str("messageId"));
        if (m == null || !str(m, "ownerId").equals(req.str("ownerId"))) {
            throw new StubServer.Reply(Houses.NOT_FOUND, "消息不存在");
        }
        m.addProperty("viewStatus", "1");
        return null;
    }

    /**
     * The visited owner's answer to a booking: "1" approves and "2" rejects a pending one; "3" grants and "4" revokes
     * review-free visits on an approved one.
     */
    private static Object audit(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject order = store.find("visitOrders", "id", req.str("visitorOrderId"));
        if (order == null) throw new StubServer.Reply(Houses.NOT_FOUND, "预约不存在");
        String ownerId = req.str("ownerId");
        JsonObject asked = store.find("messages", "id", req.str("messageId"));
        boolean askedMe = asked != null && str(asked, "ownerId").equals(ownerId) && str(order, "id").equals(orderId(asked));
        if (!askedMe && !ownerId.equals(str(store.find("visitees", "id", str(order, "seekId")), "auditorId"))) {
            throw new StubServer.Reply(Houses.NO_RIGHT, "您没有权限审核该预约");
        }
        String status = req.str("status");
        String orderStatus = str(order, "orderStatus");
        String message;
        if ("1".equals(status) || "2".equals(status)) {
            if ("3".equals(orderStatus)) throw new StubServer.Reply(Houses.REFUSED, "该预约已取消");
            if (!"0".equals(orderStatus)) throw new StubServer.Reply(Houses.REFUSED, "该预约已审核");
            order.addProperty("orderStatus", status);
            message = "1".equals(status) ? "审核通过" : "审核不通过";
        } else if ("3".equals(status) || "4".equals(status)) {
            if (!"1".equals(orderStatus)) throw new StubServer.Reply(Houses.REFUSED, "该预约未审核通过");
            order.addProperty("freeAudit", "3".equals(status) ? "1" : "0");
            message = "3".equals(status) ? "已授权免审" : "已撤消免审";
        } else {
            throw new StubServer.Reply(Houses.REFUSED, "审核状态不正确");
        }
        order.addProperty("auditTime", Accounts.now());
        return Houses.okWith(message, null);
    }

    // ---- for the areas that send messages ----

    /** Stores a message for an owner; a JSON body gets the message's id as its messageId. */
    static JsonObject send(Store store, String ownerId, String propertyId, String type, String title, JsonElement body,
                           String linkField, String linkId) {
        JsonObject m = new JsonObject();
        String id = store.newId();
        if (body.isJsonObject()) body.getAsJsonObject().addProperty("messageId", id);
        m.addProperty("id", id);
        m.addProperty("ownerId", ownerId);
        m.addProperty("propertyId", propertyId == null ? "" : propertyId);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("message", body.isJsonPrimitive() ? body.getAsString() : body.toString());
        m.addProperty("pushTime", Accounts.now());
        m.addProperty("viewStatus", "0");
        if (linkField != null) m.addProperty(linkField, linkId);
        return store.add("messages", m);
    }

    /**
     * The state of what a message asks: its house record's ("0" pending, "1" accepted, "2" refused, "5" expired or
     * withdrawn), its visit order's ("0" pending, "1" approved, "3" approved and review-free, "2" rejected, or
     * cancelled before an answer), else the state stored with it.
     */
    static String state(Store store, JsonObject m) {
        if (m.has("houseId")) {
            JsonObject h = store.find("houses", "id", str(m, "houseId"));
            return h == null ? "5" : Houses.status(h);
        }
        String orderId = orderId(m);
        if (!orderId.isEmpty()) {
            JsonObject o = store.find("visitOrders", "id", orderId);
            String s = str(o, "orderStatus");
            if ("1".equals(s)) return "1".equals(str(o, "freeAudit")) ? "3" : "1";
            return "0".equals(s) ? "0" : "2";
        }
        return str(m, "testimonystatus");
    }

    /** The visit order a message names (visitorOrderId, on the record or in its JSON text), or "". */
    private static String orderId(JsonObject m) {
        if (m.has("visitorOrderId")) return str(m, "visitorOrderId");
        String text = str(m, "message").trim();
        if (!text.startsWith("{")) return "";
        JsonElement body = new JsonParser().parse(text);
        return body.isJsonObject() ? str(body.getAsJsonObject(), "visitorOrderId") : "";
    }

    /** The rows from offset on, at most size of them. */
    static <T> List<T> slice(List<T> all, int offset, int size) {
        int from = Math.max(0, offset);
        if (from >= all.size() || size <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
