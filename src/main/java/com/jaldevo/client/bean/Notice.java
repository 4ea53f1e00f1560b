/*
 * A notice's text and its creation time, both strings with getters only.
 */
package com.jaldevo.client.bean;

/**
 * create_time is in Unix seconds.
 */
public class Notice extends BaseBean {

    private String create_time;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
