package com.jaldevo.client.bean;

/**
 * A prize drawn by a user. slot is the prize's slot_id, "0" for none; count is the number of
 * draws left.
 */
public class SlotRecord extends Author {

    private String slot;
    private String name;
    private String image_url;
    private String create_time;
    private String count;

    public String getSlot() {
        return slot;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCount() {
        return count;
    }
}
