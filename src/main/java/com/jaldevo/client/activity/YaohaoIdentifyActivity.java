/*
 * Collects a user's real name, ID number, phone, SMS code, email and city for identity
 * verification. It checks each field as it is typed and enables the title-bar submit button only
 * when the whole form passes. One TextWatcher serves all six inputs, so afterTextChanged works out
 * from focus which field changed, sets that field's icon (enabled for rejected text, disabled for
 * accepted text) and then recomputes the submit state. Tapping the city field opens a picker
 * dialog instead of the keyboard. The send-code button posts to the countdown handler and starts
 * SendCodeTask, and an SMS receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevo.client.R;
import com.jaldevo.client.adapter.CityListAdapter;
import com.jaldevo.client.dao.CityDao;
import com.jaldevo.client.entity.CityEntity;
import com.jaldevo.client.task.SendCodeTask;
import com.jaldevo.client.util.DialogHelper;
import com.jaldevo.client.util.InputValidator;
import com.jaldevo.client.util.NetworkHelper;
import com.jaldevo.client.util.ToastHelper;
import com.jaldevo.client.util.TransitionHelper;

import java.util.ArrayList;

/**
 * 身份认证
 */
public class YaohaoIdentifyActivity extends OgBaseActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    private final int startMode = 1;
    EditText realNameInput;
    EditText idNoInput;
    EditText phoneInput;
    EditText phoneCodeInput;
    EditText emailInput;
    EditText cityInput;
    VerifyTask verifyTask;
    private ImageView realNameErrorIcon;
    private ImageView idNoErrorIcon;
    private ImageView phoneErrorIcon;

    private ImageView phoneCodeClearIcon;

    private ImageView emailErrorIcon;
    private View clauseView;

    /**
     * Backs the city picker dialog that onTouch opens; the same adapter is reused for every
     * opening.
     */
    private CityListAdapter cityAdapter;
    ArrayList<CityEntity> cities;

    /**
     * startMode only goes to TransitionHelper, which is applied after startActivity; the intent
     * itself carries no extras.
     */
    public static void launch(Activity activity, int startMode) {
        Intent intent = new Intent(activity, YaohaoIdentifyActivity.class);
        activity.startActivity(intent);
        TransitionHelper.applyTransition(activity, startMode);
    }

    @Override
    protected final String getPageName() {
        return YaohaoIdentifyActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.yaohao_identify);
        // The city list is read from CityDao once per creation, before any view is wired, so the
        // adapter already exists when the first touch on the city field arrives.
        CityDao cityDao = new CityDao(this);
        cities = cityDao.query(null);
        cityAdapter = new CityListAdapter(this, cities);
        showTitle(getString(R.string.yaohao_identify_title));
        setLeftButton(R.drawable.back, this);
        // The right title button submits through clickListener. It starts disabled because the
        // form is empty, and within this class only setSubmitBtnEnable turns it back on.
        setRightButton(R.drawable.card, clickListener);
        setButtonsEnabled(false);
        realNameInput = (EditText) findViewById(R.id.info_realname);
        idNoInput = (EditText) findViewById(R.id.info_idno);
        phoneInput = (EditText) findViewById(R.id.info_phone);
        phoneCodeInput = (EditText) findViewById(R.id.info_phone_code);
        emailInput = (EditText) findViewById(R.id.info_email);
        cityInput = (EditText) findViewById(R.id.info_city);
        realNameErrorIcon = (ImageView) findViewById(R.id.info_realname_error);
        idNoErrorIcon = (ImageView) findViewById(R.id.info_idno_error);
        phoneErrorIcon = (ImageView) findViewById(R.id.info_phone_error);
        phoneCodeClearIcon = (ImageView) findViewById(R.id.info_phone_code_clear);
        emailErrorIcon = (ImageView) findViewById(R.id.info_email_error);
        clauseView = findViewById(R.id.info_clause);
        sendCodeButton = (TextView) findViewById(R.id.info_send_code);

        // The city field gets a touch listener so a finger-up opens the picker. It also keeps a
        // text watcher so that any change to its text re-runs the submit check.
        cityInput.setOnTouchListener(this);
        realNameInput.addTextChangedListener(this);
        idNoInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        phoneCodeInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        cityInput.addTextChangedListener(this);
        cityInput.setOnClickListener(this);
        // Each error icon clears its own field when clicked, as handled in onClick.
        realNameErrorIcon.setOnClickListener(this);
        clauseView.setOnClickListener(this);
        idNoErrorIcon.setOnClickListener(this);
        phoneErrorIcon.setOnClickListener(this);
        phoneCodeClearIcon.setOnClickListener(this);
        emailErrorIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        // The SMS_RECEIVED filter is registered with priority Integer.MAX_VALUE. This registration
        // must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
        // Any pending verify task is cancelled and the reference dropped so it cannot touch a
        // destroyed activity.
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
    }

    /**
     * Field initializers run at construction, so this listener exists before onCreate hands it to
     * setRightButton.
     */
    private View.OnClickListener clickListener = new IdentifySubmitClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of zero makes a held back key act once. It goes to the index
        // screen with transition mode 1 and finishes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            YaohaoIndexActivity.launch(this, 1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The title's left button is matched by its layout id because this class keeps no field
        // for it.
        if (v.getId() == R.id.left_button_layout) {
            YaohaoIndexActivity.launch(this, 1);
            finish();
        } else if (v.getId() == clauseView.getId()) {
            WebViewActivity.start(this, "http://www.yaohao-portal.example/draw_clause.html", getString(R.string.yaohao_protocol));
        } else if (v.getId() == realNameErrorIcon.getId()) {
            realNameInput.setText("");
            realNameInput.requestFocus();
        } else if (v.getId() == idNoErrorIcon.getId()) {
            idNoInput.setText("");
            idNoInput.requestFocus();
        } else if (v.getId() == phoneErrorIcon.getId()) {
            phoneInput.setText("");
            phoneInput.requestFocus();
        } else if (v.getId() == phoneCodeClearIcon.getId()) {
            phoneCodeInput.setText("");
            phoneCodeInput.requestFocus();
        } else if (v.getId() == emailErrorIcon.getId()) {
            emailInput.setText("");
            emailInput.requestFocus();
        } else if (v.getId() == sendCodeButton.getId()) {
            // Only emptiness is checked here; the phone text is sent untrimmed.
            String phone = phoneInput.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.show(this, R.string.yaohao_no_phone_warn);
            } else {
                // When NetworkHelper.checkNetwork returns false, neither the countdown nor the
                // request starts.
                if (NetworkHelper.checkNetwork(this, true)) {
                    // Message 1 goes to the handler, whose callback is IdentifyCodeCountdown,
                    // before the request is made; countdownSeconds starts at 60. The task's
                    // outcome is delivered to SendCodeListener.
                    handler.sendEmptyMessage(1);
                    SendCodeTask sendCodeTask = new SendCodeTask(this, phone, false, new SendCodeListener(this));
                    sendCodeTask.execute();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the focused field is re-checked. A change to the city field matches no branch and
        // goes straight to the final recompute.
        if (realNameInput.isFocused()) {
            String str = realNameInput.getEditableText().toString().trim();
            // An empty field hides its icon but leaves it enabled, which still blocks submit. The
            // method then disables the button and returns without the final recompute.
            if (TextUtils.isEmpty(str)) {
                realNameErrorIcon.setEnabled(true);
                realNameErrorIcon.setVisibility(View.GONE);
                setButtonsEnabled(false);
                return;
            }
            // For non-empty text the icon is shown either way, and its enabled flag records the
            // result. For example, text that InputValidator rejects leaves the icon enabled, so
            // submit stays off.
            if (!InputValidator.isValid(0, str)) {
                realNameErrorIcon.setEnabled(true);
                realNameErrorIcon.setVisibility(View.VISIBLE);
            } else {
                realNameErrorIcon.setEnabled(false);
                realNameErrorIcon.setVisibility(View.VISIBLE);
            }
        } else if (idNoInput.isFocused()) {
            String str = idNoInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                idNoErrorIcon.setEnabled(true);
                idNoErrorIcon.setVisibility(View.GONE);
                setButtonsEnabled(false);
                return;
            }
            if (!InputValidator.isValid(1,str)) {
                idNoErrorIcon.setEnabled(true);
                idNoErrorIcon.setVisibility(View.VISIBLE);
            } else {
                idNoErrorIcon.setEnabled(false);
                idNoErrorIcon.setVisibility(View.VISIBLE);
            }
        } else if (phoneInput.isFocused()) {
            String str = phoneInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                phoneErrorIcon.setEnabled(true);
                phoneErrorIcon.setVisibility(View.GONE);
                setButtonsEnabled(false);
                return;
            }
            if (!InputValidator.isValid(2,str)) {
                phoneErrorIcon.setEnabled(true);
                phoneErrorIcon.setVisibility(View.VISIBLE);
            } else {
                phoneErrorIcon.setEnabled(false);
                phoneErrorIcon.setVisibility(View.VISIBLE);
            }
        } else if (phoneCodeInput.isFocused()) {
            // An empty code only hides the clear icon. Submit still goes off, and
            // setSubmitBtnEnable would also refuse it because it requires non-empty code text.
            String str = phoneCodeInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                phoneCodeClearIcon.setVisibility(View.GONE);
                setButtonsEnabled(false);
                return;
            }
            // The submit check never reads this icon's enabled state; it looks at the code text
            // instead.
            if (!InputValidator.isValid(4,str)) {
                phoneCodeClearIcon.setEnabled(true);
                phoneCodeClearIcon.setVisibility(View.VISIBLE);
            } else {
                phoneCodeClearIcon.setEnabled(false);
                phoneCodeClearIcon.setVisibility(View.VISIBLE);
            }
        } else if (emailInput.isFocused()) {
            String str = emailInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                emailErrorIcon.setEnabled(true);
                emailErrorIcon.setVisibility(View.GONE);
                setButtonsEnabled(false);
                return;
            }
            if (!InputValidator.isValid(3,str)) {
                emailErrorIcon.setEnabled(true);
                emailErrorIcon.setVisibility(View.VISIBLE);
            } else {
                emailErrorIcon.setEnabled(false);
                emailErrorIcon.setVisibility(View.VISIBLE);
            }
        }

        // setSubmitBtnEnable reads the icon states from the views itself. Example: with all four
        // icons disabled, city "Beijing" and code "123456", submit is enabled.
        setSubmitBtnEnable(realNameErrorIcon.isEnabled(), idNoErrorIcon.isEnabled(), phoneErrorIcon.isEnabled(), emailErrorIcon.isEnabled());
    }

    /**
     * Enables submit only when all four icons are disabled and both the city and the SMS code are
     * non-empty after trimming. Otherwise the button is disabled.
     */
    private void setSubmitBtnEnable(boolean b_false, boolean c_false, boolean p_false, boolean e_false) {
        String str = "setSubmitBtnEnable info_realname_error.isEnabled()=" + realNameErrorIcon.isEnabled() + ",info_idno_error.isEnabled()=" + idNoErrorIcon.isEnabled() + ",info_phone_error.isEnabled()=" + phoneErrorIcon.isEnabled() + ",info_email_error.isEnabled()=" + emailErrorIcon.isEnabled()
                +",info_phone_code.getEditableText().toString().trim()="+phoneCodeInput.getEditableText().toString().trim()
                + "info_city.getEditableText().toString().trim()="+cityInput.getEditableText().toString().trim();
        // Example: if all four icons are disabled and the city is set, but the code field holds "
        // ", it trims to "" and submit stays disabled.
        if (!realNameErrorIcon.isEnabled() && !idNoErrorIcon.isEnabled() && !phoneErrorIcon.isEnabled() && !emailErrorIcon.isEnabled() && !"".equals(cityInput.getEditableText().toString().trim())&&!"".equals(phoneCodeInput.getEditableText().toString().trim())) {
            setButtonsEnabled(true);
        } else {
            setButtonsEnabled(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up on the city field is handled, so a press that moves off the view is still
        // delivered as ACTION_UP here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == cityInput.getId()) {
                cityInput.requestFocus();
                // The soft keyboard is hidden before the dialog opens, because focusing an
                // EditText could otherwise bring it up.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                DialogHelper.showAdapterDialog(this, this.cityAdapter, itemClickListener);
                // Consuming the event stops the EditText's own touch handling, so no keyboard or
                // cursor placement follows the picker.
                return true;
            }
        }
        // Every other view and action returns false, so default touch handling continues.
        return false;
    }

    /**
     * Created at construction like clickListener; it handles a choice made in the city picker
     * dialog.
     */
    private AdapterView.OnItemClickListener itemClickListener = new IdentifyCityClickListener(this);

    TextView sendCodeButton;
    private final int maxCountdown = 60;
    /**
     * sendCodeButton and countdownSeconds are package-private, as are handler and smsReceiver
     * below, so same-package helper classes constructed with this activity can reach them. The
     * countdown starts at maxCountdown, which is 60.
     */
    int countdownSeconds = maxCountdown;

    // 验证码倒计时
    Handler handler = new Handler(new IdentifyCodeCountdown(this));

    // 接收短信广播
    private BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);
}
