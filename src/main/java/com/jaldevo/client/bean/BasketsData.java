/*
 * Wraps the list of baskets that one reply returns under the key "baskets".
 */
package com.jaldevo.client.bean;

import java.util.List;

public class BasketsData {

    /**
     * baskets : [{"basket_id":"4CC37365A28928C9E","feature_id":"FD41154DCF832426C","barcode_id":"1000000004","qty":"2","user_id":"1CC6A864ADB75883C","channel_id":"20000C935D81F48FA","type":"buy","add_time":"1510278468","expirty":"1510364868","distribution_id":"","feature":{"feature_id":"FD41154DCF832426C","title":"minima束口背包TX160026","picture":{"picture_id":"","picture_url":""},"brand":{"brand_id":"B22950","logo_url":""},"price":{"market_price":2999,"sale_price":2399},"store":{"store_id":"500849C5B7FD23F60","title":"EG7388767184303"},"catalog":{"brand_category_id":"C03824","title":"新款"},"article":{"article_id":"","title":""},"size":{"size_id":"M","title":"M"},"color":{"color_id":"01","title":"黄色"},"provider":{"provider_id":"","title":"","location":""}},"barcode":{"feature_id":"FD51ECAFE9A6D87AF","barcode_id":"2000000003","availableStock":20,"barcode":"","size":{"size_id":"S","title":"M"},"color":{"color_id":"01","title":"黄色"}}}]
     */

    private List<Baskets> baskets;

    /**
     * The accessors are named BasketsList while the field is baskets. A serializer that reads
     * fields matches the sample key "baskets", but a tool that goes by getter names would see
     * basketsList. The list is stored and returned as is, without a copy, so every caller shares
     * it.
     */
    public void setBasketsList(List<Baskets> basketsList) {
        this.baskets = basketsList;
    }

    public List<Baskets> getBasketsList() {
        return baskets;
    }
}
