package com.jaldevo.client.bean;

/**
 * The target of a banner: type tells the screen, target_id the item it opens.
 */
public class Url extends BaseBean {

    private String type;
    private String target_id;

    public String getType() {
        return type;
    }

    public String getTarget_id() {
        return target_id;
    }
}
