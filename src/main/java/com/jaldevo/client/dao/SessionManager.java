package com.jaldevo.client.dao;

import android.text.TextUtils;

import com.jaldevo.client.bean.User;
import com.orhanobut.hawk.Hawk;

/**
 * Login state of the raffle pages: the app's own User session, plus whether the guide was shown.
 */
public class SessionManager {
    private static final String kGuideShown = "kOgGuideShown";
    private static final SessionManager sInstance = new SessionManager();

    public static SessionManager getInstance() {
        return sInstance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(User.getInstance().getHashCode());
    }

    /**
     * Logging in fills User (the login tasks do that); logging out clears it.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            User.getInstance().reset();
        }
    }

    public boolean shouldShowGuide() {
        return Hawk.get(kGuideShown) == null;
    }

    public void markGuideShown() {
        Hawk.chain().put(kGuideShown, true).commit();
    }
}
