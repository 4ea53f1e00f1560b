/*
 * Signs a user in either with a phone number and password or through a WeChat or Weibo
 * authorization obtained from UMShareAPI, posting the credentials to the backend through Retrofit
 * services created by ApiWrapper. On a login that completes here, the returned User data is merged
 * into the User singleton. registerAli then fetches chat credentials and logs into the Alibaba IM
 * kit, the Umeng analytics profile is signed in, and the activity finishes. When a social login
 * response carries an auth_uid, the user is sent to UserBindActivity with that id instead, and
 * this screen stays open. The activity is registered with EventBus from onCreate to onDestroy, so
 * a UserLoginFinishEvent posted from elsewhere closes it.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.blankj.utilcode.utils.RegexUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Ali;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.LogoutEvent;
import com.jaldevo.client.event.UserLoginFinishEvent;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UserLoginActivity extends BaseLoadActivity {

    /**
     * Filled in by UserLoginActivity_ViewBinding and set back to null by its unbind, so this field
     * is only usable while the binding is active.
     */
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;

    /**
     * Created in init and dereferenced by onWeiXinClick, onWeiBoClick and onActivityResult, so
     * those paths rely on init having already run.
     */
    private UMShareAPI mShareAPI;

    @OnClick(R.id.cancel_img)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.login_tv)
    void onLoginClick() {
        // The checks run in a fixed order: empty phone, then a bad phone format, then an empty
        // password. The first one that fails shows a toast, and no request is sent. Both fields
        // are trimmed before every check, so input made only of whitespace counts as empty, and
        // the trimmed password is the value that gets sent.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isPhoneRight(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请输入正确手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPasswordEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The form keys username and password are what ApiService.UserLogin.login receives.
            // enqueue returns at once, and the result is handled later in the anonymous callback.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("username", mPhoneEdt.getText().toString().trim());
            queryMap.put("password", mPasswordEdt.getText().toString().trim());
            ApiService.UserLogin userLogin = ApiWrapper.getInstance().create(ApiService.UserLogin.class);
            Call<BaseCallModel<User>> call = userLogin.login(queryMap);
            call.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    // updateInfo must come before onProfileSignIn, which reads the user id from
                    // the same singleton. registerAli only queues its own request, so finish runs
                    // before the chat login has completed.
                    User.getInstance().updateInfo(response.body().getData());

                    // 注册阿里云绑定
                    registerAli();

                    //友盟统计
                    MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());
                    finish();
                }

                @Override
                public void onFail(String message) {
                    // The message passed to onFail is shown unchanged as a short toast, and the
                    // activity stays open so the user can retry.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }
    }

    @OnClick(R.id.register_tv)
    void onRegisterClick() {
        startActivity(new Intent(getApplicationContext(), UserRegisterActivity.class));
    }

    @OnClick(R.id.forget_tv)
    void onGetPasswordClick() {
        // This opens the same screen as onRegisterClick; the only difference is the status string
        // placed in the bundle extras.
        Bundle bundle = new Bundle();
        bundle.putString("status", "重置密码");
        Intent intent = new Intent(getApplicationContext(), UserRegisterActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.weixin_img)
    void onWeiXinClick() {
        // UMShareAPI authorizes with WeChat and reports the outcome to umWeiXinListener. The
        // authorization result reaches the SDK through onActivityResult.
        mShareAPI.getPlatformInfo(UserLoginActivity.this, SHARE_MEDIA.WEIXIN, umWeiXinListener);
    }

    @OnClick(R.id.weibo_img)
    void onWeiBoClick() {
        mShareAPI.getPlatformInfo(UserLoginActivity.this, SHARE_MEDIA.SINA, umWeiBoListener);
    }

    @OnClick(R.id.qq_img)
    void onQQClick() {
        Toast.makeText(getApplicationContext(), "即将开启QQ登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI. Without this, the WeChat and Weibo
        // authorizations started from this screen would not reach their listeners.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts for the whole create-to-destroy span so that finishEvent can be
        // delivered. Unregistering in onDestroy drops the bus's reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void init() {
        // UMShareAPI.get is bound to this activity, and it must be assigned before any social
        // login button can be used.
        mShareAPI = UMShareAPI.get(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }

    /**
     * 注册阿里云IM账号并登录
     */
    private void registerAli() {
        // Posts a LogoutEvent to all subscribers before requesting new chat credentials, so any
        // subscriber handling logout sees it before the new IM login begins.
        EventBus.getDefault().post(new LogoutEvent());
        Map<String, Object> map = new HashMap<>();

        ApiService.RegisterAli registerAli = ApiWrapper.getInstance().create(ApiService.RegisterAli.class);
        Call<BaseCallModel<Ali>> callModelCall = registerAli.registerAli(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Ali>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Ali>> response) {
                // 登陆阿里云
                User.getInstance().setAli(response.body().getData());
                // The Ali data returned by the server is stored on User first. Both the IM kit
                // instance and the login parameters are then built from that stored id and
                // password, so the two always refer to the same account.
                YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
                IYWLoginService loginService = mIMKit.getLoginService();
                YWLoginParam loginParam = YWLoginParam.createLoginParam(User.getInstance().getAli().getId(), User.getInstance().getAli().getPassword());
                loginService.login(loginParam, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onNetFail(String message) {
            }

            @Override
            public void onEmpty(String message) {
            }
        });
    }

    /**
     * 正则匹配手机号
     */
    public boolean isPhoneRight(String mobileNum) {
        // Delegates to RegexUtils.isMobileExact. When called from onLoginClick, the input is
        // already trimmed and known to be non-empty.
        return RegexUtils.isMobileExact(mobileNum);
    }

    /**
     * 微信登录
     */
    private UMAuthListener umWeiXinListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Maps the UMShare result keys uid, name, accessToken and iconurl to the bracketed
            // wxUserInfo form fields sent by WeiXinLogin. A key missing from data is put into the
            // map as null, since HashMap accepts null values.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("wxUserInfo[openid]", data.get("uid"));
            queryMap.put("wxUserInfo[nickname]", data.get("name"));
            queryMap.put("wxUserInfo[access_token]", data.get("accessToken"));
            queryMap.put("wxUserInfo[headimgurl]", data.get("iconurl"));

            ApiService.WeiXinLogin service = ApiWrapper.getInstance().create(ApiService.WeiXinLogin.class);
            Call<BaseCallModel<User>> callModelCall = service.weixinLogin(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    // A response with an auth_uid gets no local login: the id is passed to
                    // UserBindActivity and this activity remains open, where a later
                    // UserLoginFinishEvent can close it. Otherwise the same sequence as the
                    // password login runs, with the toast moved to just before finish.
                    if (response.body().getData().getAuth_uid() != null) {
                        String id = response.body().getData().getAuth_uid();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        Intent intent = new Intent(getApplicationContext(), UserBindActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        User.getInstance().updateInfo(response.body().getData());

                        // 注册阿里云绑定
                        registerAli();

                        //友盟统计
                        MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());
                        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFail(String message) {
                    // Server-side failures of the WeChat login show the supplied message, and the
                    // activity stays open.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 微博登录
     */
    private UMAuthListener umWeiBoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Map<String, Object> queryMap = new HashMap<>();
            // Follows the same flow as the WeChat listener, using wbUserInfo fields. It also sends
            // expiration, which is passed through as the raw string the SDK returned, with no
            // conversion.
            queryMap.put("wbUserInfo[uid]", data.get("uid"));
            queryMap.put("wbUserInfo[access_token]", data.get("accessToken"));
            queryMap.put("wbUserInfo[screen_name]", data.get("name"));
            queryMap.put("wbUserInfo[avatar_hd]", data.get("iconurl"));
            queryMap.put("wbUserInfo[expires_in]", data.get("expiration"));

            ApiService.WeiBoLogin service = ApiWrapper.getInstance().create(ApiService.WeiBoLogin.class);
            Call<BaseCallModel<User>> callModelCall = service.weiboLogin(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    // Branches exactly as the WeChat callback does: an auth_uid leads to
                    // UserBindActivity, and anything else signs in locally, registers the chat
                    // account and finishes.
                    if (response.body().getData().getAuth_uid() != null) {
                        String id = response.body().getData().getAuth_uid();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        Intent intent = new Intent(getApplicationContext(), UserBindActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        User.getInstance().updateInfo(response.body().getData());

                        // 注册阿里云绑定
                        registerAli();

                        //友盟统计
                        MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());
                        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors and cancellations from the SDK only show a toast, so no request
            // is ever sent to the backend in those cases.
            Toast.makeText(getApplicationContext(), "登录出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * QQ登录
     */
    private UMAuthListener umQQListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("qqUserInfo[openid]", data.get("uid"));
            queryMap.put("qqUserInfo[access_token]", data.get("accessToken"));
            queryMap.put("qqUserInfo[nickname]", data.get("name"));
            queryMap.put("qqUserInfo[figureurl_qq_2]", data.get("iconurl"));
            queryMap.put("qqUserInfo[expires_in]", DateUtil.formatLongTimeStamp(Long.valueOf(data.get("expiration"))));

            ApiService.QQLogin service = ApiWrapper.getInstance().create(ApiService.QQLogin.class);
            Call<BaseCallModel<User>> callModelCall = service.qqLogin(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    if (response.body().getData().getAuth_uid() != null) {
                        String id = response.body().getData().getAuth_uid();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        Intent intent = new Intent(getApplicationContext(), UserBindActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        User.getInstance().updateInfo(response.body().getData());

                        // 注册阿里云绑定
                        registerAli();

                        //友盟统计
                        MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());
                        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 结束Activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(UserLoginFinishEvent userLoginFinishEvent) {
        finish();
    }
}
