/*
 * Prize entry with its id, name, content and image url, all strings with getters only.
 * SlotRecord.slot refers to a slot_id value.
 */
package com.jaldevo.client.bean;

/**
 * A prize of the slot game.
 */
public class Slot extends BaseBean {

    private String slot_id;
    private String name;
    private String content;
    private String image_url;

    public String getSlot_id() {
        return slot_id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }
}
