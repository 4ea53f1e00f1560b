/*
 * Stand-in for TagFlowLayout (com.zhy.view.flowlayout, hongyangAndroid's flowlayout-lib); not
 * served by the registry. Only the members the app calls: setAdapter, setOnTagClickListener and
 * onChanged.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Shows one tag per adapter item. A tap checks the tapped tag (and unchecks the others; tapping a
 * checked tag unchecks it), then calls the click listener. The tag view itself gets the checked and
 * selected states of its holder, so a state_checked or state_selected background shows the choice.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Rebuilds the tags from the adapter's current list; every tag starts unchecked. */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams holderParams = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : (MarginLayoutParams) generateDefaultLayoutParams();
            holderParams.width = LayoutParams.WRAP_CONTENT;
            holderParams.height = LayoutParams.WRAP_CONTENT;
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            addView(holder, holderParams);
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(holder);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(holder, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void select(TagView tapped) {
        boolean check = !tapped.isChecked();
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(false);
        }
        tapped.setChecked(check);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Holder of one tag view that carries the checked state. */
    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
