/*
 * Callback pair for a wheel starting and then finishing a scroll.
 */
package com.jaldevo.client.draw;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
