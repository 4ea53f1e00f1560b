package com.jaldevo.client.entity;

/**
 * A store taking part in the raffle.
 */
public class StoreEntity {
    private String id;
    private String title;
    private String poster;
    private String field1;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * The store's address.
     */
    public String getField1() {
        return field1;
    }
}
