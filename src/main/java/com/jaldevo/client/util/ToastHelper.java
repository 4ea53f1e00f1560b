/*
 * Shows a short toast with the text of a string resource id on the given context.
 */
package com.jaldevo.client.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
