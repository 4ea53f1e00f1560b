package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's com.umeng.socialize.media.UMWeb (not served here): a web link to
 * share. Nothing is sent anywhere, so the values are not kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
