// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): paying needs the Alipay app or Alipay's servers, and the SDK is not available here. No payment is made; it answers unpaid unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String sNextStatus;
    private static String sNextMemo;

    public PayTask(Activity activity) {
    }

    /** For tests: the status ("9000" paid, "8000" in confirmation, ...) and memo of the next pay() answer. */
    public static synchronized void answerNext(String resultStatus, String memo) {
        sNextStatus = resultStatus;
        sNextMemo = memo;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** Answers in the SDK's form resultStatus={..};result={..};memo={..}; 6001 (cancelled) unless a test set another answer. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        String memo;
        synchronized (PayTask.class) {
            status = sNextStatus != null ? sNextStatus : "6001";
            memo = sNextMemo != null ? sNextMemo : "not paid";
            sNextStatus = null;
            sNextMemo = null;
        }
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};result={" + result + "};memo={" + memo + "}";
    }
}
