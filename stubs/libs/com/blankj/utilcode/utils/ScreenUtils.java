/*
 * Stand-in for ScreenUtils of Blankj AndroidUtilCode 1.x (com.blankj.utilcode.utils); the registry serves
 * only 1.30.x, whose package (com.blankj.utilcode.util) and method names differ. Only the members
 * the app calls.
 */
package com.blankj.utilcode.utils;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in px. */
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
