package com.jaldevo.client.bean;

import java.util.List;

/**
 * An order as listed and detailed, with its features.
 */
public class OrderState extends OrderInfo {

    private String feature_title;
    private String picture_url;
    private String number;
    private String status_msg;
    private String status_time;
    private String use_bounty;
    private List<OrderFeature> orderFeatures;
    /**
     * Past expiration_time. Set by the screens, not sent by the server.
     */
    private boolean overdue;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean showLine;

    public String getFeature_title() {
        return feature_title;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getStatus_time() {
        return status_time;
    }

    public String getUse_bounty() {
        return use_bounty;
    }

    public List<OrderFeature> getOrderFeatures() {
        return orderFeatures;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
