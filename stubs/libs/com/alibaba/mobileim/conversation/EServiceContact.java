package com.alibaba.mobileim.conversation;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.conversation.EServiceContact (not served):
 * a customer-service account to chat with. No IM server stands behind it.
 */
public class EServiceContact {

    public EServiceContact(String name, int groupId) {
    }
}
