/*
 * Drives the shopping jobs through Robolectric against the Backend that setUp starts and resets:
 * each test opens the app, logs in, opens a feature's detail and goes on through the size popup,
 * the cart, the confirm-order and the pay screens, checking toasts, texts and the next started
 * activity. The static helpers share those steps: the popup is found among the window manager's
 * views, MaterialDialogs are answered through ShadowDialog's latest dialog, and Screens.follow
 * turns a started intent into a live activity. Every read of the screen comes after Screens.idle
 * or idleUntil, so the main looper has run the app's answers first.
 */
package com.jaldevo.client;

import static com.jaldevo.client.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jaldevo.client.activity.AllOrderActivity;
import com.jaldevo.client.activity.CartActivity;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.JDPayActivity;
import com.jaldevo.client.activity.OrderActivity;
import com.jaldevo.client.activity.PayActivity;
import com.jaldevo.client.activity.PaySuccessActivity;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The cart, checkout and payment jobs: from the app's start and a feature's detail. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Runs before every test so that no screen, singleton or backend data from an earlier test
     * reaches the next one; freshProcess comes first, then the Backend is started and reset.
     */
    @Before
    public void setUp() {
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // PayTask.paid is a static switch that payOrder sets so that Alipay reports success;
        // clearing it after every test keeps the next test on the failing path.
        PayTask.paid = false;
    }

    /**
     * Looks the id up anywhere under root, so inside a list row it reads that row's view; an
     * absent id ends in a NullPointerException, and a view that isn't a TextView in a
     * ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's own view with the id, not one of a list row's. */
    static String text(Activity a, int id) {
        // Goes through own rather than findViewById because list rows carry the same ids as the
        // screen (price_tv, for one), and findViewById could return a row's view.
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /**
     * Depth-first search in child order, starting with v itself, that returns the first view with
     * the id, or null when there is none.
     */
    static View own(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // RecyclerViews are never entered, so no view inside a row can match; a view that isn't a
        // ViewGroup ends its branch.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The generic findViewById takes RecyclerView from the return type, so a view of any other
     * type fails with a ClassCastException here.
     */
    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The main screen, logged in as the seed user with an address, coupons, bounty and points. */
    static Activity start() {
        // The later tests rely on this account having an address, coupons, bounty and points;
        // confirmOrderWithoutAddress logs in with a different account instead.
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        return main;
    }

    /** A feature's detail, opened with the extras the mall and seckill lists pass, once its data shows. */
    static Activity detail(Activity from, String featureId) {
        // Only the feature_id extra is set; the detail reads the feature from it.
        Intent i = new Intent(from, FeatureDetailActivity.class);
        i.putExtra("feature_id", featureId);
        Activity d = Screens.open(i);
        // The title fills in once the detail's data has arrived, so an empty title means the wait
        // goes on.
        Screens.idleUntil("the feature's title", () -> text(d, R.id.detail_title).length() > 0);
        return d;
    }

    /** The colour/size popup the detail shows, as the window manager holds it, or null. */
    static View shownPopup() {
        // The popup is a window of its own and not part of any activity's view tree, so the search
        // covers every root view the window manager holds.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Goes from the end of the list to the start, so the last added window that holds the
        // popup is the one found.
        for (int i = views.size() - 1; i >= 0; i--) {
            // A root counts as the popup when it holds pop_buy_rl.
            if (views.get(i).findViewById(R.id.pop_buy_rl) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    /**
     * Same search as shownPopup, but fails the test with an AssertionError where that returns
     * null.
     */
    static View popup() {
        View v = shownPopup();
        if (v == null) {
            throw new AssertionError("no popup shown");
        }
        return v;
    }

    /** Adds the size to the cart from the detail; the popup closes once the stand-in took it. */
    static void addToCart(Activity d, String size) {
        // feature_add_tv opens the popup; the idle lets it attach before buy looks for it.
        d.findViewById(R.id.feature_add_tv).performClick();
        Screens.idle();
        buy(size);
        // The popup closing is the sign that the add went through; checking the toast is left to
        // the caller.
        Screens.idleUntil("the popup to close", () -> shownPopup() == null);
    }

    /** In the popup: taps the size, then the buy button. */
    static void buy(String size) {
        RecyclerView sizes = popup().findViewById(R.id.pop_size_rel);
        // Moves the main looper's clock on by 100 ms so that delayed work, such as laying out the
        // size rows, runs before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Clicks each row whose label equals the size exactly; when none matches, no size is
        // chosen and the buy tap meets the popup's own empty-size check.
        for (int i = 0; i < sizes.getChildCount(); i++) {
            TextView t = sizes.getChildAt(i).findViewById(R.id.pop_tv);
            if (size.equals(t.getText().toString())) {
                t.performClick();
            }
        }
        Screens.idle();
        // Looks the popup up again, so the test fails if the size tap closed it.
        popup().findViewById(R.id.pop_buy_rl).performClick();
    }

    /** Picks an item of the list dialog shown last. */
    static void choose(int which) {
        // Only rows the dialog's list has laid out are children, so which must be the index of a
        // row that is shown.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.idle();
        d.getRecyclerView().getChildAt(which).performClick();
        Screens.idle();
    }

    /**
     * The latest dialog must be a MaterialDialog or the cast fails; the idle runs what the
     * positive button starts.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
    }

    /** Buy now on feature 102 size 37 (699 yuan), then the confirm-order screen. */
    static Activity orderScreen(Activity main) {
        Activity d = detail(main, "102");
        // feature_buy_rl opens the same popup as adding to the cart, but its buy button leads to
        // the confirm-order screen.
        d.findViewById(R.id.feature_buy_rl).performClick();
        Screens.idle();
        buy("37");
        // The order screen starts only after the backend answers, so the wait polls for a started
        // intent rather than for the popup to close.
        Screens.idleUntil("the order screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        Activity order = Screens.follow(d);
        // Fails here if the buy led anywhere other than OrderActivity.
        assertEquals(OrderActivity.class, order.getClass());
        return order;
    }

    /** A size of a feature goes into the cart; the detail's cart button then shows it there. */
    @Test
    public void addToCart() {
        Activity main = start();
        Activity d = detail(main, "102");
        addToCart(d, "38");
        // Checks the "added" toast; the cart then holds one line, so the count reads 1 and the sum
        // is that line's price of 699.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.cart_rl).performClick();
        Screens.idle();
        // The started cart intent is taken from main, not from the detail d.
        Activity cart = Screens.follow(main);
        assertEquals(CartActivity.class, cart.getClass());
        Screens.idleUntil("the cart's row", () -> list(cart, R.id.cart_rel).getChildCount() == 1);
        View row = list(cart, R.id.cart_rel).getChildAt(0);
        assertEquals("Nike Air Max 90", text(row, R.id.cart_name_tv));
        assertEquals("尺寸: 38", text(row, R.id.cart_size_tv));
        assertEquals("颜色: 白色", text(row, R.id.cart_color_tv));
        assertEquals("结算: (1)", text(cart, R.id.submit_tv));
        assertEquals("¥699.0", text(cart, R.id.sum_price_tv));
    }

    /** The popup's own checks: no size, quantity below 1, over the purchase limit, over the stock. */
    @Test
    public void popupChecks() {
        Activity main = start();
        Activity d = detail(main, "101");
        d.findViewById(R.id.feature_add_tv).performClick();
        Screens.idle();
        // Buy with no size chosen is refused with the empty-size toast.
        popup().findViewById(R.id.pop_buy_rl).performClick();
        toast("尺码不能为空");
        // With no size chosen, plus is refused as out of stock.
        popup().findViewById(R.id.pop_plus_rl).performClick();
        toast("库存不足");
        // Minus at the starting quantity is refused with the below-zero toast.
        popup().findViewById(R.id.pop_minus_rl).performClick();
        toast("数量不能小于0");
        RecyclerView sizes = popup().findViewById(R.id.pop_size_rel);
        sizes.getChildAt(1).findViewById(R.id.pop_tv).performClick(); // 43: one left
        Screens.idle();
        // Size 43 has one pair and the quantity is 1, so plus would make 2 > 1 and is refused as
        // out of stock.
        popup().findViewById(R.id.pop_plus_rl).performClick();
        toast("库存不足");
        sizes.getChildAt(0).findViewById(R.id.pop_tv).performClick(); // 42: five left, limit 2
        Screens.idle();
        // Choosing size 42 also sets the popup's price to 1299.
        assertEquals("价格 ¥1299", text(popup(), R.id.price_tv));
        // Plus takes the quantity from 1 to 2, within both the stock of five and the limit of two.
        popup().findViewById(R.id.pop_plus_rl).performClick();
        assertEquals("2", text(popup(), R.id.pop_number));
        // Plus again would make 3: within the stock of five but over the limit of two, so the
        // limit toast shows.
        popup().findViewById(R.id.pop_plus_rl).performClick();
        toast("此商品限购数量为2");
    }

    /** Buy now opens the confirm-order screen with the stand-in's preview: address, package, totals. */
    @Test
    public void buyNow() {
        // One pair priced 699 gives the 1-item line and the ¥ 719.0 total that the preview shows.
        Activity order = orderScreen(start());
        List<String> shown = Screens.texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("确认订单"));
        assertEquals("小明", text(order, R.id.address_name));
        assertEquals("上海市上海市浦东新区世纪大道 100 号", text(order, R.id.address_tv));
        assertEquals("共1件商品", text(order, R.id.number_tv));
        assertEquals("¥ 719.0", text(order, R.id.price_tv));
    }

    /** The cart lists what was added; edit a quantity and save, delete a line, select, go to checkout. */
    @Test
    public void editCartAndCheckout() {
        Activity main = start();
        Activity d = detail(main, "102");
        // Two sizes of feature 102, each priced 699, make two cart lines, so the count reads 2 and
        // the sum 1398 = 2 × 699.
        addToCart(d, "37");
        addToCart(d, "38");
        // dragView on the main screen is a second way into the cart.
        main.findViewById(R.id.dragView).performClick();
        Screens.idle();
        Activity cart = Screens.follow(main);
        RecyclerView rows = list(cart, R.id.cart_rel);
        Screens.idleUntil("two lines", () -> rows.getChildCount() == 2);
        assertEquals("结算: (2)", text(cart, R.id.submit_tv));
        assertEquals("¥1398.0", text(cart, R.id.sum_price_tv));

        // uncheck both lines one by one, then select all again
        rows.getChildAt(0).findViewById(R.id.check_ll).performClick();
        Screens.idle();
        rows.getChildAt(1).findViewById(R.id.check_ll).performClick();
        Screens.idle();
        // With both lines unchecked the count drops to 0; check_rl then checks every line again.
        assertEquals("结算: (0)", text(cart, R.id.submit_tv));
        cart.findViewById(R.id.check_rl).performClick();
        Screens.idle();
        assertEquals("结算: (2)", text(cart, R.id.submit_tv));
        for (int i = 0; i < 2; i++) {
            // Each row's checkbox background must have been made from check_checked.
            assertEquals(R.drawable.check_checked,
                    shadowOf(rows.getChildAt(i).findViewById(R.id.cart_check_img).getBackground()).getCreatedFromResId());
        }

        // nav_right_text_button toggles edit mode; while editing, its label reads 完成 (done).
        cart.findViewById(R.id.nav_right_text_button).performClick();
        Screens.idle();
        assertEquals("完成", text(cart, R.id.nav_right_text_button));
        // Minus at quantity 1 is refused; plus then raises the first line to 2.
        rows.getChildAt(0).findViewById(R.id.cart_minus_rl).performClick();
        toast("数量不能为0");
        rows.getChildAt(0).findViewById(R.id.cart_plus_rl).performClick();
        Screens.idle();
        assertEquals("2", text(rows.getChildAt(0), R.id.cart_number_tv));
        // Pressing done saves; the wait lasts until the count reads 3 (2 + 1), and the sum becomes
        // 3 × 699 = 2097.
        cart.findViewById(R.id.nav_right_text_button).performClick();
        Screens.idleUntil("the saved quantity", () -> "结算: (3)".equals(text(cart, R.id.submit_tv)));
        assertEquals("¥2097.0", text(cart, R.id.sum_price_tv));

        // Back into edit mode so the second line's delete button works; it asks for confirmation
        // first.
        cart.findViewById(R.id.nav_right_text_button).performClick();
        Screens.idle();
        rows.getChildAt(1).findViewById(R.id.cart_cancel).performClick();
        Screens.idle();
        assertEquals("是否删除当前商品", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        confirm();
        // The remaining line has quantity 2, so the count stays at 2 after the delete.
        Screens.idleUntil("one line left", () -> rows.getChildCount() == 1 && "结算: (2)".equals(text(cart, R.id.submit_tv)));

        // Every line is checked, so check_rl now unchecks them all, and submitting with none
        // selected is refused.
        cart.findViewById(R.id.check_rl).performClick();
        Screens.idle();
        assertEquals("结算: (0)", text(cart, R.id.submit_tv));
        cart.findViewById(R.id.submit_tv).performClick();
        toast("请选择结算商品");
        rows.getChildAt(0).findViewById(R.id.check_ll).performClick();
        Screens.idle();
        assertEquals("结算: (2)", text(cart, R.id.submit_tv));
        // Checkout carries the selected line's quantity, so the order screen reports 2 items.
        cart.findViewById(R.id.submit_tv).performClick();
        Screens.idleUntil("the order screen", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity order = Screens.follow(cart);
        assertEquals("共2件商品", text(order, R.id.number_tv));
    }

    /**
     * Choose the cheaper delivery, leave a message, take a coupon (the bounty is then refused) and the
     * G-coins; the order the stand-in makes costs what the screen showed.
     */
    @Test
    public void confirmOrder() {
        Activity order = orderScreen(start());
        // not_rl is the no-address warning; it stays hidden because this account has an address.
        assertEquals(View.GONE, order.findViewById(R.id.not_rl).getVisibility());
        // a look at the addresses and back, then the coupon list
        order.findViewById(R.id.address_rl).performClick();
        Screens.idleUntil("the addresses", () -> order.findViewById(R.id.address_rel) != null
                && ((RecyclerView) order.findViewById(R.id.address_rel)).getAdapter().getItemCount() == 1);
        order.onBackPressed();
        Screens.idle();
        order.findViewById(R.id.favour_rl).performClick();
        Screens.idle();
        // The coupon dialog lists two items; taking the first still leaves the bounty on offer
        // later, 20 yuan as sum_tv shows.
        assertEquals(2, ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().size());
        choose(0);
        RecyclerView shops = list(order, R.id.order_rel);
        Screens.idleUntil("the package", () -> shops.getChildCount() == 1);
        // express_rl opens the delivery dialog; the second option is the one priced ¥10.
        shops.getChildAt(0).findViewById(R.id.express_rl).performClick();
        Screens.idle();
        assertEquals("选择配送方式", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        choose(1);
        assertEquals("中通快递 ¥10", text(shops.getChildAt(0), R.id.express_tv));
        // message_tv opens a dialog whose typed text becomes the package's message once confirmed.
        shops.getChildAt(0).findViewById(R.id.message_tv).performClick();
        Screens.idle();
        MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) message.getCustomView().findViewById(R.id.message_edt)).setText("请尽快发货");
        confirm();
        assertEquals("请尽快发货", text(shops.getChildAt(0), R.id.message_tv));

        assertEquals("使用鼓励金(可用20元)", text(order, R.id.sum_tv));
        // Taking the second coupon, the store-wide one, makes a later tap on the bounty refused:
        // coupon and bounty can't be combined.
        order.findViewById(R.id.favour_rl).performClick();
        Screens.idle();
        choose(1);
        assertEquals("全场通用券", text(order, R.id.favour_tv));
        order.findViewById(R.id.money_rl).performClick();
        toast("优惠券与鼓励金不能同时使用");
        // img_rl turns the G-coins on: 300 coins take 3 yuan off.
        order.findViewById(R.id.img_rl).performClick();
        Screens.idle();
        assertEquals("使用300G币优惠3元", text(order, R.id.point_tv));
        // 656.0 is the total after the delivery choice, coupon and coins; the pay screen must show
        // the same amount, written without decimals.
        assertEquals("¥ 656.0", text(order, R.id.price_tv));

        order.findViewById(R.id.submit_tv).performClick();
        Screens.idleUntil("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        Activity pay = Screens.follow(order);
        assertEquals(PayActivity.class, pay.getClass());
        // The order screen finishes once the pay screen opens.
        assertTrue(order.isFinishing());
        assertEquals("¥656", text(pay, R.id.price_tv));
        assertTrue(Screens.texts(pay.getWindow().getDecorView()).contains("订单支付"));
    }

    /** A user without an address can't submit. */
    @Test
    public void confirmOrderWithoutAddress() {
        Activity main = Screens.startApp();
        // This account has no address, so the warning row shows and submitting is refused.
        Screens.login(main, "13700000000", "111111");
        Activity order = orderScreen(main);
        assertEquals(View.VISIBLE, order.findViewById(R.id.not_rl).getVisibility());
        order.findViewById(R.id.submit_tv).performClick();
        toast("收货地址不能为空");
    }

    /**
     * Alipay and WeChat end unpaid with the app's messages, JD opens its pay page for the order; once
     * the payment stand-in answers paid, the success page shows and leads to the orders to be received.
     */
    @Test
    public void payOrder() {
        Activity main = start();
        Activity order = orderScreen(main);
        order.findViewById(R.id.submit_tv).performClick();
        Screens.idleUntil("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        Activity pay = Screens.follow(order);
        // The order id comes from the OrderPayInfo singleton that submitting filled; both the JD
        // URL check and markPaid need it.
        String orderId = OrderPayInfo.getInstance().getOrderInfo().getOrder_id();

        // With PayTask.paid false, Alipay reports failure; WeChat fails because no WeChat client
        // is installed on the test device.
        pay.findViewById(R.id.zfb_rl).performClick();
        toast("支付失败");
        pay.findViewById(R.id.weixin_rl).performClick();
        toast("您没有安装微信客户端");
        // JD opens JDPayActivity, whose WebView loads the backend's payByJD path for this order
        // with group id 0.
        pay.findViewById(R.id.jd_rl).performClick();
        Activity jd = Screens.follow(pay);
        assertEquals(JDPayActivity.class, jd.getClass());
        String url = shadowOf((WebView) jd.findViewById(R.id.rule_web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/apiOrder/payByJD/orderID/" + orderId + "/groupID/0"));

        // Switching the flag makes the next Alipay call succeed.
        PayTask.paid = true;
        pay.findViewById(R.id.zfb_rl).performClick();
        toast("支付成功");
        // The Backend is told the order is paid; the test requires markPaid to report true.
        assertTrue(Backend.start().markPaid(orderId));
        // Success finishes the pay screen and opens PaySuccessActivity, whose address is spaced
        // differently from the order screen's and whose amount is 719.
        Activity done = Screens.follow(pay);
        assertEquals(PaySuccessActivity.class, done.getClass());
        assertTrue(pay.isFinishing());
        assertEquals("小明", text(done, R.id.address_name));
        assertEquals("上海市 上海市 浦东新区世纪大道 100 号", text(done, R.id.address_tv));
        assertEquals("719", text(done, R.id.pay_number));
        // pay_detail opens all orders on tab 2, where the paid order is listed as awaiting
        // shipment (待发货).
        done.findViewById(R.id.pay_detail).performClick();
        Activity orders = Screens.follow(done);
        assertEquals(AllOrderActivity.class, orders.getClass());
        ViewPager pager = orders.findViewById(R.id.order_vpg);
        assertEquals(2, pager.getCurrentItem());
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        Screens.idleUntil("the paid order", () -> list(tab, R.id.order_rel).getChildCount() == 1);
        assertEquals("待发货", text(list(tab, R.id.order_rel).getChildAt(0), R.id.state_tv));
    }

    /**
     * From the seckill tab, grab the running sale: the queue is polled until the stand-in answers with an
     * order; the coming sale takes a start reminder once (the second is refused by the stand-in).
     */
    @Test
    public void seckillGrabAndReminder() {
        Activity main = start();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        // Tab 2 of the main pager is the seckill page; its list, under the mall_feature id, holds
        // two sales: the running one first, the coming one second.
        Fragment kill = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView sales = kill.getView().findViewById(R.id.mall_feature);
        Screens.idleUntil("the sales", () -> sales.getChildCount() == 2);

        sales.getChildAt(0).findViewById(R.id.start_tv).performClick();
        Activity running = Screens.follow(main);
        Screens.idleUntil("the seckill button", () -> text(running, R.id.detail_title).length() > 0
                && running.findViewById(R.id.skill_buy).getVisibility() == View.VISIBLE);
        running.findViewById(R.id.skill_buy).performClick();
        Screens.idle();
        // Buying size 42 in the seckill shows a waiting dialog while the queue is polled.
        buy("42");
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Each poll moves the main looper's clock on by one second so the app's timed queue check
        // can run; the loop ends when the win toast appears.
        Screens.idleUntil("the seckill's result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "恭喜你，抢中了".equals(ShadowToast.getTextOfLatestToast());
        });
        // Winning starts OrderActivity and finishes the seckill detail.
        assertEquals(OrderActivity.class.getName(), shadowOf(running).getNextStartedActivity().getComponent().getClassName());
        assertTrue(running.isFinishing());

        sales.getChildAt(1).findViewById(R.id.start_tv).performClick();
        Activity coming = Screens.follow(main);
        Screens.idleUntil("the countdown", () -> text(coming, R.id.detail_title).length() > 0
                && coming.findViewById(R.id.time_ll).getVisibility() == View.VISIBLE);
        // The same taps run twice: the first sets the reminder, the second is refused as already
        // set.
        for (String expected : new String[]{"开启提醒成功", "您已设置过提醒"}) {
            coming.findViewById(R.id.time_ll).performClick();
            Screens.idle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.start).performClick();
            toast(expected);
        }
    }
}
