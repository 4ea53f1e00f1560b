package com.jaldevo.client.bean;

/**
 * A purchase made through the user's share. create_time is in Unix seconds.
 */
public class ShareRecord extends BaseBean {

    private Author user;
    private Feature feature;
    private String money;
    private String create_time;

    public Author getUser() {
        return user;
    }

    public Feature getFeature() {
        return feature;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
