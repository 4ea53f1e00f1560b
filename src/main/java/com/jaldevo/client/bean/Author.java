package com.jaldevo.client.bean;

/**
 * A user as shown beside a post, an article or a comment.
 */
public class Author extends BaseBean {

    private String user_id;
    private String username;
    private String nick_name;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
