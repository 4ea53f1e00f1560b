package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the old Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (3.x API; the served 11.x
 * SDK differs): the app key, redirect URL and scope of a sign-in. No Weibo server is asked.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
