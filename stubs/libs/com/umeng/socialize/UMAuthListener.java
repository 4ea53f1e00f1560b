package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for Umeng share's com.umeng.socialize.UMAuthListener (not served here). The outcome
 * of a third-party sign-in (UMShareAPI.getPlatformInfo); on completion the data map holds the
 * keys uid, name, accessToken, iconurl, expiration. Called on the main thread.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
