/*
 * Keeps one process-wide order state: getInstance lazily creates and returns it, and its fields
 * hold the address, bar code, express choices, group data, coupons and other order values. Callers
 * fill it through setters, or copy another GroupOrder into it with update. The STATUS_ constants
 * name status strings, but setStatus accepts any string. Unlike the other beans here, it
 * implements Serializable directly instead of extending BaseBean.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOrder implements Serializable {

    public static final String STATUS_ALL = "all";
    public static final String STATUS_PAY = "pay";
    public static final String STATUS_ACCEPT = "accept";
    public static final String STATUS_SERVICE = "service";
    public static final String STATUS_FINISH = "finish";

    private String firstOrderDeduction;
    private Address address;
    private BarCode barcode;
    /**
     * express starts as an empty list, but setExpressList and update replace it with whatever
     * reference they get, including null.
     */
    private List<Express> express = new ArrayList<>();
    private String expressType;
    /**
     * expressPrice and already_cut are ints and default to 0.
     */
    private int expressPrice;
    private String message;
    private GroupData pieceGroup;
    private String status;
    private List<Favour> availableCoupon;
    private String bounty;
    private Point point;
    private int already_cut;


    /**
     * volatile makes the fully constructed instance visible to every thread once the
     * double-checked creation in getInstance assigns it.
     */
    private static volatile GroupOrder instance = null;

    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from creating two instances.
     */
    public static GroupOrder getInstance() {
        if (instance == null)
            synchronized (GroupOrder.class) {
                if (instance == null) {
                    instance = new GroupOrder();
                }
            }
        return instance;
    }

    /**
     * The private constructor leaves getInstance as the only place this class's code creates an
     * instance.
     */
    private GroupOrder() {
    }

    /**
     * Copies nine fields from the given order by reference, so lists and nested beans become
     * shared between the two objects; expressType, expressPrice, message and status keep their
     * current values. A null argument throws NullPointerException at the first getter call.
     */
    public void update(GroupOrder groupOrder) {
        this.pieceGroup = groupOrder.getGroupData();
        express = groupOrder.getExpressList();
        barcode = groupOrder.getBarcode();
        address = groupOrder.getAddress();
        firstOrderDeduction = groupOrder.getFirstOrderDeduction();
        availableCoupon = groupOrder.getAvailableCoupon();
        bounty = groupOrder.getBounty();
        point = groupOrder.getPoint();
        already_cut = groupOrder.getAlready_cut();
    }

    public GroupData getGroupData() {
        return pieceGroup;
    }

    public void setGroupData(GroupData groupData) {
        this.pieceGroup = groupData;
    }

    public BarCode getBarcode() {
        return barcode;
    }

    public void setBarcode(BarCode barcode) {
        this.barcode = barcode;
    }

    public List<Express> getExpressList() {
        return express;
    }

    public void setExpressList(List<Express> express) {
        this.express = express;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public int getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(int expressPrice) {
        this.expressPrice = expressPrice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getFirstOrderDeduction() {
        return firstOrderDeduction;
    }

    public void setFirstOrderDeduction(String firstOrderDeduction) {
        this.firstOrderDeduction = firstOrderDeduction;
    }

    /**
     * Prints pieceGroup under the label groupData and leaves out expressType, expressPrice and
     * message.
     */
    @Override
    public String toString() {
        return "GroupOrder{" +
                "firstOrderDeduction='" + firstOrderDeduction + '\'' +
                ", address=" + address +
                ", barcode=" + barcode +
                ", express=" + express +
                ", groupData=" + pieceGroup +
                ", status='" + status + '\'' +
                ", availableCoupon=" + availableCoupon +
                ", bounty='" + bounty + '\'' +
                ", point=" + point +
                ", already_cut=" + already_cut +
                '}';
    }
}
