/*
 * Draw page data: the draw being viewed in detail and a list of other draws, both held as
 * DrawDetail. toString joins the two, and it relies on DrawDetail's own toString for readable
 * output.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class Draw extends BaseBean {


    /**
     * detail : {"is_involved":0,"draw_status":"1","draw_release_id":"","draw_store_id":"","draw_title":"","draw_open_price":"","draw_ex_size":"","follow_count":"0","registration_count":"0","draw_id":"","draw_ex_quantity":"","draw_open_time":"2017-10-18 10:00:00","draw_commission":"","feature":{"feature_id":"","picture":{"picture_id":"","picture_url":""},"brand":{"brand_id":"","logo_url":""},"title":"","size":{"size_id":"","title":""},"color":{"color_id":"","title":""},"distribution_id":"","stock":0},"is_followed":0,"registration_id":"","draw_country_id":"","is_involved_registered":0,"draw_price":""}
     * other : [{"is_involved":0,"draw_status":"1","draw_release_id":"","draw_store_id":"","draw_title":"","draw_open_price":"","draw_ex_size":"","follow_count":"0","registration_count":"0","draw_id":"","draw_ex_quantity":"","draw_open_time":"2017-10-18 10:00:00","draw_commission":"","feature":{"feature_id":"","picture":{"picture_id":"","picture_url":""},"brand":{"brand_id":"","logo_url":""},"title":"","size":{"size_id":"","title":""},"color":{"color_id":"","title":""},"distribution_id":"","stock":0},"is_followed":0,"registration_id":"","draw_country_id":"","is_involved_registered":0,"draw_price":""}]
     */

    private DrawDetail detail;
    /**
     * other holds the draws shown beside the main one. In the sample each entry has the same shape
     * as detail, mixing number values such as is_involved with quoted text values such as
     * draw_status.
     */
    private List<DrawDetail> other;

    public DrawDetail getDetail() {
        return detail;
    }

    public void setDetail(DrawDetail detail) {
        this.detail = detail;
    }

    public List<DrawDetail> getOther() {
        return other;
    }

    public void setOther(List<DrawDetail> other) {
        this.other = other;
    }

    @Override
    public String toString() {
        return "Draw{" +
                "detail=" + detail +
                ", other=" + other +
                '}';
    }
}
