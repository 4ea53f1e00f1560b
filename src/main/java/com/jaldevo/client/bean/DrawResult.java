package com.jaldevo.client.bean;

/**
 * A draw winner and the size won.
 */
public class DrawResult extends Author {

    private String size;

    public String getSize() {
        return size;
    }
}
