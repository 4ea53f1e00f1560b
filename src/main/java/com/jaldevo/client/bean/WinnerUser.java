/*
 * Plain holder for three strings: nick name, ticket number and avatar. Unlike the other beans
 * here, it does not extend BaseBean, and none of its setters check their input.
 */
package com.jaldevo.client.bean;

public class WinnerUser {

    private String nick_name;
    private String ticket_number;
    private String avatar;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTicket_number() {
        return ticket_number;
    }

    public void setTicket_number(String ticket_number) {
        this.ticket_number = ticket_number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
