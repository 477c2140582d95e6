/*
 * Splits the Alipay SDK's result text into resultStatus, result and memo in one pass in the
 * constructor, leaving each null when its key is missing. For example,
 * "resultStatus={9000};result={ok};memo={}" gives resultStatus "9000", result "ok" and memo as an
 * empty string. The object is read-only after construction.
 */
package com.braleren.xhm.bean;

/**
 * Result text handed back by the Alipay SDK, of the form
 * "resultStatus={9000};result={...};memo={...}"; resultStatus "9000" means paid.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        // Null input leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Each part between semicolons is one key=value pair.
        for (String part : rawResult.split(";")) {
            // Splits at the first '=' only, so a value may itself contain '='.
            int eq = part.indexOf('=');
            // Parts without '=' are ignored rather than failing the parse.
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Strips one enclosing pair of braces; "{9000}" becomes "9000", and "{}" becomes an
            // empty string.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys other than these three are dropped.
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
