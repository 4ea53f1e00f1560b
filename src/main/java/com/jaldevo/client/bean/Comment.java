package com.jaldevo.client.bean;

/**
 * A comment on a trade or appraisal post; quote is the comment it answers, or null.
 */
public class Comment extends Quote {

    private String avatar;
    private String create_time;
    private Quote quote;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Quote getQuote() {
        return quote;
    }
}
