/*
 * Read-only record of a store's id, title, poster image, phone and city, all kept as strings;
 * nothing in the class sets them, it only reads them out.
 */
package com.jaldevo.client.bean;

/**
 * A store of a draw. field1 is its address.
 */
public class Store extends BaseBean {

    private String id;
    private String title;
    private String poster;
    private String phone;
    private String field1;
    private String city;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getPhone() {
        return phone;
    }

    public String getField1() {
        return field1;
    }

    public String getCity() {
        return city;
    }
}
