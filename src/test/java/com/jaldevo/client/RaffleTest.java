/*
 * Drives the app's mall features end to end under Robolectric: the slot machine, the draw-lots
 * screen, the raffle area with its identity, binding, enrolment and winners screens, and the
 * events list with its sign-up. Each test logs in a test account, opens screens through the
 * helpers here, and checks what the screens show against data the Backend serves. The helpers wrap
 * Screens calls to follow started activities, wait for lists and dialogs, and read toasts. Share
 * outcomes come from the static UMShareAPI.responder: a test may set it to SHARED, and tearDown
 * sets it back to CANCEL, so tests that leave it alone see cancelled shares.
 */
package com.jaldevo.client;

import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static com.jaldevo.client.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.activity.ChannelHotActivity;
import com.jaldevo.client.draw.WheelView;
import com.jaldevo.client.server.Backend;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The slot machine, draw lots, the raffle area and events. */
@RunWith(RobolectricTestRunner.class)
public class RaffleTest {

    /** The user finishes every share. */
    static final UMShareAPI.Responder SHARED = new UMShareAPI.Responder() {
        // Completes any share at once by calling onResult for the same platform, so code waiting
        // on a share sees success without a share screen.
        @Override
        public void share(SHARE_MEDIA platform, UMShareListener listener) {
            listener.onResult(platform);
        }

        // Any platform-info request is answered with onCancel and action 0 rather than with a
        // result.
        @Override
        public void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
            listener.onCancel(platform, 0);
        }
    };

    @Before
    public void setUp() {
        // Runs before each test; assertions such as the first ticket number 00001 or a quota of
        // 0/1 assume no earlier test's registrations remain.
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // Restores the cancelling responder so a test that set SHARED does not make later tests'
        // shares succeed; eventSignUpTakesAFinishedShare expects its first share to be cancelled.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /** Shows the mall tab of the main screen and waits for its modules. */
    static RecyclerView mall(Activity main) {
        main.findViewById(R.id.mall_rl).performClick();
        final RecyclerView modules = main.findViewById(R.id.mall_module);
        // Both conditions are needed: the adapter is set once the modules arrive, and a positive
        // child count means at least one row has been laid out, which find needs since it only
        // looks at attached children.
        Screens.idleUntil("the mall's modules", () -> modules.getAdapter() != null && modules.getChildCount() > 0);
        return modules;
    }

    /** Taps the mall module of the given name. */
    static void module(Activity main, String name) {
        tapItem(mall(main), name);
    }

    /** Taps the first item of a list that shows the given text. */
    static void tapItem(final RecyclerView list, String text) {
        // Waiting first means the click never hits null, because find returns a row only after
        // waitItem has seen it.
        waitItem(list, text);
        find(list, text).performClick();
        // Idles afterwards so the click's handlers, and any screen they start, have run before the
        // caller checks.
        Screens.idle();
    }

    /** Waits, as frames pass, until a list shows an item with the given text; swipes a list to its end. */
    static void waitItem(final RecyclerView list, final String text) {
        Screens.idleUntil("an item " + text, () -> {
            // Advances the main looper by 20 ms on every poll, so animations, scrolls and delayed
            // posts move on between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // find sees only attached rows, so when the text is missing the list scrolls to its
            // last adapter position to bind later rows; an unset or empty adapter is left alone.
            if (find(list, text) == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return find(list, text) != null;
        });
    }

    static View find(RecyclerView list, String text) {
        // Walks the attached children in layout order and returns the first whose texts contain
        // the wanted text as a substring, so "已结束" also matches a longer line; returns null when
        // no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : Screens.texts(list.getChildAt(i))) {
                if (t.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Picks an item of the list dialog now shown. */
    static void pick(String item) {
        // A list dialog counts as ready only when the latest dialog is a MaterialDialog, is
        // showing, and has a RecyclerView, so a plain message dialog or a dismissed one is not
        // used.
        Screens.idleUntil("a list dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null);
        tapItem(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), item);
    }

    static String toast() {
        // Text of the most recent toast, or null before any toast; callers compare with the
        // expected string first, or check for null, so a missing toast does not throw.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(final String expected) {
        // Only the latest toast is read, so the wait ends only when the expected text is the
        // newest message.
        Screens.idleUntil("the message " + expected, () -> expected.equals(toast()));
    }

    /** The main screen with the given user logged in. */
    static Activity main(String mobile, String password) {
        Activity main = Screens.startApp();
        Screens.login(main, mobile, password);
        return main;
    }

    /** The raffle area as the mall's raffle module opens it. */
    static Activity raffle(Activity main) {
        module(main, "摇号");
        // Waits until the mall has started another activity, then follows it; which screen that is
        // depends on the account, YaoHaoListActivity for a certified user and YaoHaoActivity
        // otherwise, as the tests below show.
        Screens.idleUntil("the raffle screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Screens.follow(main);
    }

    /** Shows one tab of the raffle list screen; returns its page. */
    static View raffleTab(Activity list, int tab) {
        ((TabLayout) list.findViewById(R.id.order_tab)).getTabAt(tab).select();
        // Idles after selecting so the pager has switched and the page's fragment has a view
        // before it is read.
        Screens.idle();
        ViewPager pager = list.findViewById(R.id.order_vpg);
        // Takes the page from the pager's adapter at the same index as the tab, so tab and page
        // indices must match: 0 for open raffles, 1 for finished ones, 2 for the user's own
        // records, as used below.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static RecyclerView raffles(Activity list, int tab) {
        return (RecyclerView) raffleTab(list, tab).findViewById(R.id.yh_rel);
    }

    @Test
    public void slotMachineSpinsToTheDrawnPrize() {
        // This account starts with 2 chances.
        Activity main = main("13800000000", "123456");
        mall(main);
        tap(main, R.id.slot_ll);
        final Activity slot = Screens.follow(main);
        Screens.idleUntil("the chances", () -> text(slot, R.id.number_tv).equals("2"));
        final RecyclerView records = slot.findViewById(R.id.draw_rel);
        final int before = records.getAdapter().getItemCount();
        // Clicks without idling, so the button can be checked while the spin is still running.
        slot.findViewById(R.id.start).performClick();
        assertFalse(slot.findViewById(R.id.start).isEnabled());
        Screens.idleUntil("the wheels to stop", () -> {
            // Moves the clock by 500 ms per poll so the wheels can stop; the spin is over once the
            // button is enabled again and a toast has appeared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return slot.findViewById(R.id.start).isEnabled() && toast() != null;
        });
        WheelView two = slot.findViewById(R.id.draw_two);
        WheelView three = slot.findViewById(R.id.draw_three);
        // The draw result is not fixed, so both outcomes are checked. A win adds one record and
        // stops wheels two and three on the same item, whose index picks the prize: 0 for "100
        // G币", 1 for "50元优惠券". For example, both wheels on 1 expect a record "恭喜你抽中50元优惠券".
        if (toast().equals("恭喜你,中奖了")) {
            Screens.idleUntil("the new record", () -> records.getAdapter().getItemCount() == before + 1);
            assertEquals(two.getCurrentItem(), three.getCurrentItem());
            String prize = new String[]{"100 G币", "50元优惠券"}[three.getCurrentItem()];
            waitItem(records, "恭喜你抽中" + prize);
        } else {
            // A loss uses one chance, so 2 becomes 1, and leaves the two wheels on different
            // items.
            assertEquals("很遗憾,未中奖", toast());
            assertEquals("1", text(slot, R.id.number_tv));
            assertNotEquals(two.getCurrentItem(), three.getCurrentItem());
        }
    }

    @Test
    public void slotMachineWithoutChancesSaysHowToGetThem() {
        Activity main = main("13900000000", "654321");
        mall(main);
        tap(main, R.id.slot_ll);
        final Activity slot = Screens.follow(main);
        // This account has no chances.
        Screens.idleUntil("the chances", () -> text(slot, R.id.number_tv).equals("0"));
        tap(slot, R.id.start);
        // With 0 chances the toast is there right after the tap and the button stays enabled,
        // since no spin started.
        assertEquals("参加活动赢取G币获取抽奖机会", toast());
        assertTrue(slot.findViewById(R.id.start).isEnabled());
    }

    @Test
    public void raffleSlotAndEventEntriesAskForALogin() {
        Activity main = Screens.startApp();
        // Both modules, the raffle one and the one labelled 分类 that opens events, show the same
        // login prompt when nobody is logged in; the prompt's positive button opens the login
        // screen.
        for (String module : new String[]{"摇号", "分类"}) {
            module(main, module);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("您还未登录，请先登录", dialog.getContentView().getText().toString());
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            Screens.idle();
            assertEquals("UserLoginActivity", Screens.follow(main).getClass().getSimpleName());
        }
        // The slot-machine entry shows the same prompt; here it is checked without confirming.
        tap(main, R.id.slot_ll);
        assertEquals("您还未登录，请先登录", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void drawLotsRegistersATicketAndShowsAFinishedDrawsResult() {
        Activity main = main("13800000000", "123456");
        // Opens the menu that holds the draw entry.
        tap(main, R.id.more_rl);
        // on a slow network the user leaves the draw before it has come, then opens it again
        tap(main, R.id.draw_rl);
        Screens.leaveBeforeItLoads(main);
        tap(main, R.id.draw_rl);
        final Activity draw = Screens.follow(main);
        // Waiting on the title shows that the reopened screen loads even though the first attempt
        // was abandoned.
        Screens.idleUntil("the draw", () -> text(draw, R.id.content_tv).equals("Air Jordan 11 康扣"));
        assertEquals("登记中", text(draw, R.id.draw_text));
        assertEquals("¥1599", text(draw, R.id.draw_price));
        assertEquals("立即登记", text(draw, R.id.draw_register));
        tap(draw, R.id.draw_register);
        // Registering gives this user ticket 00001, after which the button reads 已登记 and the
        // ticket row is visible.
        waitToast("登记成功");
        Screens.idleUntil("my ticket", () -> text(draw, R.id.ticket_number).equals("我的签号: 00001"));
        assertEquals("已登记", text(draw, R.id.draw_register));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.draw_ticket_ll).getVisibility());

        // The draw's list of other draws opens a second draw screen, which here has ended and
        // offers its result.
        tapItem((RecyclerView) draw.findViewById(R.id.draw_rel), "AJ1 抽签");
        final Activity other = Screens.follow(draw);
        Screens.idleUntil("the finished draw", () -> text(other, R.id.draw_register).equals("查看结果"));
        assertEquals("已结束", text(other, R.id.draw_text));
        tap(other, R.id.draw_register);
        final Activity result = Screens.follow(other);
        // The result screen is checked through every text in its window rather than by view id.
        Screens.idleUntil("the result", () -> Screens.texts(result.getWindow().getDecorView()).contains("本期共有10名用户获得"));
        assertTrue(Screens.texts(result.getWindow().getDecorView()).contains("小红"));
    }

    @Test
    public void raffleAreaOpensTheRaffleListForACertifiedUser() {
        // This account is already certified, so the raffle entry opens the list directly.
        Activity list = raffle(main("13900000000", "654321"));
        assertEquals("YaoHaoListActivity", list.getClass().getSimpleName());
        waitItem(raffles(list, 0), "Air Jordan 11 康扣");
    }

    @Test
    public void realNameIdentityIsRegisteredWithACity() {
        // This account has no raffle identity yet, so the entry opens the intro screen.
        Activity intro = raffle(main("13800000000", "123456"));
        assertEquals("YaoHaoActivity", intro.getClass().getSimpleName());
        tap(intro, R.id.fill_tv);
        Activity info = Screens.follow(intro);
        type(info, R.id.name_edt, "张三");
        type(info, R.id.number_edt, "110101199003071234");
        type(info, R.id.phone_edt, "13800000000");
        // The icon next to the ID field shows once an 18-character number has been typed.
        assertEquals(View.VISIBLE, info.findViewById(R.id.number_img).getVisibility());
        tap(info, R.id.city_tv);
        pick("上海");
        assertEquals("上海", text(info, R.id.city_tv));
        // Submitting opens the store screen with the identity just entered and the stores of the
        // chosen city, here exactly one.
        tap(info, R.id.right_tv);
        Screens.idleUntil("the store screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        final Activity stores = Screens.follow(info);
        assertEquals("张三", text(stores, R.id.name_tv));
        assertEquals("身份证号: 110101199003071234", text(stores, R.id.idno_tv));
        final RecyclerView list = stores.findViewById(R.id.store_rel);
        Screens.idleUntil("the city's stores", () -> find(list, "上海南京路店") != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void identityFormChecksEachFieldInTurn() {
        Activity main = main("13800000000", "123456");
        Activity info = Screens.open(new Intent(main, com.jaldevo.client.activity.SubmitInfoActivity.class));
        // Each submit toasts the first field that fails, in the order name, ID, phone, city, so
        // each step fills one field and expects the next message.
        tap(info, R.id.right_tv);
        assertEquals("真实姓名不能为空", toast());
        type(info, R.id.name_edt, "张三");
        tap(info, R.id.right_tv);
        assertEquals("身份证号不能为空", toast());
        // A 14-digit number fails the ID format check.
        type(info, R.id.number_edt, "11010119900307");
        tap(info, R.id.right_tv);
        assertEquals("请输入正确身份证号", toast());
        // This ID passes the format check; the last step shows that the Backend refuses it as
        // already bound.
        type(info, R.id.number_edt, "310101199001011234");
        tap(info, R.id.right_tv);
        assertEquals("手机号码不能为空", toast());
        // A 7-digit phone number fails the format check.
        type(info, R.id.phone_edt, "1380000");
        tap(info, R.id.right_tv);
        assertEquals("请输入正确手机号码", toast());
        type(info, R.id.phone_edt, "13800000000");
        tap(info, R.id.right_tv);
        assertEquals("所在城市不能为空", toast());
        tap(info, R.id.city_tv);
        pick("北京");
        tap(info, R.id.right_tv);
        // With every field valid, the form goes to the Backend, whose refusal arrives later, so
        // the toast is waited for rather than read at once.
        waitToast("该身份证已被绑定");
    }

    @Test
    public void existingRaffleAccountIsBoundByMobile() {
        Activity main = main("13800000000", "123456");
        Activity intro = raffle(main);
        tap(intro, R.id.bind_tv);
        Activity bind = Screens.follow(intro);
        // The bind form checks the phone first, then the code, before anything is sent.
        tap(bind, R.id.submit_tv);
        assertEquals("手机号不能为空", toast());
        type(bind, R.id.phone_edt, "13900000000");
        tap(bind, R.id.submit_tv);
        assertEquals("验证码不能为空", toast());
        tap(bind, R.id.code_tv);
        // The SMS code is read from the Backend by phone number once it has been issued, then
        // typed in.
        Screens.idleUntil("the SMS code", () -> Backend.start().lastCode("13900000000") != null);
        type(bind, R.id.code_edt, Backend.start().lastCode("13900000000"));
        tap(bind, R.id.submit_tv);
        waitToast("绑定成功");
        // After binding to the certified account, this user's raffle entry opens the list instead
        // of the intro.
        Activity list = raffle(main);
        assertEquals("YaoHaoListActivity", list.getClass().getSimpleName());
        waitItem(raffles(list, 0), "Air Jordan 11 康扣");
    }

    @Test
    public void rafflesAreListedOpenFinishedAndMine() {
        Activity main = main("13900000000", "654321");
        // the user turns to the finished raffles and leaves the raffle area before they have shown
        Activity left = raffle(main);
        ((TabLayout) left.findViewById(R.id.order_tab)).getTabAt(1).select();
        Screens.leave(left);
        // Lets the abandoned tab's loading finish, and its callbacks run after the screen is gone,
        // before the raffle area is opened again.
        Screens.awaitBackgroundWork();
        Screens.idle();
        Activity list = raffle(main);
        RecyclerView open = raffles(list, 0);
        waitItem(open, "Air Jordan 11 康扣");
        // The open tab holds one raffle, sold in two stores.
        assertEquals(1, open.getAdapter().getItemCount());
        assertTrue(Screens.texts(open.getChildAt(0)).contains("2间店铺发售"));
        RecyclerView finished = raffles(list, 1);
        waitItem(finished, "Yeezy 350 斑马");
        assertEquals(1, finished.getAdapter().getItemCount());
        // Tab 2 holds the user's own records; with none yet, its empty view is shown.
        final View empty = raffleTab(list, 2).findViewById(R.id.empty_rl);
        Screens.idleUntil("no records yet", () -> empty.getVisibility() == View.VISIBLE);
        tapItem(finished, "Yeezy 350 斑马");
        final Activity ended = Screens.follow(list);
        Screens.idleUntil("the city", () -> text(ended, R.id.store_name).equals("上海摇号店铺"));
        // Tapping a store row of a finished raffle only toasts that the event has ended.
        tapItem((RecyclerView) ended.findViewById(R.id.enroll_rel), "已结束");
        assertEquals("活动已结束", toast());
    }

    @Test
    public void raffleEnrolmentTakesAStoreAndSizeSharesForQuotaAndShowsWinners() {
        Activity main = main("13900000000", "654321");
        final Activity list = raffle(main);
        tapItem(raffles(list, 0), "Air Jordan 11 康扣");
        final Activity enroll = Screens.follow(list);
        // store_number reads as enrolled over quota, so 0 of 1 before enrolling.
        Screens.idleUntil("the stores", () -> text(enroll, R.id.store_number).equals("已报名0/1")
                && text(enroll, R.id.store_name).equals("上海摇号店铺"));
        assertTrue(text(enroll, R.id.store_notice).startsWith("此双鞋在以下1家店铺进行发售"));
        RecyclerView stores = enroll.findViewById(R.id.enroll_rel);
        tapItem(stores, "上海南京路店");
        // Tapping the store row opens a size popup; its submit refuses until a size is chosen.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择摇号尺码", toast());
        ((ViewGroup) popup.findViewById(R.id.size_fl)).getChildAt(0).performClick();
        // The first size chip is 42, as the enrolment row shows afterwards.
        popup.findViewById(R.id.submit_tv).performClick();
        Screens.idle();
        // A confirmation dialog follows; its start button sends the enrolment.
        ShadowDialog.getLatestDialog().findViewById(R.id.start).performClick();
        waitToast("报名成功");
        Screens.idleUntil("my enrolment", () -> text(enroll, R.id.store_number).equals("已报名1/1")
                && find(stores, "已报名    尺码： 42") != null);

        // With shares completing, sharing raises the quota from 1 to 2 while the enrolled count
        // stays at 1.
        UMShareAPI.responder = SHARED;
        tap(enroll, R.id.share_tv);
        Screens.idleUntil("one more quota", () -> text(enroll, R.id.store_number).equals("已报名1/2"));

        // Once the Backend has drawn this raffle, reopening it shows each store's purchase address
        // and a winners query.
        Backend.start().drawRaffle("378037-100");
        tapItem(raffles(list, 0), "Air Jordan 11 康扣");
        final Activity drawn = Screens.follow(list);
        final RecyclerView drawnStores = drawn.findViewById(R.id.enroll_rel);
        Screens.idleUntil("the drawn store", () -> find(drawnStores, "2.购买地址： 上海市黄浦区南京东路 1 号") != null);
        // The store row's sign_query button opens that store's winners, which include this user's
        // size 42.
        find(drawnStores, "上海南京路店").findViewById(R.id.sign_query).performClick();
        final Activity winners = Screens.follow(drawn);
        Screens.idleUntil("the winners", () -> Screens.texts(winners.getWindow().getDecorView()).contains("尺码： 42"));
        assertTrue(Screens.texts(winners.getWindow().getDecorView()).contains("鉴定师老王"));
    }

    @Test
    public void raffleIdentityChangesCityAndPhoneAndIsDeleted() {
        Activity main = main("13900000000", "654321");
        Activity list = raffle(main);
        // Opens the raffle identity screen, which shows the account's name, ID and city.
        tap(list, R.id.right_tv);
        final Activity account = Screens.follow(list);
        assertEquals("王五", text(account, R.id.username_tv));
        assertEquals("身份证号： 310101199001011234", text(account, R.id.idno_tv));
        Screens.idleUntil("the city", () -> text(account, R.id.city_tv).equals("摇号城市： 上海"));
        // The city is changed through a list dialog; success closes the identity screen.
        tap(account, R.id.update_tv);
        pick("北京");
        waitToast("修改成功");
        assertTrue(account.isFinishing());

        list = raffle(main);
        tap(list, R.id.right_tv);
        final Activity again = Screens.follow(list);
        // The reopened screen shows the new city, so the change was saved on the Backend.
        Screens.idleUntil("the new city", () -> text(again, R.id.city_tv).equals("摇号城市： 北京"));
        // Changing the phone needs an SMS code for the new number, as binding does.
        tap(again, R.id.phone_tv);
        Activity phone = Screens.follow(again);
        type(phone, R.id.phone_edt, "13600000000");
        tap(phone, R.id.code_tv);
        Screens.idleUntil("the SMS code", () -> Backend.start().lastCode("13600000000") != null);
        type(phone, R.id.code_edt, Backend.start().lastCode("13600000000"));
        tap(phone, R.id.submit_tv);
        waitToast("绑定成功");

        // Deleting the identity closes both the identity screen and the raffle list, and the
        // raffle entry goes back to the intro screen.
        tap(again, R.id.cancel_tv);
        waitToast("删除成功");
        assertTrue(again.isFinishing());
        assertTrue(list.isFinishing());
        assertEquals("YaoHaoActivity", raffle(main).getClass().getSimpleName());
    }

    @Test
    public void eventsAreListedAndOpen() {
        Activity main = main("13800000000", "123456");
        // The module labelled 分类 opens the events list.
        module(main, "分类");
        Activity events = Screens.follow(main);
        RecyclerView list = events.findViewById(R.id.event_rel);
        waitItem(list, "线下试穿会");
        // Two events are listed, and this one has no sign-ups yet.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(find(list, "线下试穿会")).contains("报名人数: 0"));
        tapItem(list, "线下试穿会");
        final Activity event = Screens.follow(events);
        Screens.idleUntil("the event", () -> text(event, R.id.title_tv).equals("线下试穿会"));
    }

    @Test
    public void eventSignUpTakesAFinishedShare() {
        Activity main = main("13800000000", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("singleID", "1");
        // Opens the event screen directly, passing the event id under the singleID extra.
        final Activity event = Screens.open(new Intent(main, ChannelHotActivity.class).putExtras(bundle));
        Screens.idleUntil("the event", () -> text(event, R.id.number_tv).equals("参与用户: 0"));
        // With the default cancelling responder, the sign-up stops at the share and only toasts
        // the cancel.
        tap(event, R.id.submit_tv);
        waitToast("分享取消");
        UMShareAPI.responder = SHARED;
        tap(event, R.id.submit_tv);
        // A completed share signs the user up: the count becomes 1, the button is disabled, and
        // the participant list gains one row.
        waitToast("报名成功");
        Screens.idleUntil("my sign-up", () -> text(event, R.id.number_tv).equals("参与用户: 1"));
        assertFalse(event.findViewById(R.id.submit_tv).isEnabled());
        assertEquals(1, ((RecyclerView) event.findViewById(R.id.hot_rel)).getAdapter().getItemCount());
    }
}
