package com.umeng.socialize;

/**
 * Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (not served here). The platform
 * keys go nowhere: no outside app or server stands behind this stand-in.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
