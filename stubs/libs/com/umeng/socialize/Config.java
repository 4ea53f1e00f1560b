package com.umeng.socialize;

/**
 * Stand-in for Umeng share's com.umeng.socialize.Config (not served here). Holds only the
 * DEBUG switch the app assigns; nothing reads it.
 */
public class Config {
    public static boolean DEBUG = false;
}
