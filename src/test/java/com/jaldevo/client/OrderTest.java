/*
 * Drives the app's order and after-sale screens under Robolectric against the local Backend. Each
 * test places orders through the app's own API wrappers and moves them between states with Backend
 * helpers. It then walks from the main screen's "my" tab into the order list, detail, log,
 * shipping and return screens and checks what they show. The helpers order, shipped and returned
 * build data over the API, while orders, tab, row and detail navigate and wait. Those waits rely
 * on Screens.idle and idleUntil to run the main looper, so answers arrive before assertions. Tests
 * share state only through Backend and the UMShareAPI responder, which tearDown puts back.
 */
package com.jaldevo.client;

import static com.jaldevo.client.CartTest.confirm;
import static com.jaldevo.client.CartTest.list;
import static com.jaldevo.client.CartTest.text;
import static com.jaldevo.client.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.activity.AllOrderActivity;
import com.jaldevo.client.activity.OrderDetailActivity;
import com.jaldevo.client.activity.OrderMsgActivity;
import com.jaldevo.client.activity.ReturnDetailActivity;
import com.jaldevo.client.activity.ShipActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.server.Backend;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MultipartBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The order and after-sale jobs: from the "my" tab's order entries and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        // The fresh process comes before the reset, so orders from earlier tests never count
        // toward the row totals that the tab waits expect.
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // Puts back the cancelling responder, since shareOrder swaps in one that reports success;
        // shareOrder's first tap relies on sharing being cancelled.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /** Buys one pair of feature 102 (699 + 20 delivery) through the app's own requests; returns the order id. */
    private static String order(String size) throws IOException {
        // One map serves both requests: first the buy-now request for a single item of feature
        // 102, then, after clear, the two keys of createOrder.
        Map<String, Object> q = new HashMap<>();
        q.put("size", size);
        q.put("style", "白色");
        q.put("featureID", "102");
        q.put("number", 1);
        q.put("type", 1);
        // With type 1 the request answers with a preview order whose basket and address ids feed
        // the order creation below.
        Order preview = ApiWrapper.getInstance().create(ApiService.AddBuyCart.class).buyCart(q).execute().body().getData();
        // Without the clear, the buy-now keys would go along with the createOrder request.
        q.clear();
        // Takes the first basket of whichever shop the preview's map yields first.
        q.put("useBaskets[0]", preview.getShopOfbaskets().values().iterator().next().getBaskets().get(0).getBasket_id());
        q.put("address[address_id]", preview.getAddress().getAddress_id());
        return ApiWrapper.getInstance().create(ApiService.CreateOrder.class).createOrder(q).execute().body().getData()
                .getOrderInfo().getOrder_id();
    }

    /** An order the merchant has shipped. */
    private static String shipped(String size) throws IOException {
        String id = order(size);
        // A shipped order must be paid first; && skips markShipped when paying fails, and the
        // assertion fails in both cases.
        assertTrue(Backend.start().markPaid(id) && Backend.start().markShipped(id));
        return id;
    }

    /** The order list from the "my" tab's entry with the given id. */
    private static Activity orders(Activity main, int entry) {
        // Switches the main pager to the "my" page, whose fragment view is then read from the
        // adapter at the current item.
        main.findViewById(R.id.more_rl).performClick();
        Screens.idle();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        View more = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        more.findViewById(entry).performClick();
        Screens.idle();
        // Screens.follow returns the activity that main started on the entry's click.
        Activity a = Screens.follow(main);
        assertEquals(AllOrderActivity.class, a.getClass());
        return a;
    }

    /** Shows a tab of the order list; returns its rows once it has the given number (0: its empty view shows). */
    private static RecyclerView tab(Activity orders, int index, int rows) {
        ((TabLayout) orders.findViewById(R.id.order_tab)).getTabAt(index).select();
        // Idling lets the tab selection move the pager before that page's fragment view is read.
        Screens.idle();
        ViewPager pager = orders.findViewById(R.id.order_vpg);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.order_rel);
        // For 0 rows the wait watches the empty view instead of the item count, so it ends only
        // once the page shows its empty state.
        Screens.idleUntil("tab " + index + " with " + rows + " rows", () -> rows == 0
                ? page.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE
                : list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Advancing the looper lets the scroll lay out the row; findViewHolderForAdapterPosition
        // returns null for a position not laid out, and itemView would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dialogTitle() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has shown yet, so a title check fails on its text instead of
        // throwing; a latest dialog of another type would fail the cast.
        return d == null ? "" : d.getTitleView().getText().toString();
    }

    /** An order's detail, opened from its row; waits for the stand-in's answer. */
    private static Activity detail(Activity from, View row) {
        row.findViewById(R.id.order_ll).performClick();
        Activity d = Screens.follow(from);
        assertEquals(OrderDetailActivity.class, d.getClass());
        // The order number appears only once the detail's answer has arrived, so its "OG" prefix
        // marks a loaded screen.
        Screens.idleUntil("the order's detail", () -> text(d, R.id.order_number).startsWith("OG"));
        return d;
    }

    /** The five tabs list the stand-in's orders by state. */
    @Test
    public void listOrdersByState() throws Exception {
        Activity main = CartTest.start();
        // Three orders in creation order: one left unpaid, one paid below, one shipped. The "all"
        // tab lists them newest first, so the shipped one is row 0 and the unpaid one row 2.
        String unpaid = order("37");
        String paid = order("37");
        shipped("38");
        // Paying the second order after the third was created does not change the list order,
        // which follows creation.
        Backend.start().markPaid(paid);
        Activity orders = orders(main, R.id.order_rl);
        assertEquals("我的订单", text(orders, R.id.center_tv));
        RecyclerView all = tab(orders, 0, 3);
        assertEquals("待收货", text(row(all, 0), R.id.state_tv));
        assertEquals("待发货", text(row(all, 1), R.id.state_tv));
        assertEquals("待付款", text(row(all, 2), R.id.state_tv));
        // 699 for the pair plus 20 delivery gives the total of 719.
        assertEquals("合计:¥ 719(含运费:¥ 20)", text(row(all, 2), R.id.price_tv));
        assertEquals("共1件商品", text(row(all, 2), R.id.number_tv));
        assertEquals("待付款", text(row(tab(orders, 1, 1), 0), R.id.state_tv));
        // The third tab holds two rows here, the shipped order and the paid one, with the paid one
        // second.
        assertEquals("待发货", text(row(tab(orders, 2, 2), 1), R.id.state_tv));
        tab(orders, 3, 0);
        tab(orders, 4, 0);

        // the unpaid order expires; a new one is placed and the unpaid tab pulled down
        assertTrue(Backend.start().markExpired(unpaid));
        // A new order list is opened so that it loads after the expiry.
        Activity later = orders(main, R.id.order_rl);
        RecyclerView pay = tab(later, 1, 1);
        assertEquals("订单已过期", text(row(pay, 0), R.id.count_tv));
        order("37");
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh on it acts
        // as a pull-down. The list's grandparent is that layout.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(pay.getParent().getParent())).onRefresh();
        // The unpaid tab now holds the expired order and the new one, 2 rows.
        Screens.idleUntil("the new order", () -> pay.getAdapter().getItemCount() == 2);
        // The new order, row 0, shows its time view and an empty count text, unlike the expired
        // row.
        assertEquals(View.VISIBLE, row(pay, 0).findViewById(R.id.time_tv).getVisibility());
        assertEquals("", text(row(pay, 0), R.id.count_tv));
    }

    /** Cancel an unpaid order from the unpaid tab, confirm the receipt of a shipped one from the tab to receive. */
    @Test
    public void cancelAndConfirmReceipt() throws IOException {
        Activity main = CartTest.start();
        order("37");
        shipped("38");
        Activity unpaid = orders(main, R.id.order_status1);
        row(tab(unpaid, 1, 1), 0).findViewById(R.id.cancel_tv).performClick();
        Screens.idle();
        assertEquals("是否删除当前订单", dialogTitle());
        // Confirming the deletion ends with the list activity finishing; the follow below picks up
        // the list that main starts again.
        confirm();
        toast("删除成功");
        assertTrue(unpaid.isFinishing());
        Activity again = Screens.follow(main);
        // The unpaid tab is now empty and the "all" tab keeps only the shipped order.
        tab(again, 1, 0);
        tab(again, 0, 1);

        Activity toReceive = orders(main, R.id.order_status2);
        // The shipped order is the one row of tab 2 in this list.
        row(tab(toReceive, 2, 1), 0).findViewById(R.id.accept_confirm).performClick();
        Screens.idle();
        assertEquals("是否确认到货", dialogTitle());
        confirm();
        toast("确认到货成功");
        assertTrue(toReceive.isFinishing());
        // After receipt, the order is the one row of the finished tab, tab 3.
        assertEquals("已完成", text(row(tab(orders(main, R.id.order_status3), 3, 1), 0), R.id.state_tv));
    }

    /**
     * An order's detail: an unpaid one offers payment of its amount; a shipped one is received from it, and
     * once finished it is deleted from it, which also closes the order list.
     */
    @Test
    public void orderDetail() throws IOException {
        Activity main = CartTest.start();
        // The shipped order is created first, so the unpaid one is row 0 and the shipped one row
        // 1.
        shipped("38");
        order("37");
        Activity orders = orders(main, R.id.order_rl);
        RecyclerView all = tab(orders, 0, 2);
        Activity d = detail(orders, row(all, 0));
        assertEquals("收货人: 小明", text(d, R.id.address_name));
        assertEquals("收货地址: 上海市上海市浦东新区世纪大道 100 号", text(d, R.id.address_tv));
        assertEquals("待付款", text(d, R.id.state_text));
        assertEquals("订单已提交，等待付款", text(d, R.id.detail_tv));
        assertEquals("¥ 719", text(d, R.id.total_price));
        // Paying shows a payment view inside the same activity; its price has no space, unlike
        // total_price.
        d.findViewById(R.id.pay_tv).performClick();
        Screens.idle();
        assertEquals("¥719", text(d, R.id.price_tv));
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("订单支付"));

        Activity s = detail(orders, row(all, 1));
        assertEquals("待收货", text(s, R.id.state_text));
        assertEquals("物流: 顺丰速运", text(s, R.id.express_name));
        s.findViewById(R.id.accept_tv).performClick();
        Screens.idle();
        confirm();
        toast("确认到货成功");
        // Receipt from the detail finishes both the detail and the order list behind it, so the
        // deletion below starts from a new list.
        assertTrue(s.isFinishing());
        assertTrue(orders.isFinishing());

        Activity finished = orders(main, R.id.order_status3);
        Activity f = detail(finished, row(tab(finished, 3, 1), 0));
        assertEquals("已完成", text(f, R.id.state_text));
        f.findViewById(R.id.finish_delete).performClick();
        Screens.idle();
        assertEquals("是否删除当前订单", dialogTitle());
        confirm();
        toast("删除成功");
        assertTrue(f.isFinishing());
        assertTrue(finished.isFinishing());
        // After deleting the finished order, only the unpaid order is left in the "all" tab.
        tab(orders(main, R.id.order_rl), 0, 1);
    }

    /** An order's log lists its steps newest first; from it, the shipping of a shipped order. */
    @Test
    public void orderLogAndShipping() throws IOException {
        Activity main = CartTest.start();
        shipped("38");
        Activity orders = orders(main, R.id.order_rl);
        Activity d = detail(orders, row(tab(orders, 0, 1), 0));
        // The order number is kept to check the waybill code built from it below.
        String sn = text(d, R.id.order_number);
        d.findViewById(R.id.msg_rl).performClick();
        Activity log = Screens.follow(d);
        assertEquals(OrderMsgActivity.class, log.getClass());
        RecyclerView steps = list(log, R.id.msg_rel);
        // Three steps: submitted, paid, shipped, listed newest first.
        Screens.idleUntil("the log", () -> steps.getChildCount() == 3);
        assertEquals("订单已发货", text(steps.getChildAt(0), R.id.ship_name));
        assertEquals("订单已支付", text(steps.getChildAt(1), R.id.ship_name));
        assertEquals("订单已提交，等待付款", text(steps.getChildAt(2), R.id.ship_name));
        // The newest step's text color differs from the older ones.
        assertTrue(((TextView) steps.getChildAt(0).findViewById(R.id.ship_name)).getCurrentTextColor()
                != ((TextView) steps.getChildAt(1).findViewById(R.id.ship_name)).getCurrentTextColor());

        log.findViewById(R.id.ship_rl).performClick();
        Activity ship = Screens.follow(log);
        assertEquals(ShipActivity.class, ship.getClass());
        Screens.idleUntil("the shipping", () -> text(ship, R.id.ship_code).length() > 0);
        // The waybill code is "SF" followed by the order number.
        assertEquals("运单编号: SF" + sn, text(ship, R.id.ship_code));
        assertEquals("顺丰速运", text(ship, R.id.ship_name));
        RecyclerView track = list(ship, R.id.ship_rel);
        Screens.idleUntil("the track", () -> track.getChildCount() == 1);
        assertEquals("商家已发货，快递已揽件", text(track.getChildAt(0), R.id.ship_name));
        // A single track entry has its ship_tv hidden.
        assertEquals(View.GONE, track.getChildAt(0).findViewById(R.id.ship_tv).getVisibility());
    }

    /** Tracking straight from an order to be received, in the order list. */
    @Test
    public void trackFromTheList() throws IOException {
        Activity main = CartTest.start();
        shipped("38");
        Activity orders = orders(main, R.id.order_status2);
        // The query button of a row to be received opens the shipping screen straight from the
        // list.
        row(tab(orders, 2, 1), 0).findViewById(R.id.accept_query).performClick();
        Activity ship = Screens.follow(orders);
        Screens.idleUntil("the shipping", () -> text(ship, R.id.ship_code).startsWith("运单编号: SF"));
        assertTrue(Screens.texts(ship.getWindow().getDecorView()).contains("物流信息"));
    }

    /** Share a finished order to WeChat Moments: once (the stand-in refuses a second), or cancelled. */
    @Test
    public void shareOrder() throws IOException {
        Activity main = CartTest.start();
        String id = shipped("38");
        Map<String, Object> q = new HashMap<>();
        q.put("orderID", id);
        // Receipt is done over the API, which makes the order finished without going through the
        // screens.
        ApiWrapper.getInstance().create(ApiService.OrderAccept.class).orderAccept(q).execute();
        Activity orders = orders(main, R.id.order_status3);
        View row = row(tab(orders, 3, 1), 0);
        row.findViewById(R.id.finish_share).performClick();
        // The default responder cancels, so the first tap only shows the cancel toast.
        toast("分享取消");
        // This responder checks that Moments was chosen and reports the share as done.
        UMShareAPI.responder = new UMShareAPI.Responder() {
            @Override
            public void share(SHARE_MEDIA platform, UMShareListener listener) {
                assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, platform);
                listener.onResult(platform);
            }

            @Override
            public void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
            }
        };
        row.findViewById(R.id.finish_share).performClick();
        toast("分享成功");
        // The backend refuses a second share of the same order, and the app shows its message.
        row.findViewById(R.id.finish_share).performClick();
        toast("该订单已经分享过了");
    }

    /** Apply for a return of a received item, with a reason, a note and a photo; the item then shows it. */
    @Test
    public void applyForReturn() throws IOException {
        Activity main = CartTest.start();
        shipped("38");
        Activity orders = orders(main, R.id.order_rl);
        Activity d = detail(orders, row(tab(orders, 0, 1), 0));
        RecyclerView items = list(d, R.id.order_rel);
        Screens.idleUntil("the item", () -> items.getChildCount() == 1);
        assertEquals("申请售后", text(items.getChildAt(0), R.id.service));
        items.getChildAt(0).findViewById(R.id.service).performClick();
        Screens.idle();
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("申请退货"));

        // The checks run in order: the reason first, then the count. The item was bought once, so
        // minus from 1 gives 0 and add gives 2, and both are refused.
        d.findViewById(R.id.return_submit).performClick();
        toast("退货原因不能为空");
        d.findViewById(R.id.return_minus).performClick();
        toast("退货数量不能为0");
        d.findViewById(R.id.return_add).performClick();
        toast("退货数量不能大于购买数");
        d.findViewById(R.id.return_rl).performClick();
        Screens.idle();
        assertEquals("请选择退货原因", dialogTitle());
        CartTest.choose(0);
        // The reason is read back from the screen, since only the position is chosen, and it is
        // compared on the progress screen later.
        String reason = text(d, R.id.return_tv);
        ((TextView) d.findViewById(R.id.notice_edt)).setText("鞋底开胶");
        // A 4-character note leaves 196, so the counter starts from 200.
        assertEquals("(还可以输入196字)", text(d, R.id.return_notice));

        d.findViewById(R.id.upload_img).performClick();
        // The upload button starts the image picker for a result; the intent is taken so the
        // result can be delivered to it.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        // Writes the fixed bytes to a temporary .png file whose path becomes the picked image.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        Screens.idle();
        assertEquals(1, list(d, R.id.return_rel).getAdapter().getItemCount());
        // a second photo, picked in another go
        d.findViewById(R.id.upload_img).performClick();
        pick = shadowOf(d).getNextStartedActivityForResult().intent;
        // The same path delivered again adds a second photo rather than replacing the first,
        // giving 2 items.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        Screens.idle();
        assertEquals(2, list(d, R.id.return_rel).getAdapter().getItemCount());
        d.findViewById(R.id.return_submit).performClick();
        toast("提交成功");
        // A successful submit finishes the detail, so a new one is opened from the same list
        // below.
        assertTrue(d.isFinishing());

        Activity again = detail(orders, row(tab(orders, 0, 1), 0));
        RecyclerView after = list(again, R.id.order_rel);
        Screens.idleUntil("the item", () -> after.getChildCount() == 1);
        assertEquals("已申请退货", text(after.getChildAt(0), R.id.service));
        after.getChildAt(0).findViewById(R.id.service).performClick();
        Activity progress = Screens.follow(again);
        Screens.idleUntil("the return", () -> text(progress, R.id.return_reason_tv).length() > 0);
        assertEquals("退款原因: " + reason, text(progress, R.id.return_reason_tv));
        assertEquals("退款说明: 鞋底开胶", text(progress, R.id.return_add_tv));
        RecyclerView steps = list(progress, R.id.detail_rel);
        Screens.idleUntil("the step", () -> steps.getChildCount() == 1);
        // The step row shows its image, the photos sent with the application.
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.ship_img).getVisibility());
        // both photos went with the application
        Map<String, Object> q = new HashMap<>();
        // The map first asks for the return list with isSingleRefund, then gains featureRefundID
        // and is sent to returnDetail with both keys.
        q.put("isSingleRefund", 1);
        // The list call runs before put adds its key, so the id comes from the first record of
        // that list.
        q.put("featureRefundID", ApiWrapper.getInstance().create(ApiService.GetReturnOrder.class).getReturnOrder(q).execute()
                .body().getData().get(0).getRefund_record_id());
        assertEquals(2, ApiWrapper.getInstance().create(ApiService.ReturnDetail.class).returnDetail(q).execute().body().getData()
                .getRecord().get(0).getPictures().size());
    }

    /** Applies for a return of the order's item through the app's request; returns the after-sale record's id. */
    private static String returned(String orderId) throws IOException {
        Map<String, Object> q = new HashMap<>();
        q.put("orderID", orderId);
        // Takes the id of the order's first item, which is what the return form names.
        String item = ApiWrapper.getInstance().create(ApiService.OrderDetail.class).orderDetail(q).execute().body().getData()
                .getOrderFeatures().get(0).getOrder_feature_id();
        // A multipart form like the one the return screen sends, with the reason, an empty note
        // and a count of 1, and no photos.
        ApiWrapper.getInstance().create(ApiService.OrderReturn.class).orderReturn(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("orderFeatureID", item).addFormDataPart("refundType", "尺码不合适")
                .addFormDataPart("shippingText", "").addFormDataPart("number", "1").build()).execute();
        q.clear();
        q.put("isSingleRefund", 1);
        // Returns the id of the first record in the return list.
        return ApiWrapper.getInstance().create(ApiService.GetReturnOrder.class).getReturnOrder(q).execute().body().getData()
                .get(0).getRefund_record_id();
    }

    /**
     * A return's progress from the after-sale tab; once the merchant agrees, fill in the return
     * shipping (its checks first); the progress then shows the goods on their way back.
     */
    @Test
    public void returnProgressAndShipping() throws IOException {
        Activity main = CartTest.start();
        String record = returned(shipped("38"));
        Activity orders = orders(main, R.id.order_status4);
        RecyclerView service = tab(orders, 4, 1);
        // The after-sale row shows the returned count, one item, as x1.
        assertEquals("x1", text(row(service, 0), R.id.order_number));
        row(service, 0).findViewById(R.id.return_ll).performClick();
        Activity progress = Screens.follow(orders);
        assertEquals(ReturnDetailActivity.class, progress.getClass());
        Screens.idleUntil("the return", () -> text(progress, R.id.return_reason_tv).length() > 0);
        assertEquals("退款原因: 尺码不合适", text(progress, R.id.return_reason_tv));
        // Before the merchant agrees, the button offers contact with service.
        assertEquals("联系客服", text(progress, R.id.return_tv));

        // The record's status is set through Backend; the screen opened next then offers the
        // return.
        Backend.start().setRefundStatus(record, "12");
        Intent open = new Intent(main, ReturnDetailActivity.class);
        open.putExtra("id", record);
        // the user taps the product at once, before the return has come
        ActivityController<ReturnDetailActivity> opening = Robolectric.buildActivity(ReturnDetailActivity.class, open)
                .create().start().resume();
        opening.get().findViewById(R.id.order_rl).performClick();
        // visible() attaches the window after the early tap; the wait below shows the screen still
        // loads its answer.
        Activity agreed = opening.visible().get();
        Screens.idleUntil("the agreed return", () -> "立即退货".equals(text(agreed, R.id.return_tv)));
        RecyclerView steps = list(agreed, R.id.detail_rel);
        assertEquals("商家已同意退货，请寄回商品", text(steps.getChildAt(0), R.id.ship_name));
        agreed.findViewById(R.id.return_tv).performClick();
        Screens.idle();
        // The return button opens the shipping form in the same activity, starting with the return
        // address.
        assertTrue(text(agreed, R.id.ship_info).startsWith("退货地址："));
        // on a slow network the user asks for the couriers and goes back before they come
        Screens.tapThenBackBeforeTheAnswer(agreed, R.id.return_rl);
        // After going back before the couriers arrive, the screen must be back in its agreed state
        // with the return button.
        Screens.idleUntil("the agreed return", () -> "立即退货".equals(text(agreed, R.id.return_tv)));
        agreed.findViewById(R.id.return_tv).performClick();
        Screens.idle();
        // The checks run in order: courier first, then waybill number.
        agreed.findViewById(R.id.return_submit).performClick();
        toast("物流公司不能为空");
        agreed.findViewById(R.id.return_rl).performClick();
        Screens.idleUntil("the couriers", () -> "请选择物流公司".equals(dialogTitle()));
        // The second courier in the dialog's list is the one picked.
        CartTest.choose(1);
        assertEquals("中通快递", text(agreed, R.id.return_tv));
        agreed.findViewById(R.id.return_submit).performClick();
        toast("运单号码不能为空");
        ((TextView) agreed.findViewById(R.id.ship_edt)).setText("ZT123456");
        agreed.findViewById(R.id.return_submit).performClick();
        toast("提交成功");
        // The progress list can be missing while the screen rebuilds, so it is checked for null
        // before its rows are counted.
        Screens.idleUntil("the progress again", () -> list(agreed, R.id.detail_rel) != null
                && list(agreed, R.id.detail_rel).getChildCount() == 3);
        // Three steps now, with the goods sent back as the newest.
        assertEquals("商品已寄回，等待商家收货", text(list(agreed, R.id.detail_rel).getChildAt(0), R.id.ship_name));
        assertEquals("联系客服", text(agreed, R.id.return_tv));

        // another return's shipping, submitted on a slow network; the user goes back before the answer
        String other = returned(shipped("38"));
        Backend.start().setRefundStatus(other, "12");
        Activity second = Screens.open(new Intent(main, ReturnDetailActivity.class).putExtra("id", other));
        Screens.idleUntil("the agreed return", () -> "立即退货".equals(text(second, R.id.return_tv)));
        second.findViewById(R.id.return_tv).performClick();
        Screens.idle();
        second.findViewById(R.id.return_rl).performClick();
        // Waits for the courier dialog to be showing before choosing from it.
        Screens.idleUntil("the couriers", () -> ShadowDialog.getLatestDialog().isShowing());
        CartTest.choose(1);
        ((TextView) second.findViewById(R.id.ship_edt)).setText("ZT654321");
        // The submit is tapped and the screen left before the answer arrives.
        Screens.tapThenBackBeforeTheAnswer(second, R.id.return_submit);
        Map<String, Object> q = new HashMap<>();
        q.put("featureRefundID", other);
        // The record read straight from the API shows that the shipping reached the backend even
        // though the screen was left.
        assertEquals("商品已寄回，等待商家收货", ApiWrapper.getInstance().create(ApiService.ReturnDetail.class).returnDetail(q)
                .execute().body().getData().getRecord().get(0).getText());
    }
}
