package com.umeng.message;

/**
 * Stand-in for Umeng push's com.umeng.message.UmengMessageHandler (the served push AAR does not
 * fit): the base of a handler given to PushAgent.setMessageHandler. No push server stands
 * behind the stand-in, so no message ever reaches it.
 */
public class UmengMessageHandler {
}
