package com.alibaba.mobileim.channel.event;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.channel.event.IWxCallback (not served): the
 * outcome of an IM login or message send, called on the main thread.
 */
public interface IWxCallback {

    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
