/*
 * Named category entry with its id, name, picture and remarks, all strings with getters and
 * setters. Category extends it and holds its children as CategoryName values, so this one type
 * serves both the top level and the child level.
 */
package com.jaldevo.client.bean;

public class CategoryName extends BaseBean {

    private String category_id;
    private String category_name;
    private String picture;
    private String remarks;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
