package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.conversation.YWConversation (not served).
 * No IM server stands behind it: a message sent here answers onError on the main thread.
 */
public class YWConversation {

    public IYWMessageSender getMessageSender() {
        return new IYWMessageSender() {
            @Override
            public void sendMessage(YWMessage message, long timeoutSeconds, final IWxCallback callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, "没有即时通讯服务");
                    }
                });
            }
        };
    }
}
