package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXMediaMessage (not served): the
 * content of a WeChat share. Nothing is sent, so the thumbnail is not kept.
 */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public void setThumbImage(Bitmap thumb) {
    }
}
