/*
 * Describes one line of an order: the product, chosen size and style, quantity, prices, supply
 * prices, coupon and point usage, status and an optional refund record. Every amount and code is a
 * string with plain accessors. Arithmetic and comparisons must be done by callers after parsing.
 */
package com.jaldevo.client.bean;

/**
 * 购物清单列表
 */
public class OrderFeature extends BaseBean {
	private String order_feature_id;
	private String order_id;  // 订单ID
	private String feature_id; // 商品ID
	private String feature_title; // 商品名称
	private String size;	//尺码
	/**
	 * number, price and sale_price are separate strings. Nothing here derives sale_price from
	 * number times price, so the three can disagree if set independently.
	 */
	private String number; // 购买商品数量
	private String price;  // 商品原价
	private String sale_price; // 总价
	/**
	 * charges and yunku_charges are stored separately. The class does not check that they add up
	 * to sale_price or any other amount.
	 */
	private String charges; // 商家所得
	private String yunku_charges; // 云库所得
	private String point; // 积分
	private String yunku_point; // 云库积分
	/**
	 * The codes are strings, so compare against "0" or "1" as text.
	 */
	private String sales_type; 	//销售形式  0众筹，1通贩
	private String style; // 款式
	private String barcode_id; // barcode_id
	/**
	 * barcode_id and barcode are set independently, and nothing keeps them consistent.
	 */
	private String barcode; 	//barcode
	private String picture_url; 	//该商品的第一张图片
	/**
	 * biz_supply_price and channel_supply_price are stored and returned unchanged, with no link to
	 * price.
	 */
	private String biz_supply_price;
	private String channel_supply_price;
	private String modify_price_remark;
	/**
	 * use_coupon holds an amount, while use_point holds a count of points. Both are strings, and
	 * neither is subtracted from any price here.
	 */
	private String use_coupon; // 使用的优惠券金额
	private String use_point; // 使用的积分数
	private String branch_channel_id;
	private String first_order_deduction; // 首单减免
	/**
	 * The status codes are strings. Nothing here ties the status value to whether refund is set.
	 */
	private String status; // 商品状态 0正常，1分享评论，2申请售后
	/**
	 * Null unless setRefund is called.
	 */
	private ReturnData refund; // 退款申请数据

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setRefund(ReturnData refund) {
		this.refund = refund;
	}

	public ReturnData getRefund() {
		return refund;
	}

	public String getOrder_feature_id() {
        return order_feature_id;
    }

    public void setOrder_feature_id(String order_feature_id) {
        this.order_feature_id = order_feature_id;
    }

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getFeature_id() {
		return feature_id;
	}

	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}

	public String getFeature_title() {
		return feature_title;
	}

	public void setFeature_title(String feature_title) {
		this.feature_title = feature_title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getSales_type() {
		return sales_type;
	}

	public void setSales_type(String sales_type) {
		this.sales_type = sales_type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getBarcode_id() {
		return barcode_id;
	}

	public void setBarcode_id(String barcode_id) {
		this.barcode_id = barcode_id;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getCharges() {
		return charges;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	public String getYunku_charges() {
		return yunku_charges;
	}

	public void setYunku_charges(String yunku_charges) {
		this.yunku_charges = yunku_charges;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

    public String getBiz_supply_price() {
        return biz_supply_price;
    }

    public void setBiz_supply_price(String biz_supply_price) {
        this.biz_supply_price = biz_supply_price;
    }

	public String getModify_price_remark() {
		return modify_price_remark;
	}

	public void setModify_price_remark(String modify_price_remark) {
		this.modify_price_remark = modify_price_remark;
	}

	public String getUse_coupon() {
		return use_coupon;
	}

	public void setUse_coupon(String use_coupon) {
		this.use_coupon = use_coupon;
	}

	public String getUse_point() {
		return use_point;
	}

	public void setUse_point(String use_point) {
		this.use_point = use_point;
	}

	public String getYunku_point() {
		return yunku_point;
	}

	public void setYunku_point(String yunku_point) {
		this.yunku_point = yunku_point;
	}

	public String getBranch_channel_id() {
		return branch_channel_id;
	}

	public void setBranch_channel_id(String branch_channel_id) {
		this.branch_channel_id = branch_channel_id;
	}

	public String getFirst_order_deduction() {
		return first_order_deduction;
	}

	public void setFirst_order_deduction(String first_order_deduction) {
		this.first_order_deduction = first_order_deduction;
	}

	public String getChannel_supply_price() {
		return channel_supply_price;
	}

	public void setChannel_supply_price(String channel_supply_price) {
		this.channel_supply_price = channel_supply_price;
	}
}
