package com.jaldevo.client.activity;

import com.jaldevo.client.task.SendCodeTask;

/**
 * When the code could not be sent, the countdown stops and the button can be used again.
 */
class SendCodeListener implements SendCodeTask.Callback {
    private final YaohaoIdentifyActivity mActivity;

    SendCodeListener(YaohaoIdentifyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSendResult(boolean sent) {
        if (!sent) {
            mActivity.handler.removeMessages(1);
            mActivity.countdownSeconds = 0;
            mActivity.handler.sendEmptyMessage(1);
        }
    }
}
