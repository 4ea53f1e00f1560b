/*
 * A quoted comment of a feature thread. Unlike Quote, its content is a plain String rather than a
 * CommentContent. SourceComment extends it.
 */
package com.jaldevo.client.bean;

/**
 * The comment that a feature comment answers.
 */
public class SourceQuote extends BaseBean {

    private String comment_id;
    private String username;
    private String content;

    public String getComment_id() {
        return comment_id;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
