/*
 * Callback receiving a wheel plus its old and new index values.
 */
package com.jaldevo.client.draw;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
