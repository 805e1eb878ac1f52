// Part of the backend stand-in: the owner's profile. The real-name info (owner/getOwnerMsg, owner/updateOwnerMsg:
// nickname, avatar, name, ID number, gender), uploads (upload/imgUpload: type "1" the avatar, "2" the face photo) and
// the images they are served back as (GET /images/<path>, the app's HostType.INAGES + the stored url), changing the
// password or the security answers (login/update), and binding another mobile with an SMS code (login/loginSms,
// login/bindingMobile). The authentication summary (testimony/getOwnersTestimony) is in Doors and the owner's
// questions (login/getQuestion) in Accounts.
// Tables: "owners"; "uploads" {id, ownerId, type, path, contentType, content (base64), createTime}.
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import static lqm.myproject.server.Store.str;

final class Profile {
    static final String NO_USER = "400301";
    static final String BAD_REQUEST = "400302";
    static final String WRONG_PASSWORD = "400303";
    static final String MOBILE_TAKEN = "400304";

    /** The owner record's fields that go out as the app's BaseInfoBean.Owner (unset ones as null). */
    private static final String[] OWNER_FIELDS = {"mobile", "ownerName", "nickName", "avatarUrl", "faceUrl",
            "faceUpdateTime", "gender", "createTime", "updateTime", "neteaseToken", "cellphoneType", "cellphoneId",
            "cardNo", "status", "checkStatus", "propertyId", "icCard", "icCardValidDate", "faceNo"};
    private static final String ID_CARD = "\\d{15}|\\d{17}[\\dXx]";

    private Profile() {
    }

    static void register(StubServer s) {
        s.on("owner/getOwnerMsg", req -> ownerMsg(s.store, req));
        s.on("owner/updateOwnerMsg", req -> updateOwnerMsg(s, req));
        s.on("upload/imgUpload", req -> upload(s, req));
        s.on("/images/", req -> image(s.store, req));
        s.on("login/update", req -> update(s, req));
        s.on("login/loginSms", req -> sendBindingCode(s.store, req));
        s.on("login/bindingMobile", req -> bindMobile(s.store, req));
    }

    /** The owner named by userId as {owner: {...}}. */
    private static Object ownerMsg(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(str(owner, "id")));
        for (String f : OWNER_FIELDS) {
            String v = str(owner, f);
            o.add(f, v.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(v));
        }
        JsonObject data = new JsonObject();
        data.add("owner", o);
        return data;
    }

    /**
     * Changes the fields the request fills (nickName, avatarUrl, ownerName, cardNo, gender); an empty one is left
     * as it is. A filled ID number must be one, a gender "0" (男) or "1" (女).
     */
    private static Object updateOwnerMsg(StubServer s, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(s.store, req.str("ownerId"));
        String cardNo = req.str("cardNo").trim();
        String gender = req.str("gender").trim();
        if (!cardNo.isEmpty() && !cardNo.matches(ID_CARD)) throw new StubServer.Reply(BAD_REQUEST, "身份证号不正确");
        if (!gender.isEmpty() && !gender.equals("0") && !gender.equals("1")) {
            throw new StubServer.Reply(BAD_REQUEST, "性别不正确");
        }
        for (String f : new String[]{"nickName", "avatarUrl", "ownerName", "cardNo", "gender"}) {
            String v = req.str(f).trim();
            if (!v.isEmpty()) owner.addProperty(f, v);
        }
        owner.addProperty("updateTime", Accounts.now());
        return new StubServer.RawReply(s.envelope(StubServer.OK, "修改成功", null));
    }

    /**
     * Stores the uploaded picture (the part "file") for the owner and serves it back under its url: type "1" is the
     * owner's avatar, "2" the face photo (which also dates the face's enrolment). The reply is the app's
     * BaseResposeUpload: successCode with successMessage and the url in avatarUrl; a refusal has neither flag and
     * its erroMessage (as MeFragment and MePresenter read a refusal).
     */
    private static Object upload(StubServer s, StubServer.Request req) {
        JsonObject owner = s.store.find("owners", "id", req.str("ownerId"));
        String type = req.str("type");
        Map.Entry<String, byte[]> file = null;
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (file == null && f.getKey().startsWith("file:")) file = f;
        }
        if (owner == null) return uploadReply(s, false, "用户不存在", null);
        if (!type.equals("1") && !type.equals("2")) return uploadReply(s, false, "上传类型不正确", null);
        String format = file == null ? null : imageFormat(file.getValue());
        if (format == null) return uploadReply(s, false, "请上传图片", null);

        String path = (type.equals("1") ? "/avatar/" : "/face/") + str(owner, "id") + "_" + s.store.newId() + "." + format;
        JsonObject record = s.store.add("uploads", new JsonObject());
        record.addProperty("id", s.store.newId());
        record.addProperty("ownerId", str(owner, "id"));
        record.addProperty("type", type);
        record.addProperty("path", path);
        record.addProperty("contentType", "image/" + format);
        record.addProperty("content", Base64.getEncoder().encodeToString(file.getValue()));
        record.addProperty("createTime", Accounts.now());
        if (type.equals("1")) {
            owner.addProperty("avatarUrl", path);
        } else {
            owner.addProperty("faceUrl", path);
            owner.addProperty("faceUpdateTime", Accounts.now());
        }
        owner.addProperty("updateTime", Accounts.now());
        return uploadReply(s, true, type.equals("1") ? "头像上传成功" : "人脸采集成功", path);
    }

    /** "png", "jpeg" (the format's name) when the bytes are a picture, else null. */
    private static String imageFormat(byte[] bytes) {
        try {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(ImageIO.createImageInputStream(new ByteArrayInputStream(bytes)));
            if (!readers.hasNext() || ImageIO.read(new ByteArrayInputStream(bytes)) == null) return null;
            return readers.next().getFormatName().toLowerCase().replace("jpg", "jpeg");
        } catch (IOException e) {
            return null;
        }
    }

    private static Object uploadReply(StubServer s, boolean ok, String message, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("successCode", ok);
        o.addProperty("successMessage", ok ? message : null);
        o.addProperty("successUrl", url);
        o.addProperty("erroCode", false);
        o.addProperty("erroMessage", ok ? null : message);
        o.addProperty("avatarUrl", url);
        return new StubServer.RawReply(s.gson.toJson(o));
    }

    /** An uploaded picture, by the path after /images. */
    private static Object image(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject record = store.find("uploads", "path", req.path.substring("/images".length()));
        if (record == null) throw new StubServer.Reply("404", "not found: " + req.path);
        return new StubServer.FileReply(str(record, "contentType"), Base64.getDecoder().decode(str(record, "content")));
    }

    /**
     * updateType "1": a new password, proven by the old one; "2": the owner's three security questions (three
     * different ones of the list) and their answers.
     */
    private static Object update(StubServer s, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(s.store, req.str("ownerId"));
        String updateType = req.str("updateType");
        if (updateType.equals("1")) {
            if (!req.str("oldPassword").equals(str(owner, "password"))) {
                throw new StubServer.Reply(WRONG_PASSWORD, "原密码不正确");
            }
            String password = req.str("newPassword");
            if (password.length() < 6 || password.length() > 20) {
                throw new StubServer.Reply(BAD_REQUEST, "请输入6至20位新密码！");
            }
            owner.addProperty("password", password);
        } else if (updateType.equals("2")) {
            JsonArray questions = new JsonArray();
            Set<String> ids = new HashSet<>();
            for (int i = 1; i <= 3; i++) {
                String id = req.str("questionId" + i);
                String answer = req.str("answer" + i).trim();
                if (s.store.find("questions", "id", id) == null || answer.isEmpty()) {
                    throw new StubServer.Reply(BAD_REQUEST, "请设置全部密保问题和答案");
                }
                if (!ids.add(id)) throw new StubServer.Reply(BAD_REQUEST, "密保问题不能重复");
                JsonObject q = new JsonObject();
                q.addProperty("questionId", id);
                q.addProperty("answer", answer);
                questions.add(q);
            }
            owner.add("questions", questions);
        } else {
            throw new StubServer.Reply(BAD_REQUEST, "修改类型不正确");
        }
        owner.addProperty("updateTime", Accounts.now());
        return new StubServer.RawReply(s.envelope(StubServer.OK, "修改成功", null));
    }

    /** A code to a mobile that no other account has (as Accounts' login code, with its refusals in the data). */
    private static Object sendBindingCode(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject other = store.find("owners", "mobile", req.str("mobile").trim());
        if (other != null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("returnCode", "-1");
            refused.addProperty("returnMessage", "该手机号已被绑定");
            throw new StubServer.Reply(MOBILE_TAKEN, "该手机号已被绑定", refused);
        }
        return Accounts.sendCode(store, req);
    }

    /** Binds the mobile to the owner, proven by the code last sent to it. */
    private static Object bindMobile(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = owner(store, req.str("ownerId"));
        String mobile = req.str("mobile").trim();
        JsonObject other = store.find("owners", "mobile", mobile);
        if (other != null && other != owner) throw new StubServer.Reply(MOBILE_TAKEN, "该手机号已被绑定");
        Accounts.checkCode(store, mobile, req.str("verifyCode"));
        owner.addProperty("mobile", mobile);
        owner.addProperty("updateTime", Accounts.now());
        return null;
    }

    private static JsonObject owner(Store store, String id) throws StubServer.Reply {
        JsonObject owner = id.isEmpty() ? null : store.find("owners", "id", id);
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        return owner;
    }
}
