/*
 * Read-only post entry: its id, title, price, thumbnail, picture list, trade type, creation time
 * and two appraisal strings.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * A trade or appraisal post. pic holds its pictures, picture its thumbnail.
 */
public class Socially extends BaseBean {

    private String socially_id;
    private String title;
    /**
     * The price is kept as a string; nothing here parses it or handles currency.
     */
    private String price;
    private String picture;
    /**
     * A list field, so it is null until filled; check it before reading the first picture.
     */
    private List<String> pic;
    /**
     * identify and identified are separate strings; this class links neither to the other.
     */
    private String identify;
    private String identified;
    private String trading_type;
    private String create_time;

    public String getSocially_id() {
        return socially_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getIdentify() {
        return identify;
    }

    public String getIdentified() {
        return identified;
    }

    public String getTrading_type() {
        return trading_type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
