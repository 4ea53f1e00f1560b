package com.jaldevo.client.bean;

import java.util.List;

/**
 * A top category with its child categories.
 */
public class Category extends CategoryName {

    private List<CategoryName> childs;
    /**
     * The category picked in the list. Set by the screens, not sent by the server.
     */
    private boolean check;

    public List<CategoryName> getChilds() {
        return childs;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
