package com.jaldevo.client;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app: the backend stand-in, then BaseApplication and the launcher WelcomeActivity from the
 * manifest; the app goes on to MainActivity on its own path. Prints what the main screen shows.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity main = Screens.startApp();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Screens.idleUntil("the default tab's data", () -> page.getView() != null && Screens.texts(page.getView()).size() > 3);
        System.out.println("== " + main.getClass().getSimpleName() + ", tab " + pager.getCurrentItem() + " (" + page.getClass().getSimpleName() + ")");
        StringBuilder tabs = new StringBuilder();
        for (int id : new int[]{R.id.mall_tv, R.id.content_tv, R.id.circle_tv, R.id.cart_tv, R.id.more_tv}) {
            tabs.append(' ').append(((TextView) main.findViewById(id)).getText());
        }
        System.out.println("tabs:" + tabs);
        List<String> shown = Screens.texts(page.getView());
        System.out.println("shown: " + shown.subList(0, Math.min(20, shown.size())));
    }
}
