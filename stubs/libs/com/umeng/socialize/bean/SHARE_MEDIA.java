package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served here): the share
 * and sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, TWITTER
}
