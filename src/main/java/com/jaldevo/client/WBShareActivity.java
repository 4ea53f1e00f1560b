package com.jaldevo.client;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 友盟微博分享回调
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
