// Stand-in for the Alipay SDK's PayTask (alipaysdk-android 15.8.12 is served, but its PayTask pays through Alipay's own
// gateways, mobilegw.alipay.com and loggw-exsdk.alipay.com, and answers what they say, so it can't run here without
// calling outside hosts): payment is not rebuilt. payV2 remembers each order string handed to it (for a test to read)
// and answers as a payment that was not made (resultStatus "6001", 用户中途取消), unless a test's own call has set
// another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTask {

    /** Every order string handed to payV2, in order. */
    public static final List<String> orders = new CopyOnWriteArrayList<>();
    /** The answer a test has set for the next payments; null answers unpaid. */
    private static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** Sets the answer of the next payments (e.g. resultStatus "9000"), or null to answer unpaid again. */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    /**
     * Pays orderInfo: answers resultStatus, result and memo as Alipay does. The payment screen is not shown, so the
     * order stays unpaid unless a test set the answer.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // showPayLoading is ignored and this returns at once, whereas Alipay's payV2 blocks its
        // thread until the payment ends.
        orders.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        Map<String, String> set = answer;
        if (set != null) {
            result.putAll(set);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
