/*
 * Stand-in for CycleViewPager (me.codeboy.android.cycleviewpager, 2.0.x); not served by the
 * registry. Only the members the app calls. It builds its views in code and does not use the ids
 * of the hand-written me.codeboy.android.cycleviewpager.R in src/main/java.
 */
package me.codeboy.android.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of the caller's views with an indicator row. With cycle on, the caller passes
 * [copy of last, item 0 .. item n-1, copy of first]: the pager starts on item 0 and, on reaching a
 * copy, jumps to the real item it copies, so paging never ends. With wheel on it moves to the next
 * page every wheel time.
 */
public class CycleViewPager extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<View> mViews = new ArrayList<>();
    private int mIndicatorDefault;
    private int mIndicatorSelected;
    private boolean mCycle;
    private boolean mWheel;
    private int mWheelTime = 5000;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWheel && mViews.size() > 1) {
                jumpFromCopy();
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size(), true);
                postDelayed(this, mWheelTime);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    public void setIndicatorBackground(int defaultRes, int selectedRes) {
        mIndicatorDefault = defaultRes;
        mIndicatorSelected = selectedRes;
        showIndicator(mViewPager.getCurrentItem());
    }

    public void setData(List<View> views, boolean cycle, boolean wheel, int wheelTime) {
        removeCallbacks(mWheelRunnable);
        mViews.clear();
        mViews.addAll(views);
        mCycle = cycle && views.size() > 2;
        mWheel = wheel;
        mWheelTime = wheelTime;
        mIndicatorLayout.removeAllViews();
        int count = mCycle ? mViews.size() - 2 : mViews.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorLayout.addView(new View(getContext()), params);
        }
        mViewPager.setAdapter(new ViewsAdapter());
        mViewPager.setCurrentItem(mCycle ? 1 : 0, false);
        showIndicator(mViewPager.getCurrentItem());
        if (mWheel) {
            postDelayed(mWheelRunnable, mWheelTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mWheelRunnable);
        if (mWheel) {
            postDelayed(mWheelRunnable, mWheelTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mWheelRunnable);
        super.onDetachedFromWindow();
    }

    private void jumpFromCopy() {
        if (!mCycle) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (position == 0) {
            mViewPager.setCurrentItem(mViews.size() - 2, false);
        } else if (position == mViews.size() - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    private void showIndicator(int position) {
        int count = mIndicatorLayout.getChildCount();
        if (count == 0) {
            return;
        }
        int index = mCycle ? (position - 1 + count) % count : position;
        for (int i = 0; i < count; i++) {
            int res = i == index ? mIndicatorSelected : mIndicatorDefault;
            mIndicatorLayout.getChildAt(i).setBackgroundResource(res);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class ViewsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
