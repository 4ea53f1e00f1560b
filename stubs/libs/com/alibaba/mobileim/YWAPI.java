package com.alibaba.mobileim;

import android.app.Application;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.YWAPI (not served). No IM server stands
 * behind it: init does nothing and every user gets the one YWIMKit, which fails logins and
 * sends, counts no unread messages and opens a chat screen that says the service is missing.
 */
public class YWAPI {

    private static final YWIMKit sIMKit = new YWIMKit();

    public static void init(Application application, String appKey) {
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return sIMKit;
    }
}
