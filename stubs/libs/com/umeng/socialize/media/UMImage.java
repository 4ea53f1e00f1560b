package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served here): a share
 * thumbnail given by URL or drawable id. Nothing is loaded or sent.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
