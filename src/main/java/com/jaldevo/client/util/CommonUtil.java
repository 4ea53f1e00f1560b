package com.jaldevo.client.util;

import android.app.Activity;
import android.widget.Toast;

import com.jaldevo.client.entity.UserBean;

public class CommonUtil {

    /**
     * Code 1 tells the user that the session was closed; 0 and others show nothing.
     */
    public static void showMessage(Activity activity, int code) {
        if (code == 1) {
            Toast.makeText(activity, "已退出，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns 0 for a successful answer, else the message resource to show.
     */
    public static int checkResult(UserBean bean, int msgResId) {
        if (bean != null && bean.getError() == 0) {
            return 0;
        }
        return msgResId;
    }
}
