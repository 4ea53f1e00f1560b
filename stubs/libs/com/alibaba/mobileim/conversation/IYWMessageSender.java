package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Stand-in for Alibaba OpenIM's message sender of a conversation (not served). The one from
 * YWConversation has no IM server behind it: sendMessage answers onError on the main thread.
 */
public interface IYWMessageSender {

    void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback);
}
