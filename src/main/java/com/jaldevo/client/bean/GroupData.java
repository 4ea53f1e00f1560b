/*
 * Holds a set of string fields keyed by piece_group_id and feature_id, plus a link to a Feature.
 * Feature and GroupOrder both store it under the name pieceGroup. Each accessor reads or writes
 * one field, and nothing is parsed or checked.
 */
package com.jaldevo.client.bean;

public class GroupData extends BaseBean {

    /**
     * Fields use snake case while the accessors use camel case (piece_group_id via
     * getPieceGroupId), so a mapper that binds by field name sees different property names than
     * one that binds through getters and setters.
     */
    private String piece_group_id;
    private String feature_id;
    private String title;
    private String price;
    private String description;
    private String start_time;
    private String end_time;
    private String effective_time;
    private String group_count;
    private String group_price;
    private String picture_url;
    private String initiate_rule;
    private String participate_rule;
    /**
     * feature may point to a Feature whose pieceGroup points back here; no code keeps feature and
     * feature_id consistent.
     */
    private Feature feature;

    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    public String getParticipateRule() {
        return participate_rule;
    }

    public void setParticipateRule(String participate_rule) {
        this.participate_rule = participate_rule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * start_time, end_time and effective_time are plain strings; no ordering or format is checked.
     */
    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public String getEffectiveTime() {
        return effective_time;
    }

    public void setEffectiveTime(String effective_time) {
        this.effective_time = effective_time;
    }

    /**
     * group_count and group_price are strings, unlike GroupOrder's int fields, so arithmetic on
     * them needs parsing by the caller.
     */
    public String getGroupCount() {
        return group_count;
    }

    public void setGroupCount(String group_count) {
        this.group_count = group_count;
    }

    public String getGroupPrice() {
        return group_price;
    }

    public void setGroupPrice(String group_price) {
        this.group_price = group_price;
    }

    public String getPictureUrl() {
        return picture_url;
    }

    public void setPictureUrl(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getInitiateRule() {
        return initiate_rule;
    }

    public void setInitiateRule(String initiate_rule) {
        this.initiate_rule = initiate_rule;
    }

    public String getFeatureId() {
        return feature_id;
    }

    public void setFeatureId(String feature_id) {
        this.feature_id = feature_id;
    }

    public String getPieceGroupId() {
        return piece_group_id;
    }

    public void setPieceGroupId(String piece_group_id) {
        this.piece_group_id = piece_group_id;
    }

    /**
     * Lists all thirteen string fields in declaration order but leaves out feature, so printing a
     * GroupData never prints the linked Feature even when the two reference each other.
     */
    @Override
    public String toString() {
        return "GroupData{" +
                "piece_group_id='" + piece_group_id + '\'' +
                ", feature_id='" + feature_id + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", description='" + description + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", effective_time='" + effective_time + '\'' +
                ", group_count='" + group_count + '\'' +
                ", group_price='" + group_price + '\'' +
                ", picture_url='" + picture_url + '\'' +
                ", initiate_rule='" + initiate_rule + '\'' +
                ", participate_rule='" + participate_rule + '\'' +
                '}';
    }
}
