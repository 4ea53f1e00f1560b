/*
 * Stand-in for OverLayCardLayoutManager of mcxtzhang's ZLayoutManager swipecard
 * (com.mcxtzhang.layoutmanager.swipecard); not served by the registry (JitPack only).
 */
package com.mcxtzhang.layoutmanager.swipecard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks the last MAX_SHOW_COUNT items on top of each other, centred; the last item is the top
 * card and each card below is scaled down by SCALE_GAP and shifted down by TRANS_Y_GAP per level.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int bottom = Math.max(0, count - Math.max(1, CardConfig.MAX_SHOW_COUNT));
        for (int position = bottom; position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            // The lowest card keeps the look of the one above it, so it shows only when the top
            // card is swiped away.
            int level = Math.min(count - 1 - position, Math.max(0, CardConfig.MAX_SHOW_COUNT - 2));
            view.setScaleX(1 - CardConfig.SCALE_GAP * level);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
        }
    }
}
