package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Alibaba OpenIM's chat screen (not served), opened by the intents of
 * YWIMKit.getChattingActivityIntent (action {@link #ACTION}; the manifest declares it with that
 * intent filter). No IM server stands behind it: it shows the custom view given to
 * YWIMKit.showCustomView, if any, above a notice that the chat service is missing.
 */
public class ChattingActivity extends Activity {

    public static final String ACTION = "com.alibaba.mobileim.action.CHATTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        View customView = YWAPI.getIMKitInstance(null, null).mCustomView;
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            layout.addView(customView);
        }
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("在线客服暂不可用");
        layout.addView(notice, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }
}
