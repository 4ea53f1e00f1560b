/*
 * Describes one draw application: the release and store it is for, the chosen size, the draw id,
 * and a flag for whether the draw has taken place. It has plain fields with getters and setters.
 */
package com.jaldevo.client.bean;

public class ApplyInfo {

    /**
     * release_title : ts
     * store_title : tstore title
     * draw_id : Da7dd74c8
     * size : M
     * store_id : CTa7dd70833
     * is_drawed : 1
     */

    private String release_title;
    /**
     * release_id does not appear in the sample above, and it stays null unless something sets it.
     */
    private String release_id;

    private String store_title;
    private String draw_id;
    private String size;
    private String store_id;
    /**
     * is_drawed is a string flag, "1" in the sample, so checks must compare text rather than test
     * a boolean.
     */
    private String is_drawed;

    public String getRelease_title() {
        return release_title;
    }

    public void setRelease_title(String release_title) {
        this.release_title = release_title;
    }

    public String getRelease_id() {
        return release_id;
    }

    public void setRelease_id(String release_id) {
        this.release_id = release_id;
    }

    public String getStore_title() {
        return store_title;
    }

    public void setStore_title(String store_title) {
        this.store_title = store_title;
    }

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIs_drawed() {
        return is_drawed;
    }

    public void setIs_drawed(String is_drawed) {
        this.is_drawed = is_drawed;
    }
}
