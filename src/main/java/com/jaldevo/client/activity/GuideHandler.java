/*
 * Turns message 1 into the same step a tap takes, by calling clickHandler with no view.
 */
package com.jaldevo.client.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 leaves the guide as a tap does.
 */
class GuideHandler implements Handler.Callback {
    private final GuideActivity mActivity;

    GuideHandler(GuideActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            mActivity.clickHandler(null);
            return true;
        }
        // Returning false lets the Handler's own handleMessage deal with any other message.
        return false;
    }
}
