/*
 * Stand-in for LineDataSet of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The points of one line and how the line is drawn. */
public class LineDataSet {

    private final List<Entry> mValues;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;
    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> values, String label) {
        // The label is dropped here; the library keeps it for getLabel().
        mValues = values == null ? new ArrayList<Entry>() : values;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, which stores whether the set's entries can be
     * highlighted.
     */
    public void setHighlightEnabled(boolean enabled) {
    }
}
