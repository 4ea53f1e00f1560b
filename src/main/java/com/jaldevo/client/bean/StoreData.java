package com.jaldevo.client.bean;

import java.util.Map;

/**
 * A draw at one store. size_info is keyed by size; apply_info is the user's entry, or null.
 */
public class StoreData extends BaseBean {

    private String id;
    private Store store;
    private String online_application;
    private String yaohaoIng;
    private String release_hours;
    private Map<String, String> size_info;
    private ApplyInfo apply_info;

    public String getId() {
        return id;
    }

    public Store getStore() {
        return store;
    }

    public String getOnline_application() {
        return online_application;
    }

    public String getYaohaoIng() {
        return yaohaoIng;
    }

    public String getRelease_hours() {
        return release_hours;
    }

    public Map<String, String> getSize_info() {
        return size_info;
    }

    public ApplyInfo getApply_info() {
        return apply_info;
    }
}
