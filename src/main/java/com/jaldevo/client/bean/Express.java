package com.jaldevo.client.bean;

/**
 * A way of shipping and its charge.
 */
public class Express extends BaseBean {

    private String name;
    private int charges;

    public String getName() {
        return name;
    }

    public int getCharges() {
        return charges;
    }
}
