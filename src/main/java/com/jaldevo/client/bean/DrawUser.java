package com.jaldevo.client.bean;

/**
 * The identity the user gave for draws. city is the key of the city list (apiDraw/getCity).
 */
public class DrawUser extends BaseBean {

    private String info_id;
    private String name;
    private String idno;
    private String city;
    private boolean is_certificated;

    public String getInfo_id() {
        return info_id;
    }

    public String getName() {
        return name;
    }

    public String getIdno() {
        return idno;
    }

    public String getCity() {
        return city;
    }

    public boolean is_certificated() {
        return is_certificated;
    }
}
