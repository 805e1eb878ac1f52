// Part of the backend stand-in: the door QR codes (qrCodeCommand/createQRCodeCommand, as a JSON envelope or as form
// fields ownerId, propertyId, type). Type "1" is the owner's own door code, "2" a visitor's code that the owner
// shares. Only an owner with an authenticated room (a house with checkStatus "1") in the property gets one. Each
// request makes a new command string, which replaces the last one for that owner, property and type: a door reads
// only the newest.
// Tables: "qrCommands" (ownerId, propertyId, type, command, createTime), and the shared "owners", "properties",
// "houses" and "apartments".
package lqm.myproject.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static lqm.myproject.server.Store.str;

final class QrCodes {
    static final String NO_PROPERTY = "400711";
    static final String NOT_RESIDENT = "400712";
    static final String BAD_TYPE = "400713";

    private static final SecureRandom RANDOM = new SecureRandom();

    private QrCodes() {
    }

    static void register(StubServer s) {
        s.on("qrCodeCommand/createQRCodeCommand", req -> createCommand(s.store, req));
    }

    private static Object createCommand(Store store, StubServer.Request req) throws StubServer.Reply {
        String ownerId = req.str("ownerId");
        String propertyId = req.str("propertyId");
        String type = req.str("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new StubServer.Reply(BAD_TYPE, "二维码类型错误");
        JsonObject owner = store.find("owners", "id", ownerId);
        if (owner == null) throw new StubServer.Reply(Accounts.NO_USER, "用户不存在");
        if (store.find("properties", "id", propertyId) == null) throw new StubServer.Reply(NO_PROPERTY, "物业不存在");
        if (!livesIn(store, ownerId, propertyId)) {
            throw new StubServer.Reply(NOT_RESIDENT, "您在该小区暂无已认证的房屋，无法生成二维码");
        }
        JsonObject qr = null;
        for (JsonObject c : store.where("qrCommands", "ownerId", ownerId)) {
            if (propertyId.equals(str(c, "propertyId")) && type.equals(str(c, "type"))) qr = c;
        }
        if (qr == null) {
            qr = store.add("qrCommands", new JsonObject());
            qr.addProperty("ownerId", ownerId);
            qr.addProperty("propertyId", propertyId);
            qr.addProperty("type", type);
        }
        String command = type + StubServer.md5(ownerId + "|" + propertyId + "|" + type + "|" + System.nanoTime()
                + "|" + RANDOM.nextLong()).toUpperCase();
        qr.addProperty("command", command);
        qr.addProperty("createTime", Accounts.now());
        JsonObject data = new JsonObject();
        data.addProperty("commandQR", command);
        return data;
    }

    /** Whether the owner has an authenticated room in the property. */
    private static boolean livesIn(Store store, String ownerId, String propertyId) {
        for (JsonObject h : store.where("houses", "ownerId", ownerId)) {
            JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
            if ("1".equals(str(h, "checkStatus")) && room != null && propertyId.equals(str(room, "propertyId"))) {
                return true;
            }
        }
        return false;
    }
}
