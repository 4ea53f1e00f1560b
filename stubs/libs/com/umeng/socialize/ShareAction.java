package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Stand-in for Umeng share's com.umeng.socialize.ShareAction (not served here). Shows no share
 * board and sends nothing: open() shares to the first platform of the display list, share() to
 * the platform set, and the outcome comes from UMShareAPI.responder (by default the user
 * cancels), posted to the main thread.
 */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = mDisplayList != null && mDisplayList.length > 0 ? mDisplayList[0] : null;
        UMShareAPI.share(platform, mListener);
    }

    public void open(ShareBoardConfig config) {
        open();
    }

    public void share() {
        UMShareAPI.share(mPlatform, mListener);
    }
}
