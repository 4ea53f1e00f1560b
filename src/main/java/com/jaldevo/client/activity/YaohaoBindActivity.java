/*
 * Binds a phone number to the user's draw account: the user types a number, requests an SMS code,
 * types the code and submits both. One TextWatcher serves both fields and enables the send and
 * submit buttons only for valid input in the focused field. Sending a code posts a countdown
 * message to handler and starts SendCodeTask; submitting starts BindSubmitTask and replaces any
 * pending one. The SMS receiver and pending countdown messages are released in onDestroy.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaldevo.client.R;
import com.jaldevo.client.task.SendCodeTask;
import com.jaldevo.client.util.InputValidator;
import com.jaldevo.client.util.NetworkUtil;

public class YaohaoBindActivity extends OgBaseActivity implements TextWatcher, OnClickListener {

	/**
	 * 发验证码按钮
	 */
	Button							sendCodeButton;
	/**
	 * 提交按钮
	 */
	Button							submitButton;
	private EditText				phoneEdit;
	EditText						codeEdit;
	private ImageView				clearPhoneView;
	ImageView						clearCodeView;
	private BindSubmitTask			bindTask;
	@Override
	protected final String getPageName() {
		return YaohaoBindActivity.class.getName();
	}

	public static void start(Activity context) {
		Intent intent = new Intent(context, YaohaoBindActivity.class);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addLayout(R.layout.yaohao_bind_fragment);
		showTitle(getString(R.string.yaohao_bind_phone));
		setLeftButton(R.drawable.ic_back, this);

		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		submitButton = (Button) findViewById(R.id.btn_submit);
		phoneEdit = (EditText) findViewById(R.id.yaohao_phone_num);
		codeEdit = (EditText) findViewById(R.id.yaohao_phone_code);
		clearPhoneView = (ImageView) findViewById(R.id.clear_phone_num);
		clearCodeView = (ImageView) findViewById(R.id.clear_phone_code);

		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		clearPhoneView.setOnClickListener(this);
		clearCodeView.setOnClickListener(this);
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		sendCodeButton.setEnabled(false);
		submitButton.setEnabled(false);

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the focused field is checked, since both edits share this watcher. An empty field
		// hides its clear icon and disables the matching button.
		if (phoneEdit.isFocused()) {
			String phone = phoneEdit.getEditableText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				clearPhoneView.setVisibility(View.GONE);
				sendCodeButton.setEnabled(false);
			} else {
				// A number that fails validation keeps send disabled; a valid one enables it.
				if (!InputValidator.isValid(2, phone)) {// 手机号不合法
					clearPhoneView.setEnabled(true);
					clearPhoneView.setVisibility(View.VISIBLE);
					sendCodeButton.setEnabled(false);
				} else {
					clearPhoneView.setEnabled(false);
					clearPhoneView.setVisibility(View.VISIBLE);
					sendCodeButton.setEnabled(true);
				}
			}
		} else if (codeEdit.isFocused()) {
			String code = codeEdit.getEditableText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				clearCodeView.setVisibility(View.GONE);
				submitButton.setEnabled(false);
			} else {
				if (!InputValidator.isValid(4, code)) {
					clearCodeView.setEnabled(true);
					clearCodeView.setVisibility(View.VISIBLE);
					submitButton.setEnabled(false);
				} else {
					clearCodeView.setEnabled(false);
					clearCodeView.setVisibility(View.VISIBLE);
					submitButton.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_button_layout) {
			backMyself();
		} else if (v.getId() == sendCodeButton.getId()) { // 发送验证码
			String phone = phoneEdit.getEditableText().toString();
			if (NetworkUtil.isNetworkAvailable(this, true)) {
				// The countdown is posted only after the network check passes and before the
				// request starts, so an offline tap neither counts down nor sends.
				handler.sendEmptyMessage(messageWhat);
				SendCodeCallback callback = new SendCodeCallback(this);
				new SendCodeTask(this, phone, true, callback).execute();
			}

		} else if (v.getId() == submitButton.getId()) {
			String phone = phoneEdit.getEditableText().toString();
			String code = codeEdit.getEditableText().toString();
			// A pending bind is cancelled before a new one starts, so repeated taps leave only the
			// latest task referenced.
			if(bindTask!=null){
				bindTask.cancel(true);
				bindTask = null;
			}
			bindTask = new BindSubmitTask(this, this, phone, code);
			bindTask.execute();
		} else if (v.getId() == clearPhoneView.getId()) {
			// Clearing the text fires afterTextChanged, which hides the icon and disables the
			// button while this field is focused.
			phoneEdit.setText("");
			phoneEdit.requestFocus();
		} else if (v.getId() == clearCodeView.getId()) {
			codeEdit.setText("");
			codeEdit.requestFocus();
		}
	}

	/**
	 * Message code used for countdown ticks; onDestroy removes pending messages with this code.
	 */
	private final int	messageWhat	= 0x001;

	Handler handler = new Handler(new BindCodeCountdown(this));

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The first Back press goes through backMyself and returns true, so the default handling
        // does not also run; repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        		backMyself();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
        return result;
    }
	
	/**
	 * Used by both the title back button and the Back key: it opens the index screen with 1 and
	 * closes this one.
	 */
	private void backMyself(){
		YaohaoIndexActivity.launch(YaohaoBindActivity.this, 1);
		YaohaoBindActivity.this.finish();
	}
	
	/**
	 * Registered in onCreate for incoming SMS with the highest filter priority, and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver smsReceiver = new SmsReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending countdown messages are removed so the handler stops ticking once the screen is
		// gone.
		handler.removeMessages(messageWhat);
		unregisterReceiver(smsReceiver);
		if(bindTask!=null){
			bindTask.cancel(true);
			bindTask = null;
		}
	}

	private final int countdownSeconds  = 60;
	/**
	 * Seconds left in the send-code countdown, starting at 60.
	 */
	int countdown = countdownSeconds;
}
