/*
 * Robolectric tests of group deals and bargains. They cover listing a deal, picking a size in the
 * deal popup, confirming the order with another express, the started group and its order, the
 * user's groups, and a bargain started by sharing. The helpers chain: groups opens the deals list,
 * deal opens the named deal, order picks size 37 and confirms, and started submits the order. Each
 * helper returns the next activity, so a test enters at the depth it needs. Row lookup, waiting,
 * toast and picker helpers come from RaffleTest. setUp only resets the backend, and tearDown
 * restores the cancelling share responder.
 */
package com.jaldevo.client;

import static com.jaldevo.client.RaffleTest.find;
import static com.jaldevo.client.RaffleTest.main;
import static com.jaldevo.client.RaffleTest.mall;
import static com.jaldevo.client.RaffleTest.pick;
import static com.jaldevo.client.RaffleTest.tapItem;
import static com.jaldevo.client.RaffleTest.toast;
import static com.jaldevo.client.RaffleTest.waitItem;
import static com.jaldevo.client.RaffleTest.waitToast;
import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldevo.client.server.Backend;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Group deals and bargains. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() {
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // The bargain test installs RaffleTest.SHARED, and leaving it would let later tests'
        // shares succeed.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /** The group deals from the "my" tab. */
    static Activity groups(Activity main) {
        // The group entry is reached through the more entry, so both taps are needed, in this
        // order, on the main activity.
        tap(main, R.id.more_rl);
        tap(main, R.id.group_rl);
        return Screens.follow(main);
    }

    /** A group deal opened from the deals list. */
    static Activity deal(Activity main) {
        Activity groups = groups(main);
        RecyclerView list = groups.findViewById(R.id.group_rel);
        waitItem(list, "Air Max 90 两人团");
        // The click goes to the row's item_btn, not the row, and the deal screen then loads its
        // data asynchronously, hence the title wait.
        find(list, "Air Max 90 两人团").findViewById(R.id.item_btn).performClick();
        final Activity deal = Screens.follow(groups);
        Screens.idleUntil("the deal", () -> text(deal, R.id.group_title).equals("Air Max 90 两人团"));
        return deal;
    }

    /** Taps a size chip of the deal's popup. */
    static void size(View popup, String size) {
        RecyclerView sizes = popup.findViewById(R.id.pop_size_rel);
        waitItem(sizes, size);
        // Chips load asynchronously, so the chip with the wanted label is awaited and its pop_tv
        // clicked; idling lets the popup's label update.
        find(sizes, size).findViewById(R.id.pop_tv).performClick();
        Screens.idle();
    }

    /** The popup of a deal with size 37 picked, confirmed. */
    static Activity order(Activity main) {
        Activity deal = deal(main);
        tap(deal, R.id.group_tv);
        // The popup is taken as the latest popup window the application showed, which is the one
        // group_tv just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        size(popup, "37");
        popup.findViewById(R.id.pop_buy_rl).performClick();
        // peekNextStartedActivity does not consume the intent, so Screens.follow can still take it
        // afterwards.
        Screens.idleUntil("the order screen", () -> shadowOf(deal).peekNextStartedActivity() != null);
        return Screens.follow(deal);
    }

    /** The started group after the order is submitted. */
    static Activity started(Activity main) {
        Activity order = order(main);
        // Submitting starts the started-group screen only after the order request returns, so its
        // intent is awaited the same way.
        tap(order, R.id.submit_tv);
        Screens.idleUntil("the started group", () -> shadowOf(order).peekNextStartedActivity() != null);
        return Screens.follow(order);
    }

    @Test
    public void groupDealsAreListed() {
        Activity groups = groups(Screens.startApp());
        RecyclerView list = groups.findViewById(R.id.group_rel);
        waitItem(list, "Air Max 90 两人团");
        assertEquals(1, list.getAdapter().getItemCount());
        // The single row shows both prices, 599 and 699, and the group size.
        assertTrue(Screens.texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("¥599", "¥699", "2人团")));
    }

    @Test
    public void groupDealIsStartedWithOneSize() {
        Activity main = main("13800000000", "123456");
        // on a slow network the user leaves a deal before it has come
        Activity groups = groups(main);
        RecyclerView list = groups.findViewById(R.id.group_rel);
        waitItem(list, "Air Max 90 两人团");
        find(list, "Air Max 90 两人团").findViewById(R.id.item_btn).performClick();
        // The deal screen is left before its data arrives, then opened again through deal, which
        // must still load normally.
        Screens.leaveBeforeItLoads(groups);
        Activity deal = deal(main);
        assertEquals("¥599", text(deal, R.id.group_price));
        assertEquals("2人团", text(deal, R.id.group_count));
        assertEquals("6天", text(deal, R.id.item_day));
        tap(deal, R.id.group_tv);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Plus and minus are both refused with toasts, so the quantity stays at one. Buying before
        // a size is picked is refused too.
        popup.findViewById(R.id.pop_plus_rl).performClick();
        assertEquals("拼团限购数量为1", toast());
        popup.findViewById(R.id.pop_minus_rl).performClick();
        assertEquals("数量不能小于0", toast());
        popup.findViewById(R.id.pop_buy_rl).performClick();
        assertEquals("尺码不能为空", toast());
        size(popup, "38");
        // The popup label joins the deal's colour with the picked size.
        assertEquals("颜色: 白色    尺寸: 38", ((android.widget.TextView) popup.findViewById(R.id.pop_color_tv)).getText().toString());
        popup.findViewById(R.id.pop_buy_rl).performClick();
        Screens.idleUntil("the order screen", () -> shadowOf(deal).peekNextStartedActivity() != null);
        Activity order = Screens.follow(deal);
        assertEquals("尺码: 38", text(order, R.id.order_size));
    }

    @Test
    public void groupOrderIsConfirmedWithAnotherExpressAndSubmitted() {
        Activity main = main("13800000000", "123456");
        Activity order = order(main);
        assertEquals("Air Max 90 两人团", text(order, R.id.order_name));
        assertEquals("小明", text(order, R.id.address_name));
        assertEquals("顺丰速运 ¥20", text(order, R.id.express_tv));
        // 599 deal price + 20 express = 619.0; picking the 10 express gives 599 + 10 = 609.0.
        assertEquals("¥ 619.0", text(order, R.id.total_group_price));
        tap(order, R.id.express_rl);
        pick("中通快递 ¥10");
        assertEquals("¥ 609.0", text(order, R.id.total_group_price));
        tap(order, R.id.submit_tv);
        Screens.idleUntil("the started group", () -> shadowOf(order).peekNextStartedActivity() != null);
        final Activity success = Screens.follow(order);
        Screens.idleUntil("the started group", () -> success.findViewById(R.id.invite_rl).isShown());
        // The order screen finishes itself once the started-group screen opens, so back does not
        // return to the submitted order.
        assertTrue(order.isFinishing());
    }

    @Test
    public void startedGroupShowsItsGroupOrder() {
        Activity main = main("13800000000", "123456");
        final Activity success = started(main);
        Screens.idleUntil("the group", () -> success.findViewById(R.id.invite_rl).isShown());
        tap(success, R.id.invite_rl);
        // The invite tap must not answer that the group order is still being generated, so the
        // order already exists once the screen shows.
        assertNotEquals("拼团订单生成中，请稍后再试", toast());
        tap(success, R.id.pay_detail);
        final Activity detail = Screens.follow(success);
        Screens.idleUntil("the group order", () -> text(detail, R.id.group_title).equals("Air Max 90 两人团"));
        assertEquals("待支付", text(detail, R.id.group_status));
        // A freshly started, unpaid group has 0 members joined and needs 2 more.
        assertEquals("已有0人参团", text(detail, R.id.group_count_status));
        assertEquals("还差2人成团", text(detail, R.id.group_count_hint));
        assertTrue(success.isFinishing());
    }

    @Test
    public void myGroupsListTheStartedGroup() {
        Activity main = main("13800000000", "123456");
        started(main);
        tap(main, R.id.my_group_rl);
        Activity mine = Screens.follow(main);
        RecyclerView list = mine.findViewById(R.id.group_rel);
        waitItem(list, "Air Max 90 两人团");
        assertTrue(Screens.texts(list.getChildAt(0)).contains("拼团中"));
        // The row's date is today's date in yyyy.MM.dd form, since the group was started in this
        // test.
        assertTrue(Screens.texts(list.getChildAt(0)).contains(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
        tapItem(list, "Air Max 90 两人团");
        // on a slow network the user leaves the group order before it has come, then opens it again
        Screens.leaveBeforeItLoads(mine);
        // The same row is tapped again after leaving, and this detail must load its group size.
        tapItem(list, "Air Max 90 两人团");
        final Activity detail = Screens.follow(mine);
        Screens.idleUntil("the group order", () -> text(detail, R.id.group_count).equals("2人团"));
    }

    @Test
    public void bargainIsStartedBySharingAndListedAsMine() {
        Activity main = main("13800000000", "123456");
        mall(main);
        tap(main, R.id.bargain_img);
        Activity list = Screens.follow(main);
        RecyclerView items = list.findViewById(R.id.feature_rel);
        waitItem(items, "Ultra Boost 砍价");
        assertTrue(Screens.texts(items.getChildAt(0)).contains("最高砍价200元"));
        // on a slow network the user leaves the bargain before it has come
        tapItem(items, "Ultra Boost 砍价");
        Screens.leaveBeforeItLoads(list);
        tapItem(items, "Ultra Boost 砍价");
        final Activity bargain = Screens.follow(list);
        Screens.idleUntil("the bargain", () -> text(bargain, R.id.feature_tv).equals("Ultra Boost 砍价"));
        assertEquals("已砍0元", text(bargain, R.id.cut_tv));
        // Before any share the bargain panel is hidden; only a successful share starts the bargain
        // and shows it.
        assertEquals(View.GONE, bargain.findViewById(R.id.bargain_rl).getVisibility());
        tap(bargain, R.id.submit_tv);
        // The first share uses the default cancelling responder, so it is cancelled and starts
        // nothing.
        waitToast("分享取消");
        UMShareAPI.responder = RaffleTest.SHARED;
        tap(bargain, R.id.submit_tv);
        waitToast("分享成功");
        Screens.idleUntil("the started bargain", () -> bargain.findViewById(R.id.bargain_rl).getVisibility() == View.VISIBLE);

        tap(main, R.id.more_rl);
        // The user's bargains are reached, like the group entry, through the more entry first.
        tap(main, R.id.bargain_rl);
        Activity mine = Screens.follow(main);
        RecyclerView my = mine.findViewById(R.id.feature_rel);
        tapItem(my, "Ultra Boost 砍价");
        final Activity again = Screens.follow(mine);
        Screens.idleUntil("my bargain", () -> text(again, R.id.feature_tv).equals("Ultra Boost 砍价")
                && again.findViewById(R.id.bargain_rl).getVisibility() == View.VISIBLE);
        tap(again, R.id.buy_tv);
        // Picking size 42 in the buy dialog opens the order screen, checked by its class name.
        pick("42");
        Screens.idleUntil("the order", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("OrderActivity", Screens.follow(again).getClass().getSimpleName());
    }
}
