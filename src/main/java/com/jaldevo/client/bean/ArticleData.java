/*
 * Read-only holder for one article's detail: header fields, the author, the body as an ordered
 * list of Content blocks, and two related lists, one of articles and one of features. Every field
 * is private with only a getter, and each getter returns the stored reference itself, not a copy.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * An article's detail (apiContent/detail with type 1). collectCount is a numeric string.
 */
public class ArticleData extends BaseBean {

    private String article_id;
    private String title;
    private String description;
    private String picture;
    private String create_time;
    /**
     * Kept as a string, like collectCount; nothing here converts either one to a boolean or a
     * number.
     */
    private String is_collect;
    private String collectCount;
    private Author author;
    private List<Content> content;
    private List<Article> relationAr;
    private List<Related_Feature> relationFeature;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public Author getAuthor() {
        return author;
    }

    public List<Content> getContent() {
        return content;
    }

    public List<Article> getRelationAr() {
        return relationAr;
    }

    public List<Related_Feature> getRelationFeature() {
        return relationFeature;
    }
}
