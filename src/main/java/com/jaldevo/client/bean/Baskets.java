/*
 * Represents one shopping-basket line. It holds basket and user ids, feature and barcode ids, a
 * quantity, a channel, a type, two times and a distribution id. It also holds the nested Feature
 * and BarCode details, an available stock, and two booleans, isCheck and isShow, that the sample
 * reply does not contain. The class is Serializable, so Feature and BarCode must be too. toString
 * lists every field, which makes a logged basket easy to read.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;

public class Baskets implements Serializable {

    /**
     * basket_id : 4CC37365A28928C9E
     * feature_id : FD41154DCF832426C
     * barcode_id : 1000000004
     * qty : 2
     * user_id : 1CC6A864ADB75883C
     * channel_id : 20000C935D81F48FA
     * type : buy
     * add_time : 1510278468
     * expirty : 1510364868
     * distribution_id :
     * feature : {"feature_id":"FD41154DCF832426C","title":"minima束口背包TX160026","picture":{"picture_id":"","picture_url":""},"brand":{"brand_id":"B22950","logo_url":""},"price":{"market_price":2999,"sale_price":2399},"store":{"store_id":"500849C5B7FD23F60","title":"EG7388767184303"},"catalog":{"brand_category_id":"C03824","title":"新款"},"article":{"article_id":"","title":""},"size":{"size_id":"M","title":"M"},"color":{"color_id":"01","title":"黄色"},"provider":{"provider_id":"","title":"","location":""}}
     */

    private String basket_id;
    private String feature_id;  //规格号
    private String barcode_id;  //商品号
    /**
     * qty is text, "2" in the sample. A total needs Integer.parseInt, which throws on empty or
     * non-numeric text.
     */
    private String qty;
    private String user_id;
    private String channel_id;
    private String type;
    /**
     * add_time and expirty are numeric strings. In the sample expirty is 86400 larger than
     * add_time, and both must be parsed before any comparison or subtraction.
     */
    private String add_time;
    /**
     * The field is spelt expirty, the same spelling as the key in the sample reply, and renaming
     * it would break that match for name-based mapping.
     */
    private String expirty;
    private String distribution_id;
    private Feature feature;
    /**
     * barcode is missing from the sample above, but it appears in BasketsData's sample. There its
     * feature_id differs from the basket's own feature_id.
     */
    private BarCode barcode;
    /**
     * availableStock is text here, while BasketsData's sample sends availableStock as a number
     * inside the barcode object.
     */
    private String availableStock;
    /**
     * isCheck and isShow default to false, and setCheck and setShow are their only writers in this
     * class.
     */
    private boolean isCheck;
    private boolean isShow;

    public String getBasket_id() {
        return basket_id;
    }

    public void setBasket_id(String basket_id) {
        this.basket_id = basket_id;
    }

    public String getFeature_id() {
        return feature_id;
    }

    public void setFeature_id(String feature_id) {
        this.feature_id = feature_id;
    }

    public String getBarcode_id() {
        return barcode_id;
    }

    public void setBarcode_id(String barcode_id) {
        this.barcode_id = barcode_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExpirty() {
        return expirty;
    }

    public void setExpirty(String expirty) {
        this.expirty = expirty;
    }

    public String getDistribution_id() {
        return distribution_id;
    }

    public void setDistribution_id(String distribution_id) {
        this.distribution_id = distribution_id;
    }

    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    public void setBarcode(BarCode barcode) {
        this.barcode = barcode;
    }

    public BarCode getBarcode() {
        return barcode;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The nested feature and barcode print through their own toString methods.
     */
    @Override
    public String toString() {
        return "Baskets{" +
                "basket_id='" + basket_id + '\'' +
                ", feature_id='" + feature_id + '\'' +
                ", barcode_id='" + barcode_id + '\'' +
                ", qty='" + qty + '\'' +
                ", user_id='" + user_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", type='" + type + '\'' +
                ", add_time='" + add_time + '\'' +
                ", expirty='" + expirty + '\'' +
                ", distribution_id='" + distribution_id + '\'' +
                ", feature=" + feature +
                ", barcode=" + barcode +
                ", availableStock='" + availableStock + '\'' +
                ", isCheck=" + isCheck +
                ", isShow=" + isShow +
                '}';
    }
}
