package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the old Weibo SDK's com.sina.weibo.sdk.net.RequestListener (3.x API): the
 * outcome of a Weibo open API call (UsersAPI, StatusesAPI).
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
