package com.jaldevo.client.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screens of the raffle pages that are open, by page name.
 */
public class ActivityStack {
    private static final ActivityStack sInstance = new ActivityStack();
    private final Map<String, Activity> mActivities = new LinkedHashMap<>();
    private final Map<String, Boolean> mStates = new HashMap<>();

    public static ActivityStack getInstance() {
        return sInstance;
    }

    public void push(String pageName, Activity activity) {
        mActivities.put(pageName, activity);
        mStates.put(pageName, true);
    }

    /**
     * An inactive page is dropped, so the stack holds no destroyed screen.
     */
    public void setActivityState(String pageName, boolean active) {
        mStates.put(pageName, active);
        if (!active) {
            mActivities.remove(pageName);
        }
    }
}
