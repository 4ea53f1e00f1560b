/*
 * Runs a phone sign-up screen that also serves as a password reset screen, and the mode is chosen
 * by whether the launching Intent carries any extras. init() sets up the UI for that mode, adds a
 * phone watcher that enables the code button only at 11 characters, and builds the 60-second
 * resend timer. onCodeClick() starts that timer and asks for an SMS code, while onRegisterClick()
 * checks all three fields before posting to the reset or register endpoint. On success both paths
 * store the returned user, post UserLoginFinishEvent and open MainActivity, and the register path
 * also calls registerAli() to fetch chat credentials and log into the IM kit. onDestroy() relies
 * on init() having built the timer.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class UserRegisterActivity extends BaseLoadActivity {

    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.code_edt)
    EditText mCodeEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.state_img)
    ImageView mStateImg;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.rule_rl)
    RelativeLayout mRuleRl;
    @BindView(R.id.register_tv)
    TextView mRegisterTv;
    /**
     * Built in init() and started on each accepted code request; while it runs, its ticks keep the
     * code button disabled.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * In reset mode this holds the button label read from the extras; in register mode it stays
     * null.
     */
    private String status = null;

    @OnClick(R.id.rule_rl)
    void onRuleClick() {
        //跳转到规则
        Intent intent = new Intent(getApplicationContext(), OGRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "register");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.cancel_img)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.code_tv)
    void onCodeClick() {
        // The phone is checked after trimming, first for emptiness and then with
        // RegexUtils.isMobileExact. Only a number that passes both starts the timer and sends the
        // request.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim()))
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        else {
            //发送验证码
            mCountDownTimer.start();

            // The timer starts before the request is sent, so the button stays locked even if the
            // call fails. Besides the raw mobile text, the map carries one flag: findPassWord when
            // the Intent has extras (reset mode), registeredUser otherwise.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("mobile", mPhoneEdt.getText().toString());
            if (getIntent().getExtras() != null) {
                queryMap.put("findPassWord", true);
            } else
                queryMap.put("registeredUser", true);

            // The service is created through the ApiWrapper singleton on every click. enqueue
            // sends the call asynchronously, and the result arrives in one of the four hooks
            // below.
            ApiService.GetPhoneCode getPhoneCode = ApiWrapper.getInstance().create(ApiService.GetPhoneCode.class);
            Call<BaseCallModel<String>> call = getPhoneCode.getCode(queryMap);
            call.enqueue(new BaseCallback<BaseCallModel<String>>() {

                // Nothing is done on success; the countdown started above is the only feedback.
                @Override
                public void onSuc(Response<BaseCallModel<String>> response) {

                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                // Network failures show nothing, so the running countdown is all the user sees.
                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.register_rl)
    void onRegisterClick() {
        // Checks run in a fixed order: phone empty, phone format, code empty, password empty. The
        // first failure shows its toast and stops, so an empty code with a valid phone never
        // reaches the password check.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim()))
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {

            Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(mPasswordEdt.getText().toString().trim())) {

            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();

        } else {
            // All three values are trimmed before sending, so a password typed with surrounding
            // spaces is sent without them.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
            queryMap.put("captcha", mCodeEdt.getText().toString().trim());
            queryMap.put("password", mPasswordEdt.getText().toString().trim());
            // Extras on the launching Intent select the reset endpoint, the same test init() uses
            // to pick the screen's mode.
            if (getIntent().getExtras() != null) {


                ApiService.FindPassword service = ApiWrapper.getInstance().create(ApiService.FindPassword.class);

                Call<BaseCallModel<User>> callModelCall = service.findPassword(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {

                    @Override
                    public void onSuc(Response<BaseCallModel<User>> response) {
                        // The returned user goes into the User singleton before
                        // UserLoginFinishEvent is posted and MainActivity is opened.
                        User.getInstance().updateInfo(response.body().getData());

                        Toast.makeText(getApplicationContext(), "重置成功", Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new UserLoginFinishEvent());

                        // finish() removes this screen, so Back from MainActivity does not come
                        // back to it.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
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

                    }
                });

            } else {
                // The register endpoint gets the same map. Its success path matches reset, plus
                // chat and analytics sign-in.
                ApiService.UserRegister service = ApiWrapper.getInstance().create(ApiService.UserRegister.class);

                Call<BaseCallModel<User>> callModelCall = service.register(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {

                    @Override
                    public void onSuc(Response<BaseCallModel<User>> response) {
                        User.getInstance().updateInfo(response.body().getData());

                        Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new UserLoginFinishEvent());

                        //阿里 相关方法
                        registerAli();
                        // registerAli() only enqueues its request and returns, so this analytics
                        // sign-in and the navigation below do not wait for the chat login. The id
                        // comes from the data that updateInfo just stored.
                        MobclickAgent.onProfileSignIn(User.getInstance().getUser_id());

                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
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

                    }
                });

            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // Any extras mean reset mode: the rules row is hidden and the button label comes from the
        // "status" extra. A missing key leaves status null. Without extras the rules row is shown
        // and the register label is used.
        if (getIntent().getExtras() != null) {
            mRuleRl.setVisibility(View.GONE);
            status = getIntent().getExtras().getString("status");
            mRegisterTv.setText(status);
        } else {
            mRuleRl.setVisibility(View.VISIBLE);
            mRegisterTv.setText("注    册");
        }

        // The watcher tests only the length, so any 11 characters enable the code button and
        // switch the state icon; the real format check happens in onCodeClick().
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


                // For example, typing the 11th digit enables the button, and deleting one digit
                // disables it again.
                if (s.length() == 11) {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.valid));
                    mCodeTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
                    mCodeTv.setTextColor(getResources().getColor(R.color.color_white));

                    mCodeTv.setEnabled(true);
                } else {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.invalid));
                    mCodeTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                    mCodeTv.setTextColor(getResources().getColor(R.color.font_text));

                    mCodeTv.setEnabled(false);
                }
            }
        });

        // Counts down 60 000 ms with a tick every 100 ms. Each tick disables the button and shows
        // whole seconds by integer division, so 59 950 ms left shows as 59. onFinish re-enables
        // the button and restores its label.
        mCountDownTimer = new CountDownTimer(60 * 1000, 100) {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeTv.setEnabled(false);
                mCodeTv.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                mCodeTv.setEnabled(true);
                mCodeTv.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the screen is gone. cancel() does not call onFinish.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * No initial load is needed, because every request on this screen starts from a click.
     */
    @Override
    protected void getData() {

    }


    /*ali  方法*/
    private void registerAli() {
        // A LogoutEvent is posted first, then the credential request is sent with an empty
        // parameter map.
        EventBus.getDefault().post(new LogoutEvent());

        Map<String, Object> map = new HashMap<>();

        ApiService.RegisterAli registerAli = ApiWrapper.getInstance().create(ApiService.RegisterAli.class);
        Call<BaseCallModel<Ali>> callModelCall = registerAli.registerAli(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Ali>>() {

            @Override
            public void onSuc(Response<BaseCallModel<Ali>> response) {

                // The returned record is stored on User first. Its id and password are then read
                // back from there to open the IM kit for that id and log in.
                User.getInstance().setAli(response.body().getData());
                YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");

                IYWLoginService loginService = mIMKit.getLoginService();

                YWLoginParam loginParam = YWLoginParam.createLoginParam(User.getInstance().getAli().getId(), User.getInstance().getAli().getPassword());
                // Every login outcome is ignored, and so are all failures of the credential
                // request. Registration therefore counts as done whatever the chat login does.
                loginService.login(loginParam, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int errCode, String description) {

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
}
