// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the project's callers. It contacts
// nothing and never takes money: every payment answers "4000" (not paid) unless a test chose another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_UNPAID = "4000";

    private static volatile String sResultStatus = STATUS_UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus later payments answer ("9000" = paid); null goes back to "4000".
     */
    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus == null ? STATUS_UNPAID : resultStatus;
    }

    /**
     * Answers at once with resultStatus and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        return result;
    }
}
