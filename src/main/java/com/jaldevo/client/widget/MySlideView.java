/*
 * Reads its letters from the static list in BrandFragment on every draw and touch, so it always
 * uses what that list holds at that moment. The height is split into equal slots, one per letter.
 * Drawing centres each letter in its slot, and a touch maps the finger's y to a slot. The listener
 * hears about a letter only when the touched letter changes, so moves within one slot do not fire
 * it again.
 */
package com.jaldevo.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jaldevo.client.fragment.DiscoveryFragment.BrandFragment;

import java.util.List;

/**
 * The side letter index of the brand list. Its letters are the brand initials in
 * BrandFragment.brandStringList, one under another; touching one reports it, and lifting the finger
 * reports the last letter again with dismiss set.
 */
public class MySlideView extends View {

    public interface onTouchListener {
        void showTextView(String textView, boolean dismiss);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTouchListener mListener;
    /**
     * The letter last reported; it is null when no touch is in progress, so the next down always
     * reports.
     */
    private String mCurrentLetter;

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setListener(onTouchListener listener) {
        mListener = listener;
    }

    private List<String> letters() {
        return BrandFragment.brandStringList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> letters = letters();
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = getHeight() / (float) letters.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres the text vertically in its slot: ascent is negative, so this places the text's
        // middle at the slot's middle. For example, slot 40, ascent -14 and descent 4 give a
        // baseline of 25.
        float baseline = (itemHeight - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<String> letters = letters();
        // With no letters or no height there is nothing to map, and the height is a divisor below.
        if (letters.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // For example, 26 letters in 520 px and y = 130 give 6.5, truncated to slot 6. A y above
        // or below the view clamps to the first or last slot.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String letter = letters.get(index);
                if (!letter.equals(mCurrentLetter)) {
                    mCurrentLetter = letter;
                    if (mListener != null) {
                        mListener.showTextView(letter, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentLetter != null && mListener != null) {
                    mListener.showTextView(mCurrentLetter, true);
                }
                // Cleared so the next touch reports its first letter even if it is the same one.
                mCurrentLetter = null;
                return true;
            default:
                // Every event is consumed, so the view keeps receiving the gesture after the down.
                return true;
        }
    }
}
