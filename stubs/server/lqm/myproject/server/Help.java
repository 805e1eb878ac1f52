// Part of the backend stand-in: feedback. The feedback types (feedBackType/getType) and a user's feedback with up to
// four pictures (feedBack/add, a multipart form: id, caller, sign, content, userId, typeId, file1..file4).
// Tables: "feedbackTypes" {id, typeName}; "feedbacks" {id, userId, typeId, typeName, content, files (the uploads' ids),
// createTime}; the pictures go to "uploads" (see Profile) with type "feedback".
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.Base64;
import java.util.Map;

import static lqm.myproject.server.Store.str;

final class Help {
    static final String BAD_REQUEST = "400501";
    /** How many pictures one feedback may carry. */
    static final int MAX_FILES = 4;

    private Help() {
    }

    static void register(StubServer s) {
        s.on("feedBackType/getType", req -> types(s.store));
        s.on("feedBack/add", req -> add(s.store, req));
    }

    private static Object types(Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.where("feedbackTypes", o -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("typeName", str(t, "typeName"));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return data;
    }

    /** Stores the feedback of a known user (an owner or a guest) of a known type, and every picture sent with it. */
    private static Object add(Store store, StubServer.Request req) throws StubServer.Reply {
        String sign = StubServer.md5(req.str("caller") + "id=" + req.str("id") + StubServer.SECRET_KEY);
        if (!sign.equalsIgnoreCase(req.str("sign"))) throw new StubServer.Reply("400001", "签名错误");
        String userId = req.str("userId");
        if (store.find("owners", "id", userId) == null && store.find("visitors", "id", userId) == null) {
            throw new StubServer.Reply(Accounts.NO_USER, "用户不存在");
        }
        if (req.str("content").trim().isEmpty()) throw new StubServer.Reply(BAD_REQUEST, "请填写要反馈的内容");
        JsonObject type = store.find("feedbackTypes", "id", req.str("typeId"));
        if (type == null) throw new StubServer.Reply(BAD_REQUEST, "请选择反馈类型");
        if (req.files.size() > MAX_FILES) throw new StubServer.Reply(BAD_REQUEST, "最多上传" + MAX_FILES + "张图片");

        String id = store.newId();
        JsonArray files = new JsonArray();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            String name = f.getKey().substring(f.getKey().indexOf(':') + 1);
            String contentType = URLConnection.guessContentTypeFromName(name);
            JsonObject upload = store.add("uploads", new JsonObject());
            upload.addProperty("id", store.newId());
            upload.addProperty("ownerId", userId);
            upload.addProperty("type", "feedback");
            upload.addProperty("path", "/feedback/" + id + "_" + name);
            upload.addProperty("contentType", contentType == null ? "application/octet-stream" : contentType);
            upload.addProperty("content", Base64.getEncoder().encodeToString(f.getValue()));
            upload.addProperty("createTime", Accounts.now());
            files.add(str(upload, "id"));
        }
        JsonObject feedback = store.add("feedbacks", new JsonObject());
        feedback.addProperty("id", id);
        feedback.addProperty("userId", userId);
        feedback.addProperty("typeId", str(type, "id"));
        feedback.addProperty("typeName", str(type, "typeName"));
        feedback.addProperty("content", req.str("content"));
        feedback.add("files", files);
        feedback.addProperty("createTime", Accounts.now());
        return null;
    }
}
