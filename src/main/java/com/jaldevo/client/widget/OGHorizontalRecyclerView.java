/*
 * On each down, tells its parent not to intercept. It gives the gesture back once a move has
 * travelled farther vertically than horizontally from the down point, and releases it on up,
 * cancel and any other action.
 */
package com.jaldevo.client.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list inside a vertical scroller: once a drag is mostly sideways, the list keeps it
 * from the scroller around it.
 */
public class OGHorizontalRecyclerView extends RecyclerView {

    private float mDownX, mDownY;

    public OGHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Compares total travel since the down, not each single move. For example, 30 px
                // right and 40 px down hands the drag to the parent, and a tie stays with the
                // list.
                if (dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                // Other actions include up and cancel, which end the hold on the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
