/*
 * Keeps one shared holder for the OrderInfo being paid. getInstance creates it lazily with a
 * double null check around a lock on User.class.
 */
package com.jaldevo.client.bean;

/**
 *  订单支付数据
 */
public class OrderPayInfo extends BaseBean {
	private static OrderPayInfo instance = null;

    private OrderInfo orderInfo;

	/**
	 * Private, so instances come from getInstance.
	 */
	private OrderPayInfo() {
    }
	
	public static OrderPayInfo getInstance(){
		if (instance == null) {
			synchronized (User.class) {
				if (instance == null) {
					instance = new OrderPayInfo();
				}
			}
		}
		return instance;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

}
