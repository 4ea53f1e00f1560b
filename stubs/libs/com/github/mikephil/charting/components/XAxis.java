/*
 * Stand-in for XAxis of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** The labels show at the bottom, the one position the app sets. */
    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
