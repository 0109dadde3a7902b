/*
 * Copies two string entries from a raw result map into read-only fields.
 */
package com.eb.xinganxian.data;

import java.util.Map;

/**
 * 支付宝支付结果：payV2 返回的 resultStatus（9000 为成功）和 result
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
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
