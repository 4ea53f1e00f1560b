/*
 * Screen that links a mobile number to the account. The user types a number, requests an SMS code
 * through GetPhoneCode, then submits the number and the code through BindPhone. A text watcher
 * enables the code button only at 11 characters. A 60-second countdown keeps the button locked
 * after each request. Both click handlers check the number first: empty, then RegexUtils' exact
 * mobile pattern. Submit also requires a non-empty code.
 */
package com.jaldevo.client.activity;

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

import com.blankj.utilcode.utils.RegexUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BindActivity extends BaseLoadActivity {
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;

    @BindView(R.id.code_edt)
    EditText mCodeEdt;

    @BindView(R.id.state_img)
    ImageView mStateImg;

    @BindView(R.id.code_tv)
    TextView mCodeTv;

    @OnClick(R.id.left_rl)
    void onLeftClick(){
        finish();
    }

    @OnClick(R.id.code_tv)
    void onCodeClick(){
        // Checks run in order and stop at the first failure, so each click shows at most one
        // toast.
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is sent, so the button stays locked for 60
            // seconds even if the request then fails. Only onFail shows the server's message;
            // success, network failure and empty responses show nothing.
            mCountDownTimer.start();
            Map<String,Object> queryMap = new HashMap<>();
            queryMap.put("mobile",mPhoneEdt.getText().toString().trim());
            ApiService.GetPhoneCode getPhoneCode = ApiWrapper.getInstance().create(ApiService.GetPhoneCode.class);
            Call<BaseCallModel<String>> call = getPhoneCode.getCode(queryMap);
            call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                @Override
                public void onSuc(Response<BaseCallModel<String>> response) {

                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.submit_tv)
    void onSubmitClick(){
        if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
            // Number and code are sent trimmed, taken as the user typed them.
            queryMap.put("captcha", mCodeEdt.getText().toString().trim());
            ApiService.BindPhone service = ApiWrapper.getInstance().create(ApiService.BindPhone.class);
            Call<BaseCallModel<Object>> callModelCall = service.bindPhone(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // On success only a toast appears, and the activity stays open.
                    Toast.makeText(getApplicationContext(),"绑定成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    /**
     * This is created in init. onDestroy cancels it, so init must run before the activity is destroyed.
     */
    private CountDownTimer mCountDownTimer;
    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));
        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here; the stricter mobile-number pattern is checked
                // when a button is clicked.
                if (editable.length() == 11) {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.valid));
                    mCodeTv.setEnabled(true);
                    mCodeTv.setTextColor(getResources().getColor(R.color.font_text));
                } else {
                    mStateImg.setBackground(getResources().getDrawable(R.drawable.invalid));
                    mCodeTv.setEnabled(false);
                    mCodeTv.setTextColor(getResources().getColor(R.color.color_999));
                }
            }
        });
        // Runs 60000 ms with a tick every 100 ms. The label shows whole seconds, truncated: 59950
        // ms gives 59. Each tick disables the button again, so typing that enables it through the
        // watcher is undone within 100 ms.
        mCountDownTimer = new CountDownTimer(60000,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeTv.setEnabled(false);
                mCodeTv.setTextColor(getResources().getColor(R.color.color_999));
                mCodeTv.setText(millisUntilFinished/1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // Restores the button's enabled state, original label and normal colour once the
                // 60 seconds pass.
                mCodeTv.setEnabled(true);
                mCodeTv.setText("获取验证码");
                mCodeTv.setTextColor(getResources().getColor(R.color.font_text));
            }
        };
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        // This stops ticks once the activity is destroyed. Cancelling does not call onFinish.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
