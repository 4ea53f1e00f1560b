/*
 * Bundles new_list and recommend as KShoeDetail lists, tag as a KTag list, and gains_list as a
 * GainList holding further week and month KShoeDetail lists. Each field stays null until set, and
 * the setters keep the given references.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class KLineList extends BaseBean {


    private List<KShoeDetail> new_list;
    private List<KTag> tag;
    private GainList gains_list;
    private List<KShoeDetail> recommend;

    public void setNew_list(List<KShoeDetail> new_list) {
        this.new_list = new_list;
    }
    public List<KShoeDetail> getNew_list() {
        return new_list;
    }
    public void setTag(List<KTag> tag) {
        this.tag = tag;
    }
    public List<KTag> getTag() {
        return tag;
    }

    public void setGains_list(GainList gains_list) {
        this.gains_list = gains_list;
    }
    public GainList getGains_list() {
        return gains_list;
    }

    public List<KShoeDetail> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<KShoeDetail> recommend) {
        this.recommend = recommend;
    }
}
