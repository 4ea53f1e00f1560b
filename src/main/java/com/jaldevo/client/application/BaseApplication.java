/*
 * Sets up process-wide services when the app starts. attachBaseContext installs multidex. onCreate
 * then sets up Hawk storage, the utility library, the share platform keys, push registration, the
 * default texts and images for every LoadingLayout, and last the IM SDK. The push token arrives
 * asynchronously and is kept in the static DEVICE_TOKEN. The IM SDK is started only in the main
 * process, because Android runs Application.onCreate again in each extra process.
 */
package com.jaldevo.client.application;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.jaldevo.client.R;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

public class BaseApplication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public static final String APP_KEY = "YOUR_IM_APP_KEY";

    /**
     * Stays empty until the push registration callback succeeds, so code that reads it earlier
     * sees the empty string.
     */
    public static String DEVICE_TOKEN = "";

    private PushAgent mPushAgent;

    /**
     * Built while the Application is constructed on the main thread, so work posted to it runs on
     * the main looper after onCreate returns.
     */
    private Handler handler = new Handler();


    @Override
    public void onCreate() {
        super.onCreate();

        // Hawk keeps values unencrypted in SharedPreferences, and it must be built before any code
        // reads or writes through Hawk.
        Hawk.init(getApplicationContext())
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.NO_ENCRYPTION)
                .setStorage(HawkBuilder.newSharedPrefStorage(getApplicationContext()))
                .build();

        Utils.init(getApplicationContext());
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        UMShareAPI.get(this);
        Config.DEBUG = true;
        //友盟分享 end

        mPushAgent = PushAgent.getInstance(this);

        //umeng消息推送注册
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Registration is posted, not called inline, so it starts only after the rest of
                // onCreate has finished.
                mPushAgent.register(new IUmengRegisterCallback() {

                    @Override
                    public void onSuccess(String deviceToken) {
                        DEVICE_TOKEN = deviceToken;
                        Log.e("log", deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Log.e("log", s + "@" + s1);
                    }
                });
            }
        });

        LoadingLayout.getConfig()
                .setErrorText("出错啦，请稍后重试")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("网络异常，请稍后重试")
                .setErrorImage(R.drawable.error)
                .setEmptyImage(R.drawable.empty_toast)
                .setNoNetworkImage(R.drawable.error)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(12)
                .setReloadButtonText("点击重试")
                .setReloadButtonTextSize(12)
                .setReloadButtonTextColor(R.color.gray)
                .setReloadButtonWidthAndHeight(120, 30);

        /**
         * 完成基本配置后调用 SysUtil.setApplication() 保存 Application 的全局 Context；
         * */
        SysUtil.setApplication(this);
        // SysUtil.setApplication must run before this check. The early return skips only the IM
        // SDK init, so the storage, share and push setup above still runs in every process.
        if (SysUtil.isTCMSServiceProcess(this) || !SysUtil.isMainProcess()){
            return;
        }

        /**
         * SDK 初始化；
         * */
        YWAPI.init(this, APP_KEY);

    }




}
