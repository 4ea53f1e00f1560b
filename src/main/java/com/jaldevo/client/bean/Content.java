package com.jaldevo.client.bean;

/**
 * One block of a detail page: type is "pic", "text", "video", "videoUrl" or "feature", and value holds
 * the text, image url or video url.
 */
public class Content extends BaseBean {

    private String type;
    private String value;
    private String pic;
    private String feature_name;
    private String picture_url;
    private String sale_price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPic() {
        return pic;
    }

    public String getFeature_name() {
        return feature_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getSale_price() {
        return sale_price;
    }
}
