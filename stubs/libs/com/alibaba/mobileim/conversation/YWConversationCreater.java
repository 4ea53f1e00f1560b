package com.alibaba.mobileim.conversation;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.conversation.YWConversationCreater (not
 * served): hands out conversations that no IM server stands behind.
 */
public class YWConversationCreater {

    public YWConversation createConversationIfNotExist(EServiceContact contact) {
        return new YWConversation();
    }
}
