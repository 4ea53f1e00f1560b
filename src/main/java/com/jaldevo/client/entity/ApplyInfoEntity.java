package com.jaldevo.client.entity;

/**
 * The user's application at one store release. is_drawed is "notstarted", "lucky" or "pass" from
 * the server, or "not_apply" for a size picked here and not yet sent.
 */
public class ApplyInfoEntity {
    private String is_drawed;
    private String size;
    private boolean selectSize;

    public String getIs_drawed() {
        return is_drawed;
    }

    public void setIs_drawed(String is_drawed) {
        this.is_drawed = is_drawed;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelectSize() {
        return selectSize;
    }

    public void setSelectSize(boolean selectSize) {
        this.selectSize = selectSize;
    }
}
