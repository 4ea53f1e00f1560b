/*
 * Runs the bind screen's send-code countdown on the activity's handler. Each COUNTDOWN message
 * disables the button, shows the seconds left, decrements the activity's countdown and posts
 * itself again a second later; at zero the count resets to 60 and the button returns.
 */
package com.jaldevo.client.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The bind screen's 60-second send-code countdown, one message a second.
 */
class BindCodeCountdown implements Handler.Callback {
    static final int COUNTDOWN = 0x001;
    private final YaohaoBindActivity mActivity;

    BindCodeCountdown(YaohaoBindActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != COUNTDOWN) {
            // Returning false leaves other messages to the handler itself.
            return false;
        }
        if (mActivity.countdown > 0) {
            mActivity.sendCodeButton.setEnabled(false);
            mActivity.sendCodeButton.setText(mActivity.countdown + "秒");
            mActivity.countdown--;
            mActivity.handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        } else {
            mActivity.countdown = 60;
            mActivity.sendCodeButton.setEnabled(true);
            mActivity.sendCodeButton.setText("获取验证码");
        }
        return true;
    }
}
