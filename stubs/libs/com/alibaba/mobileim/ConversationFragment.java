package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Alibaba OpenIM's conversation list (not served), returned by
 * YWIMKit.getConversationFragment. No IM server stands behind it: it shows a notice that the
 * message service is missing.
 */
public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView notice = new TextView(inflater.getContext());
        notice.setGravity(Gravity.CENTER);
        notice.setText("消息服务暂不可用");
        return notice;
    }
}
