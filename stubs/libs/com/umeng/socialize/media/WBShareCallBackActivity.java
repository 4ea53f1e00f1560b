package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for Umeng share's com.umeng.socialize.media.WBShareCallBackActivity (not served
 * here): the base of the app's Weibo share callback screen. No Weibo app calls back here, so
 * it adds nothing to Activity.
 */
public class WBShareCallBackActivity extends Activity {
}
