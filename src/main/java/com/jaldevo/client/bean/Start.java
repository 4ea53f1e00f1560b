/*
 * Holds one path string, image_path, read through its getter.
 */
package com.jaldevo.client.bean;

/**
 * The startup image.
 */
public class Start extends BaseBean {

    private String image_path;

    public String getImage_path() {
        return image_path;
    }
}
