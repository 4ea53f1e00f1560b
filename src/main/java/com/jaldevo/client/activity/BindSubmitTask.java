/*
 * Binds a phone number to the user with a captcha on a background thread, then refreshes the
 * stored raffle identity. Two blocking calls run in order: the bind, then a customer fetch whose
 * draw user goes into the User singleton and, converted to a UserEntity, into UserDao. An
 * IOException from either ends the task with its message. onPostExecute toasts it, or on success
 * opens the identity info screen and closes the bind screen.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.UserEntity;
import com.jaldevo.client.task.ServerCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds the raffle identity registered with this phone to the user, then shows the identity.
 */
class BindSubmitTask extends AsyncTask<Void, Void, String> {
    private final Context mContext;
    private final YaohaoBindActivity mActivity;
    private final String mPhone;
    private final String mCode;

    BindSubmitTask(Context context, YaohaoBindActivity activity, String phone, String code) {
        mContext = context;
        mActivity = activity;
        mPhone = phone;
        mCode = code;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Object> queryMap = new HashMap<>();
        // Both values are trimmed, so spaces typed around the phone or code are not sent.
        queryMap.put("mobile", mPhone.trim());
        queryMap.put("captcha", mCode.trim());
        try {
            ServerCall.run(ApiWrapper.getInstance().create(ApiService.BindPhone.class).bindPhone(queryMap));
            // The identity now bound is fetched and kept for the info screen.
            BaseCallModel<User> customer = ServerCall.run(ApiWrapper.getInstance()
                    .create(ApiService.GetCustomer.class).getCustomer(new HashMap<String, Object>()));
            // Without customer data the bind still counts as done; the stored identity is left
            // unchanged.
            if (customer.getData() != null) {
                User.getInstance().updateDrawUser(customer.getData().getDrawUser());
                new UserDao(mContext).saveDrawUser(ServerCall.<UserEntity>convert(customer.getData(), UserEntity.class).getDraw_user());
            }
            return null;
        } catch (IOException e) {
            // A failure with no message shows a generic bind-failed text.
            return e.getMessage() == null ? "绑定失败" : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
        YaohaoIdentifyInfoActivity.launch(mActivity);
        mActivity.finish();
    }
}
