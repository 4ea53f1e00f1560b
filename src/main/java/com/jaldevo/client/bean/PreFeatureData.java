/*
 * A named zone with a header image url and the Feature items it lists; each field has only a
 * getter.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class PreFeatureData extends BaseBean {

    private String zone_name;
    private String image_url;
    private List<Feature> features;

    public String getZone_name() {
        return zone_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<Feature> getFeatures() {
        return features;
    }
}
