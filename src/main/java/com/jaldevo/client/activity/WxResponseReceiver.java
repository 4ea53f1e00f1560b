package com.jaldevo.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the WeChat sign-in answer ("broadcast_wx_resp" with the extra "code") and logs in with it.
 * Without a code (cancelled or refused) nothing happens.
 */
class WxResponseReceiver extends BroadcastReceiver {
    private final LoginActivity mActivity;

    WxResponseReceiver(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
        if (code == null) {
            return;
        }
        if (mActivity.loginTask != null) {
            mActivity.loginTask.cancel(true);
        }
        mActivity.loginTask = new LoginTask(mActivity, code);
        mActivity.loginTask.execute();
    }
}
