/*
 * Groups three lists, identified and sociallys of TradeData and shoes of Tags; each is stored and
 * returned by reference, with no copying and no replacement of null.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class Trade extends BaseBean {
	private List<TradeData> identified;
	private List<TradeData> sociallys;

	private List<Tags> shoes;

	public List<Tags> getShoes() {
		return shoes;
	}

	public void setShoes(List<Tags> shoes) {
		this.shoes = shoes;
	}

	public List<TradeData> getIdentified() {
		return identified;
	}

	public void setIdentified(List<TradeData> identified) {
		this.identified = identified;
	}

	public List<TradeData> getSociallys() {
		return sociallys;
	}


	public void setSociallys(List<TradeData> sociallys) {
		this.sociallys = sociallys;
	}

}
