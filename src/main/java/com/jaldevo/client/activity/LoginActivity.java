/*
 * Login screen with WeChat and Weibo sign-in. A WeChat tap sends an auth request through the
 * WeChat SDK, and the reply comes back as a "broadcast_wx_resp" broadcast to a receiver registered
 * in onCreate and unregistered in onDestroy. A Weibo tap runs SSO authorization, whose result is
 * forwarded from onActivityResult. On success the token is saved and the user profile is requested
 * through a listener. handleLoginResult chooses the next screen from the server result, and
 * onDestroy cancels any running login tasks.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jaldevo.client.R;
import com.jaldevo.client.dao.SessionManager;
import com.jaldevo.client.entity.UserBean;
import com.jaldevo.client.util.CommonUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends OgBaseActivity implements View.OnClickListener, WeiboAuthListener {

	private View wechatButton;
	private View weiboButton;
	private IWXAPI wxApi;
	
	private SsoHandler ssoHandler;
	/**
	 * Starts login and passes code to CommonUtil.showMessage on the calling activity;
	 * GuideActivity passes 0.
	 */
	public static void start(Activity fromActivity, int code) {
		Intent it = new Intent(fromActivity, LoginActivity.class);
		fromActivity.startActivity(it);
		CommonUtil.showMessage(fromActivity, code);
	}

	// Opens the next screen according to the returned user state
	static void handleLoginResult(LoginActivity activity, UserBean bean) {
		if (CommonUtil.checkResult(bean, R.string.login_failed) == 0) {
			SessionManager.getInstance().setLoggedIn(true);
			if (SessionManager.getInstance().shouldShowGuide()) {
				GuideActivity.start(activity);
			} else if (bean.getData() != null && bean.getData().getDraw_user() != null
					&& bean.getData().getDraw_user().isIs_certificated()) {
				activity.startActivity(new Intent(activity, YaoHaoListActivity.class));
			} else if (bean.getData() != null && bean.getData().getDraw_user() == null) {
				YaohaoIndexActivity.launch(activity, 2);
			} else {
				if (bean.getData() == null) {
					return;
				}
				YaohaoIdentifyInfoActivity.launch(activity);
			}
			activity.finish();
		}
	}

	@Override
	protected final String getPageName() {
		return LoginActivity.class.getName();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Weibo SSO reports back through this activity's result, so the handler needs it to finish
		// authorization; results are ignored until the first Weibo tap has built the handler.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private BroadcastReceiver wxReceiver = new WxResponseReceiver(this);
	LoginTask loginTask;

	@Override
	public void onCancel() {}

	@Override
	public void onClick(View v) {
		if(v.getId() == wechatButton.getId()) {
			SendAuth.Req req = new SendAuth.Req();
			// Requests the user-info scope and sends a fixed state string along with the request.
			req.scope = "snsapi_userinfo";
			req.state = "og_wx_state";
			wxApi.sendReq(req);
		} else if(v.getId() == weiboButton.getId()) {
			// Built on the first Weibo tap and reused on later taps.
			if (ssoHandler == null) {
				AuthInfo authInfo = new AuthInfo(LoginActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
				ssoHandler = new SsoHandler(LoginActivity.this, authInfo);
			}
			ssoHandler.authorize(this);
		}
	}

	@Override
	public void onComplete(Bundle values) {
		String message = "weibo onComplete values=" + values;
		accessToken = Oauth2AccessToken.parseAccessToken(values);
		// An invalid session is ignored, so nothing is saved or requested.
		if (accessToken.isSessionValid()) {
			Oauth2AccessToken token = accessToken;
			if (token != null) {
				// Stores the uid, the token and the expiry time in the "com_weibo_sdk_android"
				// preferences.
				SharedPreferences.Editor editor = getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
				editor.putString("uid", token.getUid());
				editor.putString("access_token", token.getToken());
				editor.putLong("expires_in", token.getExpiresTime());
				editor.commit();
			}
			UsersAPI usersAPI = new UsersAPI(this, "YOUR_WEIBO_APP_KEY", accessToken);
			// The uid is parsed as a long, so a non-numeric uid throws NumberFormatException.
			usersAPI.show(Long.parseLong(accessToken.getUid()), userListener);
		}
	}
	LoginFallbackTask otherTask;
	Oauth2AccessToken accessToken;
	private RequestListener userListener = new WeiboRequestListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wechatButton = findViewById(R.id.wechat_btn);
		weiboButton = findViewById(R.id.weibo_btn);
		wechatButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast_wx_resp");
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(wxReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxReceiver);
		// Any running login task is cancelled and its reference cleared when the screen goes away.
		if (loginTask != null) {
			loginTask.cancel(true);
			loginTask = null;
		}
		if (otherTask != null) {
			otherTask.cancel(true);
			otherTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back closes this screen without the slide-out animation that the base class adds.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onWeiboException(WeiboException e) {
		String message = "onWeiboException...e=" + e.getMessage();
	}

}
