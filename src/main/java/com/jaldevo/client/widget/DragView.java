/*
 * Handles every touch itself. A down records the raw screen position and the current translation.
 * A move shifts the translation by the finger's offset from that start, and an up clicks only if
 * no drag began. The position is kept as translation, so the layout position never changes, and
 * moveTo clamps against the layout bounds.
 */
package com.jaldevo.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button that can be dragged around inside its parent. A touch that does not move
 * past the touch slop is a click.
 */
public class DragView extends ImageView {

    /**
     * Distance in pixels a finger must move before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private float mStartTranslationX, mStartTranslationY;
    private boolean mDragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view moves it under the
                // finger, which would shift coordinates measured from the view.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                mDragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once past the slop, the touch stays a drag until the next down, and the pressed
                // look is dropped. For example, with a slop of 16 px, a move of 10 right and 10
                // down (about 14.1 px) is still a tap.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    setPressed(false);
                }
                if (mDragging) {
                    // Offsets are measured from the down point, so each move sets an absolute
                    // position rather than adding to the last one.
                    moveTo(mStartTranslationX + dx, mStartTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!mDragging) {
                    // performClick runs the click listener and the view's accessibility click
                    // handling.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the view, keeping it inside its parent.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // The range keeps the view inside the parent. It runs from -left, which puts the view
            // flush with the parent's left edge, to the parent's width minus right, which puts it
            // flush with the right edge. For example, left 100, right 200 and a parent 1080 wide
            // give [-100, 880].
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
