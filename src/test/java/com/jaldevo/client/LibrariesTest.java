package com.jaldevo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.server.Backend;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The replacements in stubs/libs do what the app's screens expect of them, seen on those screens. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    /** A finger pulling the view down by 300 px, as a user pulls a list to refresh it. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 350, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 350, 0));
    }

    @Test
    public void pullToRefreshBannerTagsAndEmptyPageWorkOnTheirScreens() throws Exception {
        Screens.freshProcess();
        Backend.start().reset();
        Activity main = Screens.startApp();

        // SmartRefreshLayout: on the seckill tab, after switching to 新品, pulling the list calls the
        // tab's refresh listener, which goes back to 热卖.
        final Fragment kill = ScreensOpenTest.currentTab(main);
        final TextView hot = (TextView) kill.getView().findViewById(R.id.mall_hot);
        final int theme = ContextCompat.getColor(main, R.color.theme_color);
        kill.getView().findViewById(R.id.mall_new).performClick();
        ScreensOpenTest.awaitAnswers();
        assertNotEquals(theme, hot.getCurrentTextColor());
        pullDown(kill.getView().findViewById(R.id.refresh_layout));
        ScreensOpenTest.awaitAnswers();
        assertEquals(theme, hot.getCurrentTextColor());

        // Banner: the mall shows one page per slider, with its title; tapping the page opens its target.
        main.findViewById(R.id.mall_rl).performClick();
        Screens.idle();
        Fragment mall = ScreensOpenTest.currentTab(main);
        ScreensOpenTest.awaitAnswers();
        ViewGroup banner = (ViewGroup) mall.getView().findViewById(R.id.mall_bnr);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(Screens.texts(banner).contains("AJ1 上新"));
        pages.getChildAt(0).performClick();
        Screens.idle();
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("101", target.getStringExtra("feature_id"));

        // TagFlowLayout: the search screen shows one tag per hot word the stand-in gives.
        mall.getView().findViewById(R.id.search_rl).performClick();
        Screens.idle();
        Activity search = Screens.follow(main);
        ScreensOpenTest.awaitAnswers();
        TagFlowLayout words = (TagFlowLayout) search.findViewById(R.id.hot_fll);
        assertEquals(Arrays.asList("AJ1", "Dunk", "Boost"), Screens.texts(words));

        // LoadingLayout: a user with no collections sees the empty page (status 1) instead of the list.
        Screens.login(main, "13800000000", "123456");
        ScreensOpenTest.myTab(main).getView().findViewById(R.id.collect_rl).performClick();
        Screens.idle();
        Activity collect = Screens.follow(main);
        ScreensOpenTest.awaitAnswers();
        View loading = collect.findViewById(R.id.loading_layout);
        assertTrue(Screens.texts(loading).toString(), Screens.texts(loading).contains("抱歉，暂无数据"));
        assertFalse(collect.findViewById(R.id.result_rel).isShown());
    }
}
