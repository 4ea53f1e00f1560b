/*
 * Stacks three children in one frame: a content frame that fills the layout, a centred progress
 * bar and a full-size error text. Every show method passes one visibility triple to setState, so
 * the state calls can come in any order and the last one wins. Callers inflate the page into the
 * content frame with setContentLayout. They can also set a retry listener, which a tap on the
 * error text calls.
 */
package com.jaldevo.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a page's content with a loading view and an error view over it; one of the three shows.
 */
public class PublicLoadLayout extends FrameLayout {
    private final FrameLayout mContent;
    private final ProgressBar mLoading;
    private final TextView mError;
    private View.OnClickListener mRetryListener;

    public PublicLoadLayout(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        // The content frame is added first so that the loader and the error text draw on top of
        // it.
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = new TextView(context);
        mError.setGravity(Gravity.CENTER);
        // This listener is fixed here and reads mRetryListener at the moment of the tap.
        // setRetryListener therefore works at any time, and with no listener set a tap does
        // nothing.
        mError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        addView(mError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with the content shown and both overlays gone.
        showContent();
    }

    public void setContentLayout(int layoutId) {
        // The inflated view is added as a child of mContent. A second call adds another layout
        // beside the first instead of replacing it.
        LayoutInflater.from(getContext()).inflate(layoutId, mContent);
    }

    public void setRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * Shows the loader, as before a page starts loading.
     */
    public void show() {
        showLoading();
    }

    public void showLoading() {
        // The content is made INVISIBLE rather than GONE, so it keeps its size and place while the
        // overlay covers it.
        setState(View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    public void showError() {
        mError.setText("加载失败，点击重试");
        setState(View.INVISIBLE, View.GONE, View.VISIBLE);
    }

    public void showNetworkError() {
        mError.setText("网络异常，点击重试");
        setState(View.INVISIBLE, View.GONE, View.VISIBLE);
    }

    public void showContent() {
        setState(View.VISIBLE, View.GONE, View.GONE);
    }

    private void setState(int content, int loading, int error) {
        mContent.setVisibility(content);
        mLoading.setVisibility(loading);
        mError.setVisibility(error);
    }
}
