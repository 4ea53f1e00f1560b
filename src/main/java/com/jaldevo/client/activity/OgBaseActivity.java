/*
 * Base for the app's screens. onCreate inflates a shared frame with a hidden header (title, left
 * and right buttons) and a content container, starts push tracking, and registers the screen in
 * ActivityStack under getPageName. Subclasses must call super.onCreate before using any helper,
 * because the helpers rely on views looked up there. Content then goes in through addLayout,
 * addContentView or addLoadLayout. onDestroy marks the page inactive, and onResume and onPause
 * report to Umeng analytics.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldevo.client.R;
import com.jaldevo.client.util.ActivityStack;
import com.jaldevo.client.view.PublicLoadLayout;
import com.umeng.message.PushAgent;

public abstract class OgBaseActivity extends FragmentActivity {
	private ViewGroup contentContainer;
	private TextView titleView;
	private ImageView leftIcon;
	private View titleLayout;
	private View leftButton;
	private ImageView rightIcon;
	private View rightButton;

	/**
	 * Inflates the layout and attaches it directly to the content area below the header.
	 */
	public final void addLayout(int contentLayout) {
		LayoutInflater.from(this).inflate(contentLayout, contentContainer);
	}

	/**
	 * Header buttons stay hidden until a subclass sets them; this call shows the left one and sets
	 * its icon and listener.
	 */
	protected final void setLeftButton(int resId, View.OnClickListener listener) {
		leftIcon.setImageResource(resId);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(listener);
	}

	public void addContentView(View view) {
		contentContainer.addView(view);
	}

	/**
	 * Wraps the content in a full-size PublicLoadLayout and returns it, so the caller can drive
	 * its loading state.
	 */
	public final PublicLoadLayout addLoadLayout(int contentLayout) {
		PublicLoadLayout publicLoadLayout = new PublicLoadLayout(this);
		contentContainer.addView(publicLoadLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		publicLoadLayout.setContentLayout(contentLayout);
		return publicLoadLayout;
	}

	protected final void setRightButton(int resId, View.OnClickListener listener) {
		rightIcon.setImageResource(resId);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
	}

	/**
	 * Only the right button and its icon change; the left button stays as it is.
	 */
	protected final void setButtonsEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
		rightIcon.setEnabled(enabled);
	}

	protected final void showTitle(int resId) {
		titleLayout.setVisibility(View.VISIBLE);
		titleView.setText(getString(resId));
	}

	protected final void showTitle(String title) {
		titleLayout.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	/**
	 * Used as the ActivityStack key; each subclass here returns its own class name.
	 */
	protected abstract String getPageName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		PushAgent.getInstance(this).onAppStart();
		// getPageName runs during the base onCreate, so an override must not depend on fields the
		// subclass sets later in its own onCreate.
		ActivityStack.getInstance().push(getPageName(), this);
		contentContainer = (ViewGroup) this.findViewById(R.id.activity_content);
		titleView = (TextView) findViewById(R.id.title_text);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		titleLayout = findViewById(R.id.header_layout);
		leftButton = findViewById(R.id.left_button_layout);
		rightButton = findViewById(R.id.right_button_layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the page inactive in ActivityStack under the same key used in onCreate.
		ActivityStack.getInstance().setActivityState(getPageName(), false);
	}

	/**
	 * Shared listener for subclasses' back buttons; it is created with the object, before onCreate
	 * runs.
	 */
	protected View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first back event acts, so holding the key does not close several screens; the
		// animation slides this screen out to the right.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.low_layer_left_in, R.anim.low_layer_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
