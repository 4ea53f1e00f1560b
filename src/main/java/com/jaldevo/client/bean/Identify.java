package com.jaldevo.client.bean;

/**
 * The appraisal given on a post, and who gave it.
 */
public class Identify extends Author {

    private String content;

    public String getContent() {
        return content;
    }
}
