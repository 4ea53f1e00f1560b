/*
 * Pairs a category_brand_id with an image url; both are strings with getters only.
 */
package com.jaldevo.client.bean;

public class Sport extends BaseBean {

    private String category_brand_id;
    private String image;

    public String getCategory_brand_id() {
        return category_brand_id;
    }

    public String getImage() {
        return image;
    }
}
