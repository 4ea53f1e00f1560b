/*
 * Holds one return (refund) record as plain state: order and product identifiers, several prices,
 * refund amounts and deductions, applicant and shop details, plus nested logistics records and
 * shop and order objects. Every money, count, flag and time value is kept as a String with no
 * parsing, validation or defaults, so callers must convert and check each value themselves and
 * treat null as "not supplied". Each accessor only reads or assigns its own field and touches no
 * other state, so setters and getters can be called in any order.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * 退货数据
 */
public class ReturnData extends BaseBean {
	/**
	 * Each String field stays null until its setter is called; nothing in the class fills in or
	 * derives a value.
	 */
	private String channel_id;
	private String biz_id;//供应商ID
	private String feature_id;//我们这里的id
	private String feature_title;
	private String order_feature_id;//转移过来的订单详情（order_feature）表ID
	private String order_id;//订单ID
	private String order_sn;//订单编号
	/**
	 * The sale, supplier and store price fields and the two is_ flags are independent Strings; the
	 * class never picks one price based on the flags, so any such choice is made by calling code.
	 */
	private String sale_price;//销售价格
	private String biz_supply_price;//供应商供货价格
	private String channel_supply_price;// 门店供货价（也就是平台给商铺供货的价格）
	/**
	 * Flags are plain text, so a check must compare against the exact string; a value such as "1 "
	 * or null would fail an equals("1") test.
	 */
	private String is_biz_supply_price;//是否使用供应商价格  0：否，1：是
	private String is_channel_supply_price;// 是否使用门店供货价（也就是平台给商铺供货的价格）  0：否，1：是
	private String barcode_id;//码ID
	private String color;//颜色
	private String size;//尺寸
	/**
	 * count is text, so arithmetic needs a parse first; an empty or non-digit value fails at that
	 * parse, not when it is set here.
	 */
	private String count;//数量
	private String price;//价格
	/**
	 * setRecord keeps the list reference it is given and getRecord returns that same list, so
	 * changes made through either side are shared; it returns null if never set.
	 */
	private List<Record> record;//物流
	/**
	 * shop and orderInfo are nested objects held by reference; shop_id below is a separate String,
	 * and nothing keeps it in step with shop.
	 */
	private Shop shop;
	private OrderInfo orderInfo;
	private String customerServiceID;
	public void setRecord(List<Record> record) {
		this.record = record;
	}
	public List<Record> getRecord() {
		return record;
	}

	/**
	 * refund_amount, refund_freight, refund_feature_amount and refund_point are stored separately;
	 * this class never sums or cross-checks them.
	 */
	private String refund_record_id;//退货记录ID
	private String refund_order_no;//退货编号
	private String refund_status;//退货状态
	private String refund_type;//退款类型
	private String refund_text;//退货原因
	private String refund_amount;//退款金额
	private String refund_freight;//退运费金额
	private String refund_point;//退积分
	private String pay_amount;//支付金额
	/**
	 * apply_time, update_time and expiration_time are raw text with no enforced format, so
	 * comparing or sorting them requires the caller to parse them.
	 */
	private String apply_time;//申请时间
	private String update_time;
	/**
	 * express_id and shipping_code are stored independently of each other and of the record list;
	 * setting one never updates the others.
	 */
	private String express_id;//快递Id
	private String shop_id;//门店ID
	/**
	 * has_shipped is kept as text, and no set of allowed values is enforced here.
	 */
	private String has_shipped;
	/**
	 * picture_url, user_pictures and shop_pictures are each a single String; any splitting into
	 * several images is left to the caller.
	 */
	private String picture_url;
	public String getBarcode_id() {
		return barcode_id;
	}

	public void setBarcode_id(String barcode_id) {
		this.barcode_id = barcode_id;
	}

	public String getFeature_title() {
		return feature_title;
	}

	public void setFeature_title(String feature_title) {
		this.feature_title = feature_title;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * Field position has no effect on behavior, because no field in this class has an initializer.
	 */
	private String refund_feature_amount;//退商品款项

	public String getRefund_order_no() {
		return refund_order_no;
	}

	public void setRefund_order_no(String refund_order_no) {
		this.refund_order_no = refund_order_no;
	}

	public String getOrder_feature_id() {
		return order_feature_id;
	}

	public void setOrder_feature_id(String order_feature_id) {
		this.order_feature_id = order_feature_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getBiz_id() {
		return biz_id;
	}

	public void setBiz_id(String biz_id) {
		this.biz_id = biz_id;
	}

	public String getFeature_id() {
		return feature_id;
	}

	public void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	/**
	 * user_id and user_name are separate from the nested orderInfo and shop objects, and nothing
	 * keeps them consistent.
	 */
	private String user_id;//用户ID
	private String user_name;//用户名

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_freight() {
		return refund_freight;
	}

	public void setRefund_freight(String refund_freight) {
		this.refund_freight = refund_freight;
	}

	public String getRefund_point() {
		return refund_point;
	}

	public void setRefund_point(String refund_point) {
		this.refund_point = refund_point;
	}

	public String getRefund_status() {
		return refund_status;
	}

	public void setRefund_status(String refund_status) {
		this.refund_status = refund_status;
	}

	public String getRefund_type() {
		return refund_type;
	}

	public void setRefund_type(String refund_type) {
		this.refund_type = refund_type;
	}

	public String getRefund_text() {
		return refund_text;
	}

	public void setRefund_text(String refund_text) {
		this.refund_text = refund_text;
	}

    /**
     * These expense, coupon, charge and point fields are stored as independent values beside
     * refund_amount; any total must be computed outside the class.
     */
    private String refund_other_expenses;//其他费用
    private String refund_other_expenses_note;//其他费用说明
    private String coupon_amount;
    /**
     * Its accessors getRetund_first_order_deduction and setRetund_first_order_deduction use this
     * exact spelling, so callers must match it.
     */
    private String retund_first_order_deduction;//首单退款费用
    private String yunku_point;//云库积分
    private String yunku_charges;//云库充值
    private String biz_charges;

    private String expiration_time;

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getYunku_charges() {
        return yunku_charges;
    }

    public void setYunku_charges(String yunku_charges) {
        this.yunku_charges = yunku_charges;
    }

    public String getYunku_point() {
        return yunku_point;
    }

    public void setYunku_point(String yunku_point) {
        this.yunku_point = yunku_point;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getRetund_first_order_deduction() {
        return retund_first_order_deduction;
    }

    public void setRetund_first_order_deduction(String retund_first_order_deduction) {
        this.retund_first_order_deduction = retund_first_order_deduction;
    }

    public String getChannel_supply_price() {
        return channel_supply_price;
    }

    public void setChannel_supply_price(String channel_supply_price) {
        this.channel_supply_price = channel_supply_price;
    }

    private String biz_point;
    private String user_pictures;
    private String shipping_code;

    public String getShipping_code() {
        return shipping_code;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getExpress_id() {
        return express_id;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public String getRefund_feature_amount() {
        return refund_feature_amount;
    }

    public void setRefund_feature_amount(String refund_feature_amount) {
        this.refund_feature_amount = refund_feature_amount;
    }

    public String getBiz_supply_price() {
        return biz_supply_price;
    }

    public void setBiz_supply_price(String biz_supply_price) {
        this.biz_supply_price = biz_supply_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefund_record_id() {
        return refund_record_id;
    }

    public void setRefund_record_id(String refund_record_id) {
        this.refund_record_id = refund_record_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getHas_shipped() {
        return has_shipped;
    }

    public void setHas_shipped(String has_shipped) {
        this.has_shipped = has_shipped;
    }

    public String getRefund_other_expenses() {
        return refund_other_expenses;
    }

    public void setRefund_other_expenses(String refund_other_expenses) {
        this.refund_other_expenses = refund_other_expenses;
    }

    public String getBiz_charges() {
		return biz_charges;
	}

	public void setBiz_charges(String biz_charges) {
		this.biz_charges = biz_charges;
	}

	/**
	 * The constructor sets nothing, so every String, list and object field starts null and must be
	 * filled through the setters.
	 */
	public ReturnData() {
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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

    public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getCustomerServiceID() {
		return customerServiceID;
	}

	public void setCustomerServiceID(String customerServiceID) {
		this.customerServiceID = customerServiceID;
	}

	public String getBiz_point() {
		return biz_point;
	}

	public void setBiz_point(String biz_point) {
		this.biz_point = biz_point;
	}

	public String getUser_pictures() {
		return user_pictures;
	}

	public void setUser_pictures(String user_pictures) {
		this.user_pictures = user_pictures;
	}

	public String getShop_text() {
		return shop_text;
	}

	public void setShop_text(String shop_text) {
		this.shop_text = shop_text;
	}

	/**
	 * shop_text and shop_pictures are declared after their accessors; Java resolves fields
	 * regardless of where they are placed in the class.
	 */
	private String shop_text;

	public String getShop_pictures() {
		return shop_pictures;
	}

	public void setShop_pictures(String shop_pictures) {
		this.shop_pictures = shop_pictures;
	}

	private String shop_pictures;

	public String getRefund_other_expenses_note() {
		return refund_other_expenses_note;
	}

	public void setRefund_other_expenses_note(String refund_other_expenses_note) {
		this.refund_other_expenses_note = refund_other_expenses_note;
	}
}
