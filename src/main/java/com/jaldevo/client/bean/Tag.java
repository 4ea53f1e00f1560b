/*
 * Stores one identifier that setTagID writes and getTagID reads, both through the field seckillID.
 */
package com.jaldevo.client.bean;

public class Tag extends BaseBean {
	private  String seckillID;

	public void setTagID(String tagID) {
		this.seckillID = tagID;
	}

	public String getTagID() {
		return seckillID;
	}


}
