package com.jaldevo.client.bean;

/**
 * One point of a price line. time is in Unix seconds, create_time the label shown.
 */
public class KData extends BaseBean {

    private String price;
    private String ave_price;
    private String max_price;
    private String min_price;
    private String time;
    private String create_time;
    /**
     * Shaded row of the table. Set by the screens, not sent by the server.
     */
    private boolean deep;

    public String getPrice() {
        return price;
    }

    public String getAve_price() {
        return ave_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getTime() {
        return time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isDeep() {
        return deep;
    }

    public void setDeep(boolean deep) {
        this.deep = deep;
    }
}
