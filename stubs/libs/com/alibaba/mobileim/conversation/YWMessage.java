package com.alibaba.mobileim.conversation;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.conversation.YWMessage (not served): an IM
 * message. It is never delivered.
 */
public class YWMessage {
}
