/*
 * Pairs a list of Feature items with a list of Slider banners; both lists are read-only through
 * getters.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class KillData extends BaseBean {

    private List<Feature> seckill;
    private List<Slider> slider;

    public List<Feature> getSeckill() {
        return seckill;
    }

    public List<Slider> getSlider() {
        return slider;
    }
}
