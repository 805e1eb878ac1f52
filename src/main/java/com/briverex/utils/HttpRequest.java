package com.briverex.utils;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.common.util.string.MD5;

import java.io.IOException;

import lqm.myproject.api.server.HostType;
import lqm.myproject.constant.TagStatic;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts JSON to the app's backend (HostType.HOST_TYPE_COMMON) outside Retrofit, in the same signed
 * envelope the presenters send: {id, caller, sign, data}. The reply is handed back as a JSONObject
 * on the main thread.
 */
public class HttpRequest {

    /**
     * One client for all calls, so connections and threads are shared between requests.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param path     path under the backend's base address, e.g. "testimony/verifyTenement"
     * @param data     the request's "data" object
     * @param callback gets the parsed reply (code, message, data), or the reason the request failed
     */
    public void postJsonData(String path, JSONObject data, final HttpResultCallback callback) {
        JSONObject json = new JSONObject();
        // The same timestamp goes into "id" and into the sign, so both must come from this one
        // value.
        long currentTime = System.currentTimeMillis();
        try {
            json.put("id", currentTime);
            json.put("caller", "User_Android");
            // For id 1500000000000 the signed text is "User_Androidid=1500000000000" followed by
            // TagStatic.ECRET_KEY. The caller put above must stay equal to the one signed here.
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + currentTime + TagStatic.ECRET_KEY));
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(HostType.getHost(HostType.HOST_TYPE_COMMON_FLAG) + path)
                .post(body)
                .build();
        // OkHttp calls back on its own thread, so every outcome is posted to the main handler
        // before it reaches the callback.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx reply never reaches onResponse, and its body is not read.
                    postFailure(callback, "HTTP " + response.code());
                    response.close();
                    return;
                }
                // string() reads and closes the body, so it can be read only once.
                String text = response.body().string();
                final JSONObject result;
                try {
                    result = new JSONObject(text);
                } catch (JSONException e) {
                    postFailure(callback, e.getMessage());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A parsed reply is passed on as is, even when its code is not "200000",
                        // so the callback must check it.
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    private void postFailure(final HttpResultCallback callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message);
            }
        });
    }

    public interface HttpResultCallback {
        /**
         * The backend's reply: "code" ("200000" on success), "message" and "data".
         */
        void onResponse(JSONObject result);

        void onFailure(String erromsg);
    }
}
