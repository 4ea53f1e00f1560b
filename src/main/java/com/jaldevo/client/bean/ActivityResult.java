/*
 * Holds a draw event's result as read from a server reply. It has a title, a draw time and two
 * counts, all stored as strings. It also has a list of stock entries per size and a list of users,
 * each with a win flag. The class has only getters and setters and does no parsing or checking.
 */
package com.jaldevo.client.bean;

import java.util.List;

public class ActivityResult {


    /**
     * title :
     * draw_time : 2017-10-18 10:00:00
     * draw_quantity :
     * ticket_count :
     * stock_data : [{"release_id":"","store_id":"","logo_url":"","title":"","size":"M","stock":"20"}]
     * winner_user : [{"user_name":"","logo_url":"","release_id":"","store_id":"","is_win":"0","size":"M"}]
     */

    private String title;
    /**
     * The draw time is text with a date and a time to the second, so parse it before comparing two
     * times.
     */
    private String draw_time;
    /**
     * The quantity and the ticket count are strings, not numbers, so callers must parse them and
     * must handle empty text.
     */
    private String draw_quantity;
    private String ticket_count;
    private List<StockData> stock_data;
    /**
     * Each winner entry carries is_win as text, "0" in the sample, so filtering for winners means
     * comparing strings.
     */
    private List<WinnerUser> winner_user;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDraw_time() {
        return draw_time;
    }

    public void setDraw_time(String draw_time) {
        this.draw_time = draw_time;
    }

    public String getDraw_quantity() {
        return draw_quantity;
    }

    public void setDraw_quantity(String draw_quantity) {
        this.draw_quantity = draw_quantity;
    }

    public String getTicket_count() {
        return ticket_count;
    }

    public void setTicket_count(String ticket_count) {
        this.ticket_count = ticket_count;
    }

    public List<StockData> getStock_data() {
        return stock_data;
    }

    public void setStock_data(List<StockData> stock_data) {
        this.stock_data = stock_data;
    }

    public List<WinnerUser> getWinner_user() {
        return winner_user;
    }

    public void setWinner_user(List<WinnerUser> winner_user) {
        this.winner_user = winner_user;
    }

}
