/*
 * Holds a winner's avatar, user name and size as strings; nothing in the class sets them, it only
 * reads them out.
 */
package com.jaldevo.client.entity;

/**
 * A winner of one store release.
 */
public class LuckyUserEntity {
    private String avatar;
    private String username;
    private String size;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getSize() {
        return size;
    }
}
