/*
 * A quoted comment: its id, the author's username and a CommentContent. Comment extends it, so
 * every comment carries these three fields.
 */
package com.jaldevo.client.bean;

/**
 * The comment that a trade comment answers.
 */
public class Quote extends BaseBean {

    private String comment_id;
    private String username;
    private CommentContent content;

    public String getComment_id() {
        return comment_id;
    }

    public String getUsername() {
        return username;
    }

    public CommentContent getContent() {
        return content;
    }
}
