/*
 * Builds the login form from the Weibo account JSON and the activity's access token, then reuses
 * LoginTask's background and result steps unchanged. Only the request differs: the form goes to
 * the Weibo login endpoint instead of the WeChat one.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.task.ServerCall;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs in through the server with the Weibo account that UsersAPI.show returned.
 */
class LoginFallbackTask extends LoginTask {

    /**
     * Throws JSONException when weiboUser is not a JSON object; WeiboRequestListener catches it
     * and shows a login failure toast.
     */
    LoginFallbackTask(LoginActivity activity, String weiboUser) throws JSONException {
        super(activity, weiboUserInfo(activity, new JSONObject(weiboUser)));
    }

    private static Map<String, Object> weiboUserInfo(LoginActivity activity, JSONObject weiboUser) {
        Map<String, Object> queryMap = new HashMap<>();
        // Falls back to the token's uid when the account JSON has no idstr.
        queryMap.put("wbUserInfo[uid]", weiboUser.optString("idstr", activity.accessToken.getUid()));
        queryMap.put("wbUserInfo[access_token]", activity.accessToken.getToken());
        queryMap.put("wbUserInfo[screen_name]", weiboUser.optString("screen_name"));
        queryMap.put("wbUserInfo[avatar_hd]", weiboUser.optString("avatar_hd"));
        queryMap.put("wbUserInfo[expires_in]", String.valueOf(activity.accessToken.getExpiresTime()));
        return queryMap;
    }

    @Override
    BaseCallModel<User> login(Map<String, Object> queryMap) throws IOException {
        return ServerCall.run(ApiWrapper.getInstance().create(ApiService.WeiBoLogin.class).weiboLogin(queryMap));
    }
}
