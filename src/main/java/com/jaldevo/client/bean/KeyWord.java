package com.jaldevo.client.bean;

import java.util.List;

/**
 * One group of filter options: the screens read the groups as gender, discount, size and, last, price.
 */
public class KeyWord extends BaseBean {

    private List<String> options;

    public List<String> getOptions() {
        return options;
    }
}
