/*
 * Pairs a user's id and avatar with an optional DrawUser holding the raffle identity; both classes
 * are fixed once built, as they have only constructors and getters.
 */
package com.jaldevo.client.entity;

/**
 * The logged-in user and the raffle identity (draw_user) bound to it.
 */
public class UserEntity {
    private String user_id;
    private String avatar;
    /**
     * May be null when no raffle identity is bound, so callers must check it before reading its
     * fields.
     */
    private DrawUser draw_user;

    public UserEntity(String user_id, String avatar, DrawUser draw_user) {
        this.user_id = user_id;
        this.avatar = avatar;
        this.draw_user = draw_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public DrawUser getDraw_user() {
        return draw_user;
    }

    /**
     * Keeps the raffle identity's info_id, name, idno, city and certification flag together.
     */
    public static class DrawUser {
        private String info_id;
        private String name;
        private String idno;
        private String city;
        private boolean is_certificated;

        public DrawUser(String info_id, String name, String idno, String city, boolean is_certificated) {
            this.info_id = info_id;
            this.name = name;
            this.idno = idno;
            this.city = city;
            this.is_certificated = is_certificated;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getName() {
            return name;
        }

        public String getIdno() {
            return idno;
        }

        public String getCity() {
            return city;
        }

        /**
         * The getter keeps the field's own is_ prefix, which gives the doubled name.
         */
        public boolean isIs_certificated() {
            return is_certificated;
        }
    }
}
