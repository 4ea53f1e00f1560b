/*
 * Reads the identity form when built and sends it to the add-customer endpoint in the background.
 * When the server returns data, it stores the draw user in the in-memory session and in UserDao.
 * On the UI thread a failure shows a toast and the form stays open, while success opens the
 * identity info screen and closes the form.
 */
package com.jaldevo.client.activity;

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
 * Sends the identity form; the identity the server creates is kept and shown.
 */
class VerifyTask extends AsyncTask<Void, Void, String> {
    private final YaohaoIdentifyActivity mActivity;
    /**
     * Filled once in the constructor, so edits made after the submit tap are not sent.
     */
    private final Map<String, Object> mQueryMap = new HashMap<>();

    VerifyTask(YaohaoIdentifyActivity activity) {
        mActivity = activity;
        // trim removes outer spaces from each field; empty fields are still sent.
        mQueryMap.put("name", activity.realNameInput.getText().toString().trim());
        mQueryMap.put("idno", activity.idNoInput.getText().toString().trim());
        mQueryMap.put("mobile", activity.phoneInput.getText().toString().trim());
        mQueryMap.put("captcha", activity.phoneCodeInput.getText().toString().trim());
        mQueryMap.put("email", activity.emailInput.getText().toString().trim());
        mQueryMap.put("city", activity.cityInput.getText().toString().trim());
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            BaseCallModel<User> body = ServerCall.run(ApiWrapper.getInstance()
                    .create(ApiService.AddCustomer.class).addCustomer(mQueryMap));
            // With no data nothing is stored, yet the call still counts as success and the info
            // screen opens.
            if (body.getData() != null) {
                User.getInstance().updateDrawUser(body.getData().getDrawUser());
                new UserDao(mActivity).saveDrawUser(ServerCall.<UserEntity>convert(body.getData(), UserEntity.class).getDraw_user());
            }
            return null;
        } catch (IOException e) {
            // An IOException with no message falls back to the default failure text.
            return e.getMessage() == null ? "认证失败" : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
            return;
        }
        YaohaoIdentifyInfoActivity.launch(mActivity);
        mActivity.finish();
    }
}
