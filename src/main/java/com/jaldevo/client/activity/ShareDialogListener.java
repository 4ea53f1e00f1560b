/*
 * Maps the tapped dialog row to the matching entry of shareInfo's share types. A type containing
 * weibo goes to Weibo, and any other goes to WeChat.
 */
package com.jaldevo.client.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shares the raffle to the target tapped: Weibo, WeChat moments or a WeChat chat.
 */
class ShareDialogListener implements DialogInterface.OnClickListener {
    private final YaohaoApplyActivity mActivity;

    ShareDialogListener(YaohaoApplyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String type = mActivity.shareInfo.getShareTypes().get(which);
        if (type.contains("weibo")) {
            YaohaoApplyActivity.shareToWeibo(mActivity);
            return;
        }
        try {
            // Example: a type containing timeline passes 1, for moments; any other type passes 0.
            YaohaoApplyActivity.shareToWeixin(mActivity, type.contains("timeline") ? 1 : 0);
        } catch (IOException e) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
