package com.jaldevo.client.bean;

/**
 * A tag (a shoe line or a column) with its pictures.
 */
public class Tags extends BaseBean {

    private String tag_id;
    private String tag_name;
    private String image_url;
    private String banner_picture;
    private String remarks;
    /**
     * The tag picked in the list. Set by the screens, not sent by the server.
     */
    private boolean check;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getBanner_picture() {
        return banner_picture;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
