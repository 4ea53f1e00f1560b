/*
 * Entry screen for the lottery section, offering identity verification, account binding and a help
 * page. The identify and bind choices finish this screen before opening the next one, while help
 * opens on top so that back returns here. Leaving through the title back button or the back key
 * resets the session and returns to LoginActivity.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldevo.client.R;
import com.jaldevo.client.util.SessionHelper;
import com.jaldevo.client.util.TransitionHelper;

/**
 * 摇号首页
 * 
 */
public class YaohaoIndexActivity extends OgBaseActivity implements
		View.OnClickListener {

	private Button identifyButton;
	private Button bindButton;
	private TextView helpView;

	public static void launch(Activity activity, int mode) {
		Intent intent = new Intent(activity, YaohaoIndexActivity.class);
		activity.startActivity(intent);
		TransitionHelper.applyTransition(activity, mode);
	}

	@Override
	protected final String getPageName() {
		return YaohaoIndexActivity.class.getName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addLayout(R.layout.yaohao_index);
		// Initialises the session helper if it is not ready yet, before the layout's buttons are
		// wired.
		if (!SessionHelper.isReady(this)) {
			SessionHelper.init(this);
		}
		showTitle("");
		setLeftButton(R.drawable.back, this);

		identifyButton = (Button) findViewById(R.id.yaohao_identify);
		bindButton = (Button) findViewById(R.id.yaohao_bind);
		helpView = (TextView) findViewById(R.id.yaohao_why_bind);

		identifyButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		helpView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_button_layout) {
			// The session is reset before the login screen opens.
			SessionHelper.reset(this);
			finish();
			LoginActivity.start(this, 1);
		} else if (v.getId() == identifyButton.getId()) {
			finish();
			// Passes transition mode 0; the screens that return here pass 1.
			YaohaoIdentifyActivity.launch(this, 0);
		} else if (v.getId() == bindButton.getId()) {
			finish();
			YaohaoBindActivity.start(this);
		} else if (v.getId() == helpView.getId()) {
			YaohaoHelpActivity.start(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A zero repeat count makes a held back key act only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SessionHelper.reset(this);
			LoginActivity.start(this, 1);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
