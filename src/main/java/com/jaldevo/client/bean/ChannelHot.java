/*
 * One hot-activity entry in a channel. It holds activity and channel ids, an image, a category
 * that names what target_id points at, an order index and a disabled flag. All values are strings
 * with plain getters and setters.
 */
package com.jaldevo.client.bean;

public class ChannelHot extends BaseBean {


    /**
     * activity_id : B52745
     * channel_id : 1
     * image_url :
     * category : brand
     * target_id : B00179
     * order_index : 0
     * disabled : 0
     */

    private String activity_id;
    private String channel_id;
    private String image_url;
    /**
     * category and target_id belong together; the sample pairs "brand" with a brand id.
     */
    private String category;
    private String target_id;
    /**
     * order_index and disabled are numeric text, "0" in the sample. Sort or test them after
     * parsing or by string comparison, not as ints.
     */
    private String order_index;
    private String disabled;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }


}
