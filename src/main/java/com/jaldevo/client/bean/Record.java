package com.jaldevo.client.bean;

import java.util.List;

/**
 * A row of two lists: a draw record (apiDraw/records) and a step of a return's history
 * (ReturnData.record).
 */
public class Record extends BaseBean {

    private String title;
    private String picture_url;
    private String size;
    private String sn;
    private String status;
    private String store_name;
    private String time;
    private String result_hit;
    private String create_time;
    private String text;
    private String subText;
    private List<String> pictures;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean first;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean last;

    public String getTitle() {
        return title;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getSize() {
        return size;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTime() {
        return time;
    }

    public String getResult_hit() {
        return result_hit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
