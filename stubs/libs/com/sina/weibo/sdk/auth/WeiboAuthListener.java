package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the old Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (3.x API): the
 * outcome of SsoHandler.authorize.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
