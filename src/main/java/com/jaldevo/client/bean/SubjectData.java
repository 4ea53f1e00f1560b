/*
 * Carries one subject article: title, description, picture, content blocks, author, category, view
 * and collect counts, and lists of related features and related subjects. Each field has one plain
 * getter and setter and no logic, so every value, including counts and times, comes back exactly
 * as last set, or null if never set.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class SubjectData extends BaseBean {

	private String subject_id;
	private String color;
	/**
	 * create_time, start_time and c_time are three separate String times; none is derived from
	 * another.
	 */
	private String create_time;//创建时间
	private String title;//标题
	private String description;//描述
	private List<Content> content;//内容
	private String picture;//图片
	private String author_id;//用户ID
	private String status;//状态
	/**
	 * display_style is not checked against its two documented values, so any other text is stored
	 * unchanged.
	 */
	private String display_style;//风格 1:大图 2：小图
	/**
	 * pageviews and collectCount are text; a caller that shows "1200" as a number must parse it,
	 * and null means the value was not supplied.
	 */
	private String pageviews;//浏览次数
	private String collectCount;//收藏数
	/**
	 * relationFeature holds Related_Feature items and relationAr holds Subject items; both lists
	 * are stored and returned by reference, so edits made through a getter change this object's
	 * state.
	 */
	private List<Related_Feature> relationFeature;
	private String start_time;
	private List<Subject> relationAr;
	/**
	 * author is an Author object kept alongside author_id; setting one never updates the other.
	 */
	private Author author;
	/**
	 * is_collect and sync_status are text flags, and no set of allowed values is enforced here.
	 */
	private String is_collect;
	private String sync_status;
	private String c_time;
	private Category category;
	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}
	public String getIs_collect() {
		return is_collect;
	}
	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}
	public String getSubject_id() {
		return subject_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<Content> getContent() {
		return content;
	}
	public void setContent(List<Content> content) {
		this.content = content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPageviews() {
		return pageviews;
	}
	public void setPageviews(String pageviews) {
		this.pageviews = pageviews;
	}
	public String getDisplay_style() {
		return display_style;
	}
	public void setDisplay_style(String display_style) {
		this.display_style = display_style;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Author getAuthor() {
		return author;
	}
	public void setAuthor(Author author) {
		this.author = author;
	}
	public String getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}
	public void setRelationFeature(List<Related_Feature> relationFeature) {
		this.relationFeature = relationFeature;
	}
	public List<Related_Feature> getRelationFeature() {
		return relationFeature;
	}
	public List<Subject> getRelationAr() {
		return relationAr;
	}
	public void setRelationAr(List<Subject> relationAr) {
		this.relationAr = relationAr;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getSync_status() {
		return sync_status;
	}
	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getC_time() {
		return c_time;
	}
	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
	public void setCategory(Category category) {
		this.category = category;
	}
	public Category getCategory() {
		return category;
	}
}
