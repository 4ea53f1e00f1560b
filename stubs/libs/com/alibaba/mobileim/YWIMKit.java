package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationCreater;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.YWIMKit (not served). No IM server stands
 * behind it: login answers onError on the main thread, the unread count is 0, the chat intents
 * open ChattingActivity (a screen that says the service is missing and shows the custom view
 * set by showCustomView), and the conversation list is ConversationFragment (the same notice).
 */
public class YWIMKit {

    View mCustomView;

    YWIMKit() {
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, "没有即时通讯服务");
                    }
                });
            }
        };
    }

    public IYWConversationService getConversationService() {
        return new IYWConversationService() {
            @Override
            public YWConversationCreater getConversationCreater() {
                return new YWConversationCreater();
            }
        };
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(ChattingActivity.ACTION);
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent(ChattingActivity.ACTION);
    }

    public void showCustomView(View view) {
        mCustomView = view;
    }

    public void hideCustomView() {
        if (mCustomView != null && mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        mCustomView = null;
    }

    public int getUnreadCount() {
        return 0;
    }

    public Fragment getConversationFragment() {
        return new ConversationFragment();
    }
}
