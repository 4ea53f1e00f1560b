package com.jaldevo.client.bean;

/**
 * A delivery address. district_str is the joined "province city district" label; state, city and district are its parts.
 */
public class Address extends BaseBean {

    private String address_id;
    private String consignee;
    private String mobile;
    private String state;
    private String city;
    private String district;
    private String district_str;
    private String address;
    private String full_address;
    /**
     * The address picked in the list. Set by the screens, not sent by the server.
     */
    private boolean check;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_str() {
        return district_str;
    }

    public String getAddress() {
        return address;
    }

    public String getFull_address() {
        return full_address;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
