/*
 * Records for each page load whether WebView reported an error, so onPageFinished shows the
 * content only for loads that did not fail.
 */
package com.jaldevo.client.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page once loaded, or the error view when it fails.
 */
class WebViewClientImpl extends WebViewClient {
    private final WebViewActivity mActivity;
    private boolean mFailed;

    WebViewClientImpl(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        // Reset at each start so that an earlier failure does not hide a later successful load.
        mFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mFailed) {
            mActivity.loadLayout.showContent();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mFailed = true;
        mActivity.loadLayout.showError();
    }
}
