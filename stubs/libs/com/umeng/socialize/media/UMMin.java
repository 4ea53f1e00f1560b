package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's com.umeng.socialize.media.UMMin (not served here): a WeChat
 * mini-program card to share. Nothing is sent anywhere, so the values are not kept.
 */
public class UMMin {

    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setPath(String path) {
    }

    public void setDescription(String description) {
    }

    public void setUserName(String userName) {
    }
}
