/*
 * Copies two entries of a payment result map into fields at construction, so later changes to the
 * map are not seen.
 */
package com.jalnelix.suzhou.library.utils;

import java.util.Map;

/**
 * The map returned by PayTask.payV2, read by its keys resultStatus and result.
 * resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves the matching field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
