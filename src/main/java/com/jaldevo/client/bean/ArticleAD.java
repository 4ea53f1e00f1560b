/*
 * An advert for an article list, holding a title, a picture address and a Url object that
 * describes the target.
 */
package com.jaldevo.client.bean;

public class ArticleAD extends BaseBean {

    /**
     * title : jaldevo_glence_banner
     * picture_url :
     * url : {"type":"brand","id":"1403","title":""}
     */

    private String title;
    private String picture_url;
    /**
     * url is a nested object, not a string. In the sample it names a target type, an id and a
     * title.
     */
    private Url url;

    public void setTitle(String title){
        this.title=title;
    }


    public String getTitle() {
        return title;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }


}
