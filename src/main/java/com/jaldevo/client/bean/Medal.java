/*
 * Describes one user medal with four string fields and plain accessors on top of BaseBean.
 */
package com.jaldevo.client.bean;

/**
 * 奖牌
 */
public class Medal extends BaseBean {

	private String user_medal_id; // 用户奖牌ID
	private String medal_url; // 奖牌url
	private String medal_title; // 奖牌类型 冠军 季军
	/**
	 * A string code, so compare against "2", "0" or "1" as text. Any other value is not described.
	 */
	private String status; // 获取进度 2已获取0未达成1已预约

	public String getUser_medal_id() {
		return user_medal_id;
	}

	public void setUser_medal_id(String user_medal_id) {
		this.user_medal_id = user_medal_id;
	}

	public String getMedal_url() {
		return medal_url;
	}

	public void setMedal_url(String medal_url) {
		this.medal_url = medal_url;
	}

	public String getMedal_title() {
		return medal_title;
	}

	public void setMedal_title(String medal_title) {
		this.medal_title = medal_title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
