package com.jaldevo.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A page with a menu that slides in from the right. It holds one horizontal LinearLayout with two
 * children: the content, as wide as this view, and the menu, four fifths as wide, to its right.
 */
public class SlidingMenu extends HorizontalScrollView {

    private static final float MENU_WIDTH_RATIO = 0.8f;

    private int mMenuWidth;
    private boolean mOpen;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() >= 2) {
                mMenuWidth = (int) (width * MENU_WIDTH_RATIO);
                wrapper.getChildAt(0).getLayoutParams().width = width;
                wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(mOpen ? mMenuWidth : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A drag ends open or closed, whichever is nearer.
            if (getScrollX() > mMenuWidth / 2) {
                openMenu();
            } else {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Opens the menu when it is closed, and closes it when it is open.
     */
    public void toggle() {
        if (mOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        mOpen = true;
        smoothScrollTo(mMenuWidth, 0);
    }

    private void closeMenu() {
        mOpen = false;
        smoothScrollTo(0, 0);
    }
}
