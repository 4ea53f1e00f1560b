package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.wxlib.util.SysUtil (not served). The app runs in
 * one process here: it is the main process and never the IM (TCMS) service process.
 */
public class SysUtil {

    public static void setApplication(Application application) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
