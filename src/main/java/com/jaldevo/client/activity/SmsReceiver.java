/*
 * Puts the code found in an incoming text into the bind screen's code field, using the same search
 * as SmsCodeReceiver; texts with no code change nothing.
 */
package com.jaldevo.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fills the bind screen's code field from an incoming text.
 */
class SmsReceiver extends BroadcastReceiver {
    private final YaohaoBindActivity mActivity;

    SmsReceiver(YaohaoBindActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = SmsCodeReceiver.findCode(intent);
        if (code != null) {
            mActivity.codeEdit.setText(code);
        }
    }
}
