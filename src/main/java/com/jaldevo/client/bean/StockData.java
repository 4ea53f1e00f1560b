package com.jaldevo.client.bean;

import java.util.List;

/**
 * One day of stock data: its date and two values shown.
 */
public class StockData extends BaseBean {

    private String date;
    private List<String> data;

    public String getDate() {
        return date;
    }

    public List<String> getData() {
        return data;
    }
}
