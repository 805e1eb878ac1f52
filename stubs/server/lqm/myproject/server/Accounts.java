// Part of the backend stand-in: accounts. SMS codes (owner/getOwnerForApp), phone login (owner/loginNew), login with
// an account and password, registration, security questions, the account check, password reset and guest login.
// Tables: "owners" (with their "questions" and answers), "questions" (the list to choose from), "smsCodes" (the last
// code sent to each mobile), "visitors" (guests, one per device), and for an owner's door numbers "houses",
// "apartments" and "devices".
package lqm.myproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static lqm.myproject.server.Store.str;

final class Accounts {
    static final String NO_MOBILE = "400002";
    static final String WRONG_CODE = "400003";
    static final String WRONG_PASSWORD = "400004";
    static final String NO_USER = "400005";
    static final String WRONG_ANSWER = "400006";
    static final String WRONG_LANDLORD = "400007";
    static final String BAD_REQUEST = "400008";
    /** CheckUserBean.isexist when the account exists (the value the app looks for), and when it does not. */
    static final String EXISTS = "400010";
    static final String NOT_EXISTS = "400011";

    /** The fields of an owner record that go out as the app's UserLoginInfo.UserInfo. */
    private static final String[] USER_FIELDS = {"id", "mobile", "account", "nickName", "ownerName", "avatarUrl",
            "faceUrl", "faceUpdateTime", "gender", "cardNo", "neteaseToken", "yzxToken", "cellphoneType", "cellphoneId",
            "propertyId", "status", "checkStatus", "icCard", "icCardValidDate", "faceNo", "type", "createTime",
            "updateTime"};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Accounts() {
    }

    static void register(StubServer s) {
        s.on("owner/getOwnerForApp", req -> sendCode(s.store, req));
        s.on("owner/loginNew", req -> loginByCode(s.store, req));
        s.on("login/login", req -> loginByPassword(s.store, req));
        s.on("login/register", req -> register(s.store, req));
        s.on("login/getQuestion", req -> questions(s.store, req));
        s.on("login/checkAccount", req -> checkAccount(s.store, req));
        s.on("login/resetPassword", req -> resetPassword(s.store, req));
        s.on("visitorLogin/visitorLogin", req -> visitorLogin(s.store, req));
    }

    /**
     * Sends (that is, stores) a new 6-digit code for the mobile and hands it back. The app reads a sent code from a
     * returnCode other than "0"; a refused request carries its returnMessage in the data, where the app reads it.
     */
    static Object sendCode(Store store, StubServer.Request req) throws StubServer.Reply {
        String mobile = req.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            JsonObject refused = new JsonObject();
            refused.addProperty("returnCode", "-1");
            refused.addProperty("returnMessage", "请输入正确的手机号码");
            throw new StubServer.Reply(NO_MOBILE, "请输入正确的手机号码", refused);
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sms = store.find("smsCodes", "mobile", mobile);
        if (sms == null) {
            sms = store.add("smsCodes", new JsonObject());
            sms.addProperty("mobile", mobile);
        }
        sms.addProperty("verifyCode", code);
        sms.addProperty("createTime", now());
        System.out.println("> sms to " + mobile + ": " + code);
        StubServer.get().lastSms = code;

        JsonObject owner = store.find("owners", "mobile", mobile);
        JsonObject data = new JsonObject();
        data.addProperty("returnCode", "1");
        data.addProperty("returnMessage", "验证码已发送");
        data.addProperty("isFirstLanding", owner != null && "1".equals(str(owner, "loggedIn")) ? "0" : "1");
        data.addProperty("defaultProperty", str(owner, "propertyId"));
        data.addProperty("verifyCode", code);
        return data;
    }

    /** Phone login: the code must be the one last sent to the mobile; a mobile without an owner gets a new one. */
    private static Object loginByCode(Store store, StubServer.Request req) throws StubServer.Reply {
        String mobile = req.str("mobile").trim();
        checkCode(store, mobile, req.str("verifyCode"));
        JsonObject owner = store.find("owners", "mobile", mobile);
        if (owner == null) {
            owner = newOwner(store);
            owner.addProperty("mobile", mobile);
            owner.addProperty("nickName", "用户" + mobile.substring(mobile.length() - 4));
        }
        owner.addProperty("cellphoneType", req.str("cellphoneType"));
        return loggedIn(store, owner, req);
    }

    /** Login with an account (its id or the bound mobile) and the password. */
    private static Object loginByPassword(Store store, StubServer.Request req) throws StubServer.Reply {
        String account = req.str("account").isEmpty() ? req.str("mobile") : req.str("account");
        JsonObject owner = ownerByAccount(store, account);
        String password = req.str("password");
        if (owner == null || password.isEmpty() || !password.equals(str(owner, "password"))) {
            throw new StubServer.Reply(WRONG_PASSWORD, "账号或密码错误");
        }
        if (!req.str("cellphoneType").isEmpty()) owner.addProperty("cellphoneType", req.str("cellphoneType"));
        return loggedIn(store, owner, req);
    }

    /** Registration: a new owner with a new account id, its nickname, gender, password and three questions. */
    private static Object register(Store store, StubServer.Request req) throws StubServer.Reply {
        String nickName = req.str("nickName");
        String password = req.str("newPassword");
        if (nickName.trim().isEmpty() || password.isEmpty()) {
            throw new StubServer.Reply(BAD_REQUEST, "请填写昵称和密码");
        }
        JsonArray questions = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String id = req.str("questionId" + i);
            if (store.find("questions", "id", id) == null) throw new StubServer.Reply(BAD_REQUEST, "请选择全部密保问题");
            JsonObject q = new JsonObject();
            q.addProperty("questionId", id);
            q.addProperty("answer", req.str("answer" + i));
            questions.add(q);
        }
        JsonObject owner = newOwner(store);
        owner.addProperty("nickName", nickName);
        owner.addProperty("gender", req.str("gender"));
        owner.addProperty("password", password);
        owner.addProperty("cellphoneType", req.str("cellphoneType"));
        owner.add("questions", questions);
        JsonObject data = new JsonObject();
        data.add("owner", userInfo(store, owner));
        return data;
    }

    /**
     * An account's own three questions when an account (id or mobile) or an owner id is named, the whole list
     * otherwise. The owner's answers go out only to the owner itself (named by ownerId, as the "mine" screen asks).
     */
    private static Object questions(Store store, StubServer.Request req) throws StubServer.Reply {
        String account = req.str("account");
        String ownerId = req.str("ownerId");
        JsonArray list = new JsonArray();
        if (!account.isEmpty() || !ownerId.isEmpty()) {
            JsonObject owner = ownerId.isEmpty() ? ownerByAccount(store, account) : store.find("owners", "id", ownerId);
            if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
            for (JsonElement e : ownQuestions(owner)) {
                JsonObject own = e.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.addProperty("questionId", str(own, "questionId"));
                q.addProperty("details", str(store.find("questions", "id", str(own, "questionId")), "details"));
                if (!ownerId.isEmpty()) q.addProperty("answer", str(own, "answer"));
                list.add(q);
            }
        } else {
            for (JsonElement e : store.table("questions")) {
                JsonObject q = new JsonObject();
                q.addProperty("questionId", str(e.getAsJsonObject(), "id"));
                q.addProperty("details", str(e.getAsJsonObject(), "details"));
                list.add(q);
            }
        }
        JsonObject data = new JsonObject();
        data.add("question", list);
        return data;
    }

    private static Object checkAccount(Store store, StubServer.Request req) {
        boolean exists = ownerByAccount(store, req.str("account")) != null;
        JsonObject data = new JsonObject();
        data.addProperty("isexist", exists ? EXISTS : NOT_EXISTS);
        data.addProperty("message", exists ? "用户已存在" : "用户不存在");
        return data;
    }

    /**
     * Sets a new password, proven by passType 1: the answers to the account's three questions; 2: the SMS code last
     * sent to the mobile; 3: the mobile of the landlord, the owner ("1") of a room the account's owner lives in, or
     * the landlord recorded on the account.
     */
    private static Object resetPassword(Store store, StubServer.Request req) throws StubServer.Reply {
        String passType = req.str("passType");
        JsonObject owner;
        if ("1".equals(passType)) {
            owner = existing(ownerByAccount(store, req.str("account")));
            JsonArray own = ownQuestions(owner);
            if (own.size() == 0) throw new StubServer.Reply(WRONG_ANSWER, "未设置过密保问题，请选择其他方式！");
            for (JsonElement e : own) {
                String id = str(e.getAsJsonObject(), "questionId");
                String answer = null;
                for (int i = 1; i <= 3; i++) {
                    if (id.equals(req.str("questionId" + i))) answer = req.str("answer" + i);
                }
                if (answer == null || !answer.equals(str(e.getAsJsonObject(), "answer"))) {
                    throw new StubServer.Reply(WRONG_ANSWER, "密保答案错误");
                }
            }
        } else if ("2".equals(passType)) {
            String mobile = req.str("mobile").trim();
            owner = existing(store.find("owners", "mobile", mobile));
            checkCode(store, mobile, req.str("verifyCode"));
        } else if ("3".equals(passType)) {
            owner = existing(ownerByAccount(store, req.str("account")));
            if (!isLandlord(store, owner, req.str("landlordMobile").trim())) {
                throw new StubServer.Reply(WRONG_LANDLORD, "房东手机号码不正确");
            }
        } else {
            throw new StubServer.Reply(BAD_REQUEST, "请选择找回密码的方式");
        }
        String password = req.str("newPassword");
        if (password.isEmpty()) throw new StubServer.Reply(BAD_REQUEST, "请输入新密码");
        owner.addProperty("password", password);
        owner.addProperty("updateTime", now());
        return null;
    }

    /** A guest, one per device (cellphoneId, the imei): the same device gets the same guest id again. */
    private static Object visitorLogin(Store store, StubServer.Request req) {
        String device = req.str("cellphoneId");
        JsonObject visitor = device.isEmpty() ? null : store.find("visitors", "cellphoneId", device);
        if (visitor == null) {
            visitor = store.add("visitors", new JsonObject());
            visitor.addProperty("id", store.newId());
            visitor.addProperty("cellphoneType", req.str("cellphoneType"));
            visitor.addProperty("cellphoneId", device);
            visitor.addProperty("createTime", now());
        }
        visitor.addProperty("loginTime", now());
        JsonObject data = new JsonObject();
        data.addProperty("id", str(visitor, "id"));
        return data;
    }

    // ---- helpers ----

    /** The owner whose account id, or else whose mobile, is the given text. */
    static JsonObject ownerByAccount(Store store, String account) {
        String key = account == null ? "" : account.trim();
        if (key.isEmpty()) return null;
        JsonObject owner = store.find("owners", "account", key);
        return owner != null ? owner : store.find("owners", "mobile", key);
    }

    private static JsonObject existing(JsonObject owner) throws StubServer.Reply {
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        return owner;
    }

    /** The code must be the one last sent to the mobile; it is used up when it matches. */
    static void checkCode(Store store, String mobile, String code) throws StubServer.Reply {
        JsonObject sms = mobile.isEmpty() ? null : store.find("smsCodes", "mobile", mobile);
        if (sms == null || code.isEmpty() || !code.equals(str(sms, "verifyCode"))) {
            throw new StubServer.Reply(WRONG_CODE, "验证码错误");
        }
        store.remove("smsCodes", sms);
    }

    private static JsonArray ownQuestions(JsonObject owner) {
        JsonElement q = owner.get("questions");
        return q != null && q.isJsonArray() ? q.getAsJsonArray() : new JsonArray();
    }

    private static boolean isLandlord(Store store, JsonObject owner, String mobile) {
        if (mobile.isEmpty()) return false;
        if (mobile.equals(str(owner, "landlordMobile"))) return true;
        JsonObject landlord = store.find("owners", "mobile", mobile);
        if (landlord == null || landlord == owner) return false;
        for (JsonObject mine : Houses.rooms(store, str(owner, "id"))) {
            String apartment = str(mine, "apartmentId");
            for (JsonObject theirs : Houses.rooms(store, str(landlord, "id"))) {
                if (apartment.equals(str(theirs, "apartmentId")) && "1".equals(str(theirs, "apOwnerType"))) return true;
            }
        }
        return false;
    }

    /** A new owner record with a new id and account id, and the tokens the backend hands out for IM and calls. */
    private static JsonObject newOwner(Store store) {
        JsonObject owner = new JsonObject();
        String id = store.newId();
        owner.addProperty("id", id);
        owner.addProperty("mobile", "");
        owner.addProperty("account", newAccount(store));
        owner.addProperty("password", "");
        owner.addProperty("nickName", "");
        owner.addProperty("ownerName", "");
        owner.addProperty("gender", "0");
        owner.addProperty("cardNo", "");
        owner.addProperty("avatarUrl", "");
        owner.addProperty("faceUrl", "");
        owner.addProperty("faceUpdateTime", "");
        owner.addProperty("neteaseToken", token(id, "netease"));
        owner.addProperty("yzxToken", token(id, "yzx"));
        owner.addProperty("cellphoneType", "");
        owner.addProperty("cellphoneId", "");
        owner.addProperty("propertyId", "");
        owner.addProperty("status", "1");
        owner.addProperty("checkStatus", "APP_NEW");
        owner.addProperty("createTime", now());
        owner.addProperty("updateTime", now());
        owner.addProperty("loggedIn", "0");
        owner.addProperty("landlordMobile", "");
        owner.add("questions", new JsonArray());
        return store.add("owners", owner);
    }

    /** The next free account id: one past the highest numeric account id, from 88000001. */
    private static String newAccount(Store store) {
        long max = 88000000L;
        for (JsonElement e : store.table("owners")) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "account")));
            } catch (NumberFormatException ignored) {
                // not a numeric account id
            }
        }
        return String.valueOf(max + 1);
    }

    private static String token(String id, String service) {
        return StubServer.md5(service + id + System.nanoTime() + RANDOM.nextLong());
    }

    /**
     * Marks the owner as having logged in on the asking device (cellphoneId; a new device id when the request names
     * none, as the app's logins don't) and builds the app's UserLoginInfo.
     */
    private static JsonObject loggedIn(Store store, JsonObject owner, StubServer.Request req) {
        String device = req.str("cellphoneId");
        owner.addProperty("cellphoneId", device.isEmpty() ? token(str(owner, "id"), "device") : device);
        owner.addProperty("loggedIn", "1");
        owner.addProperty("updateTime", now());
        JsonObject data = new JsonObject();
        data.add("ownerBymobile", userInfo(store, owner));
        data.addProperty("phonelist", String.join(",", doorNumbers(store, owner)));
        return data;
    }

    /** The owner as the app's UserInfo: the public fields ("" when unset) and wuyenames, its rooms' ids. */
    static JsonObject userInfo(Store store, JsonObject owner) {
        JsonObject u = new JsonObject();
        for (String f : USER_FIELDS) u.addProperty(f, str(owner, f));
        List<String> rooms = new ArrayList<>();
        for (JsonObject h : Houses.rooms(store, str(owner, "id"))) rooms.add(str(h, "apartmentId"));
        u.addProperty("wuyenames", String.join(",", rooms));
        return u;
    }

    /**
     * The call numbers of the door devices that reach the owner's rooms: a device serves a room when it is in the
     * room's property and its building, unit and room (when it names them) are the room's.
     */
    private static Set<String> doorNumbers(Store store, JsonObject owner) {
        Set<String> numbers = new LinkedHashSet<>();
        for (JsonObject h : Houses.rooms(store, str(owner, "id"))) {
            JsonObject room = store.find("apartments", "id", str(h, "apartmentId"));
            if (room == null) continue;
            for (JsonElement e : store.table("devices")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "propertyId").equals(str(room, "propertyId"))
                        && serves(d, "buildingId", str(room, "buildingId"))
                        && serves(d, "elementId", str(room, "elementId"))
                        && serves(d, "apartmentId", str(room, "id"))
                        && !str(d, "phone").isEmpty()) {
                    numbers.add(str(d, "phone"));
                }
            }
        }
        return numbers;
    }

    private static boolean serves(JsonObject device, String field, String value) {
        return str(device, field).isEmpty() || str(device, field).equals(value);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
