/*
 * Groups a list of shared order Feature items with three bounty values held as Strings; nothing
 * here computes or checks how the frozen and available counts relate to userBounty.
 */
package com.jaldevo.client.bean;

import java.util.List;

/*
* 悬赏池数据
 **/
public class ShareData extends BaseBean {
	/*
	* 分享商品信息
	 **/
	private List<Feature> orderFeature;
	/**
	 * Bounty values are text, so a value such as "12.50" must be parsed before any arithmetic is
	 * done with it.
	 */
	private String userBounty;
	private String countBountyFreeze;
	private String countBountyAvailable;

	public String getUserBounty() {
		return userBounty;
	}

	public void setUserBounty(String userBounty) {
		this.userBounty = userBounty;
	}

	public List<Feature> getOrderFeature() {
		return orderFeature;
	}

	public void setOrderFeature(List<Feature> orderFeature) {
		this.orderFeature = orderFeature;
	}

	public String getCountBountyFreeze() {
		return countBountyFreeze;
	}

	public void setCountBountyFreeze(String countBountyFreeze) {
		this.countBountyFreeze = countBountyFreeze;
	}

	public String getCountBountyAvailable() {
		return countBountyAvailable;
	}

	public void setCountBountyAvailable(String countBountyAvailable) {
		this.countBountyAvailable = countBountyAvailable;
	}

}
