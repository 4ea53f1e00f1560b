/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout); the 1.0.x API is not
 * served by the registry (only 2.x, AndroidX, under com.scwang.smart.refresh). Only the members the
 * app calls, plus the library's own triggers autoRefresh() and autoLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling the content down past its top starts a refresh, pulling it up
 * past its end (or scrolling a RecyclerView content to its end) starts a load-more; each runs its
 * listener once until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float PULL_TRIGGER_DP = 60f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = PULL_TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    /** Starts a refresh as a pull would; false when refresh is off or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull-up would; false when off, finished or one is running. */
    @Override
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mLoadmoreFinished || mLoading || mRefreshing) {
            return false;
        }
        mLoading = true;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragging(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragging(dy);
                if (content != null && mDragging) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= mTriggerDistance) {
                        autoRefresh();
                    } else if (dy <= -mTriggerDistance) {
                        autoLoadmore();
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A pull starts when the content can't scroll further in the pulled direction. */
    private void checkDragging(float dy) {
        View content = getContent();
        if (mDragging || content == null) {
            return;
        }
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            mDragging = true;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !mLoadmoreFinished
                && !content.canScrollVertically(1)) {
            mDragging = true;
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
