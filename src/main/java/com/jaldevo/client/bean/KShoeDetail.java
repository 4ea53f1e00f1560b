package com.jaldevo.client.bean;

import java.util.List;

/**
 * A shoe of the price lines. gains, ave_price and pre_ave_price are integer strings; k holds the
 * chart points and k_list the table rows.
 */
public class KShoeDetail extends BaseBean {

    private String k_feature_id;
    private String sale_feature_id;
    private String title;
    private String sn;
    private String picture_url;
    private List<String> banner;
    private String release_date;
    private String price;
    private String ave_price;
    private String pre_ave_price;
    private String gains;
    private Week week;
    private List<KData> k;
    private List<KData> k_list;
    private List<KShoeDetail> relationFeature;
    /**
     * The shoe picked in the list. Set by the screens, not sent by the server.
     */
    private boolean check;

    public String getK_feature_id() {
        return k_feature_id;
    }

    public String getSale_feature_id() {
        return sale_feature_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSn() {
        return sn;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public List<String> getBanner() {
        return banner;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getPrice() {
        return price;
    }

    public String getAve_price() {
        return ave_price;
    }

    public String getPre_ave_price() {
        return pre_ave_price;
    }

    public String getGains() {
        return gains;
    }

    public Week getWeek() {
        return week;
    }

    public List<KData> getK() {
        return k;
    }

    public List<KData> getK_list() {
        return k_list;
    }

    public List<KShoeDetail> getRelationFeature() {
        return relationFeature;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The week's summary: day is the label shown, with the week's high and low.
     */
    public static class Week extends BaseBean {

        private String day;
        private String max_price;
        private String min_price;

        public String getDay() {
            return day;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMin_price() {
            return min_price;
        }
    }
}
