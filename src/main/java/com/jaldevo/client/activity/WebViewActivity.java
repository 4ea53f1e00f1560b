/*
 * Shows a web page under the shared header. start puts the URL and title into extras. onCreate
 * reads them, shows the title and a back button, turns on the loading layout and loads the URL.
 * WebViewClientImpl receives the page events.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jaldevo.client.R;
import com.jaldevo.client.view.PublicLoadLayout;

public class WebViewActivity extends OgBaseActivity {
	private WebView webView;
	String url;
	PublicLoadLayout loadLayout;
	public static void start(Activity fromActivity, String url, String title) {
		Intent it = new Intent(fromActivity, WebViewActivity.class);
		it.putExtra("webview_url", url);
		it.putExtra("title", title);
		fromActivity.startActivity(it);
		fromActivity.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
	}

	private String title;
	@Override
	protected final String getPageName() {
		return WebViewActivity.class.getName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content sits inside a load layout, so a loading state can be shown while the page
		// loads.
		loadLayout = super.addLoadLayout(R.layout.activity_web_view);
		Intent it = getIntent();
		url = it.getStringExtra("webview_url");
		title = it.getStringExtra("title");
		showTitle(title);
		setLeftButton(R.drawable.button_back, backClickListener);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
		// The loading state is shown before loadUrl starts the request.
		loadLayout.show();
		webView.loadUrl(url);
	}
}
