/*
 * Holds one raffle release as parsed: its sn, quota, a running flag, share settings and the
 * per-store releases; only getters exist, so every value stays as received.
 */
package com.jaldevo.client.entity;

import java.util.List;

/**
 * A raffle release: quota, share settings and the stores taking part.
 */
public class YaohaoFeatureBean {
    private String sn;
    private int quota;
    /**
     * An int here, while FeatureStoreEntity keeps its own yaohaoIng as a string, so the two cannot
     * be compared directly.
     */
    private int yaohaoIng;
    private int enable_share;
    private int close_share;
    private String share_title;
    private String share_content;
    private String share_image_url;
    private List<String> share_types;
    private List<FeatureStoreEntity> stores;

    public String getSn() {
        return sn;
    }

    public int getQuota() {
        return quota;
    }

    public int getYaohaoIng() {
        return yaohaoIng;
    }

    public int getEnable_share() {
        return enable_share;
    }

    public int getClose_share() {
        return close_share;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public List<String> getShare_types() {
        return share_types;
    }

    public List<FeatureStoreEntity> getStores() {
        return stores;
    }
}
