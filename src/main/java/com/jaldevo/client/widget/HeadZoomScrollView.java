/*
 * Finds the header once after inflation and records its resting height on the first touch. During
 * a downward pull from the top, it sets the header's layout height to that height plus 0.4 of the
 * pull, and on release an animator brings it back over 200 ms. mZooming tracks whether the current
 * gesture is driving the header, so the page scrolls normally when it is not at the top or when
 * the pull turns upward.
 */
package com.jaldevo.client.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header, the first view of its content when that is as wide as the page,
 * grows when the page is pulled down at the top, and springs back when it is let go.
 */
public class HeadZoomScrollView extends ScrollView {

    /** How much of the pull goes into the header's height. */
    private static final float ZOOM_RATIO = 0.4f;

    private View mZoomView;
    /**
     * The header's resting height and the spring-back target; it stays 0 until a touch reads a
     * laid-out height.
     */
    private int mZoomViewHeight;
    /**
     * Y at the moment zooming started, not at ACTION_DOWN.
     */
    private float mStartY;
    private boolean mZooming;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the ScrollView's child to be a ViewGroup whose first child is the header; if
        // either is missing, nothing zooms.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a header as wide as the page zooms.
        if (mZoomView == null || mZoomView.getWidth() < getWidth()) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewHeight <= 0) {
            // The height is read on touch rather than at inflation, because the header has no size
            // until it is laid out.
            mZoomViewHeight = mZoomView.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mZooming) {
                    // A pull only zooms at the very top of the scroll range; anywhere else the
                    // move falls through to normal scrolling.
                    if (getScrollY() != 0) {
                        break;
                    }
                    // The pull counts from the first move seen at the top, so a gesture that began
                    // lower down only counts from where the page reached the top.
                    mStartY = ev.getY();
                    mZooming = true;
                }
                // For example, a finger 100 px below the start point gives the header 40 px of
                // extra height.
                float distance = (ev.getY() - mStartY) * ZOOM_RATIO;
                if (distance < 0) {
                    // Moving back above the start point ends the zoom, restores the height and
                    // lets the ScrollView scroll again.
                    mZooming = false;
                    setZoomHeight(mZoomViewHeight);
                    break;
                }
                setZoomHeight((int) (mZoomViewHeight + distance));
                // Consumed so the ScrollView does not also scroll while the header grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZooming) {
                    mZooming = false;
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        // Does nothing while the resting height is still 0, as when the header was not yet laid
        // out at the first touch.
        if (mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates from the current stretched height to the resting one. Each frame sets the
        // layout params again, which requests a new layout.
        ValueAnimator animator = ValueAnimator.ofInt(mZoomView.getHeight(), mZoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
