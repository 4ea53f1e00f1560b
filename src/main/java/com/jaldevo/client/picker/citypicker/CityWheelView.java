/*
 * The wheel's position is the pair mCurrentItem and mScrollingOffset: doScroll turns pixel moves
 * into that pair, either from drags in onTouchEvent or from a Scroller that mScrollStep polls on
 * the main thread every few milliseconds. When motion stops with a nonzero offset, justify starts
 * a short scroll to the nearest whole item, and finishScrolling then tells the scroll listeners.
 * Each draw rebuilds the views for positions around the current item into a LinearLayout that is
 * never attached, lays it out at the wheel's width and paints it shifted so the current item sits
 * in the middle. Adapter views are pooled in mRecycledItems and handed back for reuse.
 */
package com.jaldevo.client.picker.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jaldevo.client.picker.citypicker.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A spinning wheel of items, the current one in the middle. Items come from a WheelViewAdapter;
 * the wheel can be dragged, or turned by code with scroll(), which is safe to call from any thread.
 * Listeners hear of each change of the current item, and of the start and end of each scroll.
 */
public class CityWheelView extends View {

    /**
     * Items shown when the layout does not fix the height, and the divisor for the item height
     * when no sample can be measured.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Milliseconds for the snap to a whole item after a drag or scroll.
     */
    private static final int JUSTIFY_DURATION = 200;
    /**
     * Milliseconds between scroll steps, so roughly a hundred steps a second while the Scroller
     * runs.
     */
    private static final int FRAME_DELAY = 10;

    private WheelViewAdapter mViewAdapter;
    /**
     * Index into the adapter; every change to it goes through notifyChangingListeners.
     */
    private int mCurrentItem;
    private boolean mCyclic;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;

    /** Pixels the items are moved from where the current item sits in the middle. */
    private int mScrollingOffset;
    /**
     * True from the started notice of a scroll or drag until finishScrolling sends the finished
     * notice, so each start and finish is reported once.
     */
    private boolean mScrollingPerformed;
    /**
     * Cached by itemHeight; zero means not known yet, and setViewAdapter resets it so a new
     * adapter is measured again.
     */
    private int mItemHeight;

    private final Scroller mScroller;
    /**
     * The Scroller's previous Y, so each step applies only the pixels moved since the last one;
     * reset to 0 by every startScroll.
     */
    private int mLastScrollY;
    /**
     * Bound to the main looper, so scroll steps and calls to scroll() posted from other threads
     * run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final LinearLayout mItemsLayout;
    /** Item views now shown, by position before wrapping; only views from the adapter. */
    private Map<Integer, View> mShownItems = new HashMap<>();
    /**
     * Views taken off the wheel, offered to the adapter as convertView; polled from the front,
     * added at the back.
     */
    private final LinkedList<View> mRecycledItems = new LinkedList<>();

    /** Set while the items are built and drawn, when their own invalidations are not news. */
    private boolean mDrawing;

    /**
     * Distance in pixels a finger must move from the down point before the touch counts as a drag.
     */
    private final int mTouchSlop;
    private float mLastTouchY;
    private float mDownTouchY;
    private boolean mDragged;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    /**
     * One frame of an animated scroll: applies the Scroller's change since the last frame, then
     * reposts itself, snaps with justify, or ends the scroll.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // computeScrollOffset still returns true on the call that reaches the end, so
            // isFinished is checked too, which saves one empty repost.
            if (more && !mScroller.isFinished()) {
                mHandler.postDelayed(this, FRAME_DELAY);
            } else if (mScrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public CityWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mItemsLayout = new LinearLayout(context) {
            // The items layout is never attached, so a picture that arrives later redraws the
            // wheel from here.
            @Override
            public void onDescendantInvalidated(View child, View target) {
                super.onDescendantInvalidated(child, target);
                redraw();
            }

            @Override
            public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
                // Both invalidation hooks call redraw, so a change reported by either path reaches
                // the wheel.
                redraw();
                return super.invalidateChildInParent(location, dirty);
            }
        };
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void redraw() {
        // Ignores invalidations raised while onDraw builds and lays out the items, which would
        // otherwise schedule another draw every frame.
        if (!mDrawing) {
            invalidate();
        }
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        int count = itemsCount();
        // Clamps the current item to the new count: item 7 with a 5-item adapter becomes 4 and
        // listeners hear 7 to 4; with an empty adapter the index is left as it was.
        if (count > 0 && mCurrentItem >= count) {
            int old = mCurrentItem;
            mCurrentItem = count - 1;
            mScrollingOffset = 0;
            notifyChangingListeners(old, mCurrentItem);
        }
        // The old adapter's views are dropped, not pooled, so the new adapter is never handed them
        // as convertViews.
        clearItems();
        mRecycledItems.clear();
        // Zero makes itemHeight measure a sample from the new adapter.
        mItemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        // Shown views go back to the pool so the next draw rebuilds the positions under the new
        // wrapping rule.
        clearItems();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Shows the given item at once, stopping any scroll. Out of range, a cyclic wheel wraps the
     * index and any other wheel ignores it.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // For example, with 10 items, index -1 becomes 9 and 12 becomes 2.
            index = wrap(index, count);
        }
        // A running scroll is stopped and its finished notice sent before the jump, so the change
        // is reported after the scroll has ended.
        if (mScrollingPerformed) {
            mScroller.forceFinished(true);
            mHandler.removeCallbacks(mScrollStep);
            mScrollingOffset = 0;
            finishScrolling();
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            mScrollingOffset = 0;
            notifyChangingListeners(old, mCurrentItem);
            invalidate();
        }
    }

    /**
     * Turns the wheel by the given number of items over the given time. May be called from any
     * thread; a call during a scroll carries that scroll on from where it is.
     */
    public void scroll(final int itemsToScroll, final int time) {
        // Off the main thread the call is posted to the main handler, so this method changes
        // scroll state only on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    scroll(itemsToScroll, time);
                }
            });
            return;
        }
        if (itemsCount() == 0) {
            return;
        }
        // Adding the current offset makes the scroll end on a whole item: 2 items of 40 pixels
        // with offset -10 gives 70, and doScroll takes -10 down to -80, which passes exactly 2
        // items.
        int distance = itemsToScroll * itemHeight() + mScrollingOffset;
        startScroll(distance, time);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add listeners while it is being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * Java's % keeps the sign of the index, so negative results are shifted up: wrap(-3, 10) is -3
     * + 10 = 7.
     */
    private static int wrap(int index, int count) {
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    private void startScroll(int distance, int time) {
        // Any running scroll is cancelled, but the started notice goes out only if none was under
        // way, so a chained scroll stays one scroll to listeners.
        mScroller.forceFinished(true);
        mHandler.removeCallbacks(mScrollStep);
        if (!mScrollingPerformed) {
            mScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
        // The Scroller always runs from 0 to distance, so the last Y starts at 0.
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, distance, time);
        mHandler.post(mScrollStep);
    }

    /**
     * Moves to the nearest whole item.
     */
    private void justify() {
        // Takes the shorter way to a whole item: with 40-pixel items an offset of 25 becomes a
        // scroll of 25 - 40 = -15 that lands on the item before, while 15 scrolls back 15 to the
        // current item.
        int height = itemHeight();
        int distance = mScrollingOffset;
        if (Math.abs(mScrollingOffset) > height / 2) {
            distance += mScrollingOffset > 0 ? -height : height;
        }
        // Zero only when the items already rest on a whole item, so the finished notice is sent at
        // once.
        if (distance == 0) {
            mScrollingOffset = 0;
            finishScrolling();
            return;
        }
        startScroll(distance, JUSTIFY_DURATION);
    }

    private void finishScrolling() {
        // Guarded so each finished notice matches exactly one started notice.
        if (mScrollingPerformed) {
            mScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels; a positive delta brings later items up. The current item
     * changes each time a whole item has passed the middle.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        int height = itemHeight();
        if (count == 0 || height == 0) {
            return;
        }
        // Items move against the scroll, so the offset falls as delta rises.
        mScrollingOffset -= delta;
        // Integer division truncates toward zero, so only whole items count: with 40-pixel items,
        // offset -95 passes 2 items and leaves -95 + 80 = -15.
        int passed = -mScrollingOffset / height;
        int position = mCurrentItem + passed;
        if (mCyclic) {
            position = wrap(position, count);
        } else if (position < 0) {
            passed = -mCurrentItem;
            position = 0;
        } else if (position >= count) {
            passed = count - 1 - mCurrentItem;
            position = count - 1;
        }
        int offset = mScrollingOffset + passed * height;
        if (!mCyclic) {
            // The first and last items stop the wheel, less than one item away.
            offset = Math.max(-height + 1, Math.min(height - 1, offset));
            // Nothing may show above the first item or below the last, so a push past either end
            // leaves the offset at 0.
            if ((position == 0 && offset > 0) || (position == count - 1 && offset < 0)) {
                offset = 0;
            }
        }
        if (position != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = position;
            notifyChangingListeners(old, mCurrentItem);
        }
        mScrollingOffset = offset;
        invalidate();
    }

    private int itemHeight() {
        // Measured once from adapter item 0 and cached; the sample view then joins the pool for
        // reuse.
        if (mItemHeight != 0) {
            return mItemHeight;
        }
        if (itemsCount() > 0) {
            View sample = mViewAdapter.getItem(0, null, mItemsLayout);
            if (sample != null) {
                ViewGroup.LayoutParams lp = sample.getLayoutParams();
                // A fixed height in the sample's layout params is used as is; otherwise the view
                // reports the height it wants.
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
                mItemHeight = sample.getMeasuredHeight();
                mRecycledItems.add(sample);
            }
        }
        // Fallback when there is no sample or it measures 0: a 250-pixel view with 5 visible items
        // gives 50; before layout getHeight is 0, the result stays 0 and the next call tries
        // again.
        if (mItemHeight == 0 && getHeight() > 0) {
            mItemHeight = getHeight() / mVisibleItems;
        }
        return mItemHeight;
    }

    private void clearItems() {
        mRecycledItems.addAll(mShownItems.values());
        mShownItems.clear();
        mItemsLayout.removeAllViews();
    }

    /**
     * Fills the items layout with the items around the current one, from the first one shown to
     * the last, reusing the views already shown at the same place.
     */
    private int buildItems() {
        int count = itemsCount();
        // One extra item beyond each half of the visible ones: 5 visible gives half 3, so
        // positions current-3 to current+3 are built and the edges stay filled while moving.
        int half = mVisibleItems / 2 + 1;
        int first = mCurrentItem - half;
        int last = mCurrentItem + half;
        // A positive offset shifts the items down and opens a gap at the top, so one more item is
        // built there; a negative offset adds one at the bottom.
        if (mScrollingOffset > 0) {
            first--;
        } else if (mScrollingOffset < 0) {
            last++;
        }
        Map<Integer, View> shown = new HashMap<>();
        mItemsLayout.removeAllViews();
        for (int position = first; position <= last; position++) {
            View view = null;
            // Outside 0..count-1 a non-cyclic wheel shows the adapter's empty item; on a cyclic
            // wheel every position maps onto a real item through wrap.
            boolean real = mCyclic || (position >= 0 && position < count);
            if (real) {
                // Keyed by the unwrapped position, so on a cyclic wheel the same adapter index
                // seen twice gets two separate views.
                view = mShownItems.remove(position);
                if (view == null) {
                    view = mViewAdapter.getItem(wrap(position, count), mRecycledItems.poll(), mItemsLayout);
                }
                if (view != null) {
                    shown.put(position, view);
                }
            } else {
                view = mViewAdapter.getEmptyItem(null, mItemsLayout);
            }
            if (view == null) {
                // An empty place: a blank of one item's height, never handed back to the adapter.
                view = new View(getContext());
            }
            // addView throws for a view that already has a parent, so one still held elsewhere is
            // detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mItemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        // Views still in the old map have left the shown range and go to the pool.
        mRecycledItems.addAll(mShownItems.values());
        mShownItems = shown;
        // onDraw needs the first position to place the layout so the current item lands in the
        // middle.
        return first;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the wheel asks for mVisibleItems items, such as 5 of 40 pixels =
        // 200, capped by an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = itemHeight() * mVisibleItems;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = itemHeight();
        if (itemsCount() == 0 || height == 0) {
            return;
        }
        mDrawing = true;
        try {
            int first = buildItems();
            // Measured and laid out by hand each frame, since this layout is not in the view tree.
            mItemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemsLayout.layout(0, 0, getWidth(), mItemsLayout.getMeasuredHeight());
            // The current item's top goes to the middle of the view, less half an item.
            int currentTop = (getHeight() - height) / 2 + mScrollingOffset;
            // The first built row sits (current - first) items above the current one: a 200-pixel
            // view, 40-pixel items, offset 0 and three rows before current give top = 80 - 120 =
            // -40.
            int top = currentTop - (mCurrentItem - first) * height;
            canvas.save();
            canvas.translate(0, top);
            mItemsLayout.draw(canvas);
            canvas.restore();
        } finally {
            // Cleared in finally so an exception while drawing cannot leave later invalidations
            // ignored.
            mDrawing = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Returning false lets a disabled or empty wheel pass the touch on.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any animation at once, and the parent is kept from intercepting so
                // a scrolling container cannot take the drag.
                mScroller.forceFinished(true);
                mHandler.removeCallbacks(mScrollStep);
                mLastTouchY = event.getY();
                mDownTouchY = event.getY();
                mDragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop are not a drag, so a tap does not start a scroll.
                if (!mDragged && Math.abs(event.getY() - mDownTouchY) > mTouchSlop) {
                    mDragged = true;
                    if (!mScrollingPerformed) {
                        mScrollingPerformed = true;
                        for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                            listener.onScrollingStarted(this);
                        }
                    }
                }
                if (mDragged) {
                    // Delta is in whole pixels and mLastTouchY moves by exactly that much, so the
                    // fraction dropped by the cast carries into the next move instead of being
                    // lost.
                    int delta = (int) (mLastTouchY - event.getY());
                    doScroll(delta);
                    mLastTouchY -= delta;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every touch ends with justify, which snaps to the nearest item or, when already
                // on one, finishes the scroll.
                justify();
                return true;
            default:
                return true;
        }
    }
}
