/*
 * Base presenter with helpers for building signed JSON requests and for showing network errors.
 * getRequestBody and rootJSONObject both stamp a JSON object with the current millisecond time as
 * id, a fixed caller string and an MD5 sign over caller, id and a key constant from TagStatic;
 * getRequestBody then copies caller parameters in and wraps the result as a JSON request body. The
 * error helpers map an ExceptionCode value to a short Chinese message and show it either in a
 * banner or as a toast. The toast helpers cast getContext() to BaseActivity, so they need that
 * kind of context.
 */
package lqm.myproject.base;

import com.garlario.android.library.baserx.ExceptionCode;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlario.android.library.base.BaseActivity;
import com.garlario.android.library.base.BasePresenter;
import com.garlario.android.library.commonutils.NetWorkUtils;
import com.netease.nim.uikit.common.util.string.MD5;

import java.util.Map;

import lqm.myproject.R;
import lqm.myproject.constant.TagStatic;
import lqm.myproject.utils.Check;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExBasePresenter<T, E> extends BasePresenter<T, E> {


    /**
     * Copies params one level deep, with two special cases. The value under "data" must be a Map
     * and is rebuilt as a nested JSONObject. Inside it, the value under "message" must also be a
     * Map and becomes a further nested object. Other values are put as they are. Example:
     * {"a":1,"data":{"b":2,"message":{"c":3}}} comes out with the same nesting, plus id, caller
     * and sign. A params key named id, caller or sign overwrites the header value, because params
     * are put afterwards.
     */
    public RequestBody getRequestBody(Map<String, Object> params) {
        // Sets the Content-Type of the body to JSON in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();

        try {

            // One timestamp feeds both id and sign, so the sign is computed from exactly the id
            // that is sent; two clock reads could differ.
            long currentTime = System.currentTimeMillis();
            json.put("id", currentTime);
            json.put("caller", "User_Android");

            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + currentTime + TagStatic.ECRET_KEY));

            // When Check.isNull reports params as null, only the three header fields are sent.
            if (!Check.isNull(params)) {
                for (String key : params.keySet()) {
                    if (key.equals("data")) {
                        JSONObject childJson = new JSONObject();
                        // Unchecked cast: a "data" value that is not a Map throws
                        // ClassCastException here, and the JSONException catch does not handle
                        // that.
                        Map<String, Object> childData = (Map<String, Object>) params.get(key);
                        for (String childKey : childData.keySet()) {
                            if (childKey.equals("message")) {
                                JSONObject lastJson = new JSONObject();
                                Map<String, Object> lastData = (Map<String, Object>) childData.get(childKey);
                                for (String child : lastData.keySet()) {
                                    lastJson.put(child, lastData.get(child));
                                }
                                childJson.put(childKey, lastJson);
                            } else {
                                childJson.put(childKey, childData.get(childKey));
                            }
                        }
                        json.put(key, childJson);
                    } else {
                        json.put(key, params.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Passes image id 0, whereas showNetWorkErrorToast passes R.mipmap.network_err.
     */
    public void showToast(String toast) {
        ((BaseActivity) getContext()).showToastWithImg(toast, 0);
    }

    /**
     * The banner is shown only when isRrefresh is true and the device reports no network; in every
     * other case it is hidden. errId picks the text: no connection, server error or timeout, and
     * any other code falls back to the no-network text. view is used at once, so it must contain
     * both tv_network_msg and rl_network_err.
     */
    public void initNetWorkErrorView(@Nullable View view, String errId, boolean isRrefresh, OnErrorClick onErrorClick) {
        TextView errorMessage = (TextView) view.findViewById(R.id.tv_network_msg);
        RelativeLayout popErrorFragment = (RelativeLayout) view.findViewById(R.id.rl_network_err);

        if (isRrefresh) {
            if (!NetWorkUtils.isNetConnected(getContext())) {
                errorMessage.setText(errId.equals(ExceptionCode.ERR_NO_CONNECTION) ? "暂无网络" : errId.equals(ExceptionCode.ERR_SERVICE) ? "服务器出错" : errId.equals(ExceptionCode.ERR_TIME_OUT) ? "网络超时" : "暂无网络");
                popErrorFragment.setVisibility(View.VISIBLE);
                // Each call sets a new listener, so the onErrorClick from the latest call is the
                // one a tap reaches.
                popErrorFragment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is forwarded only when a listener was supplied.
                        if (!Check.isNull(onErrorClick) && !onErrorClick.equals("")) {
                            onErrorClick.onErrorClick(v);
                        }
                    }
                });
            } else {
                popErrorFragment.setVisibility(View.GONE);
            }
        } else {
            popErrorFragment.setVisibility(View.GONE);

        }


    }

    /**
     * Callback for a tap on the network-error banner; it receives the tapped view.
     */
    public interface OnErrorClick {
        void onErrorClick(View view);
    }

    /**
     * Uses the same code-to-text mapping as initNetWorkErrorView, shown as a toast with the
     * network_err image.
     */
    public void showNetWorkErrorToast(String errId) {
        ((BaseActivity) getContext()).showToastWithImg(errId.equals(ExceptionCode.ERR_NO_CONNECTION) ? "暂无网络" : errId.equals(ExceptionCode.ERR_SERVICE) ? "服务器出错" : errId.equals(ExceptionCode.ERR_TIME_OUT) ? "网络超时" : "暂无网络", R.mipmap.network_err);
    }

    /**
     * Returns only the id, caller and sign header, built as in getRequestBody, for callers that
     * add their own fields; on JSONException the partly filled object is returned.
     */
    public JSONObject rootJSONObject() {
        JSONObject json = new JSONObject();
        long currentTime = System.currentTimeMillis();
        try {
            json.put("id", currentTime);
            json.put("caller", "User_Android");
            json.put("sign", MD5.getStringMD5("User_Android" + "id=" + currentTime + TagStatic.ECRET_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
