package com.jaldevo.client.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One store's release of a raffle; id is the release id.
 */
public class FeatureStoreEntity {
    private String id;
    private String sn;
    private String yaohaoIng;
    private StoreEntity store;
    private Map<String, Object> size_info;
    private ApplyInfoEntity apply_info;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * "0" once the release has ended.
     */
    public String getYaohaoIng() {
        return yaohaoIng;
    }

    public StoreEntity getStore() {
        return store;
    }

    /**
     * The selectable sizes are the keys of size_info.
     */
    public List<String> getSizes() {
        return size_info == null ? null : new ArrayList<String>(size_info.keySet());
    }

    public ApplyInfoEntity getApply_info() {
        return apply_info;
    }

    public void setApply_info(ApplyInfoEntity apply_info) {
        this.apply_info = apply_info;
    }
}
