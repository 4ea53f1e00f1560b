/*
 * Holds two KShoeDetail lists, week and month, that KLineList reaches through gains_list. Both
 * stay null until set, and the setters store the lists as given.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class GainList extends BaseBean {
    private List<KShoeDetail> week;
    private List<KShoeDetail> month;

    public List<KShoeDetail> getWeek() {
        return week;
    }

    public void setWeek(List<KShoeDetail> week) {
        this.week = week;
    }

    public List<KShoeDetail> getMonth() {
        return month;
    }

    public void setMonth(List<KShoeDetail> month) {
        this.month = month;
    }
}
