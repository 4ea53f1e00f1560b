/*
 * Stand-in for LogUtils of Blankj AndroidUtilCode 1.x (com.blankj.utilcode.utils); the registry serves
 * only 1.30.x, whose package (com.blankj.utilcode.util) and method names differ. Only the members
 * the app calls.
 */
package com.blankj.utilcode.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
