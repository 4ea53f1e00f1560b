/*
 * Carries one feature's data as a flat bean: mostly strings, plus lists of nested beans, a string
 * map, two boolean flags and single links to StockInfo, KShoeDetail and GroupData. Each accessor
 * reads or writes only its own field, except that getPieceGroup/setPieceGroup and
 * getGroupData/setGroupData share pieceGroup. No method parses, checks or derives anything, so
 * every value comes back exactly as it was set. A GroupData can point back to a Feature, so the
 * two beans may form a cycle.
 */
package com.jaldevo.client.bean;

import java.util.List;
import java.util.Map;

public class Feature extends BaseBean {
    /**
     * Every String field starts null and stays null until its setter runs; no field gets a default
     * and no setter checks its argument.
     */
    private String countStock;
    private String feature_id;
    private String  picture_url;
    private String video_url;
    private String  title;
    private String  summary;
    private String collectCount;
    /**
     * List fields hold the very list passed to their setter, and getters return that same object,
     * so edits made through either side change this bean.
     */
    private List<Picture> pictures;
    private String yaohaoing;
    private String  seckill_finish_time;
    private String  seckill_start_time;
    private String  seckill;
    /**
     * channel_supply_price, biz_supply_price, sale_price and price are all separate strings;
     * nothing here relates them or converts them to numbers.
     */
    private String  channel_supply_price;
    private String  mark_image_url;
    private String  biz_supply_price;
    private String  limitbuy_count;
    private String  offline_manual;
    private String  discount_rate;
    private String  enable_discount;
    private String  order_rules;
    private String  root_id;
    private String  channel_id;
    private String  gender;
    private String  buy_views;
    private String  free_ship;
    private String  pageviews;
    private String  user_id;
    private String  shop_id;
    private String  biz_id;
    private String  shop_types;
    private String  status;
    private String elect_time;
    private String  advance_sale;
    private String  sale_price;
    private String  sn;
    private String  price;
    private String  group_buy;
    private String sales_type;
    private String  cash_sale;
    private String  sale_mode;
    private String  sale;
    private String  elect;
    private String  release_date;
    private String  create_time;
    private String  purchase_url;
    private String  size_picture;
    private String sell_out;
    private String shopNumber ;
    /**
     * isFirst and isLast are primitive booleans, so they read false until set; their accessors
     * follow the boolean bean pattern isFirst/setFirst, giving bean properties named first and
     * last.
     */
    private boolean isFirst;
    private boolean isLast;
    private String min_price;
    private String max_price;
    private String sevenday_refund;
    private String service_item;
    private String content;
    private List<Tags> tags;
    private List<Content> contents;
    private List<Service> service_items;
    private List<Brand> brands;
    private List<Subject> subjects;
    private List<Banner> banners;
    private String didRate;
    private String customerServiceID;
    private StockInfo stockInfo;
    private String feature_title;
    /**
     * related_feature holds Related_Feature beans, a type distinct from Feature itself.
     */
    private List<Related_Feature> related_feature;
    private String encourage;
    private String cutting_limit;
    private String share_cutting_feature_id;
    private String already_cut;
    /**
     * Coupons reuse the Favour bean, the same type GroupOrder keeps in availableCoupon.
     */
    private List<Favour> coupon;
    private String video_url_url;
    private String count_stores;
    private String apply_count;
    private String release_feature_id;
    private KShoeDetail k;
    /**
     * The setter stores the given map itself, so a null map makes getStylePics return null, not an
     * empty map.
     */
    private Map<String , String> stylePics;
    /**
     * comments uses SourceComment beans and is separate from the content and contents fields.
     */
    private List<SourceComment> comments;
    private String shareCode;
    /**
     * pieceGroup is exposed under two property names, pieceGroup and groupData, by two accessor
     * pairs over this one field.
     */
    private GroupData pieceGroup;

    /**
     * Returns what getGroupData returns; a write through either setter is seen by both getters.
     */
    public GroupData getPieceGroup() {
        return pieceGroup;
    }

    public void setPieceGroup(GroupData pieceGroup) {
        this.pieceGroup = pieceGroup;
    }

    /**
     * countStock is a string kept apart from the stockInfo bean; getCountStock returns it
     * unparsed.
     */
    public String getCountStock() {
        return countStock;
    }
    public void setCountStock(String countStock) {
        this.countStock = countStock;
    }

    // Alias accessors for pieceGroup
    public GroupData getGroupData() {
        return pieceGroup;
    }

    /**
     * Replaces pieceGroup, so a later getPieceGroup sees this value too; passing null clears the
     * group for both accessor pairs.
     */
    public void setGroupData(GroupData groupData) {
        this.pieceGroup = groupData;
    }

    /**
     * cutting_limit and already_cut are strings here, while GroupOrder keeps already_cut as an
     * int, so moving the value between the two beans needs an explicit conversion.
     */
    public void setCutting_limit(String cutting_limit){
        this.cutting_limit = cutting_limit;
    }
    public String getCutting_limit(){
        return cutting_limit;
    }
    public void setShare_cutting_feature_id(String share_cutting_feature_id){
        this.share_cutting_feature_id = share_cutting_feature_id;
    }
    public String getShare_cutting_feature_id(){
        return share_cutting_feature_id;
    }
    public void setAlready_cut(String already_cut){
        this.already_cut = already_cut;
    }
    public String getAlready_cut(){
        return already_cut;
    }
    /**
     * Keeps the caller's list reference as is; a null argument is stored as null.
     */
    public void setCoupon(List<Favour> coupon){
        this.coupon = coupon;
    }
    public List<Favour> getCoupon(){
        return coupon;
    }
    public void setVideo_url(String video_url){
        this.video_url = video_url;
    }
    public String getVideo_url(){
        return video_url;
    }
    /**
     * video_url_url has its own field, independent of video_url; setting one leaves the other
     * unchanged.
     */
    public void setVideo_url_url(String video_url_url){
        this.video_url_url = video_url_url;
    }
    public String getVideo_url_url(){
        return video_url_url;
    }
    /**
     * count_stores and apply_count are strings, so any arithmetic on them requires the caller to
     * parse them first.
     */
    public void setCount_stores(String count_stores){
        this.count_stores = count_stores;
    }
    public String getCount_stores(){
        return count_stores;
    }
    public void setApply_count(String apply_count){
        this.apply_count = apply_count;
    }
    public String getApply_count(){
        return apply_count;
    }
    public void setStylePics(Map<String,String> stylePics){
        this.stylePics = stylePics;
    }
    public Map<String,String> getStylePics(){
        return stylePics;
    }
    /**
     * release_feature_id and share_cutting_feature_id are separate id strings, neither linked to
     * feature_id by any code here.
     */
    public void setRelease_feature_id(String release_feature_id){
        this.release_feature_id = release_feature_id;
    }
    public String getRelease_feature_id(){
        return release_feature_id;
    }
    public void setService_item(String service_item){
        this.service_item = service_item;
    }
    public String getService_item(){
        return service_item;
    }
    public void setK(KShoeDetail k){
        this.k = k;
    }
    public KShoeDetail getK(){
        return k;
    }
    /**
     * Returns the stored SourceComment list itself, so a caller that adds or removes entries
     * changes this bean's comments.
     */
    public List<SourceComment> getComments() {
        return comments;
    }

    public void setComments(List<SourceComment> comments) {
        this.comments = comments;
    }

    public void setSubjects(List<Subject> subjects){
        this.subjects = subjects;
    }
    public List<Subject> getSubjects(){
        return subjects;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getFeature_title() {
        return feature_title;
    }
    public void setFeature_title(String feature_title) {
        this.feature_title = feature_title;
    }
    public String getEncourage() {
        return encourage;
    }
    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }
    /**
     * content is one string and contents a list of Content beans; the two are separate fields and
     * setting one does not touch the other.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * Stores the banner list reference unchanged; duplicates or null entries in it are kept as
     * given.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }
    public List<Banner> getBanners() {
        return banners;
    }
    public void setSell_out(String sell_out) {
        this.sell_out = sell_out;
    }
    public String getSell_out() {
        return sell_out;
    }


    /**
     * rank is declared here among the methods rather than with the other fields, but it is an
     * ordinary private string with a plain getter and setter.
     */
    private String  rank;
    public void setRank(String rank){
        this.rank = rank;
    }
    public String getRank() {
        return rank;
    }

    /**
     * min_price and max_price are independent strings; nothing here compares them, so a caller
     * cannot assume the minimum is at most the maximum or that either parses as a number.
     */
    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    /**
     * Assigns the flag directly; isFirst and isLast are independent, so both may be true or both
     * false at once.
     */
    public void setLast(boolean last) {
        isLast = last;
    }
    public boolean isLast() {
        return isLast;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * shopNumber is a separate string from shop_id; setting one leaves the other untouched.
     */
    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }
    public String getShopNumber() {
        return shopNumber;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public List<Service> getService_items() {
        return service_items;
    }

    public void setService_items(List<Service> service_items) {
        this.service_items = service_items;
    }

    public List<Related_Feature> getRelated_feature() {
        return related_feature;
    }

    public void setRelated_feature(List<Related_Feature> related_feature) {
        this.related_feature = related_feature;
    }

    public String getDidRate() {
        return didRate;
    }

    public void setDidRate(String didRate) {
        this.didRate = didRate;
    }

    public String getCustomerServiceID() {
        return customerServiceID;
    }

    public void setCustomerServiceID(String customerServiceID) {
        this.customerServiceID = customerServiceID;
    }

    /**
     * Holds a single StockInfo reference, separate from the countStock string; setting either
     * leaves the other as it was.
     */
    public void setStockInfo(StockInfo stockInfo){
        this.stockInfo = stockInfo;
    }
    public StockInfo getStockInfo() {
        return stockInfo;
    }
    public void setSevenday_refund(String sevenday_refund) {
        this.sevenday_refund = sevenday_refund;
    }
    public String getSevenday_refund() {
        return sevenday_refund;
    }


    /**
     * GroupData keeps its own feature_id and its own Feature link; nothing here keeps them in step
     * with this field.
     */
    public String getFeature_id() {
        return feature_id;
    }
    public void setFeature_id(String feature_id) {
        this.feature_id = feature_id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getCollectCount() {
        return collectCount;
    }
    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
    /**
     * pictures is a list of Picture beans, separate from the single picture_url string set at the
     * end of the class.
     */
    public List<Picture> getPictures() {
        return pictures;
    }
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }
    public String getYaohaoing() {
        return yaohaoing;
    }
    public void setYaohaoing(String yaohaoing) {
        this.yaohaoing = yaohaoing;
    }
    /**
     * seckill_start_time and seckill_finish_time are plain strings; no order between them is
     * enforced and nothing turns them into dates.
     */
    public String getSeckill_finish_time() {
        return seckill_finish_time;
    }
    public void setSeckill_finish_time(String seckill_finish_time) {
        this.seckill_finish_time = seckill_finish_time;
    }
    public String getSeckill_start_time() {
        return seckill_start_time;
    }
    public void setSeckill_start_time(String seckill_start_time) {
        this.seckill_start_time = seckill_start_time;
    }
    public String getSeckill() {
        return seckill;
    }
    public void setSeckill(String seckill) {
        this.seckill = seckill;
    }
    public String getChannel_supply_price() {
        return channel_supply_price;
    }
    public void setChannel_supply_price(String channel_supply_price) {
        this.channel_supply_price = channel_supply_price;
    }
    public String getMark_image_url() {
        return mark_image_url;
    }
    public void setMark_image_url(String mark_image_url) {
        this.mark_image_url = mark_image_url;
    }
    public String getBiz_supply_price() {
        return biz_supply_price;
    }
    public void setBiz_supply_price(String biz_supply_price) {
        this.biz_supply_price = biz_supply_price;
    }
    public String getLimitbuy_count() {
        return limitbuy_count;
    }
    public void setLimitbuy_count(String limitbuy_count) {
        this.limitbuy_count = limitbuy_count;
    }
    public String getOffline_manual() {
        return offline_manual;
    }
    public void setOffline_manual(String offline_manual) {
        this.offline_manual = offline_manual;
    }
    /**
     * discount_rate and enable_discount are independent strings, so reading the rate alone says
     * nothing about what enable_discount holds.
     */
    public String getDiscount_rate() {
        return discount_rate;
    }
    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }
    public String getEnable_discount() {
        return enable_discount;
    }
    public void setEnable_discount(String enable_discount) {
        this.enable_discount = enable_discount;
    }
    public String getOrder_rules() {
        return order_rules;
    }
    public void setOrder_rules(String order_rules) {
        this.order_rules = order_rules;
    }
    public String getRoot_id() {
        return root_id;
    }
    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }
    public String getChannel_id() {
        return channel_id;
    }
    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getBuy_views() {
        return buy_views;
    }
    public void setBuy_views(String buy_views) {
        this.buy_views = buy_views;
    }
    public String getFree_ship() {
        return free_ship;
    }
    public void setFree_ship(String free_ship) {
        this.free_ship = free_ship;
    }
    public String getPageviews() {
        return pageviews;
    }
    public void setPageviews(String pageviews) {
        this.pageviews = pageviews;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getShop_id() {
        return shop_id;
    }
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public String getBiz_id() {
        return biz_id;
    }
    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }
    public String getShop_types() {
        return shop_types;
    }
    public void setShop_types(String shop_types) {
        this.shop_types = shop_types;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getElect_time() {
        return elect_time;
    }
    public void setElect_time(String elect_time) {
        this.elect_time = elect_time;
    }
    public String getAdvance_sale() {
        return advance_sale;
    }
    public void setAdvance_sale(String advance_sale) {
        this.advance_sale = advance_sale;
    }
    public String getSale_price() {
        return sale_price;
    }
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
    public String getSn() {
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * group_buy is a string unrelated to the pieceGroup object; setting one neither sets nor
     * clears the other.
     */
    public String getGroup_buy() {
        return group_buy;
    }
    public void setGroup_buy(String group_buy) {
        this.group_buy = group_buy;
    }
    /**
     * sales_type, sale_mode, sale and cash_sale are four distinct strings; each accessor pair
     * touches only its own.
     */
    public String getSales_type() {
        return sales_type;
    }
    public void setSales_type(String sales_type) {
        this.sales_type = sales_type;
    }
    public String getCash_sale() {
        return cash_sale;
    }
    public void setCash_sale(String cash_sale) {
        this.cash_sale = cash_sale;
    }
    public String getSale_mode() {
        return sale_mode;
    }
    public void setSale_mode(String sale_mode) {
        this.sale_mode = sale_mode;
    }
    public String getSale() {
        return sale;
    }
    public void setSale(String sale) {
        this.sale = sale;
    }
    public String getElect() {
        return elect;
    }
    public void setElect(String elect) {
        this.elect = elect;
    }
    /**
     * release_date and create_time are strings with no format check, so comparing them as times is
     * the caller's job.
     */
    public String getRelease_date() {
        return release_date;
    }
    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    /**
     * purchase_url is stored without any URL check; an empty or malformed string is kept as given.
     */
    public String getPurchase_url() {
        return purchase_url;
    }
    public void setPurchase_url(String purchase_url) {
        this.purchase_url = purchase_url;
    }
    public String getSize_picture() {
        return size_picture;
    }
    public void setSize_picture(String size_picture) {
        this.size_picture = size_picture;
    }
    /**
     * Single-image string, distinct from the pictures list and from mark_image_url.
     */
    public String getPicture_url() {
        return picture_url;
    }
    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

}
