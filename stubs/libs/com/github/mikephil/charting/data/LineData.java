/*
 * Stand-in for LineData of MPAndroidChart 3.0.x (com.github.mikephil.charting); not served by the
 * registry (JitPack only). Only the members the app's K-line screens call.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data sets of a line chart. */
public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getValues().size();
        }
        return count;
    }
}
