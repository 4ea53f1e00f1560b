package com.jaldevo.client.bean;

/**
 * One user who applied for an event. create_time is in Unix seconds; hit is "1" for a winner.
 */
public class Apply extends Author {

    private String create_time;
    private String hit;

    public String getCreate_time() {
        return create_time;
    }

    public String getHit() {
        return hit;
    }
}
