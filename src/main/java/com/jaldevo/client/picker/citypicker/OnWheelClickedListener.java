package com.jaldevo.client.picker.citypicker;

/**
 * Wheel item click event listener
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when an item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index clicked item
	 */
	void onItemClicked(CityWheelView wheel, int itemIndex);
}
