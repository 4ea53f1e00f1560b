/*
 * Brand entry with its id, name, picture url and remarks, each with a getter and setter, plus a
 * flag used when the list is grouped by initial letter.
 */
package com.jaldevo.client.bean;

public class Brand extends BaseBean {

    private String brand_id;
    private String brand_name;
    private String picture_url;
    private String remarks;
    /**
     * First brand of its initial letter in the list. Set by the screens, not sent by the server.
     */
    private boolean first;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isFirst() {
        return first;
    }

    /**
     * Nothing in this class derives the flag from brand_name; it stays false, the boolean default,
     * until a caller sets it.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }
}
