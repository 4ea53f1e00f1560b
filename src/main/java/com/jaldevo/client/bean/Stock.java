/*
 * One stock row per barcode, with colour, size, price, two counts and a url, all strings. Only
 * color and url have setters, which lets a row be built to hold just a colour and its picture.
 */
package com.jaldevo.client.bean;

/**
 * The stock of one colour and size. The screens also use it to hold a colour's picture.
 */
public class Stock extends BaseBean {

    private String barcode_id;
    private String color;
    private String size;
    private String price;
    /**
     * stock_count and stock_sum are strings, so comparing either with zero needs the caller to
     * parse it first.
     */
    private String stock_count;
    private String stock_sum;
    private String url;

    public String getBarcode_id() {
        return barcode_id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public String getStock_count() {
        return stock_count;
    }

    public String getStock_sum() {
        return stock_sum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
