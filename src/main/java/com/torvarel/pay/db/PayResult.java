/*
 * Holds one payment outcome, filled either by the String constructor that parses a result string
 * or, through the no-arg constructor, by a JSON reader that sets correct. Fields left unset stay
 * null, and correct stays false.
 */
package com.torvarel.pay.db;

import android.text.TextUtils;

/**
 * Two uses: the Alipay result string "resultStatus={..};result={..};memo={..}" taken apart by the
 * String constructor, and the account check answer read by Gson (correct).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private boolean correct;

    public PayResult() {
    }

    /**
     * Splits on ';' and keeps each part shaped key={value}; e.g. "resultStatus={abc};memo={}"
     * gives resultStatus "abc" and memo "". Parts without "={" or a closing brace, and unknown
     * keys, are skipped, and a repeated key keeps its last value.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            int open = resultParam.indexOf("={");
            if (open < 0 || !resultParam.endsWith("}")) {
                continue;
            }
            String key = resultParam.substring(0, open);
            String value = resultParam.substring(open + 2, resultParam.length() - 1);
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

    public boolean isCorrect() {
        return correct;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "};correct=" + correct;
    }
}
