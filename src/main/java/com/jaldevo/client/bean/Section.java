/*
 * Holds one channel display entry: picture title, description, image and link text, a type and
 * ordering value, an optional category and a list of hot Feature items. All values are stored
 * exactly as set; the class does no lookup, sorting or validation.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class Section extends BaseBean {

	private String channel_pic_id;
	private String channel_id;
	private String pic_title;
	private String pic_description;
	private String pic_picture;
	private String pic_url;
	/**
	 * type and orderindex are Strings, so sorting by orderindex needs numeric parsing; compared as
	 * text, "10" comes before "9".
	 */
	private String type;
	private String category_feature_channel_id;
	private String orderindex;
	/**
	 * url and pic_url are separate fields, and neither setter touches the other.
	 */
	private String url;
	/**
	 * hotFeature and category are held by reference; the getters return the same objects passed to
	 * the setters, or null if they were never set.
	 */
	private List<Feature> hotFeature;
    private CategoryName category;
	public void setCategory(CategoryName category) {
		this.category = category;
	}

	public CategoryName getCategory() {
		return category;
	}

	public String getChannel_pic_id() {
		return channel_pic_id;
	}

	public void setChannel_pic_id(String channel_pic_id) {
		this.channel_pic_id = channel_pic_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getPic_title() {
		return pic_title;
	}

	public void setPic_title(String pic_title) {
		this.pic_title = pic_title;
	}

	public String getPic_description() {
		return pic_description;
	}

	public void setPic_description(String pic_description) {
		this.pic_description = pic_description;
	}

	public String getPic_picture() {
		return pic_picture;
	}

	public void setPic_picture(String pic_picture) {
		this.pic_picture = pic_picture;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory_feature_channel_id() {
		return category_feature_channel_id;
	}

	public void setCategory_feature_channel_id(String category_feature_channel_id) {
		this.category_feature_channel_id = category_feature_channel_id;
	}

	public String getOrderindex() {
		return orderindex;
	}

	public void setOrderindex(String orderindex) {
		this.orderindex = orderindex;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<Feature> getHotFeature() {
		return hotFeature;
	}

	public void setHotFeature(List<Feature> hotFeature) {
		this.hotFeature = hotFeature;
	}
}
