package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the old Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (3.x API): the
 * error handed to a Weibo listener.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
