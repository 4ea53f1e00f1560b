package com.jaldevo.client.picker.citypicker;

/**
 * 定义滚动监听器接口
 * 
 * 主要有开始与结束两个回调
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始的回调
	 * @param wheel
	 */
	void onScrollingStarted(CityWheelView wheel);
	
	/**
	 * 滚动结束的回调
	 * @param wheel
	 */
	void onScrollingFinished(CityWheelView wheel);
}
