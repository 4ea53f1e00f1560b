/*
 * Stand-in for TimeUtils of Blankj AndroidUtilCode 1.x (com.blankj.utilcode.utils); the registry serves
 * only 1.30.x, whose package (com.blankj.utilcode.util) and method names differ. Only the members
 * the app calls.
 */
package com.blankj.utilcode.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }
}
