/*
 * Lets the user bind a mobile number in one of two modes, chosen once in init: a default mode, or
 * another mode entered when the launching intent carries a non-empty "type" extra. The code button
 * asks the server for an SMS code and starts a 60-second lockout on that button. The submit button
 * sends the number and the code to bind them. The phone field's watcher, the countdown and the
 * network callbacks all write the same code button state, so its enabled flag and text come from
 * whichever of them ran last.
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
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneBindActivity extends BaseLoadActivity {

  @BindView(R.id.phone_edt)
  EditText mPhoneEdt;
  @BindView(R.id.code_edt)
  EditText mCodeEdt;
  @BindView(R.id.state_img)
  ImageView mStateImg;
  @BindView(R.id.code_tv)
  TextView mCodeTv;
  /**
   * Created in init and used without null checks by the code request callbacks and by onDestroy,
   * so init must have run before either of them.
   */
  private CountDownTimer mCountDownTimer;

  /**
   * 是否是要号人  true：要号人界面绑定
   */
  private boolean isYaoHao = false;

  @OnClick(R.id.left_rl)
  void onBackClick() {
    finish();
  }

  /**
   * Checks the trimmed phone for emptiness first and then for format, showing a toast and sending
   * nothing if either check fails; only a number that passes both starts the countdown and a code
   * request.
   */
  @OnClick(R.id.code_tv)
  void onCodeClick() {
    if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
      Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
    } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
      Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
    } else {
      // The countdown starts before the request is queued. Only a network failure cancels it;
      // otherwise the button stays locked for the full minute whatever the server answers.
      mCountDownTimer.start();
      // The two modes call different code endpoints: this one sends updateMobile as the string
      // "1", while the other sends bindMobile as a boolean true.
      if (isYaoHao) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        queryMap.put("updateMobile", "1");
        ApiService.GetYaoHaoCode yaohaoCodeService = ApiWrapper.getInstance().create(ApiService.GetYaoHaoCode.class);
        final Call<BaseCallModel<Object>> call = yaohaoCodeService.yaohaoCode(queryMap);

        call.enqueue(new BaseCallback<BaseCallModel<Object>>() {

          // Nothing happens on success; the countdown that is already running is the only feedback
          // the user gets.
          @Override
          public void onSuc(Response<BaseCallModel<Object>> response) {

          }

          @Override
          public void onFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNetFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // Puts the button back at once so the user can retry after a network error instead of
            // waiting out the minute.
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
          }

          @Override
          public void onEmpty(String message) {

          }
        });
      } else {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        queryMap.put("bindMobile", true);
        ApiService.GetPhoneCode getPhoneCode = ApiWrapper.getInstance().create(ApiService.GetPhoneCode.class);
        final Call<BaseCallModel<String>> call = getPhoneCode.getCode(queryMap);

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
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
          }

          @Override
          public void onEmpty(String message) {

          }
        });
      }
    }


  }

  ;

  /**
   * The checks run in this order: empty phone, phone format, empty code, and the first failure
   * shows its toast; the code is checked only for emptiness, not for length or format.
   */
  @OnClick(R.id.submit_tv)
  void onSubmitClick() {
    if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
      Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
    } else if (!RegexUtils.isMobileExact(mPhoneEdt.getText().toString().trim())) {
      Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {
      Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
    } else {
      if (isYaoHao) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        queryMap.put("captcha", mCodeEdt.getText().toString().trim());
        // Takes the info id from the draw user held by the User singleton and dereferences it
        // directly, so a draw user must already be set when this mode submits.
        queryMap.put("info_id", User.getInstance().getDrawUser().getInfo_id());

        ApiService.BindPhone service = ApiWrapper.getInstance().create(ApiService.BindPhone.class);
        Call<BaseCallModel<Object>> callModelCall = service.bindPhone(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
          @Override
          public void onSuc(Response<BaseCallModel<Object>> response) {
            // In this mode a success only shows a toast and the screen stays open, unlike the
            // default mode, which updates the user and closes.
            Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNetFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onEmpty(String message) {

          }
        });

      } else {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
        queryMap.put("captcha", mCodeEdt.getText().toString().trim());

        ApiService.UserPhone service = ApiWrapper.getInstance().create(ApiService.UserPhone.class);
        Call<BaseCallModel<User>> callModelCall = service.userPhone(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
          @Override
          public void onSuc(Response<BaseCallModel<User>> response) {
            // 更新数据
            User.getInstance().updateInfo(response.body().getData());

            // The returned user is stored before finish, so the new data is in the User singleton
            // by the time the screen closes.
            Toast.makeText(getApplicationContext(), "绑定手机号成功", Toast.LENGTH_SHORT).show();
            finish();
          }

          @Override
          public void onFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNetFail(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onEmpty(String message) {

          }
        });
      }
    }
  }

  ;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_phone_bind;
  }

  @Override
  protected void init() {
    StatusBarUtil.setColor(PhoneBindActivity.this, getResources().getColor(R.color.black));
    // Only whether a non-empty "type" string is present matters; its value is never read, so any
    // non-empty type selects the alternate mode.
    if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("type"))) {
      isYaoHao = true;
    }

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
        // The raw, untrimmed length decides: exactly 11 characters enables the code button and
        // shows the valid icon, while 10 or 12 disables it. The full format check still runs when
        // the button is clicked.
        if (s.length() == 11) {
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

    // 倒计时
    mCountDownTimer = new CountDownTimer(60 * 1000, 100) {

      // The timer runs for 60000 ms and ticks about every 100 ms, and the label shows whole
      // seconds left: 59950 ms gives 59 and 999 ms gives 0. Each tick disables the button again,
      // so the lockout holds even if the text watcher enabled it between ticks.
      @Override
      public void onTick(long millisUntilFinished) {
        mCodeTv.setEnabled(false);
        mCodeTv.setTextColor(getResources().getColor(R.color.color_999));
        mCodeTv.setText(millisUntilFinished / 1000 + "秒后可重发");
      }

      @Override
      public void onFinish() {
        // onNetFail also calls this directly, so the button's idle state is restored from one
        // place.
        mCodeTv.setEnabled(true);
        mCodeTv.setText("获取验证码");
        mCodeTv.setTextColor(getResources().getColor(R.color.font_text));
      }
    };

  }

  /**
   * Left empty, since every server call here starts from a button click.
   */
  @Override
  protected void getData() {

  }

  @Override
  protected void onDestroy() {
    // Stops the ticks once the screen is gone. cancel() does not call onFinish.
    mCountDownTimer.cancel();
    super.onDestroy();
  }
}
