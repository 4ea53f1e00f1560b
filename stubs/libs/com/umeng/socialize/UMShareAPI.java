package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (not served here). No outside app
 * stands behind it: a sign-in (getPlatformInfo) and a share (ShareAction) call the listener's
 * onStart and then, as answered by {@link #responder}, by default onCancel, all posted to the
 * main thread as the SDK delivers them. Only test code puts another Responder into the slot
 * (to hand an identity or report a share as done).
 */
public class UMShareAPI {

    /** Answers a share or a sign-in in place of the platform app; called on the main thread. */
    public interface Responder {

        void share(SHARE_MEDIA platform, UMShareListener listener);

        void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener);
    }

    /** The user cancels every share and every sign-in. */
    public static final Responder CANCEL = new Responder() {
        @Override
        public void share(SHARE_MEDIA platform, UMShareListener listener) {
            listener.onCancel(platform);
        }

        @Override
        public void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    };

    /** Test-only slot; the app never sets it. */
    public static Responder responder = CANCEL;

    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                responder.getPlatformInfo(platform, listener);
            }
        });
    }

    static void share(final SHARE_MEDIA platform, final UMShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                responder.share(platform, listener);
            }
        });
    }

    /** No platform app returns a result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
