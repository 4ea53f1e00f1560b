/*
 * Supplies item count, item text by index and maximum text length.
 */
package com.jaldevo.client.draw;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
