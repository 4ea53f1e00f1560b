/*
 * Carries one channel banner as read from the server. It holds ids, a title, a description, a
 * position, a picture, an expiry, a link, a type, and the brand or category the banner points at.
 * Every field is a String, even the ones whose sample values are numbers. The class has only
 * getters and setters. It extends BaseBean, so it is Serializable.
 */
package com.jaldevo.client.bean;

public class Banner extends BaseBean {


    /**
     * channel_banner_id : 22
     * channel_id : 1
     * banner_title :
     * banner_description :
     * banner_index : 3
     * banner_picture : 18
     * expiry : 0000-00-00 00:00:00
     * banner_url :
     * type : 2
     * category_feature_channel_id : 3,5
     * banner_category : a
     * brand_name :
     * brand_id :
     * picture_url :
     * image_url :
     */

    private String channel_banner_id;
    private String channel_id;
    private String banner_title;
    private String banner_description;
    /**
     * banner_index is text, "3" in the sample. Sorting banners by it needs a numeric parse,
     * because string order puts "10" before "3".
     */
    private String banner_index;
    /**
     * banner_picture holds a number as text, 18 in the sample, while picture_url and image_url
     * hold addresses.
     */
    private String banner_picture;
    private String expiry;
    private String banner_url;
    /**
     * type is text such as "2", so compare it as a string and not as an int.
     */
    private String type;
    /**
     * This field can hold several ids in one comma-separated string; the sample "3,5" splits into
     * "3" and "5".
     */
    private String category_feature_channel_id;
    private String banner_category;
    private String brand_name;
    private String brand_id;
    /**
     * image_url and picture_url are separate fields with separate accessors, and setting one does
     * not change the other.
     */
    private String image_url;
    private String picture_url;

    public void setImage_url(String image_url){
        this.image_url=image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getChannel_banner_id() {
        return channel_banner_id;
    }

    public void setChannel_banner_id(String channel_banner_id) {
        this.channel_banner_id = channel_banner_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getBanner_description() {
        return banner_description;
    }

    public void setBanner_description(String banner_description) {
        this.banner_description = banner_description;
    }

    public String getBanner_index() {
        return banner_index;
    }

    public void setBanner_index(String banner_index) {
        this.banner_index = banner_index;
    }

    public String getBanner_picture() {
        return banner_picture;
    }

    public void setBanner_picture(String banner_picture) {
        this.banner_picture = banner_picture;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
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

    public String getBanner_category() {
        return banner_category;
    }

    public void setBanner_category(String banner_category) {
        this.banner_category = banner_category;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }
}
