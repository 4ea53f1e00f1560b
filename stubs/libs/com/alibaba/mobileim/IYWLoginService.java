package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.IYWLoginService (not served). The one from
 * YWIMKit has no IM server behind it: login answers onError on the main thread.
 */
public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);
}
