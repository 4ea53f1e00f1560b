package com.jaldevo.client.bean;

/**
 * A colour choice built by the screens from StockInfo.colors.
 */
public class Color extends BaseBean {

    private String color;
    private boolean check;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
