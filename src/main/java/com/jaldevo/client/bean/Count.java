package com.jaldevo.client.bean;

/**
 * The count of unread messages, as a numeric string.
 */
public class Count extends BaseBean {

    private String count;

    public String getCount() {
        return count;
    }
}
