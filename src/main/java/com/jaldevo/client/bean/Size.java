package com.jaldevo.client.bean;

/**
 * A size choice built by the screens from StockInfo.sizes; unable means out of stock.
 */
public class Size extends BaseBean {

    private String size;
    private boolean check;
    private boolean unable;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isUnable() {
        return unable;
    }

    public void setUnable(boolean unable) {
        this.unable = unable;
    }
}
