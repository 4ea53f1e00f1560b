package com.jaldevo.client.bean;

import java.util.List;

/**
 * The content of a trade comment: its texts, the first of which is shown.
 */
public class CommentContent extends BaseBean {

    private List<String> text;

    public List<String> getText() {
        return text;
    }
}
