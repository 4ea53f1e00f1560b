/*
 * Stand-in for LineChart of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call; a plain View that draws
 * its lines in onDraw (no zoom, drag, highlight or animation).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a polyline scaled to the view, with the left axis labels and grid lines
 * on the left and the x labels (from the x axis formatter) at the bottom. Without data it shows the
 * no-data text.
 */
public class LineChart extends View {

    private static final int LABEL_COLOR = Color.rgb(102, 102, 102);
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int Y_LABEL_COUNT = 5;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private LineData mData;
    private String mNoDataText = "No chart data available.";

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * onDraw never draws this axis, nor the description or legend, whatever their settings, unlike
     * MPAndroidChart, which draws each of them while it is enabled.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where it turns all touch gestures on the chart
     * on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Ignored here; in MPAndroidChart it allows or blocks dragging the chart.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Ignored here; in MPAndroidChart it allows or blocks zooming on both axes.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored here; in MPAndroidChart it makes a pinch zoom scale both axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** The lines show at once; only a redraw is asked for. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(LABEL_COLOR);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (maxY == minY) {
            maxY += 1;
            minY -= 1;
        }
        float xTextSize = dp(mXAxis.getTextSize());
        float yTextSize = dp(mAxisLeft.getTextSize());
        mPaint.setTextSize(yTextSize);
        float left = getPaddingLeft() + dp(4)
                + (mAxisLeft.isEnabled() ? mPaint.measureText(mAxisLeft.getFormattedLabel(maxY)) + dp(4) : 0);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(8);
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? xTextSize + dp(6) : dp(4));
        if (right <= left || bottom <= top) {
            return;
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY - minY;

        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // The labels split minY..maxY evenly, so with data from 10 to 30 they read 10, 15, 20,
            // 25, 30; MPAndroidChart instead pads the range and rounds the label step.
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float value = minY + spanY * i / (Y_LABEL_COUNT - 1);
                float y = bottom - (value - minY) / spanY * (bottom - top);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    float[] dash = mAxisLeft.getGridDash();
                    mPaint.setPathEffect(dash == null ? null
                            : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                    drawLine(canvas, left, y, right, y, GRID_COLOR, 1f);
                    mPaint.setPathEffect(null);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(LABEL_COLOR);
                mPaint.setTextSize(yTextSize);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - dp(4), y + yTextSize / 3, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(xTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float labelWidth = Math.max(1f, mPaint.measureText(mXAxis.getFormattedLabel(minX)) + dp(8));
            int slots = Math.max(1, (int) ((right - left) / labelWidth));
            int step = Math.max(1, (int) Math.ceil((maxX - minX + 1) / slots));
            for (int x = (int) Math.ceil(minX); x <= maxX; x += step) {
                float px = left + (x - minX) / spanX * (right - left);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    drawLine(canvas, px, top, px, bottom, GRID_COLOR, 1f);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(LABEL_COLOR);
                canvas.drawText(mXAxis.getFormattedLabel(x), px, bottom + xTextSize + dp(2), mPaint);
            }
        }

        for (LineDataSet set : mData.getDataSets()) {
            if (set.getValues().isEmpty()) {
                continue;
            }
            mPath.reset();
            float firstX = 0;
            float lastX = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry entry = set.getValues().get(i);
                float px = left + (entry.getX() - minX) / spanX * (right - left);
                float py = bottom - (entry.getY() - minY) / spanY * (bottom - top);
                if (i == 0) {
                    mPath.moveTo(px, py);
                    firstX = px;
                } else {
                    mPath.lineTo(px, py);
                }
                lastX = px;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(mPath);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry entry : set.getValues()) {
                float px = left + (entry.getX() - minX) / spanX * (right - left);
                float py = bottom - (entry.getY() - minY) / spanY * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(LABEL_COLOR);
                    mPaint.setTextSize(yTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mAxisLeft.getFormattedLabel(entry.getY()), px, py - dp(4), mPaint);
                }
            }
        }
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
