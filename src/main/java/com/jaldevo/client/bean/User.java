/*
 * Holds the signed-in user's profile as one process-wide object and mirrors most of it into Hawk
 * key-value storage. getInstance builds it lazily, and the constructor reloads every persisted
 * field, so the last saved profile comes back after a restart. Only the update methods and setAli
 * write through to storage. The plain setters, token and auth_uid touch memory only. reset empties
 * both memory and storage but leaves the same instance in place.
 */
package com.jaldevo.client.bean;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class User extends BaseBean {

    /**
     * volatile so that a thread which sees a non-null instance also sees the fields the
     * constructor loaded.
     */
    private static volatile User instance = null;
    private String user_id;
    private String username;
    private String email;
    private String summary;
    private String avatar;
    private String gender;
    private String mobile;
    private String is_certified;
    private String is_talent;
    /**
     * The empty list set here is replaced in the constructor by whatever is stored under
     * kUserHistoryTag, which is null when nothing was saved.
     */
    private List<String> tagList = new ArrayList<>();
    private DrawUser draw_user;
    private String hashCode;

    /**
     * token and auth_uid have no storage key, so after a process restart they are null until set
     * again.
     */
    private String token;
    private Ali ali;

    private String auth_uid;

    /**
     * These are the storage keys read by the constructor and written by the update methods. reset
     * removes all ten in one call.
     */
    private static final String kUserId = "kUserId";
    private static final String kUserIsTalent = "kUserIsTalent";
    private static final String kUserHasCode = "kUserHasCode";
    private static final String kUserName = "kUserName";
    private static final String kUserSummary = "kUserSummary";
    private static final String kUserAvatar = "kUserAvatar";
    private static final String kUserDrawUser = "kUSerDrawUser";
    private static final String kUserMobile = "kUserMobile";
    private static final String kUserHistoryTag = "kUserTag";
    private static final String kUserAli = "kUserAli";

    public static User getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }

        return instance;
    }

    /**
     * Private so that getInstance is the only way to get a User. A key that was never saved gives
     * null. email, gender, is_certified, token and auth_uid have no key here and always start
     * null.
     */
    private User() {
        this.user_id = Hawk.get(kUserId);
        this.username = Hawk.get(kUserName);
        this.hashCode = Hawk.get(kUserHasCode);
        this.summary = Hawk.get(kUserSummary);
        this.avatar = Hawk.get(kUserAvatar);
        this.mobile = Hawk.get(kUserMobile);
        this.tagList = Hawk.get(kUserHistoryTag);
        this.draw_user = Hawk.get(kUserDrawUser);
        this.is_talent = Hawk.get(kUserIsTalent);
        this.ali = Hawk.get(kUserAli);
    }

    /**
     * Copies seven fields from the given user into this singleton, then writes the same seven
     * values in one chain commit. email, gender, is_certified, tagList, draw_user, token and
     * auth_uid are left as they were. A null argument throws at the first getter, before anything
     * is written.
     */
    public void updateInfo(User user) {
        this.user_id = user.getUser_id();
        this.username = user.getUsername();
        this.hashCode = user.getHashCode();
        this.summary = user.getSummary();
        this.avatar = user.getAvatar();
        this.mobile = user.getMobile();
        this.is_talent = user.getIs_talent();
        Hawk.chain()
                .put(kUserId, user.getUser_id())
                .put(kUserHasCode, user.getHashCode())
                .put(kUserName, user.getUsername())
                .put(kUserSummary, user.getSummary())
                .put(kUserAvatar, user.getAvatar())
                .put(kUserMobile, user.getMobile())
                .put(kUserIsTalent, user.getIs_talent())
                .commit();
    }

    public void updateHistory(List<String> tagList) {
        // The field holds the caller's list itself, not a copy, so later changes the caller makes
        // to that list show up in getTagList.
        this.tagList = tagList;
        Hawk.chain().put(kUserHistoryTag, this.tagList).commit();
    }

    public void clearHistory() {
        // Sets the field to null rather than an empty list, so callers of getTagList must handle
        // null after this.
        this.tagList = null;
        Hawk.remove(kUserHistoryTag);
    }

    /**
     * Persists immediately, unlike setDrawUser, which changes only the in-memory field.
     */
    public void updateDrawUser(DrawUser drawUser) {
        this.draw_user = drawUser;
        Hawk.chain().put(kUserDrawUser, drawUser).commit();
    }

    public void clearDrawUser() {
        this.draw_user = null;
        Hawk.remove(kUserDrawUser);
    }

    /**
     * Unlike the other setters, this one also writes to storage, so ali is reloaded by the
     * constructor after a restart.
     */
    public void setAli(Ali ali) {

        this.ali = ali;
        Hawk.chain().put(kUserAli, ali).commit();
    }

    public Ali getAli() {

        return this.ali;
    }

    public void setAuth_uid(String auth_uid) {
        this.auth_uid = auth_uid;
    }

    public String getAuth_uid() {

        return this.auth_uid;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The plain setters change memory only. Values set through them, without a later updateInfo,
     * are not reloaded after a restart.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_certified() {
        return is_certified;
    }

    public void setIs_certified(String is_certified) {
        this.is_certified = is_certified;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getIs_talent() {
        return is_talent;
    }

    public void setIs_talent(String is_talent) {
        this.is_talent = is_talent;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setDrawUser(DrawUser drawUser) {
        this.draw_user = drawUser;
    }

    public DrawUser getDrawUser() {
        return draw_user;
    }

    /**
     * Nulls the in-memory profile, token, auth_uid, ali, history and draw user, and removes every persisted key in one
     * call, including history, draw user and ali.
     */
    public void reset() {
        // getInstance keeps returning this same object after reset, so a later updateInfo refills
        // it rather than a new instance being created.
        hashCode = null;
        avatar = null;
        user_id = null;
        username = null;
        email = null;
        summary = null;
        gender = null;
        mobile = null;
        is_certified = null;
        is_talent = null;
        token = null;
        auth_uid = null;
        ali = null ;
        tagList = null;
        draw_user = null;
        Hawk.remove(kUserId, kUserIsTalent , kUserHasCode, kUserName, kUserSummary, kUserAvatar, kUserDrawUser, kUserMobile , kUserHistoryTag , kUserAli);
    }

    @Override
    public String toString() {
        return "User{" +
                "user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", summary='" + summary + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_certified='" + is_certified + '\'' +
                ", hashCode='" + hashCode + '\'' +
                ", is_talent='" + is_talent + '\'' +
                ", tagList=" + tagList +
                ", draw_user=" + draw_user +
                ", token='" + token + '\'' +
                ", auth_uid='" + auth_uid + '\'' +
                ", ali=" + ali +
                '}';
    }

}
