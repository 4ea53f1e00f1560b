package com.umeng.message;

/**
 * Stand-in for Umeng push's com.umeng.message.IUmengRegisterCallback (the served push AAR does
 * not fit): the outcome of PushAgent.register, called on the main thread.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
