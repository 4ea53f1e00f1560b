/*
 * Runs the same check as NetworkHelper.checkNetwork and passes the toast flag through unchanged.
 */
package com.jaldevo.client.util;

import android.content.Context;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context, boolean toast) {
        return NetworkHelper.checkNetwork(context, toast);
    }
}
