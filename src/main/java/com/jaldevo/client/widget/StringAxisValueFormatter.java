package com.jaldevo.client.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels a chart axis with texts: the value is the index of the label in the list.
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStringList = new ArrayList<>();

    public void setStringList(List<String> stringList) {
        mStringList = stringList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (mStringList == null || index < 0 || index >= mStringList.size()) {
            return "";
        }
        return mStringList.get(index);
    }
}
