package com.jaldevo.client.bean;

/**
 * A related article row: a Subject row that carries article_id.
 */
public class Article extends Subject {

    private String article_id;

    public String getArticle_id() {
        return article_id;
    }
}
