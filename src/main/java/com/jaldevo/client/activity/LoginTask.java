/*
 * Runs a login call off the UI thread and, when the server returns a user, stores it in the
 * in-memory session and in UserDao. Back on the UI thread a failure shows a toast, and the result
 * goes to LoginActivity.handleLoginResult either way. Subclasses change only the request by
 * overriding login, as LoginFallbackTask does.
 */
package com.jaldevo.client.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.UserBean;
import com.jaldevo.client.task.ServerCall;

import java.io.IOException;
import java.util.Map;

/**
 * Logs in through the server with a WeChat sign-in code, then lets LoginActivity route the user.
 */
class LoginTask extends AsyncTask<Void, Void, UserBean> {
    final LoginActivity mActivity;
    private final Map<String, Object> mQueryMap;
    /**
     * Message of the IOException from the background call; onPostExecute uses the default failure
     * text when it is null.
     */
    private String mError;

    LoginTask(LoginActivity activity, String code) {
        this(activity, new java.util.HashMap<String, Object>());
        mQueryMap.put("wxUserInfo[code]", code);
    }

    LoginTask(LoginActivity activity, Map<String, Object> queryMap) {
        mActivity = activity;
        mQueryMap = queryMap;
    }

    /**
     * The default request posts the form to the WeChat login endpoint; overriding it keeps the
     * rest of the flow.
     */
    BaseCallModel<User> login(Map<String, Object> queryMap) throws IOException {
        return ServerCall.run(ApiWrapper.getInstance().create(ApiService.WeiXinLogin.class).weixinLogin(queryMap));
    }

    @Override
    protected UserBean doInBackground(Void... params) {
        try {
            BaseCallModel<User> body = login(mQueryMap);
            UserBean bean = ServerCall.convert(body, UserBean.class);
            // The app's own session and the raffle pages' stored user are both this user.
            if (body.getData() != null) {
                User.getInstance().updateInfo(body.getData());
                new UserDao(mActivity).save(bean.getData());
            }
            return bean;
        } catch (IOException e) {
            mError = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(UserBean bean) {
        if (bean == null) {
            Toast.makeText(mActivity, mError == null ? "登录失败" : mError, Toast.LENGTH_SHORT).show();
        }
        // Called even when bean is null, so LoginActivity also sees failures.
        LoginActivity.handleLoginResult(mActivity, bean);
    }
}
