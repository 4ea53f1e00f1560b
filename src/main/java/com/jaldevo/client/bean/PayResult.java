/*
 * Carries a single payPara string, stored and returned unchanged.
 */
package com.jaldevo.client.bean;

/**
 * 支付状态
 */
public class PayResult extends BaseBean {

	private String payPara;

	public void setPayPara(String payPara) {
		this.payPara = payPara;
	}

	public String getPayPara() {
		return payPara;
	}
}
