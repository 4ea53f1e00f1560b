/*
 * Holds one product's stock summary as parsed: a lowest and a highest price kept as strings, the
 * colour and size options, and a list of Stock entries, all exposed through getters only.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class StockInfo extends BaseBean {

    private String min_price;
    private String max_price;
    private List<String> colors;
    private List<String> sizes;
    private List<Stock> stocks;

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public List<Stock> getStocks() {
        return stocks;
    }
}
