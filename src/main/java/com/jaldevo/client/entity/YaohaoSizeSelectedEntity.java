/*
 * Mutable record of one size choice, tied to a release, a store and an sn, with setters so it can
 * be filled as the user picks.
 */
package com.jaldevo.client.entity;

/**
 * A size picked for one store release, waiting to be sent.
 */
public class YaohaoSizeSelectedEntity {
    /**
     * Corresponds to FeatureStoreEntity's id, which that class calls the release id.
     */
    private String release_id;
    private String size;
    private String sn;
    private String store_id;

    public String getRelease_id() {
        return release_id;
    }

    public void setRelease_id(String release_id) {
        this.release_id = release_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
