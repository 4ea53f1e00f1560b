/*
 * Keeps a single shared order in progress: delivery address, per-shop basket data keyed by string,
 * coupons, first-order deduction, bounty, points and the already_cut amount. getInstance lazily
 * creates the one instance. update copies most fields from another Order into it, so callers read
 * and write the same object. The STATUS_ constants give string values for the status field.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class Order implements Serializable {
    public static final String STATUS_ALL = "all";
    public static final String STATUS_PAY = "pay";
    public static final String STATUS_ACCEPT = "accept";
    public static final String STATUS_SERVICE = "service";
    public static final String STATUS_FINISH = "finish";

    /**
     * Holds the one shared Order. It stays null until the first getInstance call.
     */
    private static Order instance = null;

    private Address address;       //创建订单时的收货地址
    private Map<String, OrderData> shopOfbaskets;  //购物车里所有商品的相关信息
    private String firstOrderDeduction;  // 首单减免
    private String status;
    private List<Favour> availableCoupon;
    private String bounty;  //现金红包
    private Point point; //积分
    /**
     * An int, unlike the string amounts elsewhere in the class. It is 0 until set.
     */
    private int already_cut; //首单当月已砍钱数

    /**
     * Private, so code outside the class obtains an Order through getInstance.
     */
    private Order() {}

    /**
     * Checks for null, then checks again inside the lock on Order.class. Two threads arriving
     * together therefore create only one instance.
     */
    public static Order getInstance() {
        if (instance == null) {
            synchronized (Order.class) {
                if (instance == null) {
                    instance = new Order();
                }
            }
        }
        return instance;
    }

    /**
     * Copies address, baskets, deduction, coupons, bounty, point and already_cut from the given
     * order by reference. status is not copied, so the current status survives an update. A null
     * argument throws a NullPointerException at the first getter call.
     */
    public void update(Order order) {
        this.address = order.getAddress();
        this.shopOfbaskets = order.getShopOfbaskets();
        this.firstOrderDeduction = order.getFirstOrderDeduction();
        this.availableCoupon = order.getAvailableCoupon();
        this.bounty = order.getBounty();
        this.point = order.getPoint();
        this.already_cut = order.getAlready_cut();
    }

    public void setAlready_cut(int already_cut) {
        this.already_cut = already_cut;
    }

    public int getAlready_cut() {
        return already_cut;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public String getBounty() {
        return bounty;
    }
    public void setAvailableCoupon(List<Favour> availableCoupon) {
        this.availableCoupon = availableCoupon;
    }

    public List<Favour> getAvailableCoupon() {
        return availableCoupon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public void setShopOfbaskets(Map<String, OrderData> shopOfbaskets) {
        this.shopOfbaskets = shopOfbaskets;
    }

    public Map<String, OrderData> getShopOfbaskets() {
        return shopOfbaskets;
    }

    public String getFirstOrderDeduction() {
        return firstOrderDeduction;
    }

    public void setFirstOrderDeduction(String firstOrderDeduction) {
        this.firstOrderDeduction = firstOrderDeduction;
    }

    @Override
    public String toString() {
        return "Order{" +
                "shopOfbaskets=" + shopOfbaskets +
                ", firstOrderDeduction='" + firstOrderDeduction + '\'' +
                ", address=" + address +
                ", status='" + status + '\'' +
                ", availableCoupon=" + availableCoupon+
                ", bounty='" + bounty + '\'' +
                ", point=" + point +
                ", already_cut=" + already_cut +
                '}';
    }
}
