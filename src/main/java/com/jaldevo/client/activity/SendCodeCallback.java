package com.jaldevo.client.activity;

import com.jaldevo.client.task.SendCodeTask;

/**
 * When the code could not be sent, the countdown stops and the button can be used again.
 */
class SendCodeCallback implements SendCodeTask.Callback {
    private final YaohaoBindActivity mActivity;

    SendCodeCallback(YaohaoBindActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSendResult(boolean sent) {
        if (!sent) {
            mActivity.handler.removeMessages(BindCodeCountdown.COUNTDOWN);
            mActivity.countdown = 0;
            mActivity.handler.sendEmptyMessage(BindCodeCountdown.COUNTDOWN);
        }
    }
}
