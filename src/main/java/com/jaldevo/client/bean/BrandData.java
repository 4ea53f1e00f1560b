/*
 * Keeps one process-wide copy of vendor and brand data. getInstance creates the single instance
 * lazily on first call, and update copies another BrandData's vendor and brand map into it.
 */
package com.jaldevo.client.bean;

import java.util.List;
import java.util.Map;

public class BrandData extends BaseBean {

    /**
     * vendor : {"vendor_id":"V397762","brands":[{"brand_id":"1381","title":"奢饰品"},{"brand_id":"1313","title":"运动品牌"},{"brand_id":"1314","title":"仿名牌"},{"brand_id":"1315","title":"国际品牌"},{"brand_id":"1316","title":"平价品牌"},{"brand_id":"0","title":"其他"}]}
     * brands : {"其他":[{"brand_id":"0","logo_url":"","title":"未分类"}]}
     */

    private static BrandData instance = null;
    private Vendor vendor;
    /**
     * brands maps a group title to that group's brand list. The sample has one group holding one
     * brand.
     */
    private Map<String, List<Brand>> brands;

    private BrandData() {

    }

    public static BrandData getInstance() {
        if (instance == null) {
            synchronized (BrandData.class) {
                if (instance == null) {
                    instance = new BrandData();
                }
            }
        }
        return instance;
    }

    /**
     * Takes references from data, not copies, so later changes to data's map also show here. data
     * must not be null.
     */
    public void update(BrandData data) {
        vendor = data.getVendor();
        brands = data.getBrands();
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setBrands(Map<String, List<Brand>> brands) {
        this.brands = brands;
    }

    public Map<String, List<Brand>> getBrands() {
        return brands;
    }
}
