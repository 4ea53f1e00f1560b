package com.jaldevo.client.bean;

public class ShipLog extends BaseBean {

    private String time;
    private String context;
    private String location;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean first;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean last;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public String getLocation() {
        return location;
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
