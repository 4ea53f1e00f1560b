/*
 * Stand-in for AxisBase of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Grid lines and label formatting shared by both axes. */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected float[] mGridDash;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** Dash line length, space length and phase, or null for solid grid lines. */
    public float[] getGridDash() {
        return mGridDash;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label of a value: the formatter's, else the value with up to two decimals. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
