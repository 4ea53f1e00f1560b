package com.jaldevo.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text drawn on a filled circle, such as the big letter shown while the letter index is touched.
 */
public class CircleTextView extends TextView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.GRAY);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sets the colour of the circle behind the text.
     */
    public void setBackGroundColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mCirclePaint);
        super.onDraw(canvas);
    }
}
