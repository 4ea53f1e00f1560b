/*
 * Stand-in for LoadingLayout (com.weavey.loading.lib, Lai Weavey's loadinglayout); not served by
 * the registry. Holds only the members the app calls: the status constants, setStatus,
 * setOnReloadListener and the shared Config that BaseApplication fills in.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A container whose children are the content. The content shows only for {@link #Success}; the
 * other states cover it with a loading spinner or a tip page (image, text and, for the error and
 * no-network states, a reload button).
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;
    /** Same page as {@link #Empty}. */
    public static final int Empty_Data = Empty;

    private static final Config sConfig = new Config();

    private final List<View> mContentViews = new ArrayList<>();
    private ProgressBar mLoadingView;
    private LinearLayout mTipPage;
    private ImageView mTipImage;
    private TextView mTipText;
    private Button mReloadButton;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Config getConfig() {
        return sConfig;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buildPages();
        // As in the library, the content stays hidden until the first Success.
        for (View view : mContentViews) {
            view.setVisibility(GONE);
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    public void setStatus(int status) {
        buildPages();
        for (View view : mContentViews) {
            view.setVisibility(status == Success ? VISIBLE : GONE);
        }
        mLoadingView.setVisibility(status == Loading ? VISIBLE : GONE);
        if (status == Empty || status == Error || status == No_Network) {
            fillTipPage(status);
            mTipPage.setVisibility(VISIBLE);
            mTipPage.bringToFront();
        } else {
            mTipPage.setVisibility(GONE);
        }
        if (status == Loading) {
            mLoadingView.bringToFront();
        }
    }

    private void buildPages() {
        if (mTipPage != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        Context context = getContext();
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTipPage = new LinearLayout(context);
        mTipPage.setOrientation(LinearLayout.VERTICAL);
        mTipPage.setGravity(Gravity.CENTER);
        mTipPage.setClickable(true);
        mTipPage.setVisibility(GONE);
        mTipImage = new ImageView(context);
        mTipPage.addView(mTipImage, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTipText = new TextView(context);
        mTipText.setGravity(Gravity.CENTER);
        mTipText.setPadding(0, dp(10), 0, dp(10));
        mTipPage.addView(mTipText, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mReloadButton = new Button(context);
        mReloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        mTipPage.addView(mReloadButton);
        addView(mTipPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void fillTipPage(int status) {
        Config config = sConfig;
        String text = status == Empty ? config.mEmptyText
                : status == Error ? config.mErrorText : config.mNoNetworkText;
        int image = status == Empty ? config.mEmptyImage
                : status == Error ? config.mErrorImage : config.mNoNetworkImage;
        mTipText.setText(text);
        mTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.mTipTextSize);
        if (config.mTipTextColor != 0) {
            mTipText.setTextColor(color(config.mTipTextColor));
        }
        if (image != 0) {
            mTipImage.setImageResource(image);
            mTipImage.setVisibility(VISIBLE);
        } else {
            mTipImage.setVisibility(GONE);
        }
        // Only a failed load can be retried; an empty result has nothing to reload.
        mReloadButton.setVisibility(status == Empty ? GONE : VISIBLE);
        mReloadButton.setText(config.mReloadButtonText);
        mReloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.mReloadButtonTextSize);
        if (config.mReloadButtonTextColor != 0) {
            mReloadButton.setTextColor(color(config.mReloadButtonTextColor));
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReloadButton.getLayoutParams();
        params.width = config.mReloadButtonWidth > 0 ? dp(config.mReloadButtonWidth) : LayoutParams.WRAP_CONTENT;
        params.height = config.mReloadButtonHeight > 0 ? dp(config.mReloadButtonHeight) : LayoutParams.WRAP_CONTENT;
        mReloadButton.setLayoutParams(params);
    }

    private int color(int colorRes) {
        return getResources().getColor(colorRes);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Texts, images and sizes shared by every LoadingLayout of the app. */
    public static class Config {
        /**
         * The library comes with its own default tip texts, tip images and reload button text.
         * Here each text starts empty and each image id starts at 0. So if the app never sets a
         * state's text or image, that state shows blank text and no image, because fillTipPage
         * hides the image when its id is 0.
         */
        private String mErrorText = "";
        private String mEmptyText = "";
        private String mNoNetworkText = "";
        private int mErrorImage;
        private int mEmptyImage;
        private int mNoNetworkImage;
        private int mTipTextColor;
        private int mTipTextSize = 14;
        private String mReloadButtonText = "";
        private int mReloadButtonTextSize = 14;
        private int mReloadButtonTextColor;
        private int mReloadButtonWidth;
        private int mReloadButtonHeight;

        public Config setErrorText(String text) {
            mErrorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            mEmptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            mNoNetworkText = text;
            return this;
        }

        public Config setErrorImage(int drawableRes) {
            mErrorImage = drawableRes;
            return this;
        }

        public Config setEmptyImage(int drawableRes) {
            mEmptyImage = drawableRes;
            return this;
        }

        public Config setNoNetworkImage(int drawableRes) {
            mNoNetworkImage = drawableRes;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            mTipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            mTipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            mReloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            mReloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            mReloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            mReloadButtonWidth = widthDp;
            mReloadButtonHeight = heightDp;
            return this;
        }
    }
}
