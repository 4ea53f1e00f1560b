/*
 * Serves two screens, chosen by the constructor used. On the apply screen a completed request
 * shows a share-success toast; on the login screen the response is parsed as the Weibo account and
 * handed to a new LoginFallbackTask. Errors show a share or login failure toast on whichever
 * screen is set.
 */
package com.jaldevo.client.activity;

import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;

/**
 * Weibo API answers: on the login screen the user's account (then log in with it), on the apply
 * screen the posted share.
 */
class WeiboRequestListener implements RequestListener {
    private final LoginActivity mLoginActivity;
    private final YaohaoApplyActivity mApplyActivity;

    WeiboRequestListener(LoginActivity activity) {
        mLoginActivity = activity;
        mApplyActivity = null;
    }

    WeiboRequestListener(YaohaoApplyActivity activity) {
        mLoginActivity = null;
        mApplyActivity = activity;
    }

    @Override
    public void onComplete(String response) {
        if (mApplyActivity != null) {
            Toast.makeText(mApplyActivity, "分享成功", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A login task still kept in otherTask is cancelled first, so only the newest one
            // reports back.
            if (mLoginActivity.otherTask != null) {
                mLoginActivity.otherTask.cancel(true);
            }
            mLoginActivity.otherTask = new LoginFallbackTask(mLoginActivity, response);
            mLoginActivity.otherTask.execute();
        } catch (JSONException e) {
            Toast.makeText(mLoginActivity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(mApplyActivity != null ? mApplyActivity : mLoginActivity,
                mApplyActivity != null ? "分享失败" : "登录失败", Toast.LENGTH_SHORT).show();
    }
}
