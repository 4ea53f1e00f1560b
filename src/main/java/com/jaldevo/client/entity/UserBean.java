package com.jaldevo.client.entity;

/**
 * A login answer: the server's envelope with the user in data.
 */
public class UserBean {
    private int error;
    private String description;
    private UserEntity data;

    public int getError() {
        return error;
    }

    public String getDescription() {
        return description;
    }

    public UserEntity getData() {
        return data;
    }
}
