package com.jaldevo.client.draw;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldevo.client.picker.citypicker.CityWheelView;

/**
 * The slot machine's wheel: the app's one wheel, CityWheelView, under the name its screen and
 * layout use.
 */
public class WheelView extends CityWheelView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
