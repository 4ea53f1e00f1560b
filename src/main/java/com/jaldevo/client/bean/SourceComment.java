package com.jaldevo.client.bean;

/**
 * A comment on a feature or a post; quote is the comment it answers, or null.
 */
public class SourceComment extends SourceQuote {

    private String avatar;
    private String create_time;
    private SourceQuote quote;
    private String type;
    private String target_id;
    private String socially_type;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public SourceQuote getQuote() {
        return quote;
    }

    public String getType() {
        return type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getSocially_type() {
        return socially_type;
    }
}
