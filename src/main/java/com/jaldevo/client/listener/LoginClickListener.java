/*
 * Gates a click on whether the User singleton holds a non-empty hash code. Without one it shows a
 * confirm/cancel dialog whose confirm button opens UserLoginActivity; either way it stores the
 * string "false" or "true" as the clicked view's tag to record whether the action may go on.
 */
package com.jaldevo.client.listener;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.bean.User;

public class LoginClickListener implements View.OnClickListener {

    /**
     * Builds the dialog, resolves the theme color for both buttons and starts the login activity.
     */
    private Context context;

    public LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String hashCode = User.getInstance().getHashCode();
        // Null and empty hash codes both count as not logged in, and both lead to the "false" tag.
        if (TextUtils.isEmpty(hashCode)){
            new MaterialDialog.Builder(context)
                    .content("您还未登录，请先登录")
                    .positiveText("确定").negativeText("取消")
                    .positiveColor(context.getResources().getColor(R.color.theme_color))
                    .negativeColor(context.getResources().getColor(R.color.theme_color))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }).show();
            // 未登录，标记为不可继续
            v.setTag("false");
        }else {
            // 没有问题就跳转
            v.setTag("true");

        }
    }
}
