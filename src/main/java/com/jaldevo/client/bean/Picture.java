/*
 * Describes one product picture: its URL, color, owning feature id, picture id, sort and status.
 * All are strings with plain accessors. The class is Serializable, and its String fields serialize
 * with it.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;

public class Picture implements Serializable {

	private String color;
	private String feature_id;
	private String picture_id;
	private String picture_url;
	/**
	 * A string, so sorting pictures by it as text puts "10" before "2". Parse it first for numeric
	 * order.
	 */
	private String sort;
	private String status;
	
	public String getPicture_url() {
		return picture_url;
	}
	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getFeature_id() {
		return feature_id;
	}
	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}

	public String getPicture_id() {
		return picture_id;
	}
	public void setPicture_id(String picture_id) {
		this.picture_id = picture_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
}
