package com.jaldevo.client.bean;

/**
 * One step of an order's history; create_time is a display string.
 */
public class OrderMsg extends BaseBean {

    private String status_msg;
    private String create_time;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean first;

    public String getStatus_msg() {
        return status_msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
