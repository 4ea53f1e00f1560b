/*
 * Holds a shop's identity, address, phone, image and three service descriptions as Strings, with
 * one plain getter and setter per field and no validation.
 */
package com.jaldevo.client.bean;

public class Shop extends BaseBean {
	/**
	 * biz_shop_id and biz_id are independent; the class never derives one from the other.
	 */
	private String biz_shop_id;
	private String picture_url;
	private String shop_address;//门店地址
	/**
	 * shop_tel is stored as entered; no digit or length check is made.
	 */
	private String shop_tel;
	private String shop_name;//门店名称
	private String biz_id;
	// 销售服务
	private String sales_service;
	/**
	 * rebate, sales_service and shipping_assurance are free text; no format or set of values is
	 * enforced, so null means the value was never set.
	 */
	private String rebate;
	private String shipping_assurance;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getBiz_shop_id() {
		return biz_shop_id;
	}

	public void setBiz_shop_id(String biz_shop_id) {
		this.biz_shop_id = biz_shop_id;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getBiz_id() {
		return biz_id;
	}

	public void setBiz_id(String biz_id) {
		this.biz_id = biz_id;
	}

	public String getShop_tel() {
		return shop_tel;
	}

	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}

	public String getSales_service() {
		return sales_service;
	}

	public void setSales_service(String sales_service) {
		this.sales_service = sales_service;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getShipping_assurance() {
		return shipping_assurance;
	}

	public void setShipping_assurance(String shipping_assurance) {
		this.shipping_assurance = shipping_assurance;
	}
}
