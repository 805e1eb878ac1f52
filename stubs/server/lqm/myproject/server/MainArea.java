// Part of the backend stand-in: the main screen's session and settings. The session check (owner/checkClient: the
// account must still exist and its last login must be the asking device's), the app's newest released version
// (appVersion/compareAppVersion) and its install file (served under the path its upgradeUrl names, for the app's
// download), logging out (owner/logout) and deleting an account (login/unRegister).
// Tables: "appVersions" (appType, version: the versionCode as the app compares it, versionName, description,
// upgradeUrl, status "1" released or "0" not yet), and the shared "owners" (cellphoneId: the device id recorded at
// the last login) and "houses".
package lqm.myproject.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

import static lqm.myproject.server.Store.str;

final class MainArea {
    static final String OTHER_DEVICE = "400701";
    static final String NO_USER = Accounts.NO_USER;

    private MainArea() {
    }

    static void register(StubServer s) {
        s.on("owner/checkClient", req -> checkClient(s.store, req));
        s.on("appVersion/compareAppVersion", req -> newestVersion(s.store, req));
        s.on("owner/logout", req -> logout(s.store, req));
        s.on("login/unRegister", req -> unregister(s.store, req));
        // each version's install file, under the path of its upgradeUrl ("/api/<path>" as every request)
        for (JsonElement e : s.store.table("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            String path = URI.create(str(v, "upgradeUrl")).getPath().replaceFirst("^/api/", "");
            s.on(path, req -> installFile(s.store, path));
        }
    }

    /**
     * Accepts the session while the account exists and its last login was from the asking device (cellphoneId);
     * after a login from another device the account answers there, and this one is told so.
     */
    private static Object checkClient(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = store.find("owners", "id", req.str("ownerId"));
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        if (!str(owner, "cellphoneId").equals(req.str("cellphoneId"))) {
            throw new StubServer.Reply(OTHER_DEVICE, "您的账号在其他设备登录，请重新登录！");
        }
        return null;
    }

    /** The newest released version for the app type (by versionCode), or no data when none is released. */
    private static Object newestVersion(Store store, StubServer.Request req) {
        String appType = req.str("appType");
        JsonObject newest = null;
        for (JsonObject v : store.where("appVersions", "appType", appType)) {
            if ("1".equals(str(v, "status")) && (newest == null || code(v) > code(newest))) newest = v;
        }
        if (newest == null) return null;
        JsonObject version = new JsonObject();
        for (String f : new String[]{"version", "versionName", "description", "upgradeUrl"}) {
            version.addProperty(f, str(newest, f));
        }
        JsonObject data = new JsonObject();
        data.add("appVersion", version);
        return data;
    }

    private static int code(JsonObject version) {
        try {
            return Integer.parseInt(str(version, "version"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The install file of the version whose upgradeUrl names this path (its bytes: the package's name and version). */
    private static Object installFile(Store store, String path) throws StubServer.Reply {
        for (JsonElement e : store.table("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (URI.create(str(v, "upgradeUrl")).getPath().endsWith("/" + path)) {
                StringBuilder body = new StringBuilder();
                String line = "lqm.myproject " + str(v, "versionName") + " (" + str(v, "version") + ")\n";
                while (body.length() < 16 * 1024) body.append(line);
                return new StubServer.RawReply(body.toString());
            }
        }
        throw new StubServer.Reply("404", "not found: " + path);
    }

    /**
     * Ends the session of the account with this mobile: its device is forgotten until the next login. An account
     * registered by id has no mobile and the request names nothing else: its logout is done as asked.
     */
    private static Object logout(Store store, StubServer.Request req) throws StubServer.Reply {
        String mobile = req.str("mobile").trim();
        if (mobile.isEmpty()) return null;
        JsonObject owner = store.find("owners", "mobile", mobile);
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        owner.addProperty("cellphoneId", "");
        owner.addProperty("logoutTime", Accounts.now());
        return null;
    }

    /** Deletes the account and its residences: it can no longer log in. */
    private static Object unregister(Store store, StubServer.Request req) throws StubServer.Reply {
        JsonObject owner = store.find("owners", "id", req.str("ownerId"));
        if (owner == null) throw new StubServer.Reply(NO_USER, "用户不存在");
        for (JsonObject h : store.where("houses", "ownerId", str(owner, "id"))) store.remove("houses", h);
        store.remove("owners", owner);
        return null;
    }
}
