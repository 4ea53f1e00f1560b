/*
 * Registers a user by phone number and SMS code, tied to the id passed in the launching intent's
 * extras. init reads that id, adds a watcher that enables the code button only at 11 characters,
 * and builds a 60-second countdown. onCodeClick validates the number, starts the countdown and
 * requests a code. onSubmitClick validates the number and code and posts them with the id. On
 * success the returned user is stored in the User singleton, a login-finished event is posted, an
 * Ali account is fetched and logged into IM, and the screen is replaced by MainActivity.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UserBindActivity extends BaseLoadActivity {
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.code_edt)
    EditText mCodeEdt;
    @BindView(R.id.state_img)
    ImageView mStateImg;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    /**
     * Created in init and cancelled in onDestroy; onCodeClick starts it, so a code click relies on
     * init having already run.
     */
    private CountDownTimer mCountDownTimer;

    //id passed in the extras, sent as hash_uid when registering
    private String id;

    @OnClick(R.id.cancel_img)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.code_tv)
    void onCodeClick() {
        // The blank check uses trimmed text, so a field of only spaces counts as empty; the same
        // trimmed value is then checked with RegexUtils.isMobileExact.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The countdown starts as soon as the number passes validation, before the request is
        // sent, so the button stays locked for 60 seconds whatever the server answers.
        mCountDownTimer.start();
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        // Alongside the trimmed number, the request carries a boolean "registeredUser" flag set to
        // true.
        queryMap.put("registeredUser", true);

        ApiService.GetPhoneCode getPhoneCode = ApiWrapper.getInstance().create(ApiService.GetPhoneCode.class);
        Call<BaseCallModel<String>> call = getPhoneCode.getCode(queryMap);
        // Only onFail shows anything, by toasting its message; success, network failure and empty
        // replies leave the screen unchanged while the countdown keeps running.
        call.enqueue(new BaseCallback<BaseCallModel<String>>() {
            @Override
            public void onSuc(Response<BaseCallModel<String>> response) {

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

    @OnClick(R.id.submit_tv)
    void onSubmitClick() {
        // The phone checks from onCodeClick are repeated because submit can be tapped without a
        // code ever having been requested.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        queryMap.put("captcha", mCodeEdt.getText().toString().trim());
        queryMap.put("hash_uid", id);

        ApiService.UserRegister service = ApiWrapper.getInstance().create(ApiService.UserRegister.class);
        Call<BaseCallModel<User>> callModelCall = service.register(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
            @Override
            public void onSuc(Response<BaseCallModel<User>> response) {
                // The User singleton is updated first because the analytics sign-in on the next
                // line reads its user_id.
                User.getInstance().updateInfo(response.body().getData());
                MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());
                Toast.makeText(getApplicationContext(), "\u6ce8\u518c\u6210\u529f", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UserLoginFinishEvent());
                // registerAli runs asynchronously; MainActivity is started and this screen
                // finished without waiting for the Ali request or IM login.
                registerAli();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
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
                // An empty reply is toasted like a failure, while network failures show nothing.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    protected void init() {

        // getExtras() is null when the intent carries no extras, so this guard leaves id null
        // instead of throwing.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }

        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, not the digits: exactly 11 characters shows the
                // valid icon and enables the code button, and anything else shows the invalid icon
                // and disables it. The full format check happens on click.
                if (s.length() == 11) {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.valid));
                    mCodeTv.setEnabled(true);
                } else {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.invalid));
                    mCodeTv.setEnabled(false);
                }
            }
        });
        // Runs 60,000 ms in total and ticks every 100 ms. The label shows whole seconds by integer
        // division, so 59,950 ms left displays as 59.
        mCountDownTimer = new CountDownTimer(60000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled again on every tick, so a phone edit that re-enables it
                // mid-countdown is overridden within 100 ms.
                mCodeTv.setEnabled(false);
                mCodeTv.setText(millisUntilFinished / 1000 + "\u79d2\u540e\u53ef\u91cd\u53d1");
            }

            @Override
            public void onFinish() {
                // Restores the button and its label once the full 60 seconds have elapsed.
                mCodeTv.setEnabled(true);
                mCodeTv.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }
        };
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the screen is gone. cancel() does not run onFinish.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    //注册阿里账号
    private void registerAli() {
        // A LogoutEvent is posted before the new Ali account is requested.
        EventBus.getDefault().post(new LogoutEvent());
        Map<String, Object> map = new HashMap<>();
        ApiService.RegisterAli registerAli = ApiWrapper.getInstance().create(ApiService.RegisterAli.class);
        // The request is sent with an empty parameter map.
        Call<BaseCallModel<Ali>> callModelCall = registerAli.registerAli(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Ali>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Ali>> response) {
                // Stored on the User singleton first, since the IM kit and the login parameters
                // below read the id and password back from it.
                User.getInstance().setAli(response.body().getData());
                //登陆阿里云
                YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_ALI_IM_APP_KEY");
                //开始登录
                IYWLoginService loginService = mIMKit.getLoginService();
                YWLoginParam loginParam = YWLoginParam.createLoginParam(User.getInstance().getAli().getId(), User.getInstance().getAli().getPassword());
                // All three login callbacks have empty bodies, so progress, success and error
                // produce no visible effect.
                loginService.login(loginParam, new IWxCallback() {

                    @Override
                    public void onSuccess(Object... arg0) {
                    }

                    @Override
                    public void onProgress(int arg0) {
                    }

                    @Override
                    public void onError(int errCode, String description) {
                    }
                });
            }

            // The user has already been sent to MainActivity, so none of these outcomes reach this
            // screen.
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
}
