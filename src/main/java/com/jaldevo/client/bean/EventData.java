/*
 * One event with its texts, pictures, status, deadline and apply state, plus the users who
 * applied, as Apply rows. Every field is private and has only a getter.
 */
package com.jaldevo.client.bean;

import java.util.List;

/**
 * An event. end_time is in Unix seconds; applyed is "0" while the user has not applied.
 */
public class EventData extends BaseBean {

    private String event_id;
    private String event_title;
    private String event_brief;
    private String event_content;
    private List<String> pictures;
    private String status;
    private String end_time;
    /**
     * A string; any count arithmetic needs the caller to parse it.
     */
    private String applyCount;
    private String applyed;
    /**
     * Apply extends Author, so each row carries the user's id, names and avatar along with its own
     * apply time and hit flag.
     */
    private List<Apply> applys;

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_title() {
        return event_title;
    }

    public String getEvent_brief() {
        return event_brief;
    }

    public String getEvent_content() {
        return event_content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getStatus() {
        return status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public String getApplyed() {
        return applyed;
    }

    public List<Apply> getApplys() {
        return applys;
    }
}
