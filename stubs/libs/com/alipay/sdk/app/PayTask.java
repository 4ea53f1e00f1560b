package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (the served SDK needs the Alipay app or its
 * web page). No payment is made: pay answers unpaid, as the user cancelling
 * (resultStatus 6001). Only test code sets {@link #paid} to make it answer paid (9000).
 */
public class PayTask {

    /** Test-only slot; the app never sets it. */
    public static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
