/*
 * Carrier name, picture url and shipping code, plus a list of ShipLog entries when it holds an
 * order's shipping.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * A carrier, or an order's shipping with its log.
 */
public class ShipData extends BaseBean {

    private String name;
    private String picture_url;
    private String shipping_code;
    /**
     * An object field, so it is null until filled; a carrier-only entry may have none.
     */
    private List<ShipLog> shippingLog;

    public String getName() {
        return name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public List<ShipLog> getShippingLog() {
        return shippingLog;
    }
}
