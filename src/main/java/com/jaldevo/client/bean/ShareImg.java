/*
 * Holds one share image entry (share id, platform and image string); unlike the other beans here,
 * it implements Serializable itself and does not extend BaseBean.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;

public class ShareImg implements Serializable {
	private String share_id;
	private String platform;
	private String image;
	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}
	public String getShare_id() {
		return share_id;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage() {
		return image;
	}
}
