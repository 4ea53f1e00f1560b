/*
 * One draw with its title, price, commission, open time, status, the user's registration and a
 * nested feature. Every field is read-only. All of them are strings except is_involved_registered,
 * which is an int, and feature, a DrawFeature whose picture is a Picture object.
 */
package com.jaldevo.client.bean;

/**
 * One draw of Draw (keys as in the sample of Draw).
 */
public class DrawDetail extends BaseBean {

    private String draw_id;
    private String draw_title;
    private String draw_price;
    private String draw_commission;
    private String draw_open_time;
    private String draw_status;
    /**
     * registration_id and registration_count are strings; the count is not parsed here.
     */
    private String registration_id;
    private String registration_count;
    private int is_involved_registered;
    /**
     * An object field, so it is null until filled; reach title and picture through getFeature().
     */
    private DrawFeature feature;

    public String getDraw_id() {
        return draw_id;
    }

    public String getDraw_title() {
        return draw_title;
    }

    public String getDraw_price() {
        return draw_price;
    }

    public String getDraw_commission() {
        return draw_commission;
    }

    public String getDraw_open_time() {
        return draw_open_time;
    }

    public String getDraw_status() {
        return draw_status;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public String getRegistration_count() {
        return registration_count;
    }

    /**
     * Held as an int, unlike the string fields, so it reads 0 when it was never set.
     */
    public int getIs_involved_registered() {
        return is_involved_registered;
    }

    public DrawFeature getFeature() {
        return feature;
    }

    /**
     * The feature of a draw: its title and picture.
     */
    public static class DrawFeature extends BaseBean {
        private String title;
        private Picture picture;

        public String getTitle() {
            return title;
        }

        public Picture getPicture() {
            return picture;
        }
    }
}
