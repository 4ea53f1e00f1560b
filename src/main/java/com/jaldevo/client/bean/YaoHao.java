/*
 * Bean with plain getters and setters for a quota, a set of share values, an sn, a user point
 * string, an int flag and a store list. No method checks or derives anything, so every reference
 * field reads null until set.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class YaoHao extends BaseBean {

    private String quota;
    /**
     * enable_share and close_share are kept as strings, so any flag meaning comes from comparing
     * their text, not from a boolean.
     */
    private String enable_share;
    private String close_share;
    private String share_title;
    private String share_content;
    private String share_image_url;
    private String sn;
    /**
     * Any of the share_ fields may be absent. share_types is a list that can be null as well as
     * empty.
     */
    private List<String> share_types;

    private String userPoint;

    /**
     * The only primitive field, so it reads 0, not null, when never set.
     */
    private int yaohaoIng;

    /**
     * Holds the list passed to setStores by reference, with no copy made.
     */
    private List<StoreData> stores;

    public void setStores(List<StoreData> stores) {
        this.stores = stores;
    }

    public List<StoreData> getStores() {
        return stores;
    }

    public int getYaohaoIng() {
        return yaohaoIng;
    }

    public void setYaohaoIng(int yaohaoIng) {
        this.yaohaoIng = yaohaoIng;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getEnable_share() {
        return enable_share;
    }

    public void setEnable_share(String enable_share) {
        this.enable_share = enable_share;
    }

    public String getClose_share() {
        return close_share;
    }

    public void setClose_share(String close_share) {
        this.close_share = close_share;
    }

    public List<String> getShare_types() {
        return share_types;
    }

    public void setShare_types(List<String> share_types) {
        this.share_types = share_types;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }
}
