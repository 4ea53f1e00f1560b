/*
 * A service's name and description, both strings with getters only.
 */
package com.jaldevo.client.bean;

public class Service extends BaseBean {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
