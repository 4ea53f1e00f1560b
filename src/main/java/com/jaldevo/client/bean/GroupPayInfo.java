/*
 * Lazily creates one shared instance holding a Launch and an OrderInfo. The getter is getLaunch
 * but the setter is setLaunce, both over the field launce.
 */
package com.jaldevo.client.bean;

public class GroupPayInfo extends BaseBean {
	private Launch launce;
	private OrderInfo orderInfo;
	private static GroupPayInfo instance = null;

	public static GroupPayInfo getInstance() {
		if (instance == null)
			synchronized (User.class) {
				if (instance == null) {
					instance = new GroupPayInfo();
				}
			}
		return instance;
	}

	private GroupPayInfo() {

	}

	public Launch getLaunch() {
		return launce;
	}

	public void setLaunce(Launch launce) {
		this.launce = launce;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
