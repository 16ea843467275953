// Stand-in for the Alipay SDK's PayTask (the Alipay app cannot run here): a payment answers unpaid
// (user cancelled); only a test's own setNextResultStatus call makes one answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String nextResultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers with this status (e.g. "9000" paid), later ones unpaid again. */
    public static synchronized void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = UNPAID;
        return status;
    }

    /**
     * orderInfo is ignored; Alipay's payV2 submits it for payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户取消" : "");
        return result;
    }
}
