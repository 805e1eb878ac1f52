// Part of the backend stand-in: houses. The region picker (provinces, cities, districts, communities), the buildings,
// units and rooms of a community, applying for a room (compareApartment), an owner's rooms and removing one, the
// residents of a room (list, enable or disable, remove), inviting a resident (verifyTenement, addTenement), the
// invitation records, and answering an application or an invitation (tenementCheck).
// Tables: "provinces", "cities" and "cityRegions" (a community is in a district when its cityRegion is the city's name
// and the district's), "properties", "buildings", "elements", "apartments", "owners", and "houses": one record per
// owner and room, the one model that both an application and an invitation live in:
//   {id, ownerId, apartmentId, apOwnerType (1 业主, 2 亲属/住户, 3 租户, 4 朋友), checkStatus, source ("apply" when the
//    owner applied, "invite" when the room's owner invited them; none for the seeded rooms), inviterId, remark,
//    effectiveStartTime, effectiveEndTime, createTime, expireTime (a pending record lapses after it), handleTime}
// checkStatus: "0" pending, "1" approved or accepted, "2" refused, "3" enabled, "4" disabled; a pending record read
// after its expireTime is "5" (expired). Applications and invitations become messages (Messages.send) whose state is
// read from the record they link to, so the message centre and these screens show the same state.
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static lqm.myproject.server.Store.str;

final class Houses {
    static final String NOT_FOUND = "400101";
    static final String REFUSED = "400102";
    static final String EXPIRED = "400103";
    static final String NO_RIGHT = "400104";
    /** How long an application or an invitation waits for its answer. */
    static final int PENDING_DAYS = 7;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The states in which a record gives its owner the room. */
    private static final List<String> LIVING = Arrays.asList("1", "3", "4");

    private Houses() {
    }

    static void register(StubServer s) {
        s.on("testimony/province", req -> provinces(s.store));
        s.on("testimony/city", req -> cities(s.store, req));
        s.on("testimony/cityRegion", req -> cityRegions(s.store, req));
        s.on("testimony/property", req -> properties(s.store, req));
        s.on("testimony/building", req -> buildings(s.store, req));
        s.on("testimony/element", req -> elements(s.store, req));
        s.on("testimony/apartment", req -> apartments(s.store, req));
        s.on("testimony/compareApartment", req -> apply(s.store, req));
        s.on("testimony/getOwnersAps", req -> ownersRooms(s.store, req));
        s.on("testimony/deleteOwnerAp", req -> removeOwnersRoom(s.store, req));
        s.on("testimony/getApOwners", req -> residents(s.store, req));
        s.on("testimony/deleteApOwner", req -> removeResident(s.store, req));
        s.on("testimony/tenementCheck", req -> check(s.store, req));
        s.on("testimony/verifyTenement", req -> verify(s.store, req));
        s.on("testimony/addTenement", req -> invite(s.store, req));
        s.on("testimony/getTenementLog", req -> invitations(s.store, req));
    }

    // ---- the region picker and a community's rooms ----

    private static Object provinces(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.where("provinces", o -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("provinceId", str(p, "id"));
            o.addProperty("name", str(p, "name"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("provinces", list);
        return data;
    }

    private static Object cities(Store store, StubServer.Request req) {
        JsonObject data = new JsonObject();
        data.add("cityList", named(store.where("cities", "provinceId", req.str("provinceId")), "name"));
        return data;
    }

    private static Object cityRegions(Store store, StubServer.Request req) {
        JsonObject data = new JsonObject();
        data.add("cityRegionList", named(store.where("cityRegions", "cityId", req.str("cityId")), "name"));
        return data;
    }

    /** The communities of a district (cityRegionId), or those whose name holds the searched text (propertyName). */
    private static Object properties(Store store, StubServer.Request req) throws StubServer.Reply {
        String regionId = req.str("cityRegionId");
        String name = req.str("propertyName").trim();
        List<JsonObject> found;
        if (!regionId.isEmpty()) {
            JsonObject region = store.find("cityRegions", "id", regionId);
            JsonObject city = region == null ? null : store.find("cities", "id", str(region, "cityId"));
            String full = city == null ? null : str(city, "name") + str(region, "name");
            found = store.where("properties", p -> str(p, "cityRegion").equals(full)
                    && str(p, "propertyName").contains(name));
            if (found.isEmpty()) throw new StubServer.Reply(NOT_FOUND, "该区域暂无小区");
        } else {
            if (name.isEmpty()) throw new StubServer.Reply(REFUSED, "请输入您要搜索的小区");
            found = store.where("properties", p -> str(p, "propertyName").contains(name));
            if (found.isEmpty()) throw new StubServer.Reply(NOT_FOUND, "没有找到相关小区");
        }
        JsonObject data = new JsonObject();
        data.add("propertys", named(found, "propertyName"));
        return data;
    }

    private static Object buildings(Store store, StubServer.Request req) throws StubServer.Reply {
        List<JsonObject> found = store.where("buildings", "propertyId", req.str("propertyId"));
        JsonObject data = new JsonObject();
        data.add("buildings", named(found, "buildingName"));
        return found.isEmpty() ? okWith("该小区暂无楼栋", data) : data;
    }

    private static Object elements(Store store, StubServer.Request req) throws StubServer.Reply {
        List<JsonObject> found = store.where("elements", "buildingId", req.str("buildingId"));
        JsonObject data = new JsonObject();
        data.add("elements", named(found, "elementName"));
        return found.isEmpty() ? okWith("该楼栋暂无单元", data) : data;
    }

    private static Object apartments(Store store, StubServer.Request req) throws StubServer.Reply {
        List<JsonObject> found = store.where("apartments", "elementId", req.str("elementId"));
        JsonObject data = new JsonObject();
        data.add("apartments", named(found, "apartmentName"));
        return found.isEmpty() ? okWith("该单元暂无房号", data) : data;
    }

    private static JsonArray named(List<JsonObject> records, String nameField) {
        JsonArray list = new JsonArray();
        for (JsonObject r : records) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "id"));
            o.addProperty(nameField, str(r, nameField));
            list.add(o);
        }
        return list;
    }

    // ---- applying for a room, my rooms ----

    /**
     * An application for a room as 业主 ("1") or 住户 ("2"): a pending record that the room's owner (through a message)
     * or the property approves; it lists under the applicant's rooms as pending until then.
     */
    private static Object apply(Store store, StubServer.Request req) throws StubServer.Reply {
        String ownerType = req.str("ownerType");
        if (!"1".equals(ownerType) && !"2".equals(ownerType)) throw new StubServer.Reply(REFUSED, "请选择身份");
        JsonObject room = store.find("apartments", "id", req.str("apartmentId"));
        if (room == null) throw new StubServer.Reply(NOT_FOUND, "请选择楼栋房号");
        JsonObject applicant = store.find("owners", "id", req.str("ownerId"));
        if (applicant == null) throw new StubServer.Reply(Accounts.NO_USER, "用户不存在");
        JsonObject old = record(store, str(applicant, "id"), str(room, "id"));
        if (old != null) {
            String s = status(old);
            if ("0".equals(s)) throw new StubServer.Reply(REFUSED, "invite".equals(str(old, "source"))
                    ? "该房屋已邀请您认证,请在消息中查看" : "您的认证申请正在审核中");
            if (LIVING.contains(s)) throw new StubServer.Reply(REFUSED, "您已认证过该房屋");
            store.remove("houses", old);
        }
        JsonObject h = newRecord(store, str(applicant, "id"), str(room, "id"), ownerType, "apply");
        h.addProperty("remark", "");
        JsonObject property = store.find("properties", "id", str(room, "propertyId"));
        for (JsonObject owner : roomOwners(store, str(room, "id"))) {
            JsonObject body = new JsonObject();
            body.addProperty("type", "1");
            body.addProperty("headUrl", str(applicant, "avatarUrl"));
            body.addProperty("applyPer", name(applicant) + " " + str(applicant, "mobile"));
            body.addProperty("approveHouse", address(store, room));
            body.addProperty("owneId", str(applicant, "id"));
            body.addProperty("apartmentId", str(room, "id"));
            body.addProperty("applyTime", str(h, "createTime"));
            Messages.send(store, str(owner, "ownerId"), str(property, "id"), Messages.MESSAGE, "房屋认证申请", body,
                    "houseId", str(h, "id"));
        }
        return okWith("认证申请已提交,请等待审核", null);
    }

    /** The owner's rooms: the approved ones and the owner's own pending applications, each with its owner and count. */
    private static Object ownersRooms(Store store, StubServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject h : store.where("houses", "ownerId", req.str("ownerId"))) {
            String s = status(h);
            boolean pendingApplication = "0".equals(s) && !"invite".equals(str(h, "source"));
            if (!LIVING.contains(s) && !pendingApplication) continue;
            JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
            if (room == null) continue;
            JsonObject element = store.find("elements", "id", str(room, "elementId"));
            JsonObject building = store.find("buildings", "id", str(room, "buildingId"));
            JsonObject property = store.find("properties", "id", str(room, "propertyId"));
            List<JsonObject> owners = roomOwners(store, str(room, "id"));
            JsonObject owner = owners.isEmpty() ? null : store.find("owners", "id", str(owners.get(0), "ownerId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(room, "id"));
            o.addProperty("apartmentNo", str(room, "apartmentNo"));
            o.addProperty("apartmentName", str(room, "apartmentName"));
            o.addProperty("elementId", str(room, "elementId"));
            o.addProperty("apartmentOwnerName", owner == null ? "" : name(owner));
            o.addProperty("idCard", str(owner, "cardNo"));
            o.addProperty("mobile", str(owner, "mobile"));
            o.addProperty("elementName", str(element, "elementName"));
            o.addProperty("buildingName", str(building, "buildingName"));
            o.addProperty("propertyId", str(property, "id"));
            o.addProperty("propertyName", str(property, "propertyName"));
            o.addProperty("cityRegion", str(property, "cityRegion"));
            o.addProperty("checkStatus", s);
            o.addProperty("apOwnerType", str(h, "apOwnerType"));
            o.addProperty("apOwnerCount", residentRecords(store, str(room, "id")).size());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("apartments", list);
        return data;
    }

    private static Object removeOwnersRoom(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject h = record(store, req.str("ownerId"), req.str("apartmentId"));
        if (h == null) throw new StubServer.Reply(NOT_FOUND, "房屋不存在");
        store.remove("houses", h);
        return okWith("删除成功", null);
    }

    // ---- residents ----

    private static Object residents(Store store, StubServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject h : residentRecords(store, req.str("apartmentId"))) {
            JsonObject owner = store.find("owners", "id", str(h, "ownerId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(h, "ownerId"));
            o.addProperty("ownerApartmentType", Integer.parseInt(str(h, "apOwnerType")));
            o.addProperty("mobile", str(owner, "mobile"));
            o.addProperty("faceUrl", str(owner, "faceUrl"));
            o.addProperty("remark", str(h, "remark"));
            o.addProperty("checkStatus", status(h));
            o.addProperty("effectiveStartTime", str(h, "effectiveStartTime"));
            o.addProperty("effectiveEndTime", str(h, "effectiveEndTime"));
            o.addProperty("handleTime", str(h, "handleTime").isEmpty() ? str(h, "createTime") : str(h, "handleTime"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("apOwners", list);
        return data;
    }

    private static Object removeResident(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject h = record(store, req.str("ownerId"), req.str("apartmentId"));
        if (h == null || "1".equals(str(h, "apOwnerType")) || !LIVING.contains(status(h))) {
            throw new StubServer.Reply(NOT_FOUND, "住户不存在");
        }
        store.remove("houses", h);
        return okWith("删除成功", null);
    }

    /**
     * The answer to a pending record, status "1" or "2": an invitation is answered by the invited owner (userId is
     * ownerId), an application by an owner of the room (userId), whose decision goes back to the applicant as a message.
     * Status "3" or "4" enables or disables a resident.
     */
    private static Object check(Store store, StubServer.Request req) throws StubServer.Reply {
        String status = req.str("status");
        JsonObject h = record(store, req.str("ownerId"), req.str("apartmentId"));
        if (h == null) throw new StubServer.Reply(NOT_FOUND, "认证信息不存在");
        String now = Accounts.now();
        if ("3".equals(status) || "4".equals(status)) {
            if ("1".equals(str(h, "apOwnerType")) || !LIVING.contains(status(h))) {
                throw new StubServer.Reply(REFUSED, "该住户不能启用或禁用");
            }
            h.addProperty("checkStatus", status);
            h.addProperty("handleTime", now);
            return okWith("3".equals(status) ? "已启用" : "已禁用", null);
        }
        if (!"1".equals(status) && !"2".equals(status)) throw new StubServer.Reply(REFUSED, "审核状态不正确");
        boolean invitation = "invite".equals(str(h, "source"));
        String userId = req.str("userId");
        boolean allowed = invitation ? userId.equals(str(h, "ownerId"))
                : roomOwners(store, str(h, "apartmentId")).stream().anyMatch(o -> userId.equals(str(o, "ownerId")));
        if (!allowed) throw new StubServer.Reply(NO_RIGHT, "您没有权限审核");
        String s = status(h);
        if ("5".equals(s)) throw new StubServer.Reply(EXPIRED, invitation ? "邀请已过期" : "申请已过期");
        if (!"0".equals(s)) throw new StubServer.Reply(REFUSED, invitation ? "该邀请已处理" : "该申请已处理");
        h.addProperty("checkStatus", status);
        h.addProperty("handleTime", now);
        if (invitation) return okWith("1".equals(status) ? "认证成功" : "已拒绝", null);

        JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
        JsonObject property = store.find("properties", "id", str(room, "propertyId"));
        JsonObject body = new JsonObject();
        body.addProperty("type", "100");
        body.addProperty("status", status);
        body.addProperty("apartmentId", str(room, "id"));
        body.addProperty("approveHouse", address(store, room));
        body.addProperty("applyTime", str(h, "createTime"));
        body.addProperty("propertyName", str(property, "propertyName"));
        body.addProperty("message", "您的" + address(store, room) + "认证申请" + ("1".equals(status) ? "已通过" : "未通过"));
        Messages.send(store, str(h, "ownerId"), "", Messages.MESSAGE, "物业授权结果", body, null, null);
        return okWith("1".equals(status) ? "已通过" : "已驳回", null);
    }

    // ---- invitations ----

    /** Whether the mobile can be invited to the room: a registered owner who neither lives there nor waits for it. */
    private static Object verify(Store store, StubServer.Request req) throws StubServer.Reply {
        invitee(store, req);
        return okWith("该用户可以邀请", null);
    }

    private static JsonObject invitee(Store store, StubServer.Request req) throws StubServer.Reply {
        String mobile = req.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Reply(REFUSED, "请输入正确的手机号码");
        if (store.find("apartments", "id", req.str("apartmentId")) == null) throw new StubServer.Reply(NOT_FOUND, "房屋不存在");
        JsonObject owner = store.find("owners", "mobile", mobile);
        if (owner == null) throw new StubServer.Reply(Accounts.NO_USER, "该用户尚未注册");
        JsonObject h = record(store, str(owner, "id"), req.str("apartmentId"));
        String s = h == null ? "" : status(h);
        if (LIVING.contains(s)) throw new StubServer.Reply(REFUSED, "该用户已是该房屋住户");
        if ("0".equals(s)) {
            throw new StubServer.Reply(REFUSED, "invite".equals(str(h, "source"))
                    ? "已邀请该用户,请等待对方确认" : "该用户已申请认证该房屋,请在消息中审核");
        }
        return owner;
    }

    /** An invitation: a pending record for the invited owner and a message that asks them to accept it. */
    private static Object invite(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = invitee(store, req);
        String ownerType = req.str("ownerType");
        if (!Arrays.asList("1", "2", "3", "4").contains(ownerType)) throw new StubServer.Reply(REFUSED, "请选择身份");
        String start = req.str("effectiveStartTime");
        String end = req.str("effectiveEndTime");
        if (start.isEmpty() != end.isEmpty()) throw new StubServer.Reply(REFUSED, "请选择生效时间和失效时间");
        if (!start.isEmpty() && end.compareTo(start) <= 0) throw new StubServer.Reply(REFUSED, "失效时间必须大于生效时间");
        JsonObject room = store.find("apartments", "id", req.str("apartmentId"));
        JsonObject old = record(store, str(owner, "id"), str(room, "id"));
        if (old != null) store.remove("houses", old);
        JsonObject h = newRecord(store, str(owner, "id"), str(room, "id"), ownerType, "invite");
        List<JsonObject> owners = roomOwners(store, str(room, "id"));
        h.addProperty("inviterId", owners.isEmpty() ? "" : str(owners.get(0), "ownerId"));
        h.addProperty("remark", req.str("remark"));
        h.addProperty("effectiveStartTime", start);
        h.addProperty("effectiveEndTime", end);
        JsonObject property = store.find("properties", "id", str(room, "propertyId"));
        JsonObject body = new JsonObject();
        body.addProperty("type", "2");
        body.addProperty("apartmentId", str(room, "id"));
        body.addProperty("approveHouse", address(store, room));
        body.addProperty("applyTime", str(h, "createTime"));
        body.addProperty("propertyName", str(property, "propertyName"));
        Messages.send(store, str(owner, "id"), "", Messages.MESSAGE, "房屋认证邀请", body, "houseId", str(h, "id"));
        return okWith("邀请已发送", null);
    }

    /** The invitations sent for a room, newest first, a page at a time (pageIndex is the offset of the first row). */
    private static Object invitations(Store store, StubServer.Request req) {
        List<JsonObject> sent = store.where("houses", h -> "invite".equals(str(h, "source"))
                && str(h, "apartmentId").equals(req.str("apartmentId")));
        Collections.reverse(sent);
        JsonArray rows = new JsonArray();
        for (JsonObject h : Messages.slice(sent, req.integer("pageIndex", 0), req.integer("pageSize", 10))) {
            JsonObject owner = store.find("owners", "id", str(h, "ownerId"));
            JsonObject o = new JsonObject();
            // no picture goes out as null (the app hands the text to Picasso, which refuses an empty path)
            o.addProperty("faceUrl", str(owner, "faceUrl").isEmpty() ? null : str(owner, "faceUrl"));
            o.addProperty("mobile", str(owner, "mobile"));
            o.addProperty("applyTime", String.valueOf(millis(str(h, "createTime"))));
            o.addProperty("status", status(h));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return data;
    }

    // ---- helpers ----

    /** A record's state as read now: a pending one past its expireTime has expired ("5"). */
    static String status(JsonObject h) {
        String s = str(h, "checkStatus");
        String expires = str(h, "expireTime");
        if ("0".equals(s) && !expires.isEmpty() && LocalDateTime.parse(expires, TIME).isBefore(LocalDateTime.now())) {
            return "5";
        }
        return s;
    }

    /** The owner's rooms that are in use: approved or enabled (not pending, refused, disabled or expired). */
    static List<JsonObject> rooms(Store store, String ownerId) {
        return store.where("houses", h -> str(h, "ownerId").equals(ownerId)
                && ("1".equals(status(h)) || "3".equals(status(h))));
    }

    private static JsonObject record(Store store, String ownerId, String apartmentId) {
        List<JsonObject> l = store.where("houses", h -> str(h, "ownerId").equals(ownerId)
                && str(h, "apartmentId").equals(apartmentId));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static JsonObject newRecord(Store store, String ownerId, String apartmentId, String ownerType, String source) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject h = new JsonObject();
        h.addProperty("id", store.newId());
        h.addProperty("ownerId", ownerId);
        h.addProperty("apartmentId", apartmentId);
        h.addProperty("apOwnerType", ownerType);
        h.addProperty("checkStatus", "0");
        h.addProperty("source", source);
        h.addProperty("createTime", now.format(TIME));
        h.addProperty("expireTime", now.plusDays(PENDING_DAYS).format(TIME));
        return store.add("houses", h);
    }

    /** The records of the room's owners (业主, approved and enabled). */
    private static List<JsonObject> roomOwners(Store store, String apartmentId) {
        return store.where("houses", h -> str(h, "apartmentId").equals(apartmentId)
                && "1".equals(str(h, "apOwnerType")) && ("1".equals(status(h)) || "3".equals(status(h))));
    }

    /** The records of the room's residents other than its owners, accepted, enabled or disabled. */
    private static List<JsonObject> residentRecords(Store store, String apartmentId) {
        return store.where("houses", h -> str(h, "apartmentId").equals(apartmentId)
                && !"1".equals(str(h, "apOwnerType")) && LIVING.contains(status(h)));
    }

    /** A room as the app names it: community, building, unit and room, e.g. 阳光花园1栋1单元101. */
    static String address(Store store, JsonObject room) {
        return str(store.find("properties", "id", str(room, "propertyId")), "propertyName")
                + str(store.find("buildings", "id", str(room, "buildingId")), "buildingName")
                + str(store.find("elements", "id", str(room, "elementId")), "elementName")
                + str(room, "apartmentName");
    }

    static String name(JsonObject owner) {
        return str(owner, "ownerName").isEmpty() ? str(owner, "nickName") : str(owner, "ownerName");
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A success reply whose message is the app's text for it (an empty list goes out so too, with its text). */
    static StubServer.RawReply okWith(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", StubServer.OK);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new StubServer.RawReply(o.toString());
    }
}
