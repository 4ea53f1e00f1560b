package com.jaldevo.client.bean;

/**
 * A release of the time line. check marks the one shown.
 */
public class TimeLine extends Feature {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
