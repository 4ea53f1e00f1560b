package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng push's com.umeng.message.PushAgent (the served push AAR needs a common
 * AAR that is not served). No push server stands behind it:
 * register answers onFailure on the main thread, the registration id stays "", and no message
 * or notification is ever delivered.
 */
public class PushAgent {

    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "没有推送服务");
            }
        });
    }

    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }
}
