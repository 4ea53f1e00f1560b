package com.jaldevo.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkHelper {

    /**
     * True when a network is connected; else false, with a message when toast is set.
     */
    public static boolean checkNetwork(Context context, boolean toast) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && toast) {
            Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
