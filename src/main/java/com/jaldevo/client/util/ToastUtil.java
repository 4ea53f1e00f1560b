/*
 * Passes a string resource id straight to ToastHelper, which shows it as a short toast.
 */
package com.jaldevo.client.util;

import android.content.Context;

public class ToastUtil {

    public static void show(Context context, int resId) {
        ToastHelper.show(context, resId);
    }
}
