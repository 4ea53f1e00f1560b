/*
 * Mutable holder of share settings: two int flags plus title, content, image URL and the allowed
 * share types, with a getter and a setter per field so a screen can fill it piece by piece.
 */
package com.jaldevo.client.entity;

import java.util.List;

/**
 * Share settings of the raffle shown on the apply screen.
 */
public class YaohaoShareEntity {
    /**
     * Mirrors YaohaoFeatureBean's close_share, enable_share and share_ fields under camel-case
     * names; nothing in this class converts between the two.
     */
    private int closeShare;
    private int enableShare;
    private String shareContent;
    private String shareImageUrl;
    private String shareTitle;
    /**
     * Null until set; setShareTypes stores the given list itself, so later changes to that list
     * show here too.
     */
    private List<String> shareTypes;

    public int getCloseShare() {
        return closeShare;
    }

    public void setCloseShare(int closeShare) {
        this.closeShare = closeShare;
    }

    public int getEnableShare() {
        return enableShare;
    }

    public void setEnableShare(int enableShare) {
        this.enableShare = enableShare;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public List<String> getShareTypes() {
        return shareTypes;
    }

    public void setShareTypes(List<String> shareTypes) {
        this.shareTypes = shareTypes;
    }
}
