/*
 * Holds one timed sale item: price, release date, identifiers, banner text, summary, content
 * blocks, a countdown Event, KData entries, comments and related subjects. Each field has only a
 * plain getter and setter, so values are returned exactly as they were set.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class TimeFeature extends BaseBean {

	private String sale_feature_id;
	/**
	 * price and release_date are kept as text; any formatting, parsing or date comparison happens
	 * outside this class.
	 */
	private String price;//价格
	private String release_date;//日期
	private String sn;
	private String yaohao;
	/**
	 * banners is a single String, not a list; splitting it into several banners is up to the
	 * caller.
	 */
	private String banners;//banners
	private String title;
	private String collectCount;//收藏数量
	public void setSale_feature_id(String sale_feature_id) {
		this.sale_feature_id = sale_feature_id;
	}
	public String getSale_feature_id() {
		return sale_feature_id;
	}
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}
	public String getCollectCount() {
		return collectCount;
	}

    public List<KData> getK() {
        return k;
    }

    public void setK(List<KData> k) {
        this.k = k;
    }

    /**
     * k, comments and subjects are declared after their accessors; field position does not matter
     * here, because none of them has an initializer.
     */
    private List<KData> k;
	private String summary;//简介
	private List<Content> content;//详情
	/**
	 * event holds the Event object by reference; the class keeps no countdown time of its own.
	 */
	private Event event;//倒计时
	public void setComments(List<SourceComment> comments) {
		this.comments = comments;
	}

	public List<SourceComment> getComments() {
		return comments;
	}

	public void setSubjects(List<Subject> subjects) {
		this.subjects = subjects;
	}

	public List<Subject> getSubjects() {
		return subjects;
	}

	private List<SourceComment> comments;
    private List<Subject> subjects;
	public void setContent(List<Content> content) {
		this.content = content;
	}
	public List<Content> getContent() {
		return content;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setEvent(Event event) {
		this.event = event;
	}
	public Event getEvent() {
		return event;
	}

	public void setYaohao(String yaohao) {
		this.yaohao = yaohao;
	}

	public String getYaohao() {
		return yaohao;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getSn() {
		return sn;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setBanners(String banners) {
		this.banners = banners;
	}

	public String getBanners() {
		return banners;
	}

}
