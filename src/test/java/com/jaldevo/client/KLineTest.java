/*
 * Robolectric tests that walk the K-line module the way a user would. The module's home shows
 * ranking, tags and new shoes, and a shoe's detail shows its price chart, collect and share. A tag
 * lists its shoes. Every test starts from a reset Backend, so the counts and prices asserted below
 * are fixed. Screens and RaffleTest helpers tap views, run the main looper and follow into each
 * started activity.
 */
package com.jaldevo.client;

import static com.jaldevo.client.RaffleTest.main;
import static com.jaldevo.client.RaffleTest.module;
import static com.jaldevo.client.RaffleTest.tapItem;
import static com.jaldevo.client.RaffleTest.waitItem;
import static com.jaldevo.client.RaffleTest.waitToast;
import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.jaldevo.client.activity.LineDetailActivity;
import com.jaldevo.client.server.Backend;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The K-line price charts. */
@RunWith(RobolectricTestRunner.class)
public class KLineTest {

    @Before
    public void setUp() {
        // Without this reset, a collect made by an earlier test would turn the first "添加成功" below
        // into "您已经收藏过了".
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // The responder is a static field, so a SHARED responder set by one test would make shares
        // succeed in every later test.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /**
     * Opens the module from the main activity, follows into the started screen and returns it once
     * the tag list shows "椰子", so callers can tap tags straight away.
     */
    static Activity home(Activity main) {
        module(main, "K线图");
        final Activity home = Screens.follow(main);
        waitItem((RecyclerView) home.findViewById(R.id.tag_rel), "椰子");
        return home;
    }

    @Test
    public void kLineHomeShowsRankingTagsAndNewShoes() {
        Activity main = Screens.startApp();
        module(main, "K线图");
        final Activity home;
        // the user picks a week while the stand-in is still busy with the charts
        synchronized (Backend.start()) {
            // The follow, the tap and the idle all run while this thread holds the monitor of the
            // object Backend.start() returns.
            home = Screens.follow(main);
            tap(home, R.id.time_tv);
            ShadowDialog.getLatestDialog().findViewById(R.id.week).performClick();
            Screens.idle();
        }
        // Once the block has been left, the home's tags can arrive; this waits for them.
        waitItem((RecyclerView) home.findViewById(R.id.tag_rel), "椰子");
        final android.support.v4.app.Fragment first = ((android.support.v4.app.FragmentStatePagerAdapter)
                ((android.support.v4.view.ViewPager) home.findViewById(R.id.line_vpg)).getAdapter()).getItem(0);
        // The chart fragment's view and data come later than the tags, so this polls both before
        // the points are read.
        Screens.idleUntil("the first chart", () -> first.getView() != null
                && ((LineChart) first.getView().findViewById(R.id.line_chart)).getData() != null);
        List<Entry> points = ((LineChart) first.getView().findViewById(R.id.line_chart)).getData().getDataSets().get(0).getValues();
        // The second point is 2100, the same latest price the detail test shows for its shoe.
        assertEquals(2100f, points.get(1).getY(), 0);
        RecyclerView ranking = home.findViewById(R.id.feature_rel);
        assertEquals(6, ranking.getAdapter().getItemCount());
        // The week picked inside the block has not taken: the label is still the month.
        assertEquals("近一个月内", text(home, R.id.time_tv));
        tap(home, R.id.time_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.week).performClick();
        Screens.idle();
        // Picked after the data has come, the same dialog choice changes the label.
        assertEquals("近一周内", text(home, R.id.time_tv));
        assertTrue(Screens.texts(ranking.getChildAt(0)).contains("1"));
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.new_rel)).getAdapter().getItemCount());
        tapItem((RecyclerView) home.findViewById(R.id.new_rel), "Air Jordan 11 康扣");
        final Activity detail = Screens.follow(home);
        // The new shoe list opens a detail screen whose title comes from the backend, so this
        // polls instead of asserting once.
        Screens.idleUntil("the shoe", () -> text(detail, R.id.title).equals("Air Jordan 11 康扣"));
    }

    @Test
    public void shoeDetailChartsItsPricesAndIsFollowed() {
        // Collect succeeds below, so the detail is opened from a main activity started with these
        // credentials.
        Activity main = main("13800000000", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("id", "501");
        // The shoe to show goes to LineDetailActivity as the "id" string extra.
        final Activity detail = Screens.open(new Intent(main, LineDetailActivity.class).putExtras(bundle));
        Screens.idleUntil("the shoe", () -> text(detail, R.id.title).equals("Air Jordan 1 芝加哥"));
        assertEquals("2100", text(detail, R.id.price));
        assertEquals("¥2000", text(detail, R.id.add_price));
        assertEquals("+", text(detail, R.id.add_tv));
        // The numbers agree with each other: 2100 minus 2000 is 100, and 100 is 5% of 2000, with
        // "+" for the rise.
        assertEquals("5%", text(detail, R.id.gains_tv));
        assertEquals("货号: 555088-101", text(detail, R.id.sn_tv));
        assertEquals("High: 2300", text(detail, R.id.max_tv));
        // The chart's first data set holds the same two prices in order, 2000 and then 2100.
        List<Entry> points = ((LineChart) detail.findViewById(R.id.line_chart)).getData().getDataSets().get(0).getValues();
        assertEquals(2, points.size());
        assertEquals(2000f, points.get(0).getY(), 0);
        assertEquals(2100f, points.get(1).getY(), 0);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.price_rel)).getAdapter().getItemCount());

        // The backend keeps state within the test, so the first confirmed collect succeeds and the
        // same collect repeated is refused.
        tap(detail, R.id.add_rl);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitToast("添加成功");
        tap(detail, R.id.add_rl);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitToast("您已经收藏过了");

        // With the SHARED responder the share completes, so the success toast appears.
        UMShareAPI.responder = RaffleTest.SHARED;
        tap(detail, R.id.right_rl);
        waitToast("分享成功");

        RecyclerView related = detail.findViewById(R.id.feature_rel);
        // The related shoe loads into the same detail activity, so its title is polled on detail
        // rather than on a followed screen.
        tapItem(related, "Air Jordan 11 康扣");
        Screens.idleUntil("the related shoe", () -> text(detail, R.id.title).equals("Air Jordan 11 康扣"));
        // The second shoe's change sign is "-".
        assertEquals("-", text(detail, R.id.add_tv));

        // a shoe that does not load: the user taps share on the error page
        bundle.putString("id", "999");
        // The backend has no shoe with id 999, so the screen shows its error text in
        // loading_layout.
        final Activity missing = Screens.open(new Intent(main, LineDetailActivity.class).putExtras(bundle));
        Screens.idleUntil("the error page", () -> Screens.texts(missing.findViewById(R.id.loading_layout)).contains("出错啦，请稍后重试"));
        tap(missing, R.id.right_rl);
        // Share on the error page leaves that page and its text in place.
        assertTrue(Screens.texts(missing.findViewById(R.id.loading_layout)).contains("出错啦，请稍后重试"));
    }

    @Test
    public void tagListsItsShoes() {
        Activity home = home(Screens.startApp());
        tapItem((RecyclerView) home.findViewById(R.id.tag_rel), "椰子");
        Activity tag = Screens.follow(home);
        RecyclerView list = tag.findViewById(R.id.feature_rel);
        waitItem(list, "Yeezy 350 斑马");
        // The "椰子" tag lists three shoes, and any one of them opens its detail.
        assertEquals(3, list.getAdapter().getItemCount());
        tapItem(list, "Yeezy 350 斑马");
        final Activity detail = Screens.follow(tag);
        Screens.idleUntil("the shoe", () -> text(detail, R.id.title).equals("Yeezy 350 斑马"));
    }
}
