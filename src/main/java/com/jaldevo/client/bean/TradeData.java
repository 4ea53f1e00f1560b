/*
 * Carries one trade entry with optional Identify and Socially parts, two counts, a comment list
 * and a user held as an Author.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class TradeData extends BaseBean {
    /**
     * identify and socially are separate fields; the class does not require exactly one of them to
     * be set, so both may be null.
     */
    private Identify identify;
    private Socially socially;
    /**
     * collectCount and commentCount are text and are not tied to the size of the comment list.
     */
    private String collectCount;
    private String commentCount;
    private List<Comment> comment;
    private Author user;

    public void setIdentify(Identify identify) {
        this.identify = identify;
    }

    public Identify getIdentify() {
        return identify;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public Socially getSocially() {
        return socially;
    }

    public void setSocially(Socially socially) {
        this.socially = socially;
    }

    public Author getUser() {
        return user;
    }

    public void setUser(Author user) {
        this.user = user;
    }

}
