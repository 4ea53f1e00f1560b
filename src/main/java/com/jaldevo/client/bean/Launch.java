/*
 * Holds one group-buy launch as string fields, plus the linked GroupData and the list of joined
 * users. Each field has a getter and a setter, and toString prints every field. No method checks
 * or converts a value, so status codes, counts, prices and timestamps all stay strings that
 * callers must parse themselves.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * 拼团发起人
 */

public class Launch {

    /**
     * The codes are strings, so a check for the in-progress state must compare against "2" as
     * text, not the int 2. Null means the field was never set.
     */
    private String launch_status; // 本单拼团状态 0:立即支付；1:待支付；2:拼团中；3:拼团失败；4:拼团成功；
    private String launch_user_id; // 发起人用户id
    /**
     * group_count and joined_count are both unparsed strings. Remaining seats need both parsed
     * first: for example, "5" and "3" give 2.
     */
    private String group_count; // 拼团所需人数
    private String group_price;	// 拼团价
    /**
     * start_time and expire_time are kept as raw strings. A countdown needs both converted to
     * numbers by the caller before subtracting.
     */
    private String start_time;  // 拼团开始时间-时间戳
    private String expire_time; // 拼团结束时间-时间戳
    private String joined_count; // 已有多少人参团
    private String piece_group_id; // 拼团id
    private String piece_group_launch_id; // 拼团发起id
    /**
     * Only 1 and 0 are described. Any other value, including null, is left for callers to
     * interpret.
     */
    private String can_join; // 1是可以参团,0是不可以参团
    private String size;
    private String style;
    private String payment_amount;
    /**
     * The accessors for this field are named getGroupData and setGroupData, not after piece_group.
     * Null until setGroupData is called.
     */
    private GroupData piece_group;
    /**
     * Null until set. getJoinedUsers returns this same list reference, so a caller that adds to or
     * removes from it changes this object's list.
     */
    private List<User> joinedUsers; //参团成员

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getCan_join() {
        return can_join;
    }

    public void setCan_join(String can_join) {
        this.can_join = can_join;
    }

    public List<User> getJoinedUsers() {
        return joinedUsers;
    }

    public void setJoinedUsers(List<User> joinedUsers) {
        this.joinedUsers = joinedUsers;
    }

    /**
     * Returns the piece_group field under a different name than the field itself.
     */
    public GroupData getGroupData() {
        return piece_group;
    }

    public void setGroupData(GroupData piece_group) {
        this.piece_group = piece_group;
    }



    public String getLaunch_status() {
        return launch_status;
    }

    public void setLaunch_status(String launch_status) {
        this.launch_status = launch_status;
    }

    public String getLaunch_user_id() {
        return launch_user_id;
    }

    public void setLaunch_user_id(String launch_user_id) {
        this.launch_user_id = launch_user_id;
    }

    public String getGroup_count() {
        return group_count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getJoined_count() {
        return joined_count;
    }

    public void setJoined_count(String joined_count) {
        this.joined_count = joined_count;
    }

    public String getPiece_group_id() {
        return piece_group_id;
    }

    public void setPiece_group_id(String piece_group_id) {
        this.piece_group_id = piece_group_id;
    }

    public String getPiece_group_launch_id() {
        return piece_group_launch_id;
    }

    public void setPiece_group_launch_id(String piece_group_launch_id) {
        this.piece_group_launch_id = piece_group_launch_id;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the nested piece_group and joinedUsers, whose own
        // toString output is embedded. A null field prints as "null".
        return "Launch{" +
                "launch_status='" + launch_status + '\'' +
                ", launch_user_id='" + launch_user_id + '\'' +
                ", group_count='" + group_count + '\'' +
                ", group_price='" + group_price + '\'' +
                ", start_time='" + start_time + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", joined_count='" + joined_count + '\'' +
                ", piece_group_id='" + piece_group_id + '\'' +
                ", piece_group_launch_id='" + piece_group_launch_id + '\'' +
                ", can_join='" + can_join + '\'' +
                ", size='" + size + '\'' +
                ", style='" + style + '\'' +
                ", payment_amount='" + payment_amount + '\'' +
                ", piece_group=" + piece_group +
                ", joinedUsers=" + joinedUsers +
                '}';
    }
}
