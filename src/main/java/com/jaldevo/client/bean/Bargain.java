/*
 * Holds one bargain item. It has a title, two picture addresses, a feature id, an already_cut
 * value, a share flag, an expiry time, the users who helped, a stock count, a sale price and a
 * nested StockInfo. It implements Serializable directly, so DrawResult and StockInfo must be
 * Serializable too, or writing the object fails.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;
import java.util.List;

public class Bargain implements Serializable {

    private String title;
    private String picture_url;
    private String picture_url_t;
    private String feature_id;
    private String already_cut;
    private String is_share;
    private String expiry_time;
    /**
     * help_user uses DrawResult as its element type. A list that is never set stays null, so check
     * for null before iterating.
     */
    private List<DrawResult> help_user;
    /**
     * stock_count is the only primitive field, and it defaults to 0 when never set. A 0 therefore
     * cannot tell a missing value from an empty stock.
     */
    private int stock_count;

    private String sale_price;

    /**
     * stockInfo is written in camel case, unlike the snake_case fields, so a mapper that matches
     * field names needs the key "stockInfo" to fill it.
     */
    private StockInfo stockInfo;

    public void setPicture_url_t(String picture_url_t) {
        this.picture_url_t = picture_url_t;
    }

    public String getPicture_url_t() {
        return picture_url_t;
    }

    public void setHelp_user(List<DrawResult> help_user) {
        this.help_user = help_user;
    }

    public List<DrawResult> getHelp_user() {
        return help_user;
    }

    public String getAlready_cut() {
        return already_cut;
    }

    public void setAlready_cut(String already_cut) {
        this.already_cut = already_cut;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getFeature_id() {
        return feature_id;
    }

    public void setFeature_id(String feature_id) {
        this.feature_id = feature_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }


    public StockInfo getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public int getStock_count() {
        return stock_count;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }
}
