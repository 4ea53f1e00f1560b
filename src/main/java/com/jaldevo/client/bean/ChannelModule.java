package com.jaldevo.client.bean;

/**
 * A channel entry of the mall page; module_code tells which screen it opens.
 */
public class ChannelModule extends BaseBean {

    private String module_code;
    private String module_name;
    private String module_icon;
    private String url;
    /**
     * Set by the screens, not sent by the server.
     */
    private boolean show;

    public String getModule_code() {
        return module_code;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_icon() {
        return module_icon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
