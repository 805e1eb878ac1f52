// Part of the backend stand-in: the door tab. The banner, an owner's authentication summary, the owner's communities
// and the default one, the doors an owner may open in a community with the owner's common doors among them, opening
// a door (device/begOpen for the cloud doors, telpo/openDoor for the face terminals; the gateway's doors open through
// DoorGateway), recording an opening, and the keys of the old key service (API/Key.ashx).
// Tables: "banners" {id, bannerUrl, linkUrl}; "devices" (type: "1" a cloud door opened over HTTP, "3" a car barrier,
// "4" a bicycle turnstile, others a door for people; deviceType "2" a face terminal; door, the gateway's door number);
// "defaultTerminals" {id, ownerId, propertyId, deviceId}, an owner's common doors in a community, in order;
// "records" {id, deviceId, deviceName, ownerId, propertyId, openTime, openType, turnoverType, recordType ("0" an
// owner's opening), door ("0" in)}, which the access records read; "keys" {id, membId, keyPwd, openDoors, keyType,
// state, createTime}. An owner may open a device of a community when one of the owner's rooms in use there is in the
// device's building, unit and room (those the device names).
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static lqm.myproject.server.Store.str;

final class Doors {
    static final String NOT_FOUND = "400201";
    static final String NO_RIGHT = "400202";
    static final String OFFLINE = "400203";
    static final String TOO_MANY = "400204";
    /** How many common doors an owner keeps in a community (the app's "常用门禁不能大于5个"). */
    static final int MAX_COMMON = 5;

    private static final String[] DEVICE_FIELDS = {"id", "name", "deviceName", "location", "status", "propertyId",
            "terCode", "neteaseToken", "type", "deviceNo", "online", "buildingId", "elementId", "apartmentId", "door",
            "deviceType"};
    private static final String[] PROPERTY_FIELDS = {"propertyName", "propertyNo", "propertyHotline",
            "propertyUserMobile"};

    private Doors() {
    }

    static void register(StubServer s) {
        s.on("banner/getBanner", req -> banners(s.store)); // the app's path ends in a space, which OkHttp trims
        s.on("testimony/getOwnersTestimony", req -> testimony(s.store, req));
        s.on("property/getProperty", req -> properties(s.store, req));
        s.on("testimony/changeDefaultProperties", req -> changeDefault(s.store, req));
        s.on("terminal/getUserTerminal", req -> terminals(s.store, req));
        s.on("device/getDevice", req -> terminals(s.store, req));
        s.on("terminal/addDefaultTerminal", req -> setCommon(s.store, req));
        s.on("device/begOpen", req -> begOpen(s.store, req));
        s.on("telpo/openDoor", req -> telpoOpen(s.store, req));
        s.on("entranceGuardRecord/saveEntranceGuardRecordNew", req -> record(s.store, req));
        s.on("API/Key.ashx", req -> keys(s.store, req));
    }

    private static Object banners(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("banners")) {
            JsonObject b = new JsonObject();
            b.addProperty("bannerUrl", str(e.getAsJsonObject(), "bannerUrl"));
            b.addProperty("linkUrl", str(e.getAsJsonObject(), "linkUrl"));
            list.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("urlbannerUrlList", list);
        return data;
    }

    /** The owner's summary: real name, card, face, whether a room of the owner's is in use, unread messages. */
    private static Object testimony(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("ownerId"));
        String ownerId = str(owner, "id");
        JsonObject data = new JsonObject();
        data.addProperty("ownerName", str(owner, "ownerName"));
        data.addProperty("cardNo", str(owner, "cardNo"));
        data.addProperty("faceUpdateTime", str(owner, "faceUpdateTime"));
        data.addProperty("isBindedApartment", Houses.rooms(store, ownerId).isEmpty() ? "0" : "1");
        data.addProperty("messageCount", String.valueOf(store.where("messages",
                m -> str(m, "ownerId").equals(ownerId) && !"1".equals(str(m, "viewStatus"))).size()));
        return data;
    }

    /**
     * The communities of the owner's rooms in use (in a city and of a type, when asked), the owner's default one with
     * resident "0", the others "1".
     */
    private static Object properties(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("ownerId"));
        String city = req.str("cityName");
        String type = req.str("type");
        JsonArray list = new JsonArray();
        for (JsonObject p : communities(store, str(owner, "id"))) {
            if (!str(p, "cityRegion").contains(city) || !(type.isEmpty() || type.equals(str(p, "type")))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("propertyName", str(p, "propertyName"));
            o.addProperty("type", str(p, "type"));
            o.addProperty("resident", str(p, "id").equals(str(owner, "propertyId")) ? "0" : "1");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("propertList", list);
        return list.size() == 0 ? Houses.okWith("暂无物业", data) : data;
    }

    private static Object changeDefault(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("userId"));
        String propertyId = req.str("propertyId");
        if (rooms(store, str(owner, "id"), propertyId).isEmpty()) {
            throw new StubServer.Reply(NO_RIGHT, "您不是该物业的住户");
        }
        owner.addProperty("propertyId", propertyId);
        owner.addProperty("updateTime", Accounts.now());
        return Houses.okWith("设置默认物业成功", null);
    }

    /** The doors the owner may open in the community, by kind, and the owner's common doors among them. */
    private static Object terminals(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("userId").isEmpty() ? req.str("ownerId") : req.str("userId"));
        String propertyId = req.str("propertyId");
        if (rooms(store, str(owner, "id"), propertyId).isEmpty()) {
            throw new StubServer.Reply(NO_RIGHT, "您不是该物业的住户");
        }
        return entranceBean(store, str(owner, "id"), propertyId);
    }

    /** Replaces the owner's common doors in the community with the ones named (userTerminalIds), in that order. */
    private static Object setCommon(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("userId"));
        String ownerId = str(owner, "id");
        String propertyId = req.str("propertyId");
        Map<String, JsonObject> mine = new LinkedHashMap<>();
        for (JsonObject d : devices(store, ownerId, propertyId)) mine.put(terminalId(ownerId, d), d);
        JsonElement ids = req.data.get("userTerminalIds");
        List<String> chosen = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = e.getAsString();
                if (!mine.containsKey(id)) throw new StubServer.Reply(NO_RIGHT, "门禁不存在或无权使用");
                if (!chosen.contains(id)) chosen.add(id);
            }
        }
        if (chosen.size() > MAX_COMMON) throw new StubServer.Reply(TOO_MANY, "常用门禁不能大于5个");
        for (JsonObject d : store.where("defaultTerminals",
                t -> str(t, "ownerId").equals(ownerId) && str(t, "propertyId").equals(propertyId))) {
            store.remove("defaultTerminals", d);
        }
        for (String id : chosen) {
            JsonObject t = new JsonObject();
            t.addProperty("id", store.newId());
            t.addProperty("ownerId", ownerId);
            t.addProperty("propertyId", propertyId);
            t.addProperty("deviceId", str(mine.get(id), "id"));
            store.add("defaultTerminals", t);
        }
        return Houses.okWith("修改常用门禁成功", entranceBean(store, ownerId, propertyId));
    }

    /** A cloud door opened for an owner who may open it (ids as the home tab or the door list sends them). */
    private static Object begOpen(Store store, StubServer.Request req) throws StubServer.Reply {
        String deviceId = req.str("terminalId").isEmpty() ? req.str("deviceId") : req.str("terminalId");
        JsonObject owner = owner(store, req.str("userId").isEmpty() ? req.str("ownerId") : req.str("userId"));
        JsonObject device = device(store, store.find("devices", "id", deviceId));
        if (!devices(store, str(owner, "id"), str(device, "propertyId")).contains(device)) {
            throw new StubServer.Reply(NO_RIGHT, "您没有该门禁的开门权限");
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnMessage", "开门成功");
        return data;
    }

    /** A face terminal opened by its terminal code. */
    private static Object telpoOpen(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject device = store.find("devices", "terCode", req.str("terCode"));
        if (device != null && !"2".equals(str(device, "deviceType"))) device = null;
        device(store, device);
        return Houses.okWith("开门成功", null);
    }

    /** Records an opening of a device by an owner and answers with the record. */
    private static Object record(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("userId"));
        JsonObject device = store.find("devices", "id", req.str("terminalId"));
        if (device == null) throw new StubServer.Reply(NOT_FOUND, "门禁不存在");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("deviceId", str(device, "id"));
        r.addProperty("deviceName", str(device, "name"));
        r.addProperty("ownerId", str(owner, "id"));
        r.addProperty("propertyId", str(device, "propertyId"));
        r.addProperty("openTime", Accounts.now());
        r.addProperty("openType", req.str("openType"));
        r.addProperty("turnoverType", req.str("openType"));
        r.addProperty("recordType", "0");
        r.addProperty("door", "0");
        return store.add("records", r);
    }

    /** The old key service: action MyKeys lists the keys of the member CallerMembId, as {"result":{"keys":[..]}}. */
    private static Object keys(Store store, StubServer.Request req) throws StubServer.Reply {
        if (!"MyKeys".equals(req.str("action"))) throw new StubServer.Reply(NOT_FOUND, "不支持的操作");
        JsonArray keys = new JsonArray();
        for (JsonObject k : store.where("keys", "membId", req.str("CallerMembId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("keyPwd", str(k, "keyPwd"));
            o.addProperty("openDoors", str(k, "openDoors"));
            o.add("keyType", k.get("keyType"));
            o.add("state", k.get("state"));
            o.addProperty("createTime", str(k, "createTime"));
            keys.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("keys", keys);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return new StubServer.RawReply(reply.toString());
    }

    // ---- helpers ----

    private static JsonObject owner(Store store, String id) throws StubServer.Reply {
        JsonObject owner = id.isEmpty() ? null : store.find("owners", "id", id);
        if (owner == null) throw new StubServer.Reply(Accounts.NO_USER, "用户不存在");
        return owner;
    }

    /** The device if it exists and is online. */
    private static JsonObject device(Store store, JsonObject device) throws StubServer.Reply {
        if (device == null) throw new StubServer.Reply(NOT_FOUND, "门禁不存在");
        if (!"1".equals(str(device, "online"))) throw new StubServer.Reply(OFFLINE, "门禁离线，开门失败");
        return device;
    }

    /** The communities of the owner's rooms in use, each once. */
    private static List<JsonObject> communities(Store store, String ownerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : Houses.rooms(store, ownerId)) {
            JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
            JsonObject p = room == null ? null : store.find("properties", "id", str(room, "propertyId"));
            if (p != null && !list.contains(p)) list.add(p);
        }
        return list;
    }

    /** The owner's rooms in use in the community. */
    private static List<JsonObject> rooms(Store store, String ownerId, String propertyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : Houses.rooms(store, ownerId)) {
            JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
            if (room != null && str(room, "propertyId").equals(propertyId)) list.add(room);
        }
        return list;
    }

    /** The devices of the community that serve one of the owner's rooms there. */
    private static List<JsonObject> devices(Store store, String ownerId, String propertyId) {
        List<JsonObject> rooms = rooms(store, ownerId, propertyId);
        return store.where("devices", d -> str(d, "propertyId").equals(propertyId) && served(d, rooms) != null);
    }

    /** The first of the rooms that the device serves, or null. */
    private static JsonObject served(JsonObject device, List<JsonObject> rooms) {
        for (JsonObject room : rooms) {
            if (serves(device, "buildingId", str(room, "buildingId")) && serves(device, "elementId", str(room, "elementId"))
                    && serves(device, "apartmentId", str(room, "id"))) {
                return room;
            }
        }
        return null;
    }

    private static boolean serves(JsonObject device, String field, String value) {
        return str(device, field).isEmpty() || str(device, field).equals(value);
    }

    /** The id of an owner's use of a device, as the common-door list sends it back. */
    private static String terminalId(String ownerId, JsonObject device) {
        return ownerId + "-" + str(device, "id");
    }

    /** The app's EntranceBean: the owner's doors in the community by kind, and the common ones in their order. */
    private static JsonObject entranceBean(Store store, String ownerId, String propertyId) {
        List<JsonObject> rooms = rooms(store, ownerId, propertyId);
        List<JsonObject> mine = devices(store, ownerId, propertyId);
        JsonArray person = new JsonArray();
        JsonArray car = new JsonArray();
        JsonArray bicycle = new JsonArray();
        for (JsonObject d : mine) {
            String type = str(d, "type");
            ("3".equals(type) ? car : "4".equals(type) ? bicycle : person).add(entrance(store, ownerId, d, rooms, null));
        }
        JsonArray common = new JsonArray();
        for (JsonObject t : store.where("defaultTerminals",
                t -> str(t, "ownerId").equals(ownerId) && str(t, "propertyId").equals(propertyId))) {
            JsonObject d = store.find("devices", "id", str(t, "deviceId"));
            if (mine.contains(d)) common.add(entrance(store, ownerId, d, rooms, t));
        }
        JsonObject data = new JsonObject();
        data.add("personTerminalList", person);
        data.add("bicycleTerminalList", bicycle);
        data.add("carTerminalList", car);
        data.add("commonTerminalList", common);
        return data;
    }

    private static JsonObject entrance(Store store, String ownerId, JsonObject device, List<JsonObject> rooms,
                                       JsonObject common) {
        JsonObject e = new JsonObject();
        for (String f : DEVICE_FIELDS) e.addProperty(f, str(device, f));
        JsonObject property = store.find("properties", "id", str(device, "propertyId"));
        for (String f : PROPERTY_FIELDS) e.addProperty(f, str(property, f));
        JsonObject room = served(device, rooms);
        e.addProperty("floor", str(room, "floor"));
        e.addProperty("room", str(room, "apartmentName"));
        e.addProperty("deviceId", str(device, "id"));
        e.addProperty("userTerminalId", terminalId(ownerId, device));
        e.addProperty("userDefaultTerminalId", common == null ? "" : str(common, "id"));
        return e;
    }
}
