/*
 * A cart reply: the user's basket lines plus a list of hot-selling Feature items. It is
 * Serializable, so Baskets and Feature must be too. Both lists stay null when they are never set.
 */
package com.jaldevo.client.bean;

import java.io.Serializable;
import java.util.List;

public class CartData implements Serializable {

    private List<Baskets> basket;

    private List<Feature> hot_sale_feature;

    public List<Baskets> getBasket() {
        return basket;
    }

    public void setBasket(List<Baskets> basket) {
        this.basket = basket;
    }

    public List<Feature> getHot_sale_feature() {
        return hot_sale_feature;
    }

    public void setHot_sale_feature(List<Feature> hot_sale_feature) {
        this.hot_sale_feature = hot_sale_feature;
    }

}
