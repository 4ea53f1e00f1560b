/*
 * Each message 1 either shows the remaining seconds on the disabled button, lowers the count by
 * one and posts message 1 again a second later, or, once the count is zero, restores it to 60 and
 * resets the button.
 */
package com.jaldevo.client.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The identity form's 60-second send-code countdown, one message a second.
 */
class IdentifyCodeCountdown implements Handler.Callback {
    private final YaohaoIdentifyActivity mActivity;

    IdentifyCodeCountdown(YaohaoIdentifyActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        // Example: from 60 the button reads 60秒 down to 1秒 over 60 messages, then the 61st message
        // finds 0 and re-enables it.
        if (mActivity.countdownSeconds > 0) {
            mActivity.sendCodeButton.setEnabled(false);
            mActivity.sendCodeButton.setText(mActivity.countdownSeconds + "秒");
            mActivity.countdownSeconds--;
            mActivity.handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            mActivity.countdownSeconds = 60;
            mActivity.sendCodeButton.setEnabled(true);
            mActivity.sendCodeButton.setText("获取验证码");
        }
        return true;
    }
}
