package com.jaldevo.client.bean;

/**
 * One size and colour of a feature, as held by a basket.
 */
public class BarCode extends BaseBean {

    private String barcode_id;
    private String size;
    private String color;

    public String getBarcode_id() {
        return barcode_id;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }
}
