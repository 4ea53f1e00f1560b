package com.alibaba.mobileim.conversation;

/**
 * Stand-in for Alibaba OpenIM's conversation service (not served): the source of
 * YWConversationCreater.
 */
public interface IYWConversationService {

    YWConversationCreater getConversationCreater();
}
