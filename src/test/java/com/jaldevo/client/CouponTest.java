package com.jaldevo.client;

import static com.jaldevo.client.AccountTest.myTab;
import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static com.jaldevo.client.Screens.toast;
import static com.jaldevo.client.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.server.Backend;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** My coupons and the codes that redeem them; sharing bought items to earn bounty. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    private static RecyclerView list(final Activity a, int id, final int count) {
        final RecyclerView list = a.findViewById(id);
        Screens.idleUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The my tab's entry with the given id, logged in as 小明. */
    private static Activity open(int entry) {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        myTab(main).getView().findViewById(entry).performClick();
        Screens.idle();
        return Screens.follow(main);
    }

    /** The coupons the stand-in holds for 小明; an empty or unknown code is refused, a good one adds its coupon. */
    @Test
    public void viewCouponsAndRedeemCode() {
        Activity favour = open(R.id.coupon_rl);
        RecyclerView rows = list(favour, R.id.favour_rel, 1);
        assertEquals("[满500元使用, 50, 有效期: 2026-01-01至2027-12-31]", Screens.texts(rows.getChildAt(0)).toString());
        tap(favour, R.id.submit);
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        type(favour, R.id.search_edt, "NOPE");
        tap(favour, R.id.submit);
        toast("兑换码无效");
        type(favour, R.id.search_edt, "AJ100");
        tap(favour, R.id.submit);
        toast("兑换成功");
        rows = list(favour, R.id.favour_rel, 2);
        assertTrue(Screens.texts(rows).contains("满1000元使用"));
    }

    /** Puts a size of a feature into the logged-in user's cart, as its detail's add button does; the basket's id. */
    static String addToCart(String featureId, String style, String size) throws Exception {
        Map<String, Object> add = new HashMap<>();
        add.put("featureID", featureId);
        add.put("style", style);
        add.put("size", size);
        add.put("number", 1);
        return ApiWrapper.getInstance().create(ApiService.AddCart.class).addToCart(add).execute().body().getData().getBasket_id();
    }

    /** 小明 bought the feature: an order for a cart line at his address, paid. */
    private static void bought(String featureId, String style, String size) throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("useBaskets[0]", addToCart(featureId, style, size));
        order.put("address[address_id]", "1");
        String sn = ApiWrapper.getInstance().create(ApiService.CreateOrder.class).createOrder(order).execute()
                .body().getData().getOrderInfo().getOrder_sn();
        assertTrue(Backend.start().markPaid(sn));
    }

    /**
     * The bought feature is offered for sharing with the bounty it earns; a friend redeems the shared
     * code (copied, then the app opened); 小明's share records and bounty then show it.
     */
    @Test
    public void shareBoughtItemsToEarnBounty() throws Exception {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        bought("102", "白色", "38");
        myTab(main).getView().findViewById(R.id.invite_rl).performClick();
        Screens.idle();
        Activity share = Screens.follow(main);
        RecyclerView rows = list(share, R.id.feature_rel, 1);
        assertEquals("[Nike Air Max 90, 每成交一单,赚取10元鼓励金]", Screens.texts(rows.getChildAt(0)).toString());
        assertEquals("20", text(share, R.id.money_tv));
        assertEquals("累计(元) 20", text(share, R.id.sum_tv));
        rows.getChildAt(0).performClick();
        toast("分享取消");
        UMShareAPI.responder = AccountTest.platform(null);
        Screens.idle();
        rows.getChildAt(0).performClick();
        toast("分享成功");

        User.getInstance().reset();
        ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).setText("OG-1-102");
        Activity friend = Screens.startApp();
        Screens.login(friend, "13700000000", "111111");
        Activity reopened = Screens.startApp();
        Screens.idleUntil("the redeemed code", () ->
                ((ClipboardManager) reopened.getSystemService(Context.CLIPBOARD_SERVICE)).getText().length() == 0);

        User.getInstance().reset();
        Activity records = open(R.id.invite_rl);
        Screens.idleUntil("the balances", () -> text(records, R.id.sum_tv).equals("累计(元) 30"));
        tap(records, R.id.query_tv);
        Activity list = Screens.follow(records);
        RecyclerView recordRows = list(list, R.id.record_rel, 1);
        assertTrue(Screens.texts(recordRows.getChildAt(0)).contains("已经消费,赚取鼓励金10元"));
        assertTrue(Screens.texts(recordRows.getChildAt(0)).contains("小红"));
    }
}
