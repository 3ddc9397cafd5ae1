// Stand-in for the Alipay payment SDK's PayTask (not rebuilt here): every order comes back not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    /** The answer a test sets for itself; null (the default) answers "not paid". */
    public static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and showLoading and starts no payment, unlike the SDK's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (answer != null) {
            return answer;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "\u8ba2\u5355\u652f\u4ed8\u5931\u8d25");
        return result;
    }
}
