/*
 * Groups the parts of an article page reply: one advert, plus lists of articles, sliders, subjects
 * and timeline entries. Each part is set on its own, and any part stays null if it is never set.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * Description: 文章
 */

public class ContentData extends BaseBean {
    private ArticleAD articleAD;
    /**
     * These field names use camel case, such as articlesData and slidersData, not the snake_case
     * of the other beans. A name-matching mapper therefore needs those exact keys to fill them.
     */
    private List<ArticleData> articlesData;
    private List<Slider> slidersData;
    private List<Subject> subjectData;
    private List<TimeLine> timeLineData;

    public ArticleAD getArticleAD() {
        return articleAD;
    }

    public void setArticleAD(ArticleAD articleAD) {
        this.articleAD = articleAD;
    }

    public List<ArticleData> getArticlesData() {
        return articlesData;
    }

    public void setArticlesData(List<ArticleData> articlesData) {
        this.articlesData = articlesData;
    }

    public List<Slider> getSlidersData() {
        return slidersData;
    }

    public void setSlidersData(List<Slider> slidersData) {
        this.slidersData = slidersData;
    }


    public List<Subject> getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(List<Subject> subjectData) {
        this.subjectData = subjectData;
    }

    public List<TimeLine> getTimeLineData() {
        return timeLineData;
    }

    public void setTimeLineData(List<TimeLine> timeLineData) {
        this.timeLineData = timeLineData;
    }


}
