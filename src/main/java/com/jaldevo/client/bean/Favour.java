/*
 * Holds one coupon entry as plain string fields, each with a getter and setter. Feature and
 * GroupOrder both keep lists of this bean.
 */
package com.jaldevo.client.bean;

public class Favour extends BaseBean {
	
	/**
	 * No field has a default, so each getter returns null until its setter runs. Amounts and dates
	 * stay strings, and nothing here parses or checks them.
	 */
	private String coupon_id;
	private String valid_date;
	private String expiry_date;
	private String full_amount;
	private String reduce_amount;
	private String title;
	private String type;
	
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFull_amount() {
		return full_amount;
	}
	public void setFull_amount(String full_amount) {
		this.full_amount = full_amount;
	}
	public String getValid_date() {
		return valid_date;
	}
	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}
	public String getReduce_amount() {
		return reduce_amount;
	}
	public void setReduce_amount(String reduce_amount) {
		this.reduce_amount = reduce_amount;
	}
	public String getExpiry_date() {
		return expiry_date;
	}
	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}
}
