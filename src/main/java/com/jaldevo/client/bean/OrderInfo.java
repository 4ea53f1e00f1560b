/*
 * Mirrors one order record as strings: ids, remarks, prices, payment and shipping details, flags,
 * times and the delivery Address. The class extends BaseBean and adds nothing but getters and
 * setters. No field is derived from another, and every value is null until set. OrderPayInfo holds
 * one of these as the order being paid.
 */
package com.jaldevo.client.bean;

public class OrderInfo extends BaseBean {

	/**
	 * create_time, up_time, pay_time, shipping_time, expiration_time and expiration are all
	 * unparsed strings. Callers must convert them before comparing or formatting times.
	 */
	private String create_time;
	/**
	 * order_id, order_sn and other_order_sn are three separate fields. None is derived from the
	 * others, so each must be set on its own.
	 */
	private String order_id;
	/**
	 * shop_id, channel_id, biz_id, group_id and order_group_id are ids kept as strings. Compare
	 * them with equals, not by numeric value.
	 */
	private String shop_id;
	private String shop_remark;
	private String order_sn;
	private String order_group_id;
	private String user_id;
	private String channel_id;
	private String user_remark;
	private String remark;
	/**
	 * price, shipping_price and payment_amount are independent strings. Nothing here computes
	 * payment_amount from price, shipping_price, use_coupon or use_point. It holds whatever value
	 * was set, so a caller that changes one amount must update the others itself.
	 */
	private String price;
	private String shipping_price;
	/**
	 * return_point and use_point are both point counts stored as strings, and neither affects the
	 * other.
	 */
	private String return_point;
	private String use_point;
	/**
	 * first_order and first_order_deduction are stored separately. The class does not tie the
	 * deduction to the flag.
	 */
	private String first_order;
	private String use_coupon;

	/**
	 * paid_app and pay_type are separate strings with no parsing or mapping here.
	 */
	private String paid_app;
	private String pay_type;
	/**
	 * pay_status, shipping_status and status are three separate codes. Setting one leaves the
	 * others unchanged, so callers must keep them consistent.
	 */
	private String pay_status;
	private String shipping_status;
	private String pay_time;
	private String shipping_time;
	/**
	 * shipping_name, express_id and shipping_code are set independently and not checked against
	 * each other.
	 */
	private String shipping_name;
	private String payment_amount; //实付款
	private String shipping_type;
	/**
	 * user_address_id and address are set independently, so the id need not match the Address
	 * object.
	 */
	private String user_address_id;
	private Address address;

	/**
	 * user_del, shop_del, discard, shared, is_biz_supply_price, is_channel_supply_price and
	 * cash_sale are flag-like strings. They are never parsed, so compare them as text.
	 */
	private String user_del;
	private String shop_del;
	private String discard;
	private String shared;
	private String express_id;
	private String shipping_code;
	private String expiration_time;
	private String biz_id;
	private String is_biz_supply_price;
	private String first_order_deduction;
	private String is_channel_supply_price;
	private String up_time;
	private String group_id;
	private String mobile;
	private String feedback;
	private String client_type;
	private String cash_sale;
	private String expiration;
    /**
     * The status codes are strings, so a check for the awaiting-payment state compares against "1"
     * as text. Nothing here rejects a value outside the listed codes.
     */
    private String status;//订单状态  1:待付款;2:待发货;3:待确认;4:待退货;5:已完成;7:已申请退款,已退货无退款费不能再退货;
    private String other_order_sn;
	/**
	 * Launch also has this field name, but here it is only a stored string with no link to any
	 * Launch object.
	 */
	private String piece_group_launch_id;

	public String getPiece_group_launch_id() {
		return piece_group_launch_id;
	}

	public void setPiece_group_launch_id(String piece_group_launch_id) {
		this.piece_group_launch_id = piece_group_launch_id;
	}

	public void setOrder_group_id(String order_group_id) {
		this.order_group_id = order_group_id;
	}

	public String getOrder_group_id() {
		return order_group_id;
	}

	public String getShipping_type() {
		return shipping_type;
	}

	public void setShipping_type(String shipping_type) {
		this.shipping_type = shipping_type;
	}

	public String getShop_remark() {
		return shop_remark;
	}

	public void setShop_remark(String shop_remark) {
		this.shop_remark = shop_remark;
	}

	public String getShipping_price() {
		return shipping_price;
	}

	public void setShipping_price(String shipping_price) {
		this.shipping_price = shipping_price;
	}

	public String getUser_remark() {
		return user_remark;
	}

	public void setUser_remark(String user_remark) {
		this.user_remark = user_remark;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUp_time() {
		return up_time;
	}

	public void setUp_time(String up_time) {
		this.up_time = up_time;
	}

	public String getExpiration_time() {
		return expiration_time;
	}

	public void setExpiration_time(String expiration_time) {
		this.expiration_time = expiration_time;
	}

	public String getFirst_order() {
		return first_order;
	}

	public void setFirst_order(String first_order) {
		this.first_order = first_order;
	}

	public String getFirst_order_deduction() {
		return first_order_deduction;
	}

	public void setFirst_order_deduction(String first_order_deduction) {
		this.first_order_deduction = first_order_deduction;
	}

	public String getPaid_app() {
		return paid_app;
	}

	public void setPaid_app(String paid_app) {
		this.paid_app = paid_app;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getShop_del() {
		return shop_del;
	}

	public void setShop_del(String shop_del) {
		this.shop_del = shop_del;
	}

	public String getExpiration() {
		return expiration;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	public String getUser_del() {
		return user_del;
	}

	public void setUser_del(String user_del) {
		this.user_del = user_del;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getDiscard() {
		return discard;
	}

	public void setDiscard(String discard) {
		this.discard = discard;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getPayment_amount() {
		return payment_amount;
	}

	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}

	public String getUser_address_id() {
		return user_address_id;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public String getReturn_point() {
		return return_point;
	}

	public void setReturn_point(String return_point) {
		this.return_point = return_point;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getShipping_time() {
		return shipping_time;
	}

	public void setShipping_time(String shipping_time) {
		this.shipping_time = shipping_time;
	}

	/**
	 * Returns the stored Address reference. Changes a caller makes to that object show up in this
	 * order.
	 */
	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getCash_sale() {
		return cash_sale;
	}

	public void setCash_sale(String cash_sale) {
		this.cash_sale = cash_sale;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUse_point() {
		return use_point;
	}

	public void setUse_point(String use_point) {
		this.use_point = use_point;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}

	public String getExpress_id() {
		return express_id;
	}

	public void setExpress_id(String express_id) {
		this.express_id = express_id;
	}

	public String getShipping_code() {
		return shipping_code;
	}

	public void setShipping_code(String shipping_code) {
		this.shipping_code = shipping_code;
	}

	public String getBiz_id() {
		return biz_id;
	}

	public void setBiz_id(String biz_id) {
		this.biz_id = biz_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public String getIs_biz_supply_price() {
		return is_biz_supply_price;
	}

	public void setIs_biz_supply_price(String is_biz_supply_price) {
		this.is_biz_supply_price = is_biz_supply_price;
	}

	public String getIs_channel_supply_price() {
		return is_channel_supply_price;
	}

	public void setIs_channel_supply_price(String is_channel_supply_price) {
		this.is_channel_supply_price = is_channel_supply_price;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUse_coupon() {
		return use_coupon;
	}

	public void setUse_coupon(String use_coupon) {
		this.use_coupon = use_coupon;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getShared() {
		return shared;
	}

	public void setShared(String shared) {
		this.shared = shared;
	}

	public String getOther_order_sn() {
		return other_order_sn;
	}

	public void setOther_order_sn(String other_order_sn) {
		this.other_order_sn = other_order_sn;
	}
}
