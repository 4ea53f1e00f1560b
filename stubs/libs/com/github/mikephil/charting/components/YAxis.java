/*
 * Stand-in for YAxis of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
