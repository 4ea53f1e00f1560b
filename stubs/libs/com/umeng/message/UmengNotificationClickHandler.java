package com.umeng.message;

/**
 * Stand-in for Umeng push's com.umeng.message.UmengNotificationClickHandler (the served push AAR
 * does not fit): the base of a handler given to PushAgent.setNotificationClickHandler. No push
 * server stands behind the stand-in, so no notification ever reaches it.
 */
public class UmengNotificationClickHandler {
}
