package com.jaldevo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jaldevo.client.fragment.MoreFragment.AboutFragment;
import com.jaldevo.client.fragment.MoreFragment.ProfileFragment;
import com.jaldevo.client.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base classes the screens stand on: BaseLoadActivity's start, and AppActivity's stack of pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    private static Fragment top(Activity host) {
        return ((AppCompatActivity) host).getSupportFragmentManager().findFragmentById(R.id.activity_content);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle();
    }

    /** AllOrderActivity (BaseLoadActivity): its layout is bound before init() fills it. */
    @Test
    public void aBaseLoadActivityStartsWithItsLayoutBound() throws Exception {
        Screens.freshProcess();
        Backend.start().reset();
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        ScreensOpenTest.myTab(main).getView().findViewById(R.id.order_rl).performClick();
        Screens.idle();
        Activity orders = Screens.follow(main);

        assertEquals("我的订单", ((TextView) orders.findViewById(R.id.center_tv)).getText().toString());
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.order_tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("退款/售后", tabs.getTabAt(4).getText().toString());
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.order_vpg)).getCurrentItem());
    }

    /**
     * ProfileActivity (AppActivity) shows its first page; the about page goes on top of it, its back
     * returns to the profile page, and the profile page's back closes the screen.
     */
    @Test
    public void appActivityStacksItsPagesAndClosesWithTheLast() throws Exception {
        Screens.freshProcess();
        Backend.start().reset();
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        ScreensOpenTest.myTab(main).getView().findViewById(R.id.set_img).performClick();
        Screens.idle();
        Activity profile = Screens.follow(main);
        assertTrue(top(profile) instanceof ProfileFragment);
        assertEquals("小明", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());

        tap(profile, R.id.about_rl);
        assertTrue(top(profile) instanceof AboutFragment);
        assertEquals("当前版本: v5.7.8", ((TextView) profile.findViewById(R.id.version_tv)).getText().toString());

        tap(profile, R.id.left_img);
        assertTrue(top(profile) instanceof ProfileFragment);
        assertEquals("小明", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
        assertFalse(profile.isFinishing());

        tap(profile, R.id.left_rl);
        assertTrue(profile.isFinishing());
    }
}
