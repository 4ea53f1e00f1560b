package com.jaldevo.client.bean;

/**
 * The points that an order may use, and what they are worth.
 */
public class Point extends BaseBean {

    private int maxUsePoint;
    private int money;

    public int getMaxUsePoint() {
        return maxUsePoint;
    }

    public int getMoney() {
        return money;
    }
}
