/*
 * Wraps a list of Brand entries and only reads it out.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class Vendor extends BaseBean {

    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}
