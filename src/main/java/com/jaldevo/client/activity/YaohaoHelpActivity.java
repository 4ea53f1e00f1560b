/*
 * Static help screen: start opens it with the slide animation, and onCreate shows the help layout
 * under a title with a back button.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldevo.client.R;

public class YaohaoHelpActivity extends OgBaseActivity {

	@Override
	protected final String getPageName() {
		return YaohaoHelpActivity.class.getName();
	}

	public static void start(Activity context) {
		Intent intent = new Intent(context, YaohaoHelpActivity.class);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addLayout(R.layout.yaohao_help_fragment);
		showTitle(R.string.yaohao_help);
		setLeftButton(R.drawable.ic_back, backClickListener);
	}

}
