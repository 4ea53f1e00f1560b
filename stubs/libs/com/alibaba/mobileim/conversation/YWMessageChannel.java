package com.alibaba.mobileim.conversation;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.conversation.YWMessageChannel (not
 * served): makes IM messages, which are never delivered.
 */
public class YWMessageChannel {

    public static YWMessage createTextMessage(String content) {
        return new YWMessage();
    }
}
