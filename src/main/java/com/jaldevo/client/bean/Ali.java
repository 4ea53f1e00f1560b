package com.jaldevo.client.bean;

/**
 * The user's IM account: id is the IM user id, password its login password.
 */
public class Ali extends BaseBean {

    private String id;
    private String password;

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }
}
