/*
 * Callback receiving the wheel and the index of a clicked item.
 */
package com.jaldevo.client.draw;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
