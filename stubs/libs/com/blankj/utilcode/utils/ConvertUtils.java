/*
 * Stand-in for ConvertUtils of Blankj AndroidUtilCode 1.x (com.blankj.utilcode.utils); the registry serves
 * only 1.30.x, whose package (com.blankj.utilcode.util) and method names differ. Only the members
 * the app calls.
 */
package com.blankj.utilcode.utils;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(float dpValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
