package com.jaldevo.client.bean;

import java.util.List;
import java.util.Map;

/**
 * One shop's part of an order: its baskets and ways of shipping, keyed by name. The screens set
 * expressType, expressPrice and message as the user picks them.
 */
public class OrderData extends Shop {

    private List<Baskets> baskets;
    private Map<String, Express> express;
    private String shop_id;
    private String expressType;
    private int expressPrice;
    private String message;

    public List<Baskets> getBaskets() {
        return baskets;
    }

    public Map<String, Express> getExpress() {
        return express;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public int getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(int expressPrice) {
        this.expressPrice = expressPrice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
